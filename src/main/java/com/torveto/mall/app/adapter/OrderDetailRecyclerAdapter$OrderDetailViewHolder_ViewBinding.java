/*
 * Connects the order summary holder to its layout. The constructor looks up the round progress bar
 * and six text views by id in the row view and stores each in the holder's public fields, so the
 * holder's bind can fill them. A missing view, or one of a different type, makes the lookup throw
 * with that field's name. unbind nulls all seven fields and the holder reference, and calling it
 * twice throws.
 */
package com.torveto.mall.app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torveto.mall.R;
import com.torveto.mall.app.view.RoundProgressBar;

import butterknife.internal.Utils;

public class OrderDetailRecyclerAdapter$OrderDetailViewHolder_ViewBinding implements Unbinder {
  private OrderDetailRecyclerAdapter.OrderDetailViewHolder target;

  @UiThread
  public OrderDetailRecyclerAdapter$OrderDetailViewHolder_ViewBinding(
      OrderDetailRecyclerAdapter.OrderDetailViewHolder target, View source) {
    this.target = target;

    target.viewRoundProgress = Utils.findRequiredViewAsType(source, R.id.view_round_progress, "field 'viewRoundProgress'", RoundProgressBar.class);
    target.viewDeliveryAmount = Utils.findRequiredViewAsType(source, R.id.view_delivery_amount, "field 'viewDeliveryAmount'", TextView.class);
    target.viewTotalAmount = Utils.findRequiredViewAsType(source, R.id.view_total_amount, "field 'viewTotalAmount'", TextView.class);
    target.viewOrderId = Utils.findRequiredViewAsType(source, R.id.view_order_id, "field 'viewOrderId'", TextView.class);
    target.viewSupplierCompany = Utils.findRequiredViewAsType(source, R.id.view_supplier_company, "field 'viewSupplierCompany'", TextView.class);
    target.viewConfirmTime = Utils.findRequiredViewAsType(source, R.id.view_confirm_time, "field 'viewConfirmTime'", TextView.class);
    target.viewCurrentStatus = Utils.findRequiredViewAsType(source, R.id.view_current_status, "field 'viewCurrentStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailRecyclerAdapter.OrderDetailViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The holder reference is cleared before the fields, so a repeated call reaches the check
    // above and fails.
    this.target = null;

    target.viewRoundProgress = null;
    target.viewDeliveryAmount = null;
    target.viewTotalAmount = null;
    target.viewOrderId = null;
    target.viewSupplierCompany = null;
    target.viewConfirmTime = null;
    target.viewCurrentStatus = null;
  }
}
