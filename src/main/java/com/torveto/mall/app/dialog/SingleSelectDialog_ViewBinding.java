/*
 * Assigns SingleSelectDialog's recycler field from a root view and routes taps on the cancel and
 * confirm views to its handlers; unbind, allowed once, undoes both.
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

public class SingleSelectDialog_ViewBinding implements Unbinder {
  private SingleSelectDialog target;

  private View viewCancel;

  private View viewConfirm;

  @UiThread
  public SingleSelectDialog_ViewBinding(SingleSelectDialog target, View source) {
    this.target = target;

    View view;
    target.viewRecycler = Utils.findRequiredViewAsType(source, R.id.view_recycler, "field 'viewRecycler'", RecyclerView.class);
    // Cancel and confirm are click targets only, not fields on the dialog, so their views are held
    // here so the listeners can be detached later.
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
    // Debounced like cancel, so a fast double tap runs onConfirmClick once.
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
    SingleSelectDialog target = this.target;
    // Throws on a second call, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewRecycler = null;

    // Removing the listeners drops their captured reference to the dialog.
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
