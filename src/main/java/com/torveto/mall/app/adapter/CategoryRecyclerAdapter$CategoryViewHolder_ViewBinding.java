package com.torveto.mall.app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torveto.mall.R;

import d.b.c_2;

public class CategoryRecyclerAdapter$CategoryViewHolder_ViewBinding implements Unbinder {

    @UiThread
    public CategoryRecyclerAdapter$CategoryViewHolder_ViewBinding(
            CategoryRecyclerAdapter.CategoryViewHolder target, View source) {
        target.viewName = c_2.c(
                source, R.id.view_name, "field 'viewName'", TextView.class);
    }
}
