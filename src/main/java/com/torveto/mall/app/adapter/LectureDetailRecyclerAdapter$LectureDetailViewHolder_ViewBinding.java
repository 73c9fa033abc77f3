package com.torveto.mall.app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torveto.mall.R;

import d.b.c_2;

/**
 * Six fields are bound: the cover must be a RoundedImageView and the rest TextViews in
 * view_lecture_detail_item. The holder's bind uses every one of them.
 */
public class LectureDetailRecyclerAdapter$LectureDetailViewHolder_ViewBinding implements Unbinder {
    @UiThread
    public LectureDetailRecyclerAdapter$LectureDetailViewHolder_ViewBinding(LectureDetailRecyclerAdapter.LectureDetailViewHolder holder,
            View view) {
        holder.viewCover = c_2.c(view, R.id.view_cover, "field 'viewCover'", RoundedImageView.class);
        holder.viewName = c_2.c(view, R.id.view_name, "field 'viewName'", TextView.class);
        holder.viewFileType = c_2.c(view, R.id.view_file_type, "field 'viewFileType'", TextView.class);
        holder.viewDesc = c_2.c(view, R.id.view_desc, "field 'viewDesc'", TextView.class);
        holder.viewVipTag = c_2.c(view, R.id.view_vip_tag, "field 'viewVipTag'", TextView.class);
        holder.viewDuration = c_2.c(view, R.id.view_duration, "field 'viewDuration'", TextView.class);
    }
}
