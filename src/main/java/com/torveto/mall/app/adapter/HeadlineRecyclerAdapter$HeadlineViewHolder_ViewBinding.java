package com.torveto.mall.app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torveto.mall.R;

import d.b.c_2;

public class HeadlineRecyclerAdapter$HeadlineViewHolder_ViewBinding implements Unbinder {
    @UiThread
    public HeadlineRecyclerAdapter$HeadlineViewHolder_ViewBinding(HeadlineRecyclerAdapter.HeadlineViewHolder holder,
            View view) {
        // Only the title is bound; it is looked up by id as a TextView inside view_headline_item.
        holder.viewTitle = c_2.c(view, R.id.view_title, "field 'viewTitle'", TextView.class);
    }
}
