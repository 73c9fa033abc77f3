/*
 * Shows LectureComment records as read-only rows of commentator name, date and content.
 * setComments replaces the list and refreshes all rows. Binding copies fields into the three text
 * views and sets no click handling.
 */
package com.torveto.mall.app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torveto.mall.R;

import app.model.LectureComment;
import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程留言适配器
 *
 */
public class LectureCommentRecyclerAdapter extends RecyclerView.Adapter {

    /**
     * The initial empty list keeps getItemCount at zero until data arrives.
     */
    public List<LectureComment> comments = new ArrayList<>();

    /**
     * Takes the caller's list itself. Null is ignored and causes no refresh.
     */
    public void setComments(List<LectureComment> comments) {
        if (comments != null) {
            this.comments = comments;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only builds LectureCommentViewHolder.
        LectureCommentViewHolder viewHolder = (LectureCommentViewHolder) holder;
        LectureComment comment = comments.get(position);
        viewHolder.bind(comment);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the parent but with attachToRoot false, because RecyclerView attaches rows
        // itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_lecture_comment_item, parent, false);
        return new LectureCommentViewHolder(itemView);
    }

    /**
     * 课程留言视图
     *
     */
    public static class LectureCommentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.view_commentator_name)
        public TextView viewCommentatorName;
        @BindView(R.id.view_create_time)
        public TextView viewCreateTime;
        @BindView(R.id.view_content)
        public TextView viewContent;

        public LectureCommentViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(LectureComment comment) {
            viewCommentatorName.setText(comment.commentatorName);
            // Only the date part is shown, as a four-digit year, month and day joined by hyphens.
            viewCreateTime.setText(CommonUtils.formatDate(comment.createTime, "yyyy-MM-dd"));
            viewContent.setText(comment.content);
        }
    }
}
