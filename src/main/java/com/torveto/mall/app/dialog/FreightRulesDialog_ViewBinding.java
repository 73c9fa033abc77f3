/*
 * Fills FreightRulesDialog's RecyclerView field from the given root view and sends debounced taps
 * on the confirm view to onConfirmClick. Binding throws if either id is missing, and unbind
 * releases nothing.
 */
package com.torveto.mall.app.dialog;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torveto.mall.R;

public class FreightRulesDialog_ViewBinding implements Unbinder {
  @UiThread
  public FreightRulesDialog_ViewBinding(final FreightRulesDialog target, View source) {
    View view;
    // Checked as a RecyclerView, so the layout must use that class or a subclass for this id.
    target.viewRecycler = Utils.findRequiredViewAsType(source, R.id.view_recycler, "field 'viewRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.view_confirm, "method 'onConfirmClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConfirmClick();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
