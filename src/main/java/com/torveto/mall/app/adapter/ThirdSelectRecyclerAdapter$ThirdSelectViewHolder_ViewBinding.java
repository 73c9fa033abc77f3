package com.torveto.mall.app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torveto.mall.R;

import d.b.c_2;

public class ThirdSelectRecyclerAdapter$ThirdSelectViewHolder_ViewBinding implements Unbinder {
    @UiThread
    public ThirdSelectRecyclerAdapter$ThirdSelectViewHolder_ViewBinding(ThirdSelectRecyclerAdapter.ThirdSelectViewHolder target, View source) {
        // The id and field name must match the @BindView on ThirdSelectViewHolder.viewName. Change
        // them together.
        target.viewName = c_2.c(source, R.id.view_name, "field \'viewName\'", TextView.class);
    }
}
