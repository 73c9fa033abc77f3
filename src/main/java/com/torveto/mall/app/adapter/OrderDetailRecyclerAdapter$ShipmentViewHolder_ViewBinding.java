package com.torveto.mall.app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torveto.mall.R;

import d.b.c_2;

public class OrderDetailRecyclerAdapter$ShipmentViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public OrderDetailRecyclerAdapter$ShipmentViewHolder_ViewBinding(
      OrderDetailRecyclerAdapter.ShipmentViewHolder target, View source) {
    target.viewShipmentId = c_2.c(source, R.id.view_shipment_id, "field 'viewShipmentId'", TextView.class);
    target.viewShipmentTime = c_2.c(source, R.id.view_shipment_time, "field 'viewShipmentTime'", TextView.class);
    target.viewShipmentAmount = c_2.c(source, R.id.view_shipment_amount, "field 'viewShipmentAmount'", TextView.class);
  }
}
