/*
 * Fills viewName as a TextView and viewTypeRecycler as a RecyclerView of
 * KindRecyclerAdapter.KindViewHolder when ButterKnife.bind runs in its constructor. This happens
 * before that constructor attaches a grid layout manager and adapter to the recycler. Each lookup
 * throws, naming the field, if missing or mistyped.
 */
package com.torveto.mall.app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.torveto.mall.R;

import butterknife.internal.Utils;

public class KindRecyclerAdapter$KindViewHolder_ViewBinding implements Unbinder {

    @UiThread
    public KindRecyclerAdapter$KindViewHolder_ViewBinding(KindRecyclerAdapter.KindViewHolder target, View source) {
        target.viewName = Utils.findRequiredViewAsType(source, R.id.view_name, "field \'viewName\'", TextView.class);
        target.viewTypeRecycler = Utils.findRequiredViewAsType(source, R.id.view_type_recycler, "field \'viewTypeRecycler\'", RecyclerView.class);
    }

    public void unbind() {
    }
}
