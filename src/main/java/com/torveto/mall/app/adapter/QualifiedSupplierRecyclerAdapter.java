/*
 * Shows suppliers as image cards, and each click reports the supplier's shopId to an optional
 * listener. Only the first card shows its left divider and only the last shows its right one, so
 * the edge spacing appears at both ends of the list. setSuppliers replaces the list and rebinds
 * every card.
 */
package com.torveto.mall.app.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torveto.mall.R;

import com.bumptech.glide.Glide;
import app.model.SupplierInfo;

import java.util.ArrayList;
import java.util.List;

public class QualifiedSupplierRecyclerAdapter extends RecyclerView.Adapter {

    public List<SupplierInfo> suppliers = new ArrayList<>();
    public OnItemClickListener itemClickListener;

    /**
     * A null list is ignored and nothing is rebound.
     */
    public void setSuppliers(List<SupplierInfo> suppliers) {
        if (suppliers != null) {
            this.suppliers = suppliers;
            notifyDataSetChanged();
        }
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return suppliers.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        QualifiedSupplierViewHolder viewHolder = (QualifiedSupplierViewHolder) holder;
        SupplierInfo supplier = suppliers.get(position);
        viewHolder.bind(supplier);
        // With 3 suppliers, card 0 gets the left divider, card 2 gets the right one and card 1
        // gets neither. A single supplier shows both dividers on the same card.
        viewHolder.setLeftDividerVisible(position == 0);
        viewHolder.setRightDividerVisible(position == suppliers.size() - 1);
        viewHolder.itemView.setOnClickListener(view -> handleItemClick(supplier, view));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = View.inflate(parent.getContext(), R.layout.view_qualified_supplier_item, null);
        return new QualifiedSupplierViewHolder(itemView);
    }

    /**
     * Clicks are dropped while no listener is set.
     */
    private void handleItemClick(SupplierInfo supplier, View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(supplier.shopId);
        }
    }

    /**
     * Event handler for supplier card click.
     */
    public interface OnItemClickListener {
        void onItemClick(int shopId);
    }

    /**
     * View holder for a supplier card.
     */
    public static class QualifiedSupplierViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.view_image)
        public RoundedImageView viewImage;

        @BindView(R.id.view_left_divider)
        public View viewLeftDivider;

        @BindView(R.id.view_right_divider)
        public View viewRightDivider;

        public QualifiedSupplierViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Only the image is bound; the dividers are set separately by the adapter.
         */
        public void bind(SupplierInfo supplier) {
            Glide.with(itemView).load(supplier.mainImage).into(viewImage);
        }

        public void setLeftDividerVisible(boolean visible) {
            viewLeftDivider.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        public void setRightDividerVisible(boolean visible) {
            viewRightDivider.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
