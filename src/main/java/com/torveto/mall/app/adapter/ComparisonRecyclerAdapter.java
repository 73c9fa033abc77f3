/*
 * Drives a comparison row of at most five product cards, plus one empty card for adding a product
 * while fewer than five are shown. The adapter holds the product list and a shared height for the
 * spec area. onBindViewHolder passes each position's product to the holder's bindItem, or null
 * past the end of the list, and bindItem fills or clears the card. It also wires the replace, add
 * and delete clicks: replace and add go out through ActionListener, while delete edits the list
 * here and redraws every card.
 */
package com.torveto.mall.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torveto.mall.R;

import app.model.AttributeGroup;
import app.model.AttributeOption;
import app.model.ProductDetail;
import app.util.CommonUtils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class ComparisonRecyclerAdapter extends RecyclerView.Adapter {

	/**
	 * Holds the caller's list itself, not a copy, because setItems stores the reference and
	 * deletes remove from it, so the caller's list shrinks too.
	 */
	public List<ProductDetail> items = new ArrayList<>();
	/**
	 * Height in pixels given to every card's spec-attribute area so the rows line up across cards.
	 * It starts at 0 and only ever grows.
	 */
	public int maxHeight;
	public ActionListener       listener;

	public List<ProductDetail> getItems() {
		return items;
	}

	@Override
	public int getItemCount() {
		// Caps product cards at five and adds one add-card only while there are fewer than five.
		// For example, 3 products give 4 cells, 5 give 5, and 7 give 5, so the last two products
		// are never shown.
		int count = 0;
		int size = items.size();
		if (size > 5) {
			count = 5;
		} else {
			count = size;
		}
		return count + (size < 5 ? 1 : 0);
	}

	public void setItems(List<ProductDetail> items) {
		if (items != null) {
			this.items = items;
			notifyDataSetChanged();
		}
	}

	/**
	 * A null list is ignored entirely. A smaller height is dropped, so after heights 120 and then
	 * 80 every card still uses 120.
	 */
	public void setItemsAndHeight(List<ProductDetail> items, int maxHeight) {
		if (items != null) {
			this.items = items;
			if (maxHeight > this.maxHeight) {
				this.maxHeight = maxHeight;
			}
			notifyDataSetChanged();
		}
	}

	public void setListener(ActionListener listener) {
		this.listener = listener;
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder parent, int position) {
		final ComparisonViewHolder holder = (ComparisonViewHolder) parent;
		// Delete shows only on a real product after the first one, so the first card can't be
		// removed and the add card has no delete button.
		boolean visible = false;
		if (position < items.size()) {
			holder.bindItem(items.get(position));
			visible = position > 0;
		} else {
			holder.bindItem(null);
		}
		holder.setDeleteVisible(visible);
		// Listeners are set again on every bind and capture this position. Any deletion calls
		// notifyDataSetChanged, so all holders are rebound with fresh positions.
		holder.viewReplaceType.setOnClickListener(v -> onReplaceClick(position, v));
		holder.viewAddLayout.setOnClickListener(v -> onAddClick(v));
		holder.viewDeleteLayout.setOnClickListener(v -> onDeleteClick(position, v));
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view = View.inflate(parent.getContext(), R.layout.view_comparison_item, null);
		return new ComparisonViewHolder(view);
	}

	private void onReplaceClick(int position, View view) {
		if (listener != null) {
			ProductDetail detail = items.get(position);
			listener.onReplace(detail, position);
		}
	}

	private void onAddClick(View view) {
		if (listener != null) {
			listener.onAdd();
		}
	}

	/**
	 * Works without a listener and removes straight from items, so position must still be a valid
	 * index into the list.
	 */
	private void onDeleteClick(int position, View view) {
		items.remove(position);
		notifyDataSetChanged();
	}

	public interface ActionListener {
		public void onReplace(ProductDetail item, int index);

		public void onAdd();
	}

	/**
	 * An inner class rather than a static one, so bindItem can read the adapter's maxHeight.
	 */
	public class ComparisonViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.view_image)
		public ImageView viewImage;
		@BindView(R.id.view_name)
		public TextView viewName;
		@BindView(R.id.view_replace_type)
		public TextView viewReplaceType;
		@BindView(R.id.view_brand)
		public TextView viewBrand;
		@BindView(R.id.view_supplier_level)
		public TextView viewSupplierLevel;
		@BindView(R.id.view_price)
		public TextView viewPrice;
		@BindView(R.id.view_sales)
		public TextView viewSales;
		@BindView(R.id.view_specification_attribute)
		public TextView viewSpecificationAttribute;
		@BindView(R.id.view_in_use_project)
		public TextView viewInUseProject;
		@BindView(R.id.view_appearance_layout)
		public LinearLayout viewAppearanceLayout;
		@BindView(R.id.view_add_layout)
		public LinearLayout viewAddLayout;
		@BindView(R.id.view_delete_layout)
		public RelativeLayout viewDeleteLayout;
		@BindView(R.id.view_specification_attribute_layout)
		public RelativeLayout viewSpecificationAttributeLayout;

		public Context context;

		public ComparisonViewHolder(@NonNull View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
			this.context = itemView.getContext();
		}

		public void bindItem(ProductDetail item) {
			// A product needs a non-null brand, because its name and level label are read without
			// a check.
			if (item != null) {
				Glide.with(itemView.getContext())
							.load(item.mainImage)
							.into(viewImage);
				viewName.setText(item.name);
				viewBrand.setText(item.brand.name);
				viewSupplierLevel.setText(item.brand.levelLabel());
				viewPrice.setText(CommonUtils.getPriceText(context, item));
				viewSales.setText(item.sales + " \u4ef6");
				List<AttributeGroup> attributes = item.attributes;
				if (attributes != null) {
					SpannableStringBuilder spannable = new SpannableStringBuilder();
					for (int i = 0; i < attributes.size(); i++) {
						AttributeGroup attribute = attributes.get(i);
						List<AttributeOption> options = attribute.options;
						for (int n = 0; n < options.size(); n++) {
							AttributeOption option = options.get(n);
							String attrKey = option.attrKey;
							String attrVal = option.attrVal;
							// Start skips the key and the one-character separator, so only the
							// value gets colored. With an empty builder, key "Size" and value
							// "XL", start is 5 and end is 7.
							int start = spannable.length() + attrKey.length() + 1;
							int end = start + attrVal.length();
							spannable.append(attrKey).append("\uFF1A").append(attrVal);
							// A line break follows every option except the last option of the last
							// group, so the text has no trailing newline. The span is unaffected
							// because end was fixed before appending.
							if (i != attributes.size() - 1 || n != options.size() - 1) {
								spannable.append("\n");
							}
							spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#0F82E7")),
										start,
										end,
										Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
						}
					}
					viewSpecificationAttribute.setText(spannable);
				} else {
					viewSpecificationAttribute.setText("");
				}
				List<String> inUseProjects = item.inUseProjects;
				// Joins project names one per line with no trailing break, and a null list clears
				// the text.
				if (inUseProjects != null) {
					StringBuilder strB = new StringBuilder();
					for (int i = 0; i < inUseProjects.size(); i++) {
						strB.append(inUseProjects.get(i));
						if (i < inUseProjects.size() - 1) {
							strB.append("\n");
						}
					}
					viewInUseProject.setText(strB.toString());
				} else {
					viewInUseProject.setText("");
				}
				viewAppearanceLayout.setVisibility(View.VISIBLE);
				viewAddLayout.setVisibility(View.GONE);
			} else {
				viewName.setText("");
				viewBrand.setText("");
				viewSupplierLevel.setText("");
				viewPrice.setText("");
				viewSales.setText("");
				viewSpecificationAttribute.setText("");
				viewInUseProject.setText("");
				viewAppearanceLayout.setVisibility(View.GONE);
				viewAddLayout.setVisibility(View.VISIBLE);
			}
			// Applied in both branches so the add card's spec area matches the height of the
			// product cards.
			viewSpecificationAttributeLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
																						maxHeight));
		}

		public void setDeleteVisible(boolean visible) {
			viewDeleteLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}
}
