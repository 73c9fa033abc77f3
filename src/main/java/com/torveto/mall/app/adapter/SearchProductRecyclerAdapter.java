/*
 * Lists product search results, followed by optional footer rows for loading or no-more, with an
 * empty-state row type as well. getItemCount and getItemViewType derive each position's type from
 * products and the two footer flags, and onCreateViewHolder inflates one layout per type. Only
 * product rows are bound with data and a click handler, and taps report the product's itemId
 * through ProductClickListener.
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

public class SearchProductRecyclerAdapter extends RecyclerView.Adapter {

    /**
     * Kept by reference from setProducts; the adapter reads this same list on every bind.
     */
    public List<ProductDetail> products = new ArrayList<>();
    public boolean showLoading;
    public boolean showNoMore;
    public ProductClickListener listener;

    /**
     * Taps are ignored while no listener is set.
     */
    private void onItemClick(ProductDetail product, View view) {
        if (listener != null) {
            listener.onProductClick(product.itemId);
        }
    }

    /**
     * A null list is ignored, and the current results stay.
     */
    public void setProducts(List<ProductDetail> products) {
        if (products != null) {
            this.products = products;
            notifyDataSetChanged();
        }
    }

    /**
     * Each flag that is set adds one row after the products, and the whole list is redrawn.
     */
    public void setFooterState(boolean showLoading, boolean showNoMore) {
        this.showLoading = showLoading;
        this.showNoMore = showNoMore;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(ProductClickListener listener) {
        this.listener = listener;
    }

    public interface ProductClickListener {
        void onProductClick(long productId);
    }

    @Override
    public int getItemCount() {
        // Example: 10 products with showLoading true and showNoMore false give 11 rows, the last
        // being position 10.
        return products.size() + (showLoading ? 1 : 0) + (showNoMore ? 1 : 0);
    }

    // 0 商品，1 加载中，2 没有更多，3 空
    @Override
    public int getItemViewType(int position) {
        // With 10 products, position 10 is type 1 when showLoading is set and type 2 when only
        // showNoMore is. When products is empty, every position, including a row added by a footer
        // flag, is type 3.
        if (!products.isEmpty()) {
            if (position < products.size()) return 0;
            if (position == products.size()) {
                if (showLoading) return 1;
                if (showNoMore) return 2;
            }
        }

        return 3;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Footer and empty rows have static layouts and need no binding.
        int viewType = getItemViewType(position);
        if (viewType == 0) {
            SearchProductViewHolder viewHolder = (SearchProductViewHolder) holder;

            ProductDetail product = products.get(position);

            viewHolder.bind(product);
            // Set again on every bind, so a recycled row reports the product it now shows.
            viewHolder.itemView.setOnClickListener(view -> {
               onItemClick(product, view);
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        if (viewType == 0) {
            View view = View.inflate(context, R.layout.view_search_product_item, null);
            return new SearchProductViewHolder(view);
        } else if (viewType == 1) {
            View view = View.inflate(context, R.layout.view_loading_item, null);
            return new ProductFooterViewHolder(view);
        } else if (viewType == 2) {
            View view = View.inflate(context, R.layout.view_no_more_item, null);
            return new ProductFooterViewHolder(view);
        } else {
            View view = View.inflate(context, R.layout.view_empty_item, null);
            return new ProductEmptyViewHolder(view);
        }
    }

    /**
     * A static holder, so it reaches resources through its own itemView and keeps that view's
     * context for the price text.
     */
    public static class SearchProductViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.view_image)
        public ImageView viewImage;

        @BindView(R.id.view_price)
        public TextView viewPrice;

        @BindView(R.id.view_sales)
        public TextView viewSales;

        @BindView(R.id.view_name)
        public TextView viewName;

        @BindView(R.id.view_supplier)
        public TextView viewSupplier;

        public Context context;

        public SearchProductViewHolder(@NonNull View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
            context = itemView.getContext();
        }

        public void bind(ProductDetail product) {
            // Glide.with(itemView) ties the request to the view, and loading into the same
            // ImageView again replaces any earlier pending request on a recycled row.
            Glide.with(itemView)
                    .load(product.mainImage)
                    .into(viewImage);

            viewPrice.setText(CommonUtils.getPriceText(context, product));

            Resources res = itemView.getResources();
            // The sales number is inserted through the sales_format string resource, so its
            // wording comes from resources.
            String salesText = String.format(res.getString(R.string.sales_format), product.sales);
            viewSales.setText(salesText);

            viewName.setText(CommonUtils.stripEmTags(product.name));

            viewSupplier.setText(product.shopName);
        }
    }

    /**
     * Used for both the loading and no-more rows; only the inflated layout differs.
     */
    public static class ProductFooterViewHolder extends RecyclerView.ViewHolder {

        public ProductFooterViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public static class ProductEmptyViewHolder extends RecyclerView.ViewHolder {

        public ProductEmptyViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
