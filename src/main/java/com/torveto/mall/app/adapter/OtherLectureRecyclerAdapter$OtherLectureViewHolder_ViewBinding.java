/*
 * Connects a lecture row holder to its layout. The constructor finds the rounded cover image, the
 * name text and the divider by id in the row view and stores them in the holder, throwing with the
 * field name if one is missing. The cover and name are also checked for type, while the divider is
 * taken as a plain View. unbind nulls all three fields and the holder, and throws if it is called
 * again.
 */
package com.torveto.mall.app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torveto.mall.R;

import butterknife.internal.Utils;

public class OtherLectureRecyclerAdapter$OtherLectureViewHolder_ViewBinding implements Unbinder {
  private OtherLectureRecyclerAdapter.OtherLectureViewHolder target;

  @UiThread
  public OtherLectureRecyclerAdapter$OtherLectureViewHolder_ViewBinding(
      OtherLectureRecyclerAdapter.OtherLectureViewHolder target, View source) {
    this.target = target;

    target.viewCover = Utils.findRequiredViewAsType(source, R.id.view_cover, "field 'viewCover'", RoundedImageView.class);
    target.viewName = Utils.findRequiredViewAsType(source, R.id.view_name, "field 'viewName'", TextView.class);
    target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherLectureRecyclerAdapter.OtherLectureViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewCover = null;
    target.viewName = null;
    target.viewDivider = null;
  }
}
