/*
 * Assigns ThirdSelectDialog's three column RecyclerViews from a root view and routes cancel and
 * confirm taps to its handlers. The two buttons are click targets only, so their views are held
 * here, not on the dialog, for unbind to detach.
 */
package com.torveto.mall.app.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.torveto.mall.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ThirdSelectDialog_ViewBinding implements Unbinder {
  private ThirdSelectDialog target;

  private View viewCancel;

  private View viewConfirm;

  @UiThread
  public ThirdSelectDialog_ViewBinding(ThirdSelectDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not a RecyclerView, naming the field
    // in the error message.
    target.viewRecycler1 = Utils.findRequiredViewAsType(source, R.id.view_recycler1, "field 'viewRecycler1'", RecyclerView.class);
    target.viewRecycler2 = Utils.findRequiredViewAsType(source, R.id.view_recycler2, "field 'viewRecycler2'", RecyclerView.class);
    target.viewRecycler3 = Utils.findRequiredViewAsType(source, R.id.view_recycler3, "field 'viewRecycler3'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.view_cancel, "method 'onCancelClick'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onCancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_confirm, "method 'onConfirmClick'");
    viewConfirm = view;
    // Debounced, so rapid repeat taps on confirm collapse into one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onConfirmClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ThirdSelectDialog target = this.target;
    // Only the first unbind gets past this check; it nulls target, so later calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewRecycler1 = null;
    target.viewRecycler2 = null;
    target.viewRecycler3 = null;

    // Removing the listeners drops their hold on the dialog.
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
