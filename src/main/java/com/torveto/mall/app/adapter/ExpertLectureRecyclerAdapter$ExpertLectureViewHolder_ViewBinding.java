package com.torveto.mall.app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torveto.mall.R;

import d.b.c_2;

/**
 * Fills the cover, name, file-type and description fields. bind reads all four.
 */
public class ExpertLectureRecyclerAdapter$ExpertLectureViewHolder_ViewBinding implements Unbinder {
    @UiThread
    public ExpertLectureRecyclerAdapter$ExpertLectureViewHolder_ViewBinding(ExpertLectureRecyclerAdapter.ExpertLectureViewHolder target, View source) {
        target.viewCover = c_2.c(source, R.id.view_cover, "field 'viewCover'", RoundedImageView.class);
        target.viewName = c_2.c(source, R.id.view_name, "field 'viewName'", TextView.class);
        target.viewFileType = c_2.c(source, R.id.view_file_type, "field 'viewFileType'", TextView.class);
        target.viewDesc = c_2.c(source, R.id.view_desc, "field 'viewDesc'", TextView.class);
    }

    /**
     * Nothing is cleared; the holder keeps its view references.
     */
    @Override
    public void unbind() {

    }
}
