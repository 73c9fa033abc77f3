/*
 * Connects a product row holder to its layout. The constructor finds the name and price text views
 * by id in the row view and stores them in the holder, throwing with the field name if either is
 * missing or of another type. unbind clears both fields and the holder reference, and a second
 * unbind throws.
 */
package com.torveto.mall.app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torveto.mall.R;

import butterknife.internal.Utils;

public class OptionalProductRecyclerAdapter$OptionProductViewHolder_ViewBinding implements
    Unbinder {
  private OptionalProductRecyclerAdapter.OptionProductViewHolder target;

  @UiThread
  public OptionalProductRecyclerAdapter$OptionProductViewHolder_ViewBinding(
      OptionalProductRecyclerAdapter.OptionProductViewHolder target, View source) {
    this.target = target;

    target.viewName = Utils.findRequiredViewAsType(source, R.id.view_name, "field 'viewName'", TextView.class);
    target.viewPrice = Utils.findRequiredViewAsType(source, R.id.view_price, "field 'viewPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OptionalProductRecyclerAdapter.OptionProductViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewName = null;
    target.viewPrice = null;
  }
}
