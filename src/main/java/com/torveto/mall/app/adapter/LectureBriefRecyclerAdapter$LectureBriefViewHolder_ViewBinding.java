package com.torveto.mall.app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torveto.mall.R;

import d.b.c_2;

/**
 * Each field is read by its own resource id in view_lecture_brief_item. The divider needs no view
 * class, while the cover must be a RoundedImageView.
 */
public class LectureBriefRecyclerAdapter$LectureBriefViewHolder_ViewBinding implements Unbinder {
    @UiThread
    public LectureBriefRecyclerAdapter$LectureBriefViewHolder_ViewBinding(LectureBriefRecyclerAdapter.LectureBriefViewHolder holder,
            View view) {
        holder.viewTopDivider = c_2.b(view, R.id.view_top_divider, "field 'viewTopDivider'");
        holder.viewCover = c_2.c(view, R.id.view_cover, "field 'viewCover'", RoundedImageView.class);
        holder.viewName = c_2.c(view, R.id.view_name, "field 'viewName'", TextView.class);
    }
}
