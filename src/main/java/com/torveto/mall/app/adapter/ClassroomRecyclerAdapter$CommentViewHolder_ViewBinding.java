package com.torveto.mall.app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torveto.mall.R;
import com.torveto.mall.app.view.CircleImageView;

import d.b.c_2;

public class ClassroomRecyclerAdapter$CommentViewHolder_ViewBinding implements Unbinder {

    @UiThread
    public ClassroomRecyclerAdapter$CommentViewHolder_ViewBinding(
            ClassroomRecyclerAdapter.CommentViewHolder target, View source) {
        target.viewCommentatorHead = c_2.c(
                source, R.id.view_commentator_head, "field 'viewCommentatorHead'", CircleImageView.class);
        target.viewCommentatorName = c_2.c(
                source, R.id.view_commentator_name, "field 'viewCommentatorName'", TextView.class);
        target.viewContent = c_2.c(
                source, R.id.view_content, "field 'viewContent'", TextView.class);
    }
}
