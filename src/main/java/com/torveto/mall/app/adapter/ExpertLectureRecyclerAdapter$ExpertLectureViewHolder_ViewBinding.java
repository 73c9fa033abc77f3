/*
 * Fills the cover, name, file-type and description views of
 * ExpertLectureRecyclerAdapter.ExpertLectureViewHolder from a row view. It runs once per inflated
 * row from the holder constructor's ButterKnife.bind call. An id missing from the layout, or a
 * view of the wrong type, makes the lookup throw with the field name.
 */
package com.torveto.mall.app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torveto.mall.R;

import butterknife.internal.Utils;

public class ExpertLectureRecyclerAdapter$ExpertLectureViewHolder_ViewBinding implements Unbinder {
    @UiThread
    public ExpertLectureRecyclerAdapter$ExpertLectureViewHolder_ViewBinding(ExpertLectureRecyclerAdapter.ExpertLectureViewHolder target, View source) {
        target.viewCover = Utils.findRequiredViewAsType(source, R.id.view_cover, "field 'viewCover'", RoundedImageView.class);
        target.viewName = Utils.findRequiredViewAsType(source, R.id.view_name, "field 'viewName'", TextView.class);
        target.viewFileType = Utils.findRequiredViewAsType(source, R.id.view_file_type, "field 'viewFileType'", TextView.class);
        target.viewDesc = Utils.findRequiredViewAsType(source, R.id.view_desc, "field 'viewDesc'", TextView.class);
    }

    @Override
    public void unbind() {

    }
}
