/*
 * Fills SupplyScopeDialog's recycler field from a root view and sends confirm taps to its
 * onConfirmClick; unbind reverses both and may run only once.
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

public class SupplyScopeDialog_ViewBinding implements Unbinder {
  private SupplyScopeDialog target;

  private View viewConfirm;

  @UiThread
  public SupplyScopeDialog_ViewBinding(SupplyScopeDialog target, View source) {
    this.target = target;

    View view;
    target.viewRecycler = Utils.findRequiredViewAsType(source, R.id.view_recycler, "field 'viewRecycler'", RecyclerView.class);
    // Throws if the layout has no view with this id; the string only names the handler in that
    // error message.
    view = Utils.findRequiredView(source, R.id.view_confirm, "method 'onConfirmClick'");
    viewConfirm = view;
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
    SupplyScopeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first marks this binding as used, so a repeat call throws.
    this.target = null;

    target.viewRecycler = null;

    // The listener holds the dialog, so it is cleared along with this view reference.
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
