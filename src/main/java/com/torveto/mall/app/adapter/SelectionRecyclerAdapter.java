/*
 * Shows checkable products followed by one trailing add-product row, and keeps each product's
 * checked flag inside the CheckableProduct objects themselves. Tapping a product flips its flag
 * and redraws the whole list, so getItems returns the same list carrying the current choices.
 * Tapping the trailing row forwards to an optional listener. View type 0 marks product rows and 1
 * marks the trailing row, and getItemViewType, onCreateViewHolder and onBindViewHolder must agree
 * on these values.
 */
package com.torveto.mall.app.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torveto.mall.R;

import com.bumptech.glide.Glide;

import app.model.CheckableProduct;
import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectionRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<CheckableProduct> items = new ArrayList<>();
    public OnAddProductClickListener listener;

    /**
     * Toggles the flag on the shared product object. Example: a product with checked false becomes
     * true, and its row shows ic_checked after the redraw.
     */
    private void onItemClick(int position, View view) {
        items.get(position).checked = !items.get(position).checked;
        this.notifyDataSetChanged();
    }

    private void onAddProductClick(View view) {
        if (listener != null) {
            listener.onAddProductClick();
        }
    }

    /**
     * Returns the stored list itself, so callers see the checked flags as the user left them and
     * can change them directly.
     */
    public List<CheckableProduct> getItems() {
        return items;
    }

    public void setItems(List<CheckableProduct> items) {
        // A null list keeps the current items.
        if (items != null) {
            this.items = items;
            notifyDataSetChanged();
        }
    }

    public void setListener(OnAddProductClickListener listener) {
        this.listener = listener;
    }

    // One extra row at the end for the "add product" entry
    @Override
    public int getItemCount() {
        // Never below 1: an empty product list still shows the add-product row.
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 3 items, positions 0 to 2 are type 0 and position 3 is type 1.
        if (position < items.size()) {
            return 0;
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        int itemViewType = getItemViewType(position);
        if (itemViewType == 0) {
            SelectionViewHolder viewHolder = (SelectionViewHolder) holder;
            viewHolder.bind(items.get(position));
            // When tapped, the handler looks up the product to toggle by this bound position.
            viewHolder.itemView.setOnClickListener(view -> onItemClick(position, view));
        } else if (itemViewType == 1) {
            AddProductViewHolder viewHolder = (AddProductViewHolder) holder;
            // On this row only the inner layout is clickable, not itemView.
            viewHolder.viewAddProductLayout.setOnClickListener(view -> onAddProductClick(view));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // Any type other than 0 falls through to the add-product layout.
        if (viewType == 0) {
            View view = View.inflate(context, R.layout.view_selection_item, null);
            return new SelectionViewHolder(view);
        } else {
            View view = View.inflate(context, R.layout.view_add_product_item, null);
            return new AddProductViewHolder(view);
        }
    }

    public static class SelectionViewHolder extends RecyclerView.ViewHolder {
        public Context context;
        @BindView(R.id.view_image)
        public ImageView viewImage;
        @BindView(R.id.view_name)
        public TextView viewName;
        @BindView(R.id.view_price)
        public TextView viewPrice;
        @BindView(R.id.view_sales)
        public TextView viewSales;
        @BindView(R.id.view_option)
        public ImageView viewOption;

        public SelectionViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
            context = view.getContext();
        }

        public void bind(CheckableProduct product) {
            Glide.with(itemView.getContext()).load(product.mainImage).into(viewImage);
            viewName.setText(product.name);
            viewPrice.setText(CommonUtils.getPriceText(context, product));
            Resources resources = itemView.getResources();
            // The sales_format string must contain one format specifier that accepts the type of
            // product.sales, or String.format throws.
            viewSales.setText(String.format(resources.getString(R.string.sales_format), product.sales));

            viewOption.setImageResource(product.checked ? R.drawable.ic_checked : R.drawable.ic_unchecked);
        }

    }

    public static class AddProductViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.view_add_product_layout)
        public LinearLayout viewAddProductLayout;

        public AddProductViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnAddProductClickListener {
        void onAddProductClick();
    }
}
