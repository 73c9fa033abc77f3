/*
 * Wires the twelve view fields of a MaterialInfoViewHolder to one material form card: a title and
 * delete label, the supplier row with its label, and eight EditText inputs. Each lookup uses
 * Utils.findRequiredViewAsType, which throws if the id is missing under source or the view is not
 * of the requested class. Every id and type here must therefore match both the item layout and the
 * holder's @BindView fields. unbind clears target first, so a second call throws
 * IllegalStateException.
 */
package com.torveto.mall.app.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torveto.mall.R;

import butterknife.internal.Utils;

public class MaterialInfoRecyclerAdapter$MaterialInfoViewHolder_ViewBinding implements Unbinder {
  private MaterialInfoRecyclerAdapter.MaterialInfoViewHolder target;

  /**
   * Runs on the main thread, because it reads the view tree of the freshly inflated item root
   * passed as source.
   */
  @UiThread
  public MaterialInfoRecyclerAdapter$MaterialInfoViewHolder_ViewBinding(
      MaterialInfoRecyclerAdapter.MaterialInfoViewHolder target, View source) {
    this.target = target;

    target.viewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'viewTitle'", TextView.class);
    target.viewDelete = Utils.findRequiredViewAsType(source, R.id.view_delete, "field 'viewDelete'", TextView.class);
    target.viewMaterialName = Utils.findRequiredViewAsType(source, R.id.view_material_name, "field 'viewMaterialName'", EditText.class);
    target.viewCategory = Utils.findRequiredViewAsType(source, R.id.view_category, "field 'viewCategory'", EditText.class);
    // The supplier row is bound as a LinearLayout because the adapter attaches the supplier click
    // handler to this container, not to the label inside it.
    target.viewIntentionSupplierLayout = Utils.findRequiredViewAsType(source, R.id.view_intention_supplier_layout, "field 'viewIntentionSupplierLayout'", LinearLayout.class);
    target.viewIntentionSupplier = Utils.findRequiredViewAsType(source, R.id.view_intention_supplier, "field 'viewIntentionSupplier'", TextView.class);
    target.viewModel = Utils.findRequiredViewAsType(source, R.id.view_model, "field 'viewModel'", EditText.class);
    target.viewSpecification = Utils.findRequiredViewAsType(source, R.id.view_specification, "field 'viewSpecification'", EditText.class);
    target.viewPurchaseQuantity = Utils.findRequiredViewAsType(source, R.id.view_purchase_quantity, "field 'viewPurchaseQuantity'", EditText.class);
    target.viewUnit = Utils.findRequiredViewAsType(source, R.id.view_unit, "field 'viewUnit'", EditText.class);
    target.viewTargetCost = Utils.findRequiredViewAsType(source, R.id.view_target_cost, "field 'viewTargetCost'", EditText.class);
    target.viewHistoricalPurchasePrice = Utils.findRequiredViewAsType(source, R.id.view_historical_purchase_price, "field 'viewHistoricalPurchasePrice'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterialInfoRecyclerAdapter.MaterialInfoViewHolder target = this.target;
    // This guard makes unbind single-use; the holder cannot be unbound twice through the same
    // object.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every view field of the holder is null, and a later bind through it would fail
    // with a NullPointerException.
    target.viewTitle = null;
    target.viewDelete = null;
    target.viewMaterialName = null;
    target.viewCategory = null;
    target.viewIntentionSupplierLayout = null;
    target.viewIntentionSupplier = null;
    target.viewModel = null;
    target.viewSpecification = null;
    target.viewPurchaseQuantity = null;
    target.viewUnit = null;
    target.viewTargetCost = null;
    target.viewHistoricalPurchasePrice = null;
  }
}
