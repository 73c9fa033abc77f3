/*
 * Fills viewName and viewChecked of InquiryStatusRecyclerAdapter.InquiryStatusViewHolder, both as
 * TextView, when ButterKnife.bind runs in the holder's constructor. Each lookup throws, naming the
 * field, if its id is missing or the view has another type.
 */
package com.torveto.mall.app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torveto.mall.R;

import butterknife.internal.Utils;

public class InquiryStatusRecyclerAdapter$InquiryStatusViewHolder_ViewBinding implements Unbinder {

    @UiThread
    public InquiryStatusRecyclerAdapter$InquiryStatusViewHolder_ViewBinding(InquiryStatusRecyclerAdapter.InquiryStatusViewHolder target, View source) {
        target.viewName = Utils.findRequiredViewAsType(source, R.id.view_name, "field \'viewName\'", TextView.class);
        target.viewChecked = Utils.findRequiredViewAsType(source, R.id.view_checked, "field \'viewChecked\'", TextView.class);
    }

    public void unbind() {
    }
}
