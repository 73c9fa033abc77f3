/*
 * Lists lectures as rows with a cover, name, file-type badge and description, and reports a tapped
 * lecture to an optional listener. setLectures supplies the list, and onBindViewHolder has each
 * recycled ExpertLectureViewHolder draw the VideoInfo at its position. Clicks reach the listener
 * through onItemClick.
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

import com.bumptech.glide.Glide;
import app.model.VideoInfo;
import app.util.AppFormatUtils;

import java.util.ArrayList;
import java.util.List;

public class ExpertLectureRecyclerAdapter extends RecyclerView.Adapter {
    /**
     * The caller's list is kept by reference; it stays empty until setLectures receives a non-null
     * list.
     */
    public List<VideoInfo> lectures = new ArrayList<>();
    public OnLectureClickListener listener;

    /**
     * A null list is ignored and the current rows stay.
     */
    public void setLectures(List<VideoInfo> list) {
        if (list == null) return;

        lectures = list;
        notifyDataSetChanged();
    }

    public void setListener(OnLectureClickListener listener) {
        this.listener = listener;
    }

    private void onItemClick(VideoInfo data, View view) {
        if (listener != null) {
            listener.onLectureClick(data);
        }
    }

    @Override
    public int getItemCount() {
        return lectures.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ExpertLectureViewHolder lectureViewHolder = (ExpertLectureViewHolder) holder;
        VideoInfo data = lectures.get(position);
        lectureViewHolder.bind(data);
        // The listener is set again on each bind because the holder may be reused for another
        // lecture.
        lectureViewHolder.itemView.setOnClickListener(v -> onItemClick(data, v));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View article = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_expert_lecture_item, parent, false);
        return new ExpertLectureViewHolder(article);
    }

    public static class ExpertLectureViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.view_cover)
        public RoundedImageView viewCover;
        @BindView(R.id.view_name)
        public TextView viewName;
        @BindView(R.id.view_file_type)
        public TextView viewFileType;
        @BindView(R.id.view_desc)
        public TextView viewDesc;
        /**
         * Row context, used for Glide and for loading the badge icons.
         */
        public Context context;

        public ExpertLectureViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            context = itemView.getContext();
        }

        public void bind(VideoInfo data) {
            Glide.with(context).load(data.cover).into(viewCover);
            viewName.setText(AppFormatUtils.toDisplayText(data.name));
            // File type 3 is a document, anything else a video
            viewFileType.setCompoundDrawablesWithIntrinsicBounds(
                    data.fileType == 3 ? context.getDrawable(R.drawable.ic_doc) : context.getDrawable(R.drawable.ic_video),
                    null, null, null);
            // The label uses the same fileType test as the icon, so the icon and text always
            // agree.
            viewFileType.setText(data.fileType == 3 ? "文档" : "视频简介");
            // The description is set as given, without the toDisplayText pass applied to the name.
            viewDesc.setText(data.desc);
        }
    }

    public interface OnLectureClickListener {
        void onLectureClick(VideoInfo lecture);
    }
}
