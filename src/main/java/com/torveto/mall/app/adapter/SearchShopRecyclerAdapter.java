/*
 * Lists shop search results with a single optional footer row, plus an empty-state row type.
 * getItemCount and getItemViewType turn shops and the two flags into row types, and
 * onCreateViewHolder inflates the layout for each type. Only shop rows are bound and clickable,
 * and they report the shopId through ShopClickListener.
 */
package com.torveto.mall.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torveto.mall.R;

import app.model.SupplierInfo;
import app.util.CommonUtils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class SearchShopRecyclerAdapter extends RecyclerView.Adapter {

    /**
     * Kept by reference from setShops; a null list there leaves the previous results in place.
     */
    public List<SupplierInfo> shops = new ArrayList<>();
    public ShopClickListener listener;
    public boolean showLoading;
    public boolean showNoMore;

    /**
     * Taps are dropped while no listener is set.
     */
    private void onShopClick(SupplierInfo shop, View view) {
        if (listener != null) {
            listener.onShopClick(shop.shopId);
        }
    }

    public void setShops(List<SupplierInfo> shops) {
        if (shops != null) {
            this.shops = shops;
            notifyDataSetChanged();
        }
    }

    /**
     * Setting both flags still adds only one footer row; see getItemCount.
     */
    public void setFooterState(boolean showLoading, boolean showNoMore) {
        this.showLoading = showLoading;
        this.showNoMore = showNoMore;
        notifyDataSetChanged();
    }

    public void setOnShopClickListener(ShopClickListener listener) {
        this.listener = listener;
    }

    public interface ShopClickListener {
        void onShopClick(int shopId);
    }

    @Override
    public int getItemCount() {
        // Example: 5 shops with showLoading true give 6 rows, and position 5 is the loading row.
        return shops.size() + (showLoading || showNoMore ? 1 : 0);
    }

    // 0 店铺，1 加载中，2 没有更多，3 空
    @Override
    public int getItemViewType(int position) {
        // When shops is empty, every position is type 3, so the one row a footer flag adds becomes
        // the empty view.
        if (!shops.isEmpty()) {
            if (position < shops.size()) return 0;
            // With both flags set, loading takes the single row after the shops.
            if (position == shops.size()) {
                if (showLoading) return 1;
                if (showNoMore) return 2;
            }
        }

        return 3;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only shop rows get data; the footer and empty layouts are static.
        int viewType = getItemViewType(position);
        if (viewType == 0) {
            SearchShopViewHolder shopHolder = (SearchShopViewHolder) holder;
            SupplierInfo shop = shops.get(position);

            shopHolder.bind(shop);

            // Set again on every bind, so a recycled row reports the shop it now shows.
            shopHolder.itemView.setOnClickListener(view -> {
                onShopClick(shop, view);
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        if (viewType == 0) {
            View view = View.inflate(context, R.layout.view_search_shop_item, null);
            return new SearchShopViewHolder(view);
        } else if (viewType == 1) {
            View view = View.inflate(context, R.layout.view_loading_item, null);
            return new ShopFooterViewHolder(view);
        } else if (viewType == 2) {
            View view = View.inflate(context, R.layout.view_no_more_item, null);
            return new ShopFooterViewHolder(view);
        } else {
            View view = View.inflate(context, R.layout.view_empty_item, null);
            return new ShopEmptyViewHolder(view);
        }
    }

    public static class SearchShopViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.view_image)
        public ImageView viewImage;

        @BindView(R.id.view_name)
        public TextView viewName;

        @BindView(R.id.view_num)
        public TextView viewNum;

        public SearchShopViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(SupplierInfo shop) {
            // The placeholder color fills the image until Glide finishes loading mainImage.
            Glide.with(itemView)
                    .load(shop.mainImage)
                    .placeholder(R.color.colorPlaceholder)
                    .into(viewImage);

            // The shop name goes through CommonUtils.stripEmTags, and the item count is shown as
            // plain digits.
            viewName.setText(CommonUtils.stripEmTags(shop.shopName));
            viewNum.setText(String.valueOf(shop.itemCount));
        }
    }

    /**
     * Serves both the loading and no-more rows; only the inflated layout differs.
     */
    public static class ShopFooterViewHolder extends RecyclerView.ViewHolder {

        public ShopFooterViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public static class ShopEmptyViewHolder extends RecyclerView.ViewHolder {

        public ShopEmptyViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
