package com.torveto.mall.app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torveto.mall.R;
import com.torveto.mall.app.view.CircleImageView;

import d.b.c_2;

/**
 * Assigns each holder field from the view by its resource id. The three content fields pass their
 * expected class; the two dividers are plain views.
 */
public class ExpertRecyclerAdapter$ExpertViewHolder_ViewBinding implements Unbinder {
    @UiThread
    public ExpertRecyclerAdapter$ExpertViewHolder_ViewBinding(ExpertRecyclerAdapter.ExpertViewHolder holder, View view) {
        holder.viewCover = c_2.c(view, R.id.view_cover, "field 'viewCover'", CircleImageView.class);
        holder.viewName = c_2.c(view, R.id.view_name, "field 'viewName'", TextView.class);
        holder.viewPosition = c_2.c(view, R.id.view_position, "field 'viewPosition'", TextView.class);
        holder.viewLeftDivider = c_2.b(view, R.id.view_left_divider, "field 'viewLeftDivider'");
        holder.viewRightDivider = c_2.b(view, R.id.view_right_divider, "field 'viewRightDivider'");
    }
}
