/*
 * Binds the single image view of an attachment row, from the inflated item view into the holder's
 * viewImage field, for ButterKnife.
 */
package com.torveto.mall.app.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torveto.mall.R;

import butterknife.internal.Utils;

public class AttachmentRecyclerAdapter$AttachmentViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public AttachmentRecyclerAdapter$AttachmentViewHolder_ViewBinding(
      AttachmentRecyclerAdapter.AttachmentViewHolder target, View source) {
    // The required lookup throws instead of leaving viewImage null when the layout has no view
    // with this id.
    target.viewImage = Utils.findRequiredViewAsType(source, R.id.view_image, "field 'viewImage'", ImageView.class);
  }

  /**
   * Clears nothing, so the holder keeps its view reference after unbinding.
   */
  @Override
  public void unbind() {
  }
}
