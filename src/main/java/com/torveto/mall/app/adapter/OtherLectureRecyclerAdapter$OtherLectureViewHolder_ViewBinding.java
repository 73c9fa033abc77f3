package com.torveto.mall.app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torveto.mall.R;

import d.b.c_2;

/**
 * Fills cover, name and divider from the row view. The divider is declared as a plain View, so
 * unlike the other two fields no view class is passed.
 */
public class OtherLectureRecyclerAdapter$OtherLectureViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public OtherLectureRecyclerAdapter$OtherLectureViewHolder_ViewBinding(
      OtherLectureRecyclerAdapter.OtherLectureViewHolder target, View source) {
    target.viewCover = c_2.c(source, R.id.view_cover, "field 'viewCover'", RoundedImageView.class);
    target.viewName = c_2.c(source, R.id.view_name, "field 'viewName'", TextView.class);
    target.viewDivider = c_2.b(source, R.id.view_divider, "field 'viewDivider'");
  }
}
