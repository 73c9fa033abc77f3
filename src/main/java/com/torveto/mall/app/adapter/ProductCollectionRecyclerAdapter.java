/*
 * Shows a list of selectable products as cards, with an optional selection mode that reveals a
 * check icon on each card. The owner supplies the list and the mode through the setters, and each
 * setter triggers a full rebind. onCreateViewHolder inflates a card, and onBindViewHolder fills it
 * from the product at that position and wires its click. While a listener is set, a click in
 * selection mode flips that product's checked flag in the held list before the listener receives
 * the product's id, so the caller's list objects change in place.
 */
package com.torveto.mall.app.adapter;

import android.content.Context;
import android.content.res.Resources;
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

import com.bumptech.glide.Glide;
import app.model.SelectableProduct;
import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class ProductCollectionRecyclerAdapter extends RecyclerView.Adapter {

    /**
     * Starts empty, so getItemCount is 0 before any setter runs. The caller's own list is then
     * held by reference, so later changes to it show at the next rebind.
     */
    public List<SelectableProduct> products = new ArrayList<>();
    public OnItemClickListener itemClickListener;
    public boolean selectionMode;

    /**
     * A null list is ignored: the old list stays and no rebind happens.
     */
    public void setProducts(List<SelectableProduct> products) {
        if (products != null) {
            this.products = products;
            notifyDataSetChanged();
        }
    }

    /**
     * Unlike setProducts, a null list still applies the new mode and rebinds, keeping the current
     * products.
     */
    public void setProductsAndSelectionMode(List<SelectableProduct> products, boolean selectionMode) {
        if (products != null) {
            this.products = products;
        }
        this.selectionMode = selectionMode;
        notifyDataSetChanged();
    }

    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
        notifyDataSetChanged();
    }

    public void refresh(boolean searchMoreMode, boolean searchMore) {
        notifyDataSetChanged();
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ProductCollectionViewHolder viewHolder = (ProductCollectionViewHolder) holder;
        // The click lambda captures this product, so a recycled holder gets a listener for its new
        // product on each bind.
        SelectableProduct product = products.get(position);
        viewHolder.bind(product);
        // Applied on every bind because holders are recycled and may still carry the previous
        // mode's icon visibility and margin.
        viewHolder.setSelectionMode(selectionMode);
        viewHolder.itemView.setOnClickListener(view -> handleItemClick(product, view));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = View.inflate(parent.getContext(), R.layout.view_product_collection_item, null);
        return new ProductCollectionViewHolder(itemView);
    }

    /**
     * Does nothing at all without a listener, so toggling selection also depends on one being set.
     * In selection mode the flag flips first, for example unchecked to checked, and the list
     * rebinds so the icon updates; then the listener gets itemId.
     */
    private void handleItemClick(SelectableProduct product, View view) {
        if (itemClickListener != null) {
            if (selectionMode) {
                product.checked = !product.checked;
                notifyDataSetChanged();
            }
            itemClickListener.onItemClick(product.itemId);
        }
    }

    /**
     * Event handler for product card click.
     */
    public interface OnItemClickListener {
        /**
         * Receives the product's itemId after any toggle of its checked flag.
         */
        void onItemClick(long productId);
    }

    /**
     * View holder for a product card.
     */
    public static class ProductCollectionViewHolder extends RecyclerView.ViewHolder {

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

        @BindView(R.id.view_radio_button)
        public ImageView viewRadioButton;

        @BindView(R.id.view_right_layout)
        public LinearLayout viewRightLayout;

        /**
         * Kept for CommonUtils.getPriceText in bind.
         */
        public Context context;

        public ProductCollectionViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            context = itemView.getContext();
        }

        /**
         * Sets every card view from the product. The price text comes from
         * CommonUtils.getPriceText, and the name passes through CommonUtils.stripEmTags before
         * display.
         */
        public void bind(SelectableProduct product) {
            Glide.with(itemView).load(product.mainImage).into(viewImage);
            viewPrice.setText(CommonUtils.getPriceText(context, product));
            Resources resources = itemView.getResources();
            viewSales.setText(String.format(resources.getString(R.string.sales_format), Long.valueOf(product.sales)));
            viewName.setText(CommonUtils.stripEmTags(product.name));
            viewSupplier.setText(product.shopName);
            // The icon follows checked even while the button is hidden, so it is already correct
            // when selection mode turns on.
            viewRadioButton.setImageResource(product.checked ? R.drawable.ic_checked : R.drawable.ic_unchecked);
        }

        /**
         * Requires the right layout's parent to be a RelativeLayout, because the cast fails
         * otherwise. Selection mode shows the button and sets the right margin to -50 pixels, so
         * the right block reaches 50 px past its usual edge. Otherwise the button is gone and the
         * margin is 0.
         */
        public void setSelectionMode(boolean selectionMode) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewRightLayout.getLayoutParams();
            if (selectionMode) {
                viewRadioButton.setVisibility(View.VISIBLE);
                layoutParams.rightMargin = -50;
            } else {
                viewRadioButton.setVisibility(View.GONE);
                layoutParams.rightMargin = 0;
            }
            // Setting the changed params back makes the view apply the new margin.
            viewRightLayout.setLayoutParams(layoutParams);
        }
    }
}
