package com.torveto.mall.app.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torveto.mall.R;

import d.b.c_2;

public class BrandSupplierRecyclerAdapter$BrandSupplierViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public BrandSupplierRecyclerAdapter$BrandSupplierViewHolder_ViewBinding(
      BrandSupplierRecyclerAdapter.BrandSupplierViewHolder target, View source) {
    target.viewImage = c_2.c(source, R.id.view_image, "field 'viewImage'", ImageView.class);
    target.viewLeftDivider = c_2.b(source, R.id.view_left_divider, "field 'viewLeftDivider'");
    target.viewRightDivider = c_2.b(source, R.id.view_right_divider, "field 'viewRightDivider'");
  }

  @Override
  public void unbind() {
  }
}
