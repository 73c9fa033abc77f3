package com.torveto.mall.app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torveto.mall.R;

import bind.util.ViewFinder;

public class LectureRecyclerAdapter$LectureViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public LectureRecyclerAdapter$LectureViewHolder_ViewBinding(LectureRecyclerAdapter.LectureViewHolder target, View source) {
    target.viewCover = ViewFinder.findViewAsType(source, R.id.view_cover, "field 'viewCover'", RoundedImageView.class);
    target.viewName = ViewFinder.findViewAsType(source, R.id.view_name, "field 'viewName'", TextView.class);
    target.viewDesc = ViewFinder.findViewAsType(source, R.id.view_desc, "field 'viewDesc'", TextView.class);
    target.viewVipTag = ViewFinder.findViewAsType(source, R.id.view_vip_tag, "field 'viewVipTag'", TextView.class);
  }
}
