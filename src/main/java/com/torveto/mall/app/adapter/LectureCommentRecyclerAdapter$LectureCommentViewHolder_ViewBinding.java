/*
 * Attaches the commentator name, creation time and content text views of a comment row to the
 * holder's fields, and detaches them again in unbind.
 */
package com.torveto.mall.app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torveto.mall.R;

import butterknife.internal.Utils;

public class LectureCommentRecyclerAdapter$LectureCommentViewHolder_ViewBinding implements Unbinder {
    private LectureCommentRecyclerAdapter.LectureCommentViewHolder target;

    @UiThread
    public LectureCommentRecyclerAdapter$LectureCommentViewHolder_ViewBinding(LectureCommentRecyclerAdapter.LectureCommentViewHolder holder,
            View view) {
        this.target = holder;

        // The quoted field name only serves the exception message raised when the id is missing or
        // its view is not a TextView.
        holder.viewCommentatorName = Utils.findRequiredViewAsType(view, R.id.view_commentator_name, "field 'viewCommentatorName'",
                TextView.class);
        holder.viewCreateTime = Utils.findRequiredViewAsType(view, R.id.view_create_time, "field 'viewCreateTime'", TextView.class);
        holder.viewContent = Utils.findRequiredViewAsType(view, R.id.view_content, "field 'viewContent'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LectureCommentRecyclerAdapter.LectureCommentViewHolder target = this.target;
        // unbind can run once per binding. A second call throws because target was already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field means the holder no longer keeps the row views.
        target.viewCommentatorName = null;
        target.viewCreateTime = null;
        target.viewContent = null;
    }
}
