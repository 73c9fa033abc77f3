/*
 * Wires the six views of a lecture detail row into the holder's fields: cover, name, file type
 * label, description, VIP tag and duration. unbind clears all six. The holder's bind method needs
 * these fields set before it runs.
 */
package com.torveto.mall.app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torveto.mall.R;

import butterknife.internal.Utils;

public class LectureDetailRecyclerAdapter$LectureDetailViewHolder_ViewBinding implements Unbinder {
    /**
     * Null after unbind. The next unbind call sees this and throws.
     */
    private LectureDetailRecyclerAdapter.LectureDetailViewHolder target;

    @UiThread
    public LectureDetailRecyclerAdapter$LectureDetailViewHolder_ViewBinding(LectureDetailRecyclerAdapter.LectureDetailViewHolder holder,
            View view) {
        this.target = holder;

        // The cover must be a RoundedImageView in the row layout, or the lookup fails with an
        // exception naming viewCover.
        holder.viewCover = Utils.findRequiredViewAsType(view, R.id.view_cover, "field 'viewCover'", RoundedImageView.class);
        holder.viewName = Utils.findRequiredViewAsType(view, R.id.view_name, "field 'viewName'", TextView.class);
        holder.viewFileType = Utils.findRequiredViewAsType(view, R.id.view_file_type, "field 'viewFileType'", TextView.class);
        holder.viewDesc = Utils.findRequiredViewAsType(view, R.id.view_desc, "field 'viewDesc'", TextView.class);
        holder.viewVipTag = Utils.findRequiredViewAsType(view, R.id.view_vip_tag, "field 'viewVipTag'", TextView.class);
        holder.viewDuration = Utils.findRequiredViewAsType(view, R.id.view_duration, "field 'viewDuration'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LectureDetailRecyclerAdapter.LectureDetailViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field assigned in the constructor is cleared here, so adding a bound view means
        // updating both places.
        target.viewCover = null;
        target.viewName = null;
        target.viewFileType = null;
        target.viewDesc = null;
        target.viewVipTag = null;
        target.viewDuration = null;
    }
}
