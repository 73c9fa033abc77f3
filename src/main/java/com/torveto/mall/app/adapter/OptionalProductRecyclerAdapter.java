/*
 * Lists products by name and price text and hands a tapped product to a listener. setProducts
 * swaps in the list and redraws everything, and getItemCount follows its size. Each bind fills one
 * holder and sets its row-wide click handler. The price line is built by CommonUtils.getPriceText
 * from the holder's context and the whole product.
 */
package com.torveto.mall.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torveto.mall.R;

import app.model.ProductDetail;
import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class OptionalProductRecyclerAdapter extends RecyclerView.Adapter {

    public interface OnProductSelectedListener {
        void onProductSelected(ProductDetail item);
    }

    public static class OptionProductViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.view_name)
        public TextView viewName;

        @BindView(R.id.view_price)
        public TextView viewPrice;

        /**
         * Taken from the row view once at construction, so bind can build the price text without
         * looking up a context each time.
         */
        public Context context;

        public OptionProductViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            context = itemView.getContext();
        }

        public void bind(ProductDetail product) {
            viewName.setText(product.name);
            String info = CommonUtils.getPriceText(context, product);
            viewPrice.setText(info);
        }
    }

    public OnProductSelectedListener listener;
    public List<ProductDetail> products;

    public OptionalProductRecyclerAdapter() {
        products = new ArrayList<>();
    }

    /**
     * Null is ignored; otherwise the caller's list object itself becomes the backing list and
     * every row is rebound.
     */
    public void setProducts(List<ProductDetail> datas) {
        if (datas != null) {
            products = datas;
            notifyDataSetChanged();
        }
    }

    public void setOnProductSelectedListener(OnProductSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * The whole ProductDetail goes to the listener; with no listener set, the tap is dropped.
     */
    private void onItemClick(ProductDetail item, View view) {
        if (listener != null) {
            listener.onProductSelected(item);
        }
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        OptionProductViewHolder viewHolder = (OptionProductViewHolder) holder;
        ProductDetail product = products.get(position);
        viewHolder.bind(product);
        // Replacing the click handler on every bind keeps a recycled row tied to the product now
        // at its position rather than the one it showed before.
        viewHolder.itemView.setOnClickListener(v -> onItemClick(product, v));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.view_optional_product_item, null);
        return new OptionProductViewHolder(view);
    }
}
