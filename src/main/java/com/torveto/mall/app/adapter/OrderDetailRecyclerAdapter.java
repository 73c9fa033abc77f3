/*
 * Shows one order as a scrolling list: a summary row first, then one row per shipment, or a single
 * placeholder row when the order has none. setDetail stores the order and redraws, and
 * getItemCount and getItemViewType both read that order. onCreateViewHolder and onBindViewHolder
 * use the same four type codes (0 summary, 1 shipment, 2 no shipment, 3 empty) to pick the layout
 * and the data. Money values are whole numbers divided by 100.0 before formatting, and a
 * non-positive order fee hides the amounts behind asterisks.
 */
package com.torveto.mall.app.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torveto.mall.R;
import com.torveto.mall.app.view.RoundProgressBar;

import app.model.AmountTotals;
import app.model.OrderDetail;
import app.util.CommonUtils;

import java.util.List;
import java.util.Locale;

public class OrderDetailRecyclerAdapter extends RecyclerView.Adapter {

    public static class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public static class NoShipmentViewHolder extends RecyclerView.ViewHolder {

        public NoShipmentViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public static class ShipmentViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.view_shipment_id)
        public TextView viewShipmentId;

        @BindView(R.id.view_shipment_time)
        public TextView viewShipmentTime;

        @BindView(R.id.view_shipment_amount)
        public TextView viewShipmentAmount;

        public ShipmentViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * shipment.fee is in cents: 12345 becomes 123.45 before the currency format.
         */
        public void bind(AmountTotals shipment) {
            Resources resources = itemView.getResources();

            // 配送ID
            String shipmentId = String.format(
                    resources.getString(R.string.shipment_id), shipment.id);
            viewShipmentId.setText(shipmentId);

            // 送达时间
            String shipmentTime = CommonUtils.formatDate(shipment.createdAt, "yyyy-MM-dd");
            viewShipmentTime.setText(shipmentTime);

            // 配送金额
            String shipmentAmount = CommonUtils.formatPrice(shipment.fee / 100.0);
            shipmentAmount = String.format(resources.getString(R.string.rmb_s), shipmentAmount);
            viewShipmentAmount.setText(shipmentAmount);
        }
    }

    public static class OrderDetailViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.view_round_progress)
        public RoundProgressBar viewRoundProgress;

        @BindView(R.id.view_delivery_amount)
        public TextView viewDeliveryAmount;

        @BindView(R.id.view_total_amount)
        public TextView viewTotalAmount;

        @BindView(R.id.view_order_id)
        public TextView viewOrderId;

        @BindView(R.id.view_supplier_company)
        public TextView viewSupplierCompany;

        @BindView(R.id.view_confirm_time)
        public TextView viewConfirmTime;

        @BindView(R.id.view_current_status)
        public TextView viewCurrentStatus;

        public OrderDetailViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The ring shows the shipping fee as a share of the order fee. With fee 10000 and
         * shipmentFee 2500, the bar runs to 2500 of 10000 and its text reads 25%, while 100.0 and
         * 25.0 are the values passed to formatPrice.
         */
        public void bind(OrderDetail detail) {
            long totalFee = detail.fee;
            long shipmentFee = detail.shipmentFee;

            viewRoundProgress.setMax(totalFee);
            viewRoundProgress.setProgress(shipmentFee);

            Resources resources = itemView.getResources();
            if (totalFee > 0) {
                // Integer division truncates, so 1000 of 3000 gives 33, not 33.33; the check above
                // keeps the divisor from being zero.
                long percentage = shipmentFee * 100 / totalFee;
                // Locale.CHINA fixes how %d is formatted, whatever the device locale.
                String progressText = String.format(Locale.CHINA, "%d%%", percentage);
                viewRoundProgress.setText(progressText);

                String totalFeeText = CommonUtils.formatPrice(totalFee / 100.0);
                totalFeeText = String.format(resources.getString(R.string.rmb_s), totalFeeText);
                viewTotalAmount.setText(totalFeeText);

                String shipmentFeeText = CommonUtils.formatPrice(shipmentFee / 100.0);
                shipmentFeeText = String.format(resources.getString(R.string.rmb_s), shipmentFeeText);
                viewDeliveryAmount.setText(shipmentFeeText);
            } else {
                String maskedAmount = "******";
                viewRoundProgress.setText("");
                viewTotalAmount.setText(maskedAmount);
                viewDeliveryAmount.setText(maskedAmount);
            }

            String referId = String.format(resources.getString(R.string.order_id), detail.orderId);
            viewOrderId.setText(referId);

            String supplierCompany = String.format(
                    resources.getString(R.string.supplier_company), detail.supplierName);
            viewSupplierCompany.setText(supplierCompany);

            String confirmTime = CommonUtils.formatDate(detail.createdAt, "yyyy-MM-dd");
            confirmTime = String.format(resources.getString(R.string.confirm_time), confirmTime);
            viewConfirmTime.setText(confirmTime);

            // status must be non-null; its message is wrapped by the current_status string.
            String currentStatus = detail.status.getMessage();
            currentStatus = String.format(resources.getString(R.string.current_status), currentStatus);
            viewCurrentStatus.setText(currentStatus);
        }
    }

    /**
     * Null until setDetail gets a non-null order; while it is null the list is empty.
     */
    public OrderDetail detail;

    public OrderDetailRecyclerAdapter() {
    }

    /**
     * Null is ignored, so once an order is set it cannot be cleared through this method.
     */
    public void setDetail(OrderDetail detail) {
        if (detail != null) {
            this.detail = detail;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        if (detail == null) {
            return 0;
        }
        List<AmountTotals> shipments = detail.shipments;
        // Row 0 is the summary, and shipments fill the rest, or one placeholder takes their place:
        // 3 shipments give 4 rows, and none give 2. detail.shipments must be non-null.
        int count = shipments.isEmpty() ? 1 : shipments.size();
        return count + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Type codes must match onCreateViewHolder: position 0 is the summary, and later rows are
        // shipments when any exist and the placeholder otherwise. Code 3 is returned only with no
        // order, when getItemCount is already 0.
        if (detail != null) {
            if (position == 0) {
                return 0;
            }
            if (!detail.shipments.isEmpty()) {
                return 1;
            }
            return 2;
        }
        return 3;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == 0) {
            OrderDetailViewHolder detailViewHolder = (OrderDetailViewHolder) holder;
            detailViewHolder.bind(detail);
        } else if (viewType == 1) {
            ShipmentViewHolder shipmentViewHolder = (ShipmentViewHolder) holder;
            // Position minus one skips the summary row, so position 1 shows shipments.get(0);
            // types 2 and 3 have no data to bind.
            shipmentViewHolder.bind(detail.shipments.get(position - 1));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        if (viewType == 0) {
            View view = View.inflate(context, R.layout.view_order_detail_item, null);
            return new OrderDetailViewHolder(view);
        }
        if (viewType == 1) {
            View view = View.inflate(context, R.layout.view_shipment_item, null);
            return new ShipmentViewHolder(view);
        }
        if (viewType == 2) {
            View view = View.inflate(context, R.layout.view_no_shipment_item, null);
            return new NoShipmentViewHolder(view);
        }
        // Every type other than 0, 1 and 2 falls through to the empty layout.
        View view = View.inflate(context, R.layout.view_empty_item, null);
        return new EmptyViewHolder(view);
    }
}
