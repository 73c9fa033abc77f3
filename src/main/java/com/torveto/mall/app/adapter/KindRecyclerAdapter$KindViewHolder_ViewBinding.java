package com.torveto.mall.app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.torveto.mall.R;

import d.b.c_2;

/**
 * Fills viewName and viewTypeRecycler by id. The holder constructor sets up the grid only after
 * this has run.
 */
public class KindRecyclerAdapter$KindViewHolder_ViewBinding implements Unbinder {

    @UiThread
    public KindRecyclerAdapter$KindViewHolder_ViewBinding(KindRecyclerAdapter.KindViewHolder target, View source) {
        target.viewName = c_2.c(source, R.id.view_name, "field \'viewName\'", TextView.class);
        target.viewTypeRecycler = c_2.c(source, R.id.view_type_recycler, "field \'viewTypeRecycler\'", RecyclerView.class);
    }

    /**
     * Nothing is cleared, so the fields keep their views.
     */
    public void unbind() {
    }
}
