package com.torveto.mall.app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torveto.mall.R;

import d.b.c_2;

public class TopOrderRecyclerAdapter$TopOrderViewHolder_ViewBinding implements Unbinder {
    @UiThread
    public TopOrderRecyclerAdapter$TopOrderViewHolder_ViewBinding(TopOrderRecyclerAdapter.TopOrderViewHolder target, View source) {
        // Each id and field name must match the @BindView annotations on TopOrderViewHolder.
        // Update both sides together.
        target.viewName = c_2.c(source, R.id.view_name, "field \'viewName\'", TextView.class);
        target.viewMoney = c_2.c(source, R.id.view_money, "field \'viewMoney\'", TextView.class);
        target.viewCompany = c_2.c(source, R.id.view_company, "field \'viewCompany\'", TextView.class);
    }
}
