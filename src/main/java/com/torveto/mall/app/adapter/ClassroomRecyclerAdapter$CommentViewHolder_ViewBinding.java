/*
 * Connects the avatar, name and content views of a comment row holder to an inflated comment
 * layout, and clears them again. The constructor assigns all three fields from views under the
 * root; unbind nulls them and rejects a second call.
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

public class ClassroomRecyclerAdapter$CommentViewHolder_ViewBinding implements Unbinder {
    /**
     * Null after unbind; a later unbind throws because of this.
     */
    private ClassroomRecyclerAdapter.CommentViewHolder target;


    @UiThread
    public ClassroomRecyclerAdapter$CommentViewHolder_ViewBinding(
            ClassroomRecyclerAdapter.CommentViewHolder target, View source) {
        this.target = target;

        // The avatar must be a CircleImageView in the layout, otherwise the lookup fails with an
        // exception naming viewCommentatorHead.
        target.viewCommentatorHead = Utils.findRequiredViewAsType(
                source, R.id.view_commentator_head, "field 'viewCommentatorHead'", CircleImageView.class);
        target.viewCommentatorName = Utils.findRequiredViewAsType(
                source, R.id.view_commentator_name, "field 'viewCommentatorName'", TextView.class);
        target.viewContent = Utils.findRequiredViewAsType(
                source, R.id.view_content, "field 'viewContent'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ClassroomRecyclerAdapter.CommentViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewCommentatorHead = null;
        target.viewCommentatorName = null;
        target.viewContent = null;
    }
}
