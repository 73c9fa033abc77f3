/*
 * Lists shipping rules one row per rule, showing region, carrier, charge mode and fee description,
 * with a divider between rows. onBindViewHolder fills the row through the holder's bind, then
 * hides the divider on the last row.
 */
package com.torveto.mall.app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torveto.mall.R;

import app.model.ShippingRule;

import java.util.ArrayList;
import java.util.List;

public class FreightRulesRecyclerAdapter extends RecyclerView.Adapter {

	public List<ShippingRule> items = new ArrayList<>();

	/**
	 * Null is ignored. Otherwise the list is kept by reference and every row is redrawn.
	 */
	public void setItems(List<ShippingRule> items) {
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
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder parent, int position) {
		FreightRulesViewHolder holder = (FreightRulesViewHolder) parent;
		holder.bind(items.get(position));
		// With three rules, rows 0 and 1 show the divider and row 2 hides it. Because setItems
		// redraws all rows, the last-row choice stays right when the list is replaced.
		holder.setBottomLineVisible(position < items.size() - 1);
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view = View.inflate(parent.getContext(), R.layout.view_freight_rules_item, null);
		return new FreightRulesViewHolder(view);
	}

	public static class FreightRulesViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.view_deliver_scope)
		public TextView viewDeliverScope;
		@BindView(R.id.view_deliver_method)
		public TextView viewDeliverMethod;
		@BindView(R.id.view_charge_method)
		public TextView viewChargeMethod;
		@BindView(R.id.view_billing_rules)
		public TextView viewBillingRules;
		@BindView(R.id.view_bottom_line)
		public View viewBottomLine;

		public FreightRulesViewHolder(@NonNull View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}

		public void setBottomLineVisible(boolean b) {
			viewBottomLine.setVisibility(b ? View.VISIBLE : View.GONE);
		}

		/**
		 * sr must be non-null, and its four texts are taken straight from the rule with no
		 * formatting here.
		 */
		public void bind(ShippingRule sr) {
			viewDeliverScope.setText(sr.regionDescription());
			viewDeliverMethod.setText(sr.carrierName());
			viewChargeMethod.setText(sr.chargeMode());
			viewBillingRules.setText(sr.feeDescription());
		}
	}
}
