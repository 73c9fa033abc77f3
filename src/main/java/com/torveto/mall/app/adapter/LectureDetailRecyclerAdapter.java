/*
 * Lists VideoInfo records as detailed lecture rows and forwards a tapped lecture to
 * LectureClickListener. Callers push data with setLectures and can read the current list back with
 * getLectures. Each bind loads the cover and sets the name. It picks a document or video icon and
 * label from fileType, shows the description and toggles the VIP tag. It shows a formatted
 * duration only for some rows.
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
import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程详情适配器
 *
 */
public class LectureDetailRecyclerAdapter extends RecyclerView.Adapter {

    public List<VideoInfo> lectures = new ArrayList<>();
    public LectureClickListener clickListener;

    /**
     * Returns the live list, not a copy, so edits made through it are not shown until the adapter
     * is notified.
     */
    public List<VideoInfo> getLectures() {
        return lectures;
    }

    /**
     * A null argument keeps the current list and refreshes nothing.
     */
    public void setLectures(List<VideoInfo> lectures) {
        if (lectures != null) {
            this.lectures = lectures;
            notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(LectureClickListener clickListener) {
        this.clickListener = clickListener;
    }

    private void dispatchClick(VideoInfo lecture, View view) {
        if (clickListener != null) {
            clickListener.onLectureClick(lecture);
        }
    }

    @Override
    public int getItemCount() {
        return lectures.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LectureDetailViewHolder viewHolder = (LectureDetailViewHolder) holder;
        VideoInfo lecture = lectures.get(position);
        viewHolder.bind(lecture);
        // The handler is rebuilt on every bind so recycled rows report the lecture they now
        // display.
        viewHolder.itemView.setOnClickListener(view -> dispatchClick(lecture, view));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_lecture_detail_item, parent, false);
        return new LectureDetailViewHolder(itemView);
    }

    public interface LectureClickListener {
        void onLectureClick(VideoInfo data);
    }

    /**
     * 课程详情视图
     *
     */
    public static class LectureDetailViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.view_cover)
        public RoundedImageView viewCover;
        @BindView(R.id.view_name)
        public TextView viewName;
        @BindView(R.id.view_file_type)
        public TextView viewFileType;
        @BindView(R.id.view_desc)
        public TextView viewDesc;
        @BindView(R.id.view_vip_tag)
        public TextView viewVipTag;
        @BindView(R.id.view_duration)
        public TextView viewDuration;

        public Context context;

        public LectureDetailViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            context = itemView.getContext();
        }

        public void bind(VideoInfo lecture) {
            com.bumptech.glide.Glide.with(context).load(lecture.cover).into(viewCover);
            viewName.setText(AppFormatUtils.toDisplayText(lecture.name));
            // fileType 3 picks the document icon and label. Every other value, including 2, gets
            // the video ones.
            viewFileType.setCompoundDrawablesWithIntrinsicBounds(context.getDrawable(lecture.fileType == 3 ? R.drawable.ic_doc : R.drawable.ic_video),
                    null, null, null);
            viewFileType.setText(lecture.fileType == 3 ? "文档简介" : "视频简介");
            viewDesc.setText(lecture.desc);
            // Visibility is set both ways because rows are reused.
            viewVipTag.setVisibility(lecture.isVipOnly() ? View.VISIBLE : View.GONE);
            // duration is multiplied by 1000 before formatting, so a value of 90 reaches
            // formatDuration as 90000.
            viewDuration.setText(CommonUtils.formatDuration(lecture.duration * 1000));
            // The duration shows only when fileType is 2 and duration is above zero. A document
            // row or a zero duration hides it, even though its text was still set.
            viewDuration.setVisibility(lecture.fileType == 2 && lecture.duration > 0 ? View.VISIBLE : View.GONE);
        }
    }
}
