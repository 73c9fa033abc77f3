/*
 * Connects an AddProductViewHolder to its layout by finding the add-product container by id when
 * the holder is built.
 */
package com.torveto.mall.app.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torveto.mall.R;

import butterknife.internal.Utils;

public class SelectionRecyclerAdapter$AddProductViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public SelectionRecyclerAdapter$AddProductViewHolder_ViewBinding(SelectionRecyclerAdapter.AddProductViewHolder target,
      View source) {
    // Throws, naming field 'viewAddProductLayout', if the view is missing or is not a
    // LinearLayout.
    target.viewAddProductLayout = Utils.findRequiredViewAsType(source, R.id.view_add_product_layout, "field 'viewAddProductLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
  }
}
