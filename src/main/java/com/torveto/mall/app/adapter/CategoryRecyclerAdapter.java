/*
 * Lists product categories as a single-choice column in a RecyclerView, with one highlighted row.
 * selectedPosition holds the highlighted index. A row click updates it, redraws every row so the
 * old and new rows recolor, then passes the clicked category's kinds to the listener.
 */
package com.torveto.mall.app.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torveto.mall.R;

import app.model.ProductCategory;
import app.model.TypedRef;

import java.util.ArrayList;
import java.util.List;

public class CategoryRecyclerAdapter extends RecyclerView.Adapter {
    public List<ProductCategory> items;
    public OnCategoryClickListener listener;
    /**
     * Index into items that starts at 0, so the first category is highlighted at first. setItems
     * does not reset it, so if a shorter list arrives, no row may match and none is highlighted.
     */
    public int selectedPosition;

    public CategoryRecyclerAdapter() {
        this.items = new ArrayList<>();
        this.selectedPosition = 0;
    }

    /**
     * The selection changes even when no listener is set; only the callback is skipped.
     */
    private void onCategoryClicked(int position, ProductCategory item, View view) {
        selectedPosition = position;
        notifyDataSetChanged();
        if (listener != null) {
            listener.onCategorySelected(item.kinds);
        }
    }

    public void setItems(List<ProductCategory> items) {
        if (items != null) {
            this.items = items;
            notifyDataSetChanged();
        }
    }

    public void setOnCategoryClickListener(OnCategoryClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CategoryViewHolder vh = (CategoryViewHolder) holder;
        ProductCategory item = items.get(position);
        vh.bind(item);
        // Captures the position at bind time; this stays correct because every change here redraws
        // all rows.
        vh.itemView.setOnClickListener(view -> onCategoryClicked(position, item, view));
        vh.setSelected(selectedPosition == position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        @SuppressLint("InflateParams")
        View itemView = View.inflate(parent.getContext(), R.layout.view_category_item, null);
        return new CategoryViewHolder(itemView);
    }

    public static class CategoryViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.view_name)
        public TextView viewName;

        public CategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Selected rows get a red background with white text, and others a transparent background
         * with grey text. Both branches set both colors, so a recycled view never keeps the
         * previous row's look.
         */
        @SuppressLint("ResourceAsColor")
        public void setSelected(boolean selected) {
            int activeBackgroundColor = Color.parseColor("#D32121");
            int inactiveBackgroundColor = itemView.getResources().getColor(R.color.colorTransparent);
            viewName.setBackgroundColor(selected ? activeBackgroundColor : inactiveBackgroundColor);
            int activeFontColor = Color.parseColor("#FFFFFF");
            int inactiveFontColor = Color.parseColor("#A6A6A6");
            viewName.setTextColor(selected ? activeFontColor : inactiveFontColor);
        }

        public void bind(ProductCategory item) {
            viewName.setText(item.name);
        }
    }

    /**
     * Receives the clicked category's kinds list rather than the category itself.
     */
    public interface OnCategoryClickListener {
        void onCategorySelected(List<TypedRef> kinds);
    }
}
