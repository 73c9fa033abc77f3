package com.torveto.mall.app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torveto.mall.R;
import com.torveto.mall.app.view.RoundProgressBar;

import d.b.c_2;

/**
 * Fills the summary holder's seven fields from the row view. The progress view is taken as
 * RoundProgressBar, so the layout must hold that class under view_round_progress.
 */
public class OrderDetailRecyclerAdapter$OrderDetailViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public OrderDetailRecyclerAdapter$OrderDetailViewHolder_ViewBinding(
      OrderDetailRecyclerAdapter.OrderDetailViewHolder target, View source) {
    target.viewRoundProgress = c_2.c(source, R.id.view_round_progress, "field 'viewRoundProgress'", RoundProgressBar.class);
    target.viewDeliveryAmount = c_2.c(source, R.id.view_delivery_amount, "field 'viewDeliveryAmount'", TextView.class);
    target.viewTotalAmount = c_2.c(source, R.id.view_total_amount, "field 'viewTotalAmount'", TextView.class);
    target.viewOrderId = c_2.c(source, R.id.view_order_id, "field 'viewOrderId'", TextView.class);
    target.viewSupplierCompany = c_2.c(source, R.id.view_supplier_company, "field 'viewSupplierCompany'", TextView.class);
    target.viewConfirmTime = c_2.c(source, R.id.view_confirm_time, "field 'viewConfirmTime'", TextView.class);
    target.viewCurrentStatus = c_2.c(source, R.id.view_current_status, "field 'viewCurrentStatus'", TextView.class);
  }
}
