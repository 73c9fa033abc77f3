/*
 * Lists purchase items as numbered material-info cards, one card per item with no extra rows.
 * setItems swaps in a new list and redraws. onBindViewHolder writes the card's numbered title,
 * then lets the holder copy the item's fields into its text views.
 */
package com.torveto.mall.app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torveto.mall.R;

import app.model.PurchaseItem;

import java.util.ArrayList;
import java.util.List;

public class DetailMaterialInfoRecyclerAdapter extends RecyclerView.Adapter {

	public List<PurchaseItem> items = new ArrayList<>();

	/**
	 * A null list is ignored and the old items stay. A non-null list is kept by reference.
	 */
	public void setItems(List<PurchaseItem> items) {
		if (items != null) {
			this.items = items;
			notifyDataSetChanged();
		}
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		DetailMaterialInfoViewHolder dmivh = (DetailMaterialInfoViewHolder) holder;
		PurchaseItem item = items.get(position);
		// The title number is 1-based, so position 0 shows 1 in the parentheses after the fixed
		// label.
		dmivh.viewTitle.setText("材料信息(" + (position + 1) + ")");
		dmivh.bind(item);
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		// Inflating with the parent but with attachToRoot set to false lets the layout's own size
		// attributes apply, while RecyclerView does the attaching.
		View view = LayoutInflater.from(parent.getContext())
					.inflate(R.layout.view_detail_material_info_item, parent, false);
		return new DetailMaterialInfoViewHolder(view);
	}

	/**
	 * Static, because it needs no state from the adapter.
	 */
	public static class DetailMaterialInfoViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.view_title)
		public TextView viewTitle;
		@BindView(R.id.view_material_name)
		public TextView viewMaterialName;
		@BindView(R.id.view_category)
		public TextView viewCategory;
		@BindView(R.id.view_intention_supplier)
		public TextView viewIntentionSupplier;
		@BindView(R.id.view_model)
		public TextView viewModel;
		@BindView(R.id.view_specification)
		public TextView viewSpecification;
		@BindView(R.id.view_purchase_quantity)
		public TextView viewPurchaseQuantity;
		@BindView(R.id.view_unit)
		public TextView viewUnit;
		@BindView(R.id.view_target_cost)
		public TextView viewTargetCost;
		@BindView(R.id.view_historical_purchase_price)
		public TextView viewHistoricalPurchasePrice;

		public DetailMaterialInfoViewHolder(@NonNull View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}

		/**
		 * The item and its intentionSupplier must be non-null, since both are dereferenced without
		 * a check.
		 */
		public void bind(PurchaseItem item) {
			viewMaterialName.setText(item.name);
			viewCategory.setText(item.categoryName);
			viewIntentionSupplier.setText(item.intentionSupplier.supplierName);
			viewModel.setText(item.model);
			viewSpecification.setText(item.specification);
			viewPurchaseQuantity.setText(item.purchaseQuantity);
			viewUnit.setText(item.unit);
			viewTargetCost.setText(item.targetCost);
			viewHistoricalPurchasePrice.setText(item.historicalPurchasePrice);
		}
	}
}
