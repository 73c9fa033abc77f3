/*
 * Connects a shop result row's holder to its views for Butter Knife. The constructor looks up the
 * required shop image, name and count views by id and stores them in the holder, and unbind nulls
 * all three after dropping its own target.
 */
package com.torveto.mall.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torveto.mall.R;

import butterknife.internal.Utils;

public class SearchShopRecyclerAdapter$SearchShopViewHolder_ViewBinding implements Unbinder {
  private SearchShopRecyclerAdapter.SearchShopViewHolder target;

  @UiThread
  public SearchShopRecyclerAdapter$SearchShopViewHolder_ViewBinding(
      SearchShopRecyclerAdapter.SearchShopViewHolder target, View source) {
    this.target = target;

    target.viewImage = Utils.findRequiredViewAsType(source, R.id.view_image, "field 'viewImage'", ImageView.class);
    target.viewName = Utils.findRequiredViewAsType(source, R.id.view_name, "field 'viewName'", TextView.class);
    target.viewNum = Utils.findRequiredViewAsType(source, R.id.view_num, "field 'viewNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchShopRecyclerAdapter.SearchShopViewHolder target = this.target;
    // A repeated unbind fails here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewImage = null;
    target.viewName = null;
    target.viewNum = null;
  }
}
