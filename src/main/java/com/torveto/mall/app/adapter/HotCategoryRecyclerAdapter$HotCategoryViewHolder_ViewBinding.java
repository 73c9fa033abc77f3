package com.torveto.mall.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torveto.mall.R;

import d.b.c_2;

/**
 * Assigns each holder field from the view with the listed id, typed to the field's class. Does
 * nothing on unbind.
 */
public class HotCategoryRecyclerAdapter$HotCategoryViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public HotCategoryRecyclerAdapter$HotCategoryViewHolder_ViewBinding(HotCategoryRecyclerAdapter.HotCategoryViewHolder target,
      View source) {
    target.viewImage = c_2.c(source, R.id.view_image, "field 'viewImage'", ImageView.class);
    target.viewName = c_2.c(source, R.id.view_name, "field 'viewName'", TextView.class);
    target.viewPrice = c_2.c(source, R.id.view_price, "field 'viewPrice'", TextView.class);
    target.viewSales = c_2.c(source, R.id.view_sales, "field 'viewSales'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
