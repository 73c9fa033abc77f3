/*
 * Looks up each view the product card holder needs in the inflated item layout and stores it in
 * the matching public field of the holder. The constructor does all of the work, and unbind has
 * nothing to release.
 */
package com.torveto.mall.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torveto.mall.R;

import butterknife.internal.Utils;

public class ProductCollectionRecyclerAdapter$ProductCollectionViewHolder_ViewBinding implements Unbinder {
    @UiThread
    public ProductCollectionRecyclerAdapter$ProductCollectionViewHolder_ViewBinding(ProductCollectionRecyclerAdapter.ProductCollectionViewHolder target, View source) {
      // Each lookup fails at once if the id is missing from the layout or the view cannot be cast
      // to the given class. The quoted field name appears in that error.
      target.viewImage = Utils.findRequiredViewAsType(source, R.id.view_image, "field 'viewImage'", ImageView.class);
      target.viewPrice = Utils.findRequiredViewAsType(source, R.id.view_price, "field 'viewPrice'", TextView.class);
      target.viewSales = Utils.findRequiredViewAsType(source, R.id.view_sales, "field 'viewSales'", TextView.class);
      target.viewName = Utils.findRequiredViewAsType(source, R.id.view_name, "field 'viewName'", TextView.class);
      target.viewSupplier = Utils.findRequiredViewAsType(source, R.id.view_supplier, "field 'viewSupplier'", TextView.class);
      target.viewRadioButton = Utils.findRequiredViewAsType(source, R.id.view_radio_button, "field 'viewRadioButton'", ImageView.class);
      target.viewRightLayout = Utils.findRequiredViewAsType(source, R.id.view_right_layout, "field 'viewRightLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      // No reference to the target is kept.
    }
  }
