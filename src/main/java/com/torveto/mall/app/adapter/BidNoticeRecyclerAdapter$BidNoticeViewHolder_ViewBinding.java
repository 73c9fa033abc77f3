/*
 * Binds the five text views of a bid notice row to the holder fields title, subject, acquisition,
 * purchase amount and deadline. Each required lookup fails if its id is missing from the layout,
 * so these ids must stay in step with view_bid_notice_item.
 */
package com.torveto.mall.app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torveto.mall.R;

import butterknife.internal.Utils;

public class BidNoticeRecyclerAdapter$BidNoticeViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public BidNoticeRecyclerAdapter$BidNoticeViewHolder_ViewBinding(
      BidNoticeRecyclerAdapter.BidNoticeViewHolder target, View source) {
    // The string argument names the field in the error message raised when the lookup fails.
    target.viewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'viewTitle'", TextView.class);
    target.viewSubject = Utils.findRequiredViewAsType(source, R.id.view_subject, "field 'viewSubject'", TextView.class);
    target.viewAcquisition = Utils.findRequiredViewAsType(source, R.id.view_acquisition, "field 'viewAcquisition'", TextView.class);
    target.viewPurchaseAmount = Utils.findRequiredViewAsType(source, R.id.view_purchase_amount, "field 'viewPurchaseAmount'", TextView.class);
    target.viewDeadline = Utils.findRequiredViewAsType(source, R.id.view_deadline, "field 'viewDeadline'", TextView.class);
  }

  /**
   * Clears no field, so the holder keeps its view references.
   */
  @Override
  public void unbind() {
  }
}
