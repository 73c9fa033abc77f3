/*
 * Shows a pageable list of orders with optional footer rows and reports the order id of a tapped
 * row. The caller sets the list with setOrders and the footer state with setFooterFlags, and each
 * of these redraws everything. getItemCount adds one row per set flag, and getItemViewType maps
 * positions to four type codes (0 order, 1 loading footer, 2 no-more footer, 3 empty) that
 * onCreateViewHolder turns into layouts. Only order rows are bound with data, each getting its
 * text, masked or formatted amounts and a status colour.
 */
package com.torveto.mall.app.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torveto.mall.R;

import app.model.OrderDetail;
import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderRecyclerAdapter extends RecyclerView.Adapter {

    public interface OnOrderSelectedListener {
        void onOrderSelected(long orderId);
    }

    public static class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public static class OrderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.view_number)
        public TextView viewNumber;

        @BindView(R.id.view_status)
        public TextView viewStatus;

        @BindView(R.id.view_name)
        public TextView viewName;

        @BindView(R.id.view_supplier)
        public TextView viewSupplier;

        @BindView(R.id.view_total)
        public TextView viewTotal;

        @BindView(R.id.view_delivery)
        public TextView viewDelivery;

        public OrderViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(OrderDetail order) {
            Resources resources = itemView.getResources();

            // 订单号
            String orderId = String.format(resources.getString(R.string.order_id), order.orderId);
            viewNumber.setText(orderId);

            // 订单状态
            String status = order.status.getMessage();
            viewStatus.setText(status);

            // 订单名称
            viewName.setText(order.orderNo);

            // 所属供应商
            String supplier = String.format(resources.getString(R.string.supplier_format), order.supplierName);
            viewSupplier.setText(supplier);

            // Fees are divided by 100.0 before formatting, so a fee of 12345 reaches formatPrice
            // as 123.45. A zero or negative order fee masks both the total and the delivery
            // amount, even when the delivery fee is positive.
            long total = order.fee;
            long delivery = order.shipmentFee;
            if (total > 0) {
                // 订单金额
                String totalFee = CommonUtils.formatPrice(total / 100.0);
                totalFee = String.format(resources.getString(R.string.rmb_s), totalFee);
                viewTotal.setText(totalFee);

                // 配送费用
                String deliveryFee = CommonUtils.formatPrice(delivery / 100.0);
                deliveryFee = String.format(resources.getString(R.string.rmb_s), deliveryFee);
                viewDelivery.setText(deliveryFee);
            } else {
                String maskedAmount = "******";
                viewTotal.setText(maskedAmount);
                viewDelivery.setText(maskedAmount);
            }

            // 不同的订单状态使用不同的文字颜色
            int waitColor = Color.parseColor("#686868");
            int payColor = Color.parseColor("#ED5E5E");
            int finishColor = Color.parseColor("#1A8D2A");
            int normalColor = Color.parseColor("#000000");
            int textColor = normalColor;
            // Groups 0, 1 and 2 each pick their own colour; any other group value keeps
            // normalColor.
            int group = order.statusGroup();
            if (group == 0) {
                textColor = waitColor;
            } else if (group == 1) {
                textColor = payColor;
            } else if (group == 2) {
                textColor = finishColor;
            }
            viewStatus.setTextColor(textColor);
        }
    }

    public OnOrderSelectedListener listener;
    public List<OrderDetail> orders;
    /**
     * Footer flags: each true flag adds one row after the orders in getItemCount.
     */
    public boolean hasLoading;
    public boolean hasNoMore;

    public OrderRecyclerAdapter() {
        orders = new ArrayList<>();
    }

    /**
     * Null is ignored; otherwise the caller's list itself is kept, not copied.
     */
    public void setOrders(List<OrderDetail> datas) {
        if (datas != null) {
            orders = datas;
            notifyDataSetChanged();
        }
    }

    /**
     * Both flags are replaced together and the whole list is redrawn, since the row count may
     * change.
     */
    public void setFooterFlags(boolean loading, boolean noMore) {
        hasLoading = loading;
        hasNoMore = noMore;
        notifyDataSetChanged();
    }

    public void setOnOrderSelectedListener(OnOrderSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Only orderId reaches the listener; without one, the tap is ignored.
     */
    private void onItemClick(OrderDetail item, View view) {
        if (listener != null) {
            listener.onOrderSelected(item.orderId);
        }
    }

    @Override
    public int getItemCount() {
        // Example: 10 orders with hasLoading true and hasNoMore false give 11 rows, the last one
        // at position 10.
        int max = orders.size() + (hasLoading ? 1 : 0);
        return max + (hasNoMore ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // An empty order list makes every row type 3, so with no orders a single footer flag shows
        // the empty layout instead of a footer. At position orders.size(), the loading footer wins
        // over the no-more footer when both flags are set.
        if (!orders.isEmpty()) {
            if (position < orders.size()) {
                return 0;
            }
            if (position == orders.size()) {
                if (hasLoading) {
                    return 1;
                }
                if (hasNoMore) {
                    return 2;
                }
            }
        }
        return 3;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 0) {
            OrderViewHolder viewHolder = (OrderViewHolder) holder;
            OrderDetail order = orders.get(position);
            viewHolder.bind(order);
            // Setting the click handler on each bind keeps a recycled row reporting the order it
            // now shows.
            viewHolder.itemView.setOnClickListener(v -> onItemClick(order, v));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        if (viewType == 0) {
            View view = View.inflate(context, R.layout.view_order_item, null);
            return new OrderViewHolder(view);
        }
        if (viewType == 1) {
            View view = View.inflate(context, R.layout.view_loading_item, null);
            return new FooterViewHolder(view);
        }
        if (viewType == 2) {
            View view = View.inflate(context, R.layout.view_no_more_item, null);
            return new FooterViewHolder(view);
        }
        // Type 3, and any code other than 0 to 2, uses the empty layout.
        View view = View.inflate(context, R.layout.view_empty_item, null);
        return new EmptyViewHolder(view);
    }
}
