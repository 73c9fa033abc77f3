/*
 * Shows a list of VideoInfo lectures as cards, each with a cover image, name, description and an
 * optional VIP tag, and reports taps to a listener. setLectures keeps the caller's list by
 * reference and redraws every row. onCreateViewHolder inflates a card and sizes its cover, and
 * onBindViewHolder fills the card through LectureViewHolder.bind. A click handler attached at bind
 * time passes the bound lecture to OnLectureClickListener.
 */
package com.torveto.mall.app.adapter;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torveto.mall.R;
import app.model.VideoInfo;
import app.util.CommonUtils;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class LectureRecyclerAdapter
    extends RecyclerView.Adapter {

  public List<VideoInfo> lectures = new ArrayList<>();
  public LectureRecyclerAdapter.OnLectureClickListener clickListener;

  public LectureRecyclerAdapter() {

  }

  public void setLectures(List<VideoInfo> lectures) {
    // A null list is ignored, so the current rows stay as they are.
    if (lectures != null) {
      this.lectures = lectures;
      notifyDataSetChanged();
    }

  }

  /**
   * Redraws every row; neither flag affects the result.
   */
  public void refresh(boolean isRefreshing, boolean noMore) {

    notifyDataSetChanged();


  }


  public void setOnLectureClickListener(LectureRecyclerAdapter.OnLectureClickListener clickListener) {
    this.clickListener = clickListener;
  }

  private void notifyLectureClicked(VideoInfo lecture, View view) {
    // With no listener set, a tap has no effect.
    if (clickListener
        != null) {
      clickListener.onLectureClick(lecture);
    }

  }

  @Override
  public int getItemCount() {

    return lectures.size();
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    LectureRecyclerAdapter.LectureViewHolder viewHolder =
        (LectureViewHolder) holder;
    VideoInfo lecture = lectures.get(position);

    viewHolder.bind(lecture);

    // The lambda captures this row's lecture, so a tap reports the item bound at that moment;
    // rebinding the holder replaces the listener.
    viewHolder.itemView.setOnClickListener((view) -> {
      notifyLectureClicked(lecture, view);
    });
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

    View itemView = View.inflate(parent.getContext(),
        R.layout.view_lecture_item, null);
    return new LectureRecyclerAdapter.LectureViewHolder(itemView);
  }


  public static class LectureViewHolder
      extends RecyclerView.ViewHolder {


    @BindView(R.id.view_cover) public RoundedImageView viewCover;
    @BindView(R.id.view_name) public TextView        viewName;
    @BindView(R.id.view_desc) public TextView        viewDesc;
    @BindView(R.id.view_vip_tag) public TextView     viewVipTag;


    public LectureViewHolder(@NonNull View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
      Resources res = itemView.getContext().getResources();
      // The cover width is half the screen minus one horizontal list padding and two item margins.
      // For example, with a 1080 px screen, 24 px padding and 12 px margins: 540 - 24 - 24 = 492.
      int coverWidth = (CommonUtils.getScreenWidth(itemView.getContext()) / 2) - res
          .getDimensionPixelSize(R.dimen.college_lecture_recycler_padding_horizontal)
          - res.getDimensionPixelSize(R.dimen.college_lecture_item_margin_horizontal) * 2;
      // The width -1 is MATCH_PARENT. The height keeps a 16:9 ratio using integer division, so 492
      // * 9 / 16 = 4428 / 16 = 276.
      RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1,
          coverWidth * 9 / 16);
      viewCover.setLayoutParams(params);
      // The tag stays hidden until bind decides from isVipOnly() (paid-only).
      viewVipTag.setVisibility(View.GONE);
    }

    public void bind(VideoInfo lecture) {

      Glide.with(itemView.getContext())
          .load(
              lecture.cover)
          .into(viewCover);
      viewName.setText(lecture.name);
      viewDesc.setText(lecture.desc);
      // Visibility is set on every bind because a recycled holder keeps the previous item's tag
      // state.
      viewVipTag.setVisibility(lecture.isVipOnly() ? View.VISIBLE : View.GONE);

    }
  }


  /**
   * Receives the VideoInfo of the tapped row.
   */
  public interface OnLectureClickListener {

    void onLectureClick(VideoInfo lecture);
  }
}
