/*
 * Fills the seven view fields of InquiryListRecyclerAdapter.InquiryListViewHolder from its row
 * when ButterKnife.bind runs in the holder's constructor. viewIndicator is fetched as a plain View
 * and the other six as TextView. Each lookup throws, naming the field, if its id is missing or its
 * view has another type.
 */
package com.torveto.mall.app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torveto.mall.R;

import butterknife.internal.Utils;

public class InquiryListRecyclerAdapter$InquiryListViewHolder_ViewBinding implements Unbinder {

    @UiThread
    public InquiryListRecyclerAdapter$InquiryListViewHolder_ViewBinding(InquiryListRecyclerAdapter.InquiryListViewHolder target, View source) {
        // The indicator is only given a background, so it is not requested as a narrower type.
        target.viewIndicator = Utils.findRequiredView(source, R.id.view_indicator, "field \'viewIndicator\'");
        target.viewProjectName = Utils.findRequiredViewAsType(source, R.id.view_project_name, "field \'viewProjectName\'", TextView.class);
        target.viewStatus = Utils.findRequiredViewAsType(source, R.id.view_status, "field \'viewStatus\'", TextView.class);
        target.viewPurchaser = Utils.findRequiredViewAsType(source, R.id.view_purchaser, "field \'viewPurchaser\'", TextView.class);
        target.viewContact = Utils.findRequiredViewAsType(source, R.id.view_contact, "field \'viewContact\'", TextView.class);
        target.viewContactNumber = Utils.findRequiredViewAsType(source, R.id.view_contact_number, "field \'viewContactNumber\'", TextView.class);
        target.viewCreateTime = Utils.findRequiredViewAsType(source, R.id.view_create_time, "field \'viewCreateTime\'", TextView.class);
    }

    public void unbind() {
    }
}
