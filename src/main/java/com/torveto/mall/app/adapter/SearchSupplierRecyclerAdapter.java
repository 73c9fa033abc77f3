/*
 * Shows a list of suppliers, one text row per supplier name, and reports a tapped supplier to an
 * optional listener. setSuppliers replaces the list and clear empties it, and each is followed by
 * a full redraw. onBindViewHolder attaches a new click handler every time a row is bound, so the
 * handler carries the supplier currently shown in that row.
 */
package com.torveto.mall.app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torveto.mall.R;

import app.model.SupplierInfo;

import java.util.ArrayList;
import java.util.List;

public class SearchSupplierRecyclerAdapter extends RecyclerView.Adapter {
    public List<SupplierInfo> suppliers = new ArrayList<>();
    public OnSupplierClickListener listener;

    /**
     * Taps are dropped silently while no listener is set.
     */
    private void onItemClick(SupplierInfo supplierInfo, View view) {
        if (listener != null) {
            listener.onSupplierClick(supplierInfo);
        }
    }

    /**
     * Empties the stored list in place, so a list handed earlier to setSuppliers is emptied for
     * its caller as well.
     */
    public void clear() {
        suppliers.clear();
        notifyDataSetChanged();
    }

    public void setSuppliers(List<SupplierInfo> suppliers) {
        // A null list is ignored and the current rows stay as they are.
        if (suppliers != null) {
            this.suppliers = suppliers;
            notifyDataSetChanged();
        }
    }

    public void setListener(OnSupplierClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return suppliers.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates SearchSupplierViewHolder
        // instances.
        SearchSupplierViewHolder viewHolder = (SearchSupplierViewHolder) holder;
        SupplierInfo supplier = suppliers.get(position);
        viewHolder.bind(supplier);
        viewHolder.itemView.setOnClickListener(view -> onItemClick(supplier, view));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_search_supplier_item, parent, false);
        return new SearchSupplierViewHolder(view);
    }

    public static class SearchSupplierViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.view_text)
        public TextView viewText;

        public SearchSupplierViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bind(SupplierInfo supplier) {
            viewText.setText(supplier.supplierName);
        }
    }

    public interface OnSupplierClickListener {
        void onSupplierClick(SupplierInfo supplier);
    }
}
