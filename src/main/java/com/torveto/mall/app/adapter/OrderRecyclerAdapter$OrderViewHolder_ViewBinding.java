package com.torveto.mall.app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torveto.mall.R;

import d.b.c_2;

public class OrderRecyclerAdapter$OrderViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public OrderRecyclerAdapter$OrderViewHolder_ViewBinding(
      OrderRecyclerAdapter.OrderViewHolder target, View source) {
    target.viewNumber = c_2.c(source, R.id.view_number, "field 'viewNumber'", TextView.class);
    target.viewStatus = c_2.c(source, R.id.view_status, "field 'viewStatus'", TextView.class);
    target.viewName = c_2.c(source, R.id.view_name, "field 'viewName'", TextView.class);
    target.viewSupplier = c_2.c(source, R.id.view_supplier, "field 'viewSupplier'", TextView.class);
    target.viewTotal = c_2.c(source, R.id.view_total, "field 'viewTotal'", TextView.class);
    target.viewDelivery = c_2.c(source, R.id.view_delivery, "field 'viewDelivery'", TextView.class);
  }
}
