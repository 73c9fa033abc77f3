/*
 * Lists lectures with a cover image and name, draws a divider under every row but the last, and
 * reports the id of a tapped lecture to a listener. setLectures swaps the list and redraws all
 * rows, which also refreshes the divider on the row that used to be last. Each bind loads the
 * cover through Glide, sets the name, and sets the divider and a row-wide click handler.
 */
package com.torveto.mall.app.adapter;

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

import java.util.ArrayList;
import java.util.List;

public class OtherLectureRecyclerAdapter extends RecyclerView.Adapter {

    public interface OnLectureSelectedListener {
        void onLectureSelected(int lectureId);
    }

    public static class OtherLectureViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.view_cover)
        public RoundedImageView viewCover;

        @BindView(R.id.view_name)
        public TextView viewName;

        @BindView(R.id.view_divider)
        public View viewDivider;

        public OtherLectureViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(VideoInfo item) {
            Glide.with(itemView.getContext())
                    .load(item.cover)
                    .into(viewCover);
            viewName.setText(item.name);
        }

        /**
         * GONE rather than INVISIBLE, so a hidden divider takes no space.
         */
        public void setDividerVisible(boolean visible) {
            viewDivider.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public OnLectureSelectedListener listener;
    public List<VideoInfo> lectures;

    public OtherLectureRecyclerAdapter() {
        lectures = new ArrayList<>();
    }

    /**
     * A null list is ignored; a non-null one is kept by reference, not copied.
     */
    public void setLectures(List<VideoInfo> datas) {
        if (datas != null) {
            lectures = datas;
            notifyDataSetChanged();
        }
    }

    public void setOnLectureSelectedListener(OnLectureSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Passes only the lecture id; a tap with no listener set does nothing.
     */
    private void onItemClick(VideoInfo item, View view) {
        if (listener != null) {
            listener.onLectureSelected(item.id);
        }
    }

    @Override
    public int getItemCount() {
        return lectures.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        OtherLectureViewHolder viewHolder = (OtherLectureViewHolder) holder;
        VideoInfo lecture = lectures.get(position);
        viewHolder.bind(lecture);
        // With 3 lectures, positions 0 and 1 show the divider and position 2, the last, hides it.
        viewHolder.setDividerVisible(position < lectures.size() - 1);
        // Set on each bind, so a recycled row reports the lecture now at its position.
        viewHolder.itemView.setOnClickListener(v -> onItemClick(lecture, v));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(
                parent.getContext(), R.layout.view_other_lecture_item, null);
        return new OtherLectureViewHolder(view);
    }
}
