/*
 * Shows a list of brands grouped by first letter and reports a tapped brand's id and name to a
 * listener. Callers hand in the list through setBrands, which redraws every row. Each bind looks
 * at the brand before the current one, so a letter header appears only where the letter changes,
 * and taps are caught on the name view alone.
 */
package com.torveto.mall.app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torveto.mall.R;

import app.model.ProductBrand;

import java.util.ArrayList;
import java.util.List;

public class OptionalBrandRecyclerAdapter extends RecyclerView.Adapter {

    public interface OnBrandSelectedListener {
        void onBrandSelected(int brandId, String brandName);
    }

    public static class OptionalBrandViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.view_first_letter)
        public TextView viewFirstLetter;

        @BindView(R.id.view_name)
        public TextView viewName;

        public OptionalBrandViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * previousFirstLetter is the letter of the row above; item.firstLetter must not be null
         * because equals is called on it.
         */
        public void bind(ProductBrand item, String previousFirstLetter) {
            viewFirstLetter.setText(item.firstLetter);
            viewName.setText(item.name);
            // The letter header is shown only for the first brand of each letter group
            viewFirstLetter.setVisibility(
                    item.firstLetter.equals(previousFirstLetter) ? View.GONE : View.VISIBLE);
        }
    }

    public OnBrandSelectedListener listener;
    public List<ProductBrand> brands;

    public OptionalBrandRecyclerAdapter() {
        brands = new ArrayList<>();
    }

    /**
     * A null list is ignored and the current one kept; a non-null list is held by reference, not
     * copied.
     */
    public void setBrands(List<ProductBrand> datas) {
        if (datas != null) {
            brands = datas;
            notifyDataSetChanged();
        }
    }

    public void setOnBrandSelectedListener(OnBrandSelectedListener listener) {
        this.listener = listener;
    }

    private void onItemClick(ProductBrand item, View view) {
        if (listener != null) {
            listener.onBrandSelected(item.id, item.name);
        }
    }

    @Override
    public int getItemCount() {
        return brands.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        OptionalBrandViewHolder viewHolder = (OptionalBrandViewHolder) holder;
        ProductBrand brand = brands.get(position);
        // Row 0 has no brand above it, so an empty string is passed as the previous letter; for
        // letters A, A, B, row 1 compares A with A and hides its header, while row 2 compares B
        // with A and shows it.
        String firstLetter = position > 0 ? brands.get(position - 1).firstLetter : "";
        viewHolder.bind(brand, firstLetter);
        // Set on each bind, so a recycled holder reports the brand it now shows.
        viewHolder.viewName.setOnClickListener(view -> onItemClick(brand, view));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.view_optional_brand_item, null);
        return new OptionalBrandViewHolder(view);
    }
}
