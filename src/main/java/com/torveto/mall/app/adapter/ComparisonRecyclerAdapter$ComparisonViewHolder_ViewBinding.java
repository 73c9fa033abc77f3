/*
 * Connects each view field of a comparison-card holder to the matching view in the card's layout.
 * ButterKnife.bind, called from the holder's constructor, finds this class by the holder's binary
 * name and runs the constructor below once for each holder created.
 */
package com.torveto.mall.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torveto.mall.R;

import butterknife.internal.Utils;

public class ComparisonRecyclerAdapter$ComparisonViewHolder_ViewBinding implements Unbinder {
  /**
   * Looks up every id under source and casts the view to the field's type. A missing id or a view
   * of another type makes Utils throw, with the quoted text naming the field, so the layout must
   * contain all thirteen ids.
   */
  @UiThread
  public ComparisonRecyclerAdapter$ComparisonViewHolder_ViewBinding(ComparisonRecyclerAdapter.ComparisonViewHolder target,
      View source) {
    target.viewImage = Utils.findRequiredViewAsType(source, R.id.view_image, "field 'viewImage'", ImageView.class);
    target.viewName = Utils.findRequiredViewAsType(source, R.id.view_name, "field 'viewName'", TextView.class);
    target.viewReplaceType = Utils.findRequiredViewAsType(source, R.id.view_replace_type, "field 'viewReplaceType'", TextView.class);
    target.viewBrand = Utils.findRequiredViewAsType(source, R.id.view_brand, "field 'viewBrand'", TextView.class);
    target.viewSupplierLevel = Utils.findRequiredViewAsType(source, R.id.view_supplier_level, "field 'viewSupplierLevel'", TextView.class);
    target.viewPrice = Utils.findRequiredViewAsType(source, R.id.view_price, "field 'viewPrice'", TextView.class);
    target.viewSales = Utils.findRequiredViewAsType(source, R.id.view_sales, "field 'viewSales'", TextView.class);
    target.viewSpecificationAttribute = Utils.findRequiredViewAsType(source, R.id.view_specification_attribute, "field 'viewSpecificationAttribute'", TextView.class);
    target.viewInUseProject = Utils.findRequiredViewAsType(source, R.id.view_in_use_project, "field 'viewInUseProject'", TextView.class);
    // These four are containers rather than text or image views, so the requested class must match
    // the container type the layout actually uses.
    target.viewAppearanceLayout = Utils.findRequiredViewAsType(source, R.id.view_appearance_layout, "field 'viewAppearanceLayout'", LinearLayout.class);
    target.viewAddLayout = Utils.findRequiredViewAsType(source, R.id.view_add_layout, "field 'viewAddLayout'", LinearLayout.class);
    target.viewDeleteLayout = Utils.findRequiredViewAsType(source, R.id.view_delete_layout, "field 'viewDeleteLayout'", RelativeLayout.class);
    target.viewSpecificationAttributeLayout = Utils.findRequiredViewAsType(source, R.id.view_specification_attribute_layout, "field 'viewSpecificationAttributeLayout'", RelativeLayout.class);
  }

  /**
   * Does nothing, so the holder keeps its view references after unbind.
   */
  @Override
  public void unbind() {
  }
}
