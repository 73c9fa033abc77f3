/*
 * Connects a product result row's holder to its views for Butter Knife. The constructor looks up
 * five required views by id (the image plus the price, sales, name and supplier texts) and stores
 * each in the matching holder field. unbind first drops the binder's target, failing if it is
 * already gone, then nulls all five fields.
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

public class SearchProductRecyclerAdapter$SearchProductViewHolder_ViewBinding implements Unbinder {
  private SearchProductRecyclerAdapter.SearchProductViewHolder target;

  @UiThread
  public SearchProductRecyclerAdapter$SearchProductViewHolder_ViewBinding(
      SearchProductRecyclerAdapter.SearchProductViewHolder target, View source) {
    this.target = target;

    // If any of these ids is missing from the inflated layout, construction throws rather than
    // leaving a field null.
    target.viewImage = Utils.findRequiredViewAsType(source, R.id.view_image, "field 'viewImage'", ImageView.class);
    target.viewPrice = Utils.findRequiredViewAsType(source, R.id.view_price, "field 'viewPrice'", TextView.class);
    target.viewSales = Utils.findRequiredViewAsType(source, R.id.view_sales, "field 'viewSales'", TextView.class);
    target.viewName = Utils.findRequiredViewAsType(source, R.id.view_name, "field 'viewName'", TextView.class);
    target.viewSupplier = Utils.findRequiredViewAsType(source, R.id.view_supplier, "field 'viewSupplier'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchProductRecyclerAdapter.SearchProductViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewImage = null;
    target.viewPrice = null;
    target.viewSales = null;
    target.viewName = null;
    target.viewSupplier = null;
  }
}
