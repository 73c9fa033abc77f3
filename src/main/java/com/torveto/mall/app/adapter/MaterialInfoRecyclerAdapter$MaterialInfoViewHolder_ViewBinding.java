package com.torveto.mall.app.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torveto.mall.R;

import bind.util.ViewFinder;

public class MaterialInfoRecyclerAdapter$MaterialInfoViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public MaterialInfoRecyclerAdapter$MaterialInfoViewHolder_ViewBinding(
      MaterialInfoRecyclerAdapter.MaterialInfoViewHolder target, View source) {
    target.viewTitle = ViewFinder.findViewAsType(source, R.id.view_title, "field 'viewTitle'", TextView.class);
    target.viewDelete = ViewFinder.findViewAsType(source, R.id.view_delete, "field 'viewDelete'", TextView.class);
    target.viewMaterialName = ViewFinder.findViewAsType(source, R.id.view_material_name, "field 'viewMaterialName'", EditText.class);
    target.viewCategory = ViewFinder.findViewAsType(source, R.id.view_category, "field 'viewCategory'", EditText.class);
    // The supplier row is looked up as a LinearLayout because the adapter sets its click listener
    // on the whole layout, not on the label inside it.
    target.viewIntentionSupplierLayout = ViewFinder.findViewAsType(source, R.id.view_intention_supplier_layout, "field 'viewIntentionSupplierLayout'", LinearLayout.class);
    target.viewIntentionSupplier = ViewFinder.findViewAsType(source, R.id.view_intention_supplier, "field 'viewIntentionSupplier'", TextView.class);
    target.viewModel = ViewFinder.findViewAsType(source, R.id.view_model, "field 'viewModel'", EditText.class);
    target.viewSpecification = ViewFinder.findViewAsType(source, R.id.view_specification, "field 'viewSpecification'", EditText.class);
    target.viewPurchaseQuantity = ViewFinder.findViewAsType(source, R.id.view_purchase_quantity, "field 'viewPurchaseQuantity'", EditText.class);
    target.viewUnit = ViewFinder.findViewAsType(source, R.id.view_unit, "field 'viewUnit'", EditText.class);
    target.viewTargetCost = ViewFinder.findViewAsType(source, R.id.view_target_cost, "field 'viewTargetCost'", EditText.class);
    target.viewHistoricalPurchasePrice = ViewFinder.findViewAsType(source, R.id.view_historical_purchase_price, "field 'viewHistoricalPurchasePrice'", EditText.class);
  }
}
