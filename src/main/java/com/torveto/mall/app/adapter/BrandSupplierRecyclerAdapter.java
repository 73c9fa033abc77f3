/*
 * Shows brand suppliers as image tiles, each loading the supplier's main image with Glide. Outer
 * dividers appear only on the first and last tiles. setItems replaces the list and redraws.
 * onBindViewHolder loads the image, sets both dividers from the position and attaches a tap
 * handler. A tapped supplier sends only its shopId to the listener.
 */
package com.torveto.mall.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torveto.mall.R;

import com.bumptech.glide.Glide;
import app.model.SupplierInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 品牌供应商recycler adapter。
 */
public class BrandSupplierRecyclerAdapter extends RecyclerView.Adapter {

    /**
     * 品牌供应商条目
     */
    public List<SupplierInfo> items = new ArrayList<>();
    /**
     * 监听器
     */
    public OnSupplierClickListener listener;

    /**
     * 设置品牌供应商列表。
     */
    public void setItems(List<SupplierInfo> items) {
        // A null list is ignored, and a non-null list is kept by reference.
        if (items != null) {
            this.items = items;
            notifyDataSetChanged();
        }
    }

    /**
     * 设置品牌供应商点击监听
     *
     * @param listener 品牌供应商点击监听
     */
    public void setOnSupplierClickListener(OnSupplierClickListener listener) {
        this.listener = listener;
    }

    /**
     * 品牌供应商选中
     */
    private void handleSupplierClick(SupplierInfo supplier, View view) {
        if (this.listener != null) {
            // Only the shop id reaches the listener, not the SupplierInfo.
            this.listener.onSupplierClick(supplier.shopId);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        BrandSupplierViewHolder holder = (BrandSupplierViewHolder) viewHolder;
        SupplierInfo supplier = this.items.get(position);
        holder.bind(supplier);
        // Given 3 suppliers, tile 0 shows only the left divider and tile 2 only the right. A
        // single tile shows both. Both are set on every bind, so recycled tiles don't keep stale
        // dividers.
        holder.setLeftDividerVisible(position == 0);
        holder.setRightDividerVisible(position == items.size() - 1);
        holder.itemView.setOnClickListener(v -> handleSupplierClick(supplier, v));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();

        //构造holder
        View rootView = View.inflate(context, R.layout.view_brand_supplier_item, null);
        return new BrandSupplierViewHolder(rootView);
    }

    public static class BrandSupplierViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.view_image)
        public ImageView viewImage;
        @BindView(R.id.view_left_divider)
        public View viewLeftDivider;
        @BindView(R.id.view_right_divider)
        public View viewRightDivider;

        public BrandSupplierViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(SupplierInfo supplier) {
            // Glide is tied to the item view here, while the attachment adapter uses a cached
            // context.
            Glide
                    .with(itemView)
                    .load(supplier.mainImage)
                    .into(viewImage);
        }

        public void setLeftDividerVisible(boolean visible) {
            // GONE removes the divider's space from the layout, while VISIBLE draws it.
            viewLeftDivider.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        public void setRightDividerVisible(boolean visible) {
            viewRightDivider.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 品牌供应商点击监听接口
     */
    public interface OnSupplierClickListener {
        void onSupplierClick(int shopId);
    }
}
