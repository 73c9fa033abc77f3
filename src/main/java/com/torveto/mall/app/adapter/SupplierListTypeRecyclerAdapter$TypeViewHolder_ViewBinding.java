package com.torveto.mall.app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torveto.mall.R;

import d.b.c_2;

public class SupplierListTypeRecyclerAdapter$TypeViewHolder_ViewBinding implements Unbinder {
    @UiThread
    public SupplierListTypeRecyclerAdapter$TypeViewHolder_ViewBinding(SupplierListTypeRecyclerAdapter.TypeViewHolder target, View source) {
        // The id and field name mirror the @BindView on TypeViewHolder.viewText. Keep them in
        // step.
        target.viewText = c_2.c(source, R.id.view_text, "field \'viewText\'", TextView.class);
    }
}
