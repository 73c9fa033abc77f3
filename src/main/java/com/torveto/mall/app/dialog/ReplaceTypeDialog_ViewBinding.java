/*
 * Assigns ReplaceTypeDialog's four view fields from a root view and routes taps on cancel and
 * confirm to its handlers. Cancel and confirm are both fields and click targets, so each is found
 * once, cast into the dialog's field, and also kept here for unbind. unbind may run only once; it
 * nulls the dialog's fields and removes both listeners.
 */
package com.torveto.mall.app.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.torveto.mall.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ReplaceTypeDialog_ViewBinding implements Unbinder {
  private ReplaceTypeDialog target;

  private View viewCancel;

  private View viewConfirm;

  @UiThread
  public ReplaceTypeDialog_ViewBinding(ReplaceTypeDialog target, View source) {
    this.target = target;

    View view;
    target.viewRecycler = Utils.findRequiredViewAsType(source, R.id.view_recycler, "field 'viewRecycler'", RecyclerView.class);
    target.viewNoContent = Utils.findRequiredViewAsType(source, R.id.view_no_content, "field 'viewNoContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_cancel, "field 'viewCancel' and method 'onCancelClick'");
    // castView throws if the found view is not a TextView, naming the field in the error message.
    target.viewCancel = Utils.castView(view, R.id.view_cancel, "field 'viewCancel'", TextView.class);
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onCancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_confirm, "field 'viewConfirm' and method 'onConfirmClick'");
    target.viewConfirm = Utils.castView(view, R.id.view_confirm, "field 'viewConfirm'", TextView.class);
    viewConfirm = view;
    // DebouncingOnClickListener drops rapid repeat taps, so one quick double tap runs
    // onConfirmClick only once.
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
    ReplaceTypeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any repeated call is stopped by the check above.
    this.target = null;

    target.viewRecycler = null;
    target.viewNoContent = null;
    target.viewCancel = null;
    target.viewConfirm = null;

    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
