package com.torveto.mall.app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torveto.mall.R;

import d.b.c_2;

public class SupplierListLevelRecyclerAdapter$LevelViewHolder_ViewBinding implements Unbinder {
    @UiThread
    public SupplierListLevelRecyclerAdapter$LevelViewHolder_ViewBinding(SupplierListLevelRecyclerAdapter.LevelViewHolder target, View source) {
        // The id and field name must match the @BindView on LevelViewHolder.viewText. Update both
        // sides together.
        target.viewText = c_2.c(source, R.id.view_text, "field \'viewText\'", TextView.class);
    }
}
