package com.torveto.mall.app.adapter;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.torveto.mall.R;

import d.b.c_2;

public class ClassroomRecyclerAdapter$OtherViewHolder_ViewBinding implements Unbinder {

    @UiThread
    public ClassroomRecyclerAdapter$OtherViewHolder_ViewBinding(
            ClassroomRecyclerAdapter.OtherViewHolder target, View source) {
        target.viewRecycler = c_2.c(
                source, R.id.view_recycler, "field 'viewRecycler'", RecyclerView.class);
    }
}
