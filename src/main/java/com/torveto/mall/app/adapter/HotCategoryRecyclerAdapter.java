/*
 * Shows products as cards with image, name, formatted sales and price, and reports taps to a
 * listener. setItems or refresh redraws the list. Each bind fills a card from its product and
 * attaches a click handler that sends the product's itemId to ClickListener.onClick.
 */
package com.torveto.mall.app.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torveto.mall.R;

import app.model.ProductDetail;
import app.util.CommonUtils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class HotCategoryRecyclerAdapter extends RecyclerView.Adapter {

	public List<ProductDetail> items = new ArrayList<>();

	public ClickListener listener;

	public void setItems(List<ProductDetail> items) {
		if (items != null) {
			this.items = items;
			notifyDataSetChanged();
		}
	}

	/**
	 * Both flags are ignored, and the method only redraws every row from the current items.
	 */
	public void refresh(boolean force, boolean showNoMore) {
		notifyDataSetChanged();
	}

	public void setListener(ClickListener listener) {
		this.listener = listener;
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		HotCategoryViewHolder hcholder = (HotCategoryViewHolder) holder;
		ProductDetail detail = items.get(position);
		hcholder.bind(detail);
		// Item Click
		hcholder.itemView.setOnClickListener(v -> onItemClick(detail, v));
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view = View.inflate(parent.getContext(), R.layout.view_hot_category_item, null);
		return new HotCategoryViewHolder(view);
	}

	/**
	 * Taps are dropped while no listener is set.
	 */
	private void onItemClick(ProductDetail detail, View view) {
		if (listener != null) {
			listener.onClick(detail.itemId);
		}
	}

	public static class HotCategoryViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.view_image)
		public ImageView viewImage;
		@BindView(R.id.view_name)
		public TextView viewName;
		@BindView(R.id.view_price)
		public TextView viewPrice;
		@BindView(R.id.view_sales)
		public TextView viewSales;

		public Context context;

		public HotCategoryViewHolder(@NonNull View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
			this.context = itemView.getContext();
		}

		/**
		 * Sales go through the sales_format string resource, so its placeholder must accept the
		 * type of detail.sales.
		 */
		public void bind(ProductDetail detail) {
			Glide.with(context)
						.load(detail.mainImage)
						.into(viewImage);
			viewName.setText(detail.name);
			Resources res = context.getResources();
			viewSales.setText(String.format(res.getString(R.string.sales_format), detail.sales));
			viewPrice.setText(CommonUtils.getPriceText(context, detail));
		}
	}

	/**
	 * The value passed is the product's itemId, whatever the parameter is called.
	 */
	public interface ClickListener {
		public void onClick(long categoryId);
	}
}
