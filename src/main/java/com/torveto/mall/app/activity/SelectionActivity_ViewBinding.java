/*
 * Attaches SelectionActivity's title bar and list fields to the inflated layout and routes taps on
 * the compare button to onStartCompareClick. The button view is kept in a field only so unbind can
 * detach its listener. unbind then clears every reference and refuses to run a second time.
 */
package com.torveto.mall.app.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.torveto.mall.R;
import com.torveto.mall.app.view.TitleBarView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SelectionActivity_ViewBinding implements Unbinder {
   private SelectionActivity target;

   private View viewStartCompare;

   @UiThread
   public SelectionActivity_ViewBinding(SelectionActivity target, View view) {
      this.target = target;
      target.viewTitleBar = Utils.findRequiredViewAsType(view, R.id.view_title_bar, "field 'viewTitleBar'", TitleBarView.class);
      target.viewRecycler = Utils.findRequiredViewAsType(view, R.id.view_recycler, "field 'viewRecycler'", RecyclerView.class);
      // The button is looked up but not stored on the activity; the description names the method
      // that depends on this id.
      viewStartCompare = Utils.findRequiredView(view, R.id.view_start_compare, "method 'onStartCompareClick'");
      // The debouncing listener drops a tap that follows another too closely, so a quick burst of
      // taps triggers onStartCompareClick only once.
      viewStartCompare.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clickedView) {
            target.onStartCompareClick();
         }
      });
   }

   @Override
   @CallSuper
   public void unbind() {
      SelectionActivity target = this.target;
      // Rejects a second unbind, because target is nulled on the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.viewTitleBar = null;
      target.viewRecycler = null;

      // Removing the listener drops the anonymous class, and with it the activity reference it
      // captured.
      viewStartCompare.setOnClickListener(null);
      viewStartCompare = null;
   }
}
