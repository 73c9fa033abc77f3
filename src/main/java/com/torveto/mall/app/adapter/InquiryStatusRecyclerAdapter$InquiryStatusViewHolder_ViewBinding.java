package com.torveto.mall.app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torveto.mall.R;

import d.b.c_2;

/**
 * Fills viewName and viewChecked from the item view by id.
 */
public class InquiryStatusRecyclerAdapter$InquiryStatusViewHolder_ViewBinding implements Unbinder {

    @UiThread
    public InquiryStatusRecyclerAdapter$InquiryStatusViewHolder_ViewBinding(InquiryStatusRecyclerAdapter.InquiryStatusViewHolder target, View source) {
        target.viewName = c_2.c(source, R.id.view_name, "field \'viewName\'", TextView.class);
        target.viewChecked = c_2.c(source, R.id.view_checked, "field \'viewChecked\'", TextView.class);
    }

    /**
     * Nothing is cleared, so the fields keep their views.
     */
    public void unbind() {
    }
}
