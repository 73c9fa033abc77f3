package com.torveto.mall.app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torveto.mall.R;

import d.b.c_2;

public class SupplierListCategoryRecyclerAdapter$CategoryViewHolder_ViewBinding implements Unbinder {
    @UiThread
    public SupplierListCategoryRecyclerAdapter$CategoryViewHolder_ViewBinding(SupplierListCategoryRecyclerAdapter.CategoryViewHolder target, View source) {
        // The field name and id mirror the @BindView on CategoryViewHolder.viewText. Change them
        // together.
        target.viewText = c_2.c(source, R.id.view_text, "field \'viewText\'", TextView.class);
    }
}
