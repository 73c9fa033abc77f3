package com.torveto.mall.app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torveto.mall.R;

import d.b.c_2;

/**
 * All three fields are TextViews looked up by id in view_lecture_comment_item. The holder's bind
 * sets text on each one.
 */
public class LectureCommentRecyclerAdapter$LectureCommentViewHolder_ViewBinding implements Unbinder {
    @UiThread
    public LectureCommentRecyclerAdapter$LectureCommentViewHolder_ViewBinding(LectureCommentRecyclerAdapter.LectureCommentViewHolder holder,
            View view) {
        holder.viewCommentatorName = c_2.c(view, R.id.view_commentator_name, "field 'viewCommentatorName'",
                TextView.class);
        holder.viewCreateTime = c_2.c(view, R.id.view_create_time, "field 'viewCreateTime'", TextView.class);
        holder.viewContent = c_2.c(view, R.id.view_content, "field 'viewContent'", TextView.class);
    }
}
