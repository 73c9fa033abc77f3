/*
 * Connects a shipment row holder to its layout. The constructor finds the shipment id, time and
 * amount text views by id in the row view and puts them into the holder's fields, throwing with
 * the field name when one is missing or of the wrong type. unbind clears the three fields and the
 * stored holder, and a second call throws because the holder is already null.
 */
package com.torveto.mall.app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torveto.mall.R;

import butterknife.internal.Utils;

public class OrderDetailRecyclerAdapter$ShipmentViewHolder_ViewBinding implements Unbinder {
  private OrderDetailRecyclerAdapter.ShipmentViewHolder target;

  @UiThread
  public OrderDetailRecyclerAdapter$ShipmentViewHolder_ViewBinding(
      OrderDetailRecyclerAdapter.ShipmentViewHolder target, View source) {
    this.target = target;

    target.viewShipmentId = Utils.findRequiredViewAsType(source, R.id.view_shipment_id, "field 'viewShipmentId'", TextView.class);
    target.viewShipmentTime = Utils.findRequiredViewAsType(source, R.id.view_shipment_time, "field 'viewShipmentTime'", TextView.class);
    target.viewShipmentAmount = Utils.findRequiredViewAsType(source, R.id.view_shipment_amount, "field 'viewShipmentAmount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailRecyclerAdapter.ShipmentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewShipmentId = null;
    target.viewShipmentTime = null;
    target.viewShipmentAmount = null;
  }
}
