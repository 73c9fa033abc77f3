/*
 * Edits a growable list of PurchaseItem entries, with one form card per item, and writes typed
 * text back into the items. addMaterial appends a blank item and deleteItem removes one, and each
 * redraws the whole list. getMaterials returns the same list the cards edit, so the caller reads
 * entered values straight from it. onBindViewHolder numbers each card, shows the delete label only
 * when there is more than one card, and fills the inputs from the item. For each input it then
 * installs a focus listener that attaches that field's TextWatcher on focus and detaches it on
 * blur. Taps on the supplier row pass the item to OnSupplierClickListener.
 */
package com.torveto.mall.app.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torveto.mall.R;
import app.model.PurchaseItem;
import app.model.SupplierInfo;

import java.util.ArrayList;
import java.util.List;

public class MaterialInfoRecyclerAdapter
    extends RecyclerView.Adapter {

  public List<PurchaseItem>            materials = new ArrayList<>();
  public OnSupplierClickListener clickListener;

  public MaterialInfoRecyclerAdapter() {

  }

  /**
   * Empties the list in place without notifying the RecyclerView, so the rows on screen only
   * change after a later notify call.
   */
  public void clear() {
    materials.clear();
  }

  /**
   * Returns the live list, not a copy: typed values show up in its items, and any change the
   * caller makes also changes what the adapter shows.
   */
  public List<PurchaseItem> getMaterials() {
    return materials;
  }

  public void addMaterial() {
    // A full redraw follows because adding a second item turns on the delete label of the first
    // card, not only of the new one.
    PurchaseItem item = new PurchaseItem();
    materials.add(item);
    notifyDataSetChanged();
  }

  public void setMaterials(List<PurchaseItem> materials) {
    if (materials != null) {
      this.materials = materials;
      notifyDataSetChanged();
    }
  }

  public void setOnSupplierClickListener(OnSupplierClickListener clickListener) {
    this.clickListener = clickListener;
  }

  private void notifySupplierClicked(PurchaseItem item, View view) {
    if (clickListener != null) {
      clickListener.onSupplierClick(item);
    }
  }

  /**
   * Removing shifts later items down one index. Every card's title number and delete visibility
   * depend on position and list size, so all rows are redrawn.
   */
  private void deleteItem(int position, View view) {
    materials.remove(position);
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {

    return materials.size();
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    MaterialInfoRecyclerAdapter.MaterialInfoViewHolder viewHolder =
        (MaterialInfoViewHolder) holder;

    PurchaseItem item = materials.get(position);
    // Titles count from 1, so the item at position 2 is labelled with (3).
    viewHolder.viewTitle.setText("材料信息(" + (position + 1) + ")");
    // With a single item the delete label is INVISIBLE, not GONE, so it keeps its space and the
    // last remaining card cannot be removed from the form.
    viewHolder.viewDelete.setVisibility(materials.size() > 1 ? View.VISIBLE
        : View.INVISIBLE);
    // bind runs before the watchers below are created. Each new watcher is only attached once its
    // field gains focus, so filling the fields here does not pass through them.
    viewHolder.bind(item);

    // The lambda captures position as it was at bind time and removes that index.
    viewHolder.viewDelete.setOnClickListener((view) -> {
      deleteItem(position, view);
    });

    // Passes the item object itself rather than its index; the supplier label is refreshed from
    // item.intentionSupplier on the next bind.
    viewHolder.viewIntentionSupplierLayout.setOnClickListener((view) -> {
      notifySupplierClicked(item, view);
    });

    // Each watcher copies the field's whole text into one PurchaseItem field after every edit, so
    // the item holds the current input as a String. The empty callbacks exist only to satisfy the
    // TextWatcher interface.
    TextWatcher nameWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        item.name = s.toString();
      }
    };
    // Attaching on focus and detaching on blur limits the watcher to the time this field is being
    // edited. Holders are reused for other items, and a watcher left attached would write this
    // item's field when bind calls setText for another item. setOnFocusChangeListener keeps one
    // listener, so each bind replaces the previous item's.
    viewHolder.viewMaterialName.setOnFocusChangeListener((view, hasFocus) -> {
          EditText editText = viewHolder.viewMaterialName;
          if (hasFocus) {
            editText.addTextChangedListener(nameWatcher);
          }
          else {
            editText.removeTextChangedListener(nameWatcher);
          }
        }
    );

    TextWatcher categoryWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        item.categoryName = s.toString();
      }
    };
    // Follows the same focus pattern as the name field, but targets categoryName.
    viewHolder.viewCategory.setOnFocusChangeListener((view, hasFocus) -> {
          EditText editText = viewHolder.viewCategory;
          if (hasFocus) {
            editText.addTextChangedListener(categoryWatcher);
          }
          else {
            editText.removeTextChangedListener(categoryWatcher);
          }
        }
    );

    TextWatcher modelWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        item.model = s.toString();
      }
    };
    viewHolder.viewModel.setOnFocusChangeListener((view, hasFocus) -> {
          EditText editText = viewHolder.viewModel;
          if (hasFocus) {
            editText.addTextChangedListener(modelWatcher);
          }
          else {
            editText.removeTextChangedListener(modelWatcher);
          }
        }
    );

    TextWatcher specWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        item.specification = s.toString();
      }
    };
    viewHolder.viewSpecification.setOnFocusChangeListener((view, hasFocus) -> {
          EditText editText = viewHolder.viewSpecification;
          if (hasFocus) {
            editText.addTextChangedListener(specWatcher);
          }
          else {
            editText.removeTextChangedListener(specWatcher);
          }
        }
    );

    // The quantity is stored as the raw typed string; nothing in this adapter parses or checks it
    // as a number.
    TextWatcher quantityWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        item.purchaseQuantity = s.toString();
      }
    };
    viewHolder.viewPurchaseQuantity.setOnFocusChangeListener((view, hasFocus) -> {
          EditText editText = viewHolder.viewPurchaseQuantity;
          if (hasFocus) {
            editText.addTextChangedListener(quantityWatcher);
          }
          else {
            editText.removeTextChangedListener(quantityWatcher);
          }
        }
    );

    TextWatcher unitWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        item.unit = s.toString();
      }
    };
    viewHolder.viewUnit.setOnFocusChangeListener((view, hasFocus) -> {
          EditText editText = viewHolder.viewUnit;
          if (hasFocus) {
            editText.addTextChangedListener(unitWatcher);
          }
          else {
            editText.removeTextChangedListener(unitWatcher);
          }
        }
    );

    // The target cost is also kept as the raw string, with no numeric conversion here.
    TextWatcher targetCostWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        item.targetCost = s.toString();
      }
    };
    viewHolder.viewTargetCost.setOnFocusChangeListener((view, hasFocus) -> {
          EditText editText = viewHolder.viewTargetCost;
          if (hasFocus) {
            editText.addTextChangedListener(targetCostWatcher);
          }
          else {
            editText.removeTextChangedListener(targetCostWatcher);
          }
        }
    );

    TextWatcher historicalPPWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        item.historicalPurchasePrice = s.toString();
      }
    };
    // This is the last of the eight inputs, and it follows the same attach-on-focus,
    // detach-on-blur rule as the others.
    viewHolder.viewHistoricalPurchasePrice.setOnFocusChangeListener((view, hasFocus) -> {
          EditText editText = viewHolder.viewHistoricalPurchasePrice;
          if (hasFocus) {
            editText.addTextChangedListener(historicalPPWatcher);
          }
          else {
            editText.removeTextChangedListener(historicalPPWatcher);
          }
        }
    );

  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

    // The item view is inflated with no parent attached; RecyclerView attaches it when the holder
    // is shown.
    View itemView = View.inflate(parent.getContext(),
        R.layout.view_material_info_item, null);

    return new MaterialInfoRecyclerAdapter.MaterialInfoViewHolder(itemView);
  }


  /**
   * Receives the PurchaseItem whose supplier row was tapped.
   */
  public interface OnSupplierClickListener {
    void onSupplierClick(PurchaseItem item);
  }

  public static class MaterialInfoViewHolder
      extends RecyclerView.ViewHolder {

    @BindView(R.id.view_title) public TextView      viewTitle;
    @BindView(R.id.view_delete) public TextView     viewDelete;
    @BindView(R.id.view_material_name) public EditText viewMaterialName;
    @BindView(R.id.view_category) public EditText        viewCategory;
    @BindView(R.id.view_intention_supplier_layout)
    public LinearLayout viewIntentionSupplierLayout;
    @BindView(R.id.view_intention_supplier) public TextView  viewIntentionSupplier;
    @BindView(R.id.view_model) public EditText     viewModel;
    @BindView(R.id.view_specification) public EditText     viewSpecification;
    @BindView(R.id.view_purchase_quantity) public EditText     viewPurchaseQuantity;
    @BindView(R.id.view_unit) public EditText     viewUnit;
    @BindView(R.id.view_target_cost) public EditText     viewTargetCost;
    @BindView(R.id.view_historical_purchase_price) public EditText     viewHistoricalPurchasePrice;
    

    public MaterialInfoViewHolder(@NonNull View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    /**
     * The holder keeps no reference to the item; the adapter owns the link between fields and item
     * through the watchers it creates.
     */
    public void bind(PurchaseItem item) {
      viewMaterialName.setText(item.name);
      viewCategory.setText(item.categoryName);
      // The supplier label is written only when the item has a supplier. Otherwise it keeps
      // whatever text the view already had.
      SupplierInfo intentionSupplier = item.intentionSupplier;
      if (intentionSupplier != null) {
        viewIntentionSupplier.setText(intentionSupplier.supplierName);
      }

      viewModel.setText(item.model);
      viewSpecification.setText(item.specification);

      // These values go into the EditTexts as is, and a null field shows as empty text.
      viewPurchaseQuantity.setText(item.purchaseQuantity);
      viewUnit.setText(item.unit);
      viewTargetCost.setText(item.targetCost);
      viewHistoricalPurchasePrice.setText(item.historicalPurchasePrice);

    }
  }
}
