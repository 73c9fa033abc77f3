/*
 * Connects the views of one expert row to the holder's public fields, and later clears them. The
 * constructor looks up each id in the row view and assigns it to the holder. unbind drops every
 * reference. ButterKnife.bind in the holder constructor creates one instance per holder.
 */
package com.torveto.mall.app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torveto.mall.R;
import com.torveto.mall.app.view.CircleImageView;

import butterknife.internal.Utils;

public class ExpertRecyclerAdapter$ExpertViewHolder_ViewBinding implements Unbinder {
    /**
     * Holds the holder being filled. unbind sets this to null, which is how a second unbind is
     * detected.
     */
    private ExpertRecyclerAdapter.ExpertViewHolder target;

    @UiThread
    public ExpertRecyclerAdapter$ExpertViewHolder_ViewBinding(ExpertRecyclerAdapter.ExpertViewHolder holder, View view) {
        this.target = holder;

        // Each lookup throws an exception naming the field if the id is absent from the row or its
        // view is of another type.
        holder.viewCover = Utils.findRequiredViewAsType(view, R.id.view_cover, "field 'viewCover'", CircleImageView.class);
        holder.viewName = Utils.findRequiredViewAsType(view, R.id.view_name, "field 'viewName'", TextView.class);
        holder.viewPosition = Utils.findRequiredViewAsType(view, R.id.view_position, "field 'viewPosition'", TextView.class);
        holder.viewLeftDivider = Utils.findRequiredView(view, R.id.view_left_divider, "field 'viewLeftDivider'");
        holder.viewRightDivider = Utils.findRequiredView(view, R.id.view_right_divider, "field 'viewRightDivider'");
    }

    @Override
    @CallSuper
    public void unbind() {
        ExpertRecyclerAdapter.ExpertViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewCover = null;
        target.viewName = null;
        target.viewPosition = null;
        target.viewLeftDivider = null;
        target.viewRightDivider = null;
    }
}
