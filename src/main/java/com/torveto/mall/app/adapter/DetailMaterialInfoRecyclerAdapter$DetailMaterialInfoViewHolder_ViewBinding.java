/*
 * Connects the ten text views of a material-info holder to their ids in the item layout, once for
 * each holder created.
 */
package com.torveto.mall.app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torveto.mall.R;

import butterknife.internal.Utils;

/**
 * ButterKnife.bind in the holder's constructor locates this class by the holder's binary name,
 * which is why the name joins both classes with a dollar sign.
 */
public class DetailMaterialInfoRecyclerAdapter$DetailMaterialInfoViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public DetailMaterialInfoRecyclerAdapter$DetailMaterialInfoViewHolder_ViewBinding(DetailMaterialInfoRecyclerAdapter.DetailMaterialInfoViewHolder target,
      View source) {
    // Each lookup throws through Utils when the id is absent or is not a TextView, and the quoted
    // text names the field in that error.
    target.viewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'viewTitle'", TextView.class);
    target.viewMaterialName = Utils.findRequiredViewAsType(source, R.id.view_material_name, "field 'viewMaterialName'", TextView.class);
    target.viewCategory = Utils.findRequiredViewAsType(source, R.id.view_category, "field 'viewCategory'", TextView.class);
    target.viewIntentionSupplier = Utils.findRequiredViewAsType(source, R.id.view_intention_supplier, "field 'viewIntentionSupplier'", TextView.class);
    target.viewModel = Utils.findRequiredViewAsType(source, R.id.view_model, "field 'viewModel'", TextView.class);
    target.viewSpecification = Utils.findRequiredViewAsType(source, R.id.view_specification, "field 'viewSpecification'", TextView.class);
    target.viewPurchaseQuantity = Utils.findRequiredViewAsType(source, R.id.view_purchase_quantity, "field 'viewPurchaseQuantity'", TextView.class);
    target.viewUnit = Utils.findRequiredViewAsType(source, R.id.view_unit, "field 'viewUnit'", TextView.class);
    target.viewTargetCost = Utils.findRequiredViewAsType(source, R.id.view_target_cost, "field 'viewTargetCost'", TextView.class);
    target.viewHistoricalPurchasePrice = Utils.findRequiredViewAsType(source, R.id.view_historical_purchase_price, "field 'viewHistoricalPurchasePrice'", TextView.class);
  }

  /**
   * There is nothing to release, so this does nothing and the fields stay set.
   */
  @Override
  public void unbind() {
  }
}
