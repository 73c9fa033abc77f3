/*
 * Shows VideoInfo records as compact lecture rows with a rounded cover and a name, and sends taps
 * to LectureBriefClickListener. Data enters through setLectures, which refreshes all rows.
 * onBindViewHolder fills a row, sets its click handler and decides whether its top divider shows.
 */
package com.torveto.mall.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torveto.mall.R;

import app.model.VideoInfo;
import app.util.AppFormatUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程简介适配器
 *
 */
public class LectureBriefRecyclerAdapter extends RecyclerView.Adapter {

    /**
     * Empty at first and never null, because setLectures skips null input.
     */
    public List<VideoInfo> lectures = new ArrayList<>();
    public LectureBriefClickListener clickListener;

    /**
     * Uses the given list directly, not a copy. A null argument changes nothing and triggers no
     * refresh.
     */
    public void setLectures(List<VideoInfo> lectures) {
        if (lectures != null) {
            this.lectures = lectures;
            notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(LectureBriefClickListener clickListener) {
        this.clickListener = clickListener;
    }

    private void dispatchClick(VideoInfo lecture, View view) {
        if (clickListener != null) {
            clickListener.onLectureBriefClick(lecture);
        }
    }

    @Override
    public int getItemCount() {
        return lectures.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns LectureBriefViewHolder.
        LectureBriefViewHolder viewHolder = (LectureBriefViewHolder) holder;
        VideoInfo lecture = lectures.get(position);
        viewHolder.bind(lecture);
        viewHolder.itemView.setOnClickListener(view -> dispatchClick(lecture, view));
        // Only positions 0 and 1 show the top divider, and position 2 onward hides it. It is set
        // on every bind because a holder first used at position 0 may be reused at position 5.
        viewHolder.viewTopDivider.setVisibility(position < 2 ? View.VISIBLE : View.GONE);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_lecture_brief_item, parent, false);
        return new LectureBriefViewHolder(itemView);
    }

    public interface LectureBriefClickListener {
        void onLectureBriefClick(VideoInfo data);
    }

    /**
     * 课程简介视图
     *
     */
    public static class LectureBriefViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.view_cover)
        public RoundedImageView viewCover;
        @BindView(R.id.view_name)
        public TextView viewName;
        @BindView(R.id.view_top_divider)
        public View viewTopDivider;

        public Context context;

        public LectureBriefViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fields must be bound before bind runs. The row's context is kept for the Glide
            // loads.
            ButterKnife.bind(this, itemView);
            context = itemView.getContext();
        }

        public void bind(VideoInfo lecture) {
            // Glide loads the cover asynchronously, and calling into on a reused view replaces any
            // earlier request for that view.
            com.bumptech.glide.Glide.with(context).load(lecture.cover).into(viewCover);
            viewName.setText(AppFormatUtils.toDisplayText(lecture.name));
        }
    }
}
