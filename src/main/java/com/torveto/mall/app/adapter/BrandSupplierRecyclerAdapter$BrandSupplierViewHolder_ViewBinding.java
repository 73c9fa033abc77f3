/*
 * Binds the logo image and the two divider views of a brand supplier tile. Each required lookup
 * fails if the layout lacks the id.
 */
package com.torveto.mall.app.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torveto.mall.R;

import butterknife.internal.Utils;

public class BrandSupplierRecyclerAdapter$BrandSupplierViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public BrandSupplierRecyclerAdapter$BrandSupplierViewHolder_ViewBinding(
      BrandSupplierRecyclerAdapter.BrandSupplierViewHolder target, View source) {
    target.viewImage = Utils.findRequiredViewAsType(source, R.id.view_image, "field 'viewImage'", ImageView.class);
    // The dividers are plain Views, because only their visibility changes.
    target.viewLeftDivider = Utils.findRequiredView(source, R.id.view_left_divider, "field 'viewLeftDivider'");
    target.viewRightDivider = Utils.findRequiredView(source, R.id.view_right_divider, "field 'viewRightDivider'");
  }

  /**
   * Leaves the bound fields set.
   */
  @Override
  public void unbind() {
  }
}
