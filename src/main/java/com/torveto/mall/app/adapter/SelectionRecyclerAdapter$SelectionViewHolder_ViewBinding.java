/*
 * Fills the five view fields of a SelectionViewHolder from its item layout in one pass. Each
 * lookup throws if its id is absent or the view has a different type, so a layout that drops one
 * of these ids fails when the row's holder is created rather than when it is bound.
 */
package com.torveto.mall.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torveto.mall.R;

import butterknife.internal.Utils;

public class SelectionRecyclerAdapter$SelectionViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public SelectionRecyclerAdapter$SelectionViewHolder_ViewBinding(SelectionRecyclerAdapter.SelectionViewHolder target, View source) {
    target.viewImage = Utils.findRequiredViewAsType(source, R.id.view_image, "field 'viewImage'", ImageView.class);
    target.viewName = Utils.findRequiredViewAsType(source, R.id.view_name, "field 'viewName'", TextView.class);
    target.viewPrice = Utils.findRequiredViewAsType(source, R.id.view_price, "field 'viewPrice'", TextView.class);
    target.viewSales = Utils.findRequiredViewAsType(source, R.id.view_sales, "field 'viewSales'", TextView.class);
    target.viewOption = Utils.findRequiredViewAsType(source, R.id.view_option, "field 'viewOption'", ImageView.class);
  }

  /**
   * Releases nothing, so the holder's view fields stay set.
   */
  @Override
  public void unbind() {
  }
}
