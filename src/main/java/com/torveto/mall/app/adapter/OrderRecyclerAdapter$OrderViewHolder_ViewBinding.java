/*
 * Connects an order list row holder to its layout. The constructor looks up six text views by id
 * in the row view (number, status, name, supplier, total and delivery) and stores each in the
 * holder's fields so bind can fill them. A missing view, or one that is not a TextView, makes the
 * lookup throw with the field's name. unbind nulls all six fields and the holder reference, and a
 * repeated call throws.
 */
package com.torveto.mall.app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torveto.mall.R;

import butterknife.internal.Utils;

public class OrderRecyclerAdapter$OrderViewHolder_ViewBinding implements Unbinder {
  private OrderRecyclerAdapter.OrderViewHolder target;

  @UiThread
  public OrderRecyclerAdapter$OrderViewHolder_ViewBinding(
      OrderRecyclerAdapter.OrderViewHolder target, View source) {
    this.target = target;

    target.viewNumber = Utils.findRequiredViewAsType(source, R.id.view_number, "field 'viewNumber'", TextView.class);
    target.viewStatus = Utils.findRequiredViewAsType(source, R.id.view_status, "field 'viewStatus'", TextView.class);
    target.viewName = Utils.findRequiredViewAsType(source, R.id.view_name, "field 'viewName'", TextView.class);
    target.viewSupplier = Utils.findRequiredViewAsType(source, R.id.view_supplier, "field 'viewSupplier'", TextView.class);
    target.viewTotal = Utils.findRequiredViewAsType(source, R.id.view_total, "field 'viewTotal'", TextView.class);
    target.viewDelivery = Utils.findRequiredViewAsType(source, R.id.view_delivery, "field 'viewDelivery'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderRecyclerAdapter.OrderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewNumber = null;
    target.viewStatus = null;
    target.viewName = null;
    target.viewSupplier = null;
    target.viewTotal = null;
    target.viewDelivery = null;
  }
}
