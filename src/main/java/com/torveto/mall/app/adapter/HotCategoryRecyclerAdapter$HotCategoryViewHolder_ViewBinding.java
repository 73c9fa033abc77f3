/*
 * Connects the image, name, price and sales views of a hot-category holder to their ids in the
 * item layout.
 */
package com.torveto.mall.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torveto.mall.R;

import butterknife.internal.Utils;

public class HotCategoryRecyclerAdapter$HotCategoryViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public HotCategoryRecyclerAdapter$HotCategoryViewHolder_ViewBinding(HotCategoryRecyclerAdapter.HotCategoryViewHolder target,
      View source) {
    // A missing id or a view of another class makes Utils throw, naming the field from the quoted
    // text.
    target.viewImage = Utils.findRequiredViewAsType(source, R.id.view_image, "field 'viewImage'", ImageView.class);
    target.viewName = Utils.findRequiredViewAsType(source, R.id.view_name, "field 'viewName'", TextView.class);
    target.viewPrice = Utils.findRequiredViewAsType(source, R.id.view_price, "field 'viewPrice'", TextView.class);
    target.viewSales = Utils.findRequiredViewAsType(source, R.id.view_sales, "field 'viewSales'", TextView.class);
  }

  /**
   * Does nothing, so the references stay set.
   */
  @Override
  public void unbind() {
  }
}
