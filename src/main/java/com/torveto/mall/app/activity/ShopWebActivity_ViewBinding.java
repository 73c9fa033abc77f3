/*
 * Attaches ShopWebActivity's five bound views to the inflated layout and routes taps on the search
 * icon and the cancel text to onSearchClick and onCancelClick. The two clickable views are found
 * once, cast into the activity's typed fields, and also kept here. This lets unbind detach their
 * listeners after it clears the activity's fields. A second unbind throws because target is nulled
 * on the first.
 */
package com.torveto.mall.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torveto.mall.R;
import com.torveto.mall.app.view.ClearEditText;
import com.torveto.mall.app.view.TitleBarView;
import com.torveto.mall.app.web.MMWebView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ShopWebActivity_ViewBinding implements Unbinder {
   private ShopWebActivity target;

   private View viewSearch;
   private View viewCancel;

   @UiThread
   public ShopWebActivity_ViewBinding(ShopWebActivity target, View view) {
      this.target = target;
      target.viewTitleBar = Utils.findRequiredViewAsType(view, R.id.view_title_bar, "field 'viewTitleBar'", TitleBarView.class);
      target.viewWeb = Utils.findRequiredViewAsType(view, R.id.view_web, "field 'viewWeb'", MMWebView.class);
      target.viewSearchEdit = Utils.findRequiredViewAsType(view, R.id.view_search_edit, "field 'viewSearchEdit'", ClearEditText.class);

      // Found first as a plain View because the same view backs both a field and a click method;
      // castView then checks that it is an ImageView and names the field in the message if it is
      // not.
      View searchView = Utils.findRequiredView(view, R.id.view_search, "field 'viewSearch' and method 'onSearchClick'");
      target.viewSearch = Utils.castView(searchView, R.id.view_search, "field 'viewSearch'", ImageView.class);
      viewSearch = searchView;
      // The debouncing listener drops taps that arrive right after an accepted one, so a double
      // tap does not run onSearchClick twice.
      searchView.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clickedView) {
            target.onSearchClick();
         }
      });

      View cancelView = Utils.findRequiredView(view, R.id.view_cancel, "field 'viewCancel' and method 'onCancelClick'");
      // Same pattern as the search view: one lookup serves both the TextView field and the cancel
      // click method.
      target.viewCancel = Utils.castView(cancelView, R.id.view_cancel, "field 'viewCancel'", TextView.class);
      viewCancel = cancelView;
      cancelView.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clickedView) {
            target.onCancelClick();
         }
      });
   }

   @Override
   @CallSuper
   public void unbind() {
      ShopWebActivity target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.viewTitleBar = null;
      target.viewWeb = null;
      target.viewSearchEdit = null;
      target.viewSearch = null;
      target.viewCancel = null;

      // Detaching the listeners releases the anonymous classes and the activity reference each one
      // captured.
      viewSearch.setOnClickListener(null);
      viewSearch = null;
      viewCancel.setOnClickListener(null);
      viewCancel = null;
   }
}
