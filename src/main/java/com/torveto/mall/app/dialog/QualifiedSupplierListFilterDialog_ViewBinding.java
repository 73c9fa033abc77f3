/*
 * Wires a dialog's three RecyclerView fields and its confirm button to views found under a given
 * root view, and undoes that wiring on request. The constructor fills the dialog's fields and
 * installs one click listener; unbind clears both, and only once.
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

public class QualifiedSupplierListFilterDialog_ViewBinding implements Unbinder {
  private QualifiedSupplierListFilterDialog target;

  private View viewConfirm;

  @UiThread
  public QualifiedSupplierListFilterDialog_ViewBinding(QualifiedSupplierListFilterDialog target,
      View source) {
    this.target = target;

    View view;
    target.viewLevelRecycler = Utils.findRequiredViewAsType(source, R.id.view_level_recycler, "field 'viewLevelRecycler'", RecyclerView.class);
    target.viewTypeRecycler = Utils.findRequiredViewAsType(source, R.id.view_type_recycler, "field 'viewTypeRecycler'", RecyclerView.class);
    target.viewCategoryRecycler = Utils.findRequiredViewAsType(source, R.id.view_category_recycler, "field 'viewCategoryRecycler'", RecyclerView.class);
    // The confirm view is looked up only for its click handler, so it is kept here and not on the
    // dialog; unbind needs this reference to detach the listener.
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
    QualifiedSupplierListFilterDialog target = this.target;
    // A second unbind call fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewLevelRecycler = null;
    target.viewTypeRecycler = null;
    target.viewCategoryRecycler = null;

    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
