/*
 * Wires the four view fields of a LectureViewHolder to views found by id under the item root, and
 * clears them again. The constructor fills each field through Utils.findRequiredViewAsType, which
 * throws if the id is absent or the view has another class. unbind may run only once: it nulls
 * target before the fields, so a second call finds it empty and throws IllegalStateException.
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

public class LectureRecyclerAdapter$LectureViewHolder_ViewBinding implements Unbinder {
  private LectureRecyclerAdapter.LectureViewHolder target;

  @UiThread
  public LectureRecyclerAdapter$LectureViewHolder_ViewBinding(LectureRecyclerAdapter.LectureViewHolder target, View source) {
    this.target = target;

    // The quoted field name only appears in the exception message when this lookup fails.
    target.viewCover = Utils.findRequiredViewAsType(source, R.id.view_cover, "field 'viewCover'", RoundedImageView.class);
    target.viewName = Utils.findRequiredViewAsType(source, R.id.view_name, "field 'viewName'", TextView.class);
    target.viewDesc = Utils.findRequiredViewAsType(source, R.id.view_desc, "field 'viewDesc'", TextView.class);
    target.viewVipTag = Utils.findRequiredViewAsType(source, R.id.view_vip_tag, "field 'viewVipTag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LectureRecyclerAdapter.LectureViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once cleared, any later use of these holder fields hits null.
    target.viewCover = null;
    target.viewName = null;
    target.viewDesc = null;
    target.viewVipTag = null;
  }
}
