/*
 * Links the top divider, rounded cover and name views of a lecture brief row to its holder. unbind
 * clears them so the holder no longer references the row views.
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

public class LectureBriefRecyclerAdapter$LectureBriefViewHolder_ViewBinding implements Unbinder {
    private LectureBriefRecyclerAdapter.LectureBriefViewHolder target;

    @UiThread
    public LectureBriefRecyclerAdapter$LectureBriefViewHolder_ViewBinding(LectureBriefRecyclerAdapter.LectureBriefViewHolder holder,
            View view) {
        this.target = holder;

        // findRequiredView only checks that the id exists, since the divider is kept as a plain
        // View. The other two lookups also check the type.
        holder.viewTopDivider = Utils.findRequiredView(view, R.id.view_top_divider, "field 'viewTopDivider'");
        holder.viewCover = Utils.findRequiredViewAsType(view, R.id.view_cover, "field 'viewCover'", RoundedImageView.class);
        holder.viewName = Utils.findRequiredViewAsType(view, R.id.view_name, "field 'viewName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LectureBriefRecyclerAdapter.LectureBriefViewHolder target = this.target;
        // Throws on a repeated unbind instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewTopDivider = null;
        target.viewCover = null;
        target.viewName = null;
    }
}
