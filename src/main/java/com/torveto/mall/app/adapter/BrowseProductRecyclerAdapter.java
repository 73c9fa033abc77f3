/*
 * Shows a list of browsed product records in a RecyclerView, grouping rows under a date header and
 * optionally showing a check mark on each row. Callers supply records through the setters, which
 * replace the list and redraw every row. onBindViewHolder fills each row, decides whether its date
 * header shows by comparing it with the previous record, and wires the row's click to
 * onItemClicked. A click toggles the record's checked flag only in selectable mode, then reports
 * the record id to the listener.
 */
package com.torveto.mall.app.adapter;

import android.annotation.SuppressLint;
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

import app.model.ProductRecord;
import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class BrowseProductRecyclerAdapter extends RecyclerView.Adapter {
    /**
     * The list is held by reference, not copied; a caller that changes it must call a setter or
     * refresh so the rows are redrawn.
     */
    public List<ProductRecord> items;
    public boolean selectable;
    public OnItemClickListener listener;

    public BrowseProductRecyclerAdapter() {
        this.items = new ArrayList<>();
    }

    /**
     * Without a listener nothing happens, not even the check toggle. With one, the toggle and full
     * redraw come first, so the flag is already flipped when the listener runs.
     */
    private void onItemClicked(ProductRecord item, View view) {
        if (listener != null) {
            if (selectable) {
                item.checked = !item.checked;
                notifyDataSetChanged();
            }
            listener.onItemClick(item.itemId);
        }
    }

    /**
     * A null list is ignored and the current rows stay as they are.
     */
    public void setItems(List<ProductRecord> items) {
        if (items != null) {
            this.items = items;
            notifyDataSetChanged();
        }
    }

    /**
     * Unlike setItems, a null list still applies the new selection mode and redraws.
     */
    public void setItemsAndSelectable(List<ProductRecord> items, boolean selectable) {
        if (items != null) {
            this.items = items;
        }
        this.selectable = selectable;
        notifyDataSetChanged();
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
        notifyDataSetChanged();
    }

    public void refresh(boolean selectable, boolean enabled) {
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BrowseRecordViewHolder vh = (BrowseRecordViewHolder) holder;
        ProductRecord item = items.get(position);
        vh.bind(item);
        // The first row always shows its date header; later rows show it only when their month and
        // day differ from the row above. For example, dates 03月05日, 03月05日, 03月04日 give headers on
        // rows 0 and 2 only, so records of one day must be adjacent to share a header.
        if (position == 0) {
            vh.setTimelineVisible(true);
        } else {
            // The pattern has no year, so the same month and day in different years count as one
            // day.
            String curDateStr = CommonUtils.formatDate(item.updatedAt, "MM月dd日");
            String prevDateStr = CommonUtils.formatDate(items.get(position - 1).updatedAt, "MM月dd日");
            if (curDateStr.equals(prevDateStr)) {
                vh.setTimelineVisible(false);
            } else {
                vh.setTimelineVisible(true);
            }
        }
        vh.setRadioVisible(selectable);
        // The lambda captures this row's record, so a recycled view is rewired on every bind.
        vh.itemView.setOnClickListener(view -> onItemClicked(item, view));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view is inflated without a parent, so layout parameters declared on the item's root
        // element are not applied.
        @SuppressLint("InflateParams")
        View itemView = View.inflate(parent.getContext(), R.layout.view_browse_product_item, null);
        return new BrowseRecordViewHolder(itemView);
    }

    public static class BrowseRecordViewHolder extends RecyclerView.ViewHolder {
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
        @BindView(R.id.view_timeline)
        public TextView viewTimeline;
        @BindView(R.id.view_timeline_layout)
        public LinearLayout viewTimelineLayout;

        public Context context;

        public BrowseRecordViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the annotated fields through the generated binding; the views are unusable
            // until this runs.
            ButterKnife.bind(this, itemView);
            this.context = itemView.getContext();
        }

        public void bind(ProductRecord item) {
            Glide.with(itemView)
                    .load(item.mainImage)
                    .into(viewImage);
            viewPrice.setText(CommonUtils.getPriceText(context, item));
            Resources rs = itemView.getResources();
            viewSales.setText(String.format(rs.getString(R.string.sales_format), item.sales));
            viewName.setText(CommonUtils.stripEmTags(item.name));
            viewSupplier.setText(item.shopName);
            viewRadioButton.setImageResource(item.checked ? R.drawable.ic_checked : R.drawable.ic_unchecked);
            viewTimeline.setText(CommonUtils.formatDate(item.updatedAt, "MM月dd日"));
        }

        /**
         * viewRightLayout must sit in a RelativeLayout, otherwise the cast fails. Showing the
         * check mark sets a right margin of -50 pixels on the right column, and hiding it restores
         * 0.
         */
        public void setRadioVisible(boolean visible) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewRightLayout.getLayoutParams();
            if (visible) {
                viewRadioButton.setVisibility(View.VISIBLE);
                params.rightMargin = -50;
            } else {
                viewRadioButton.setVisibility(View.GONE);
                params.rightMargin = 0;
            }
            // Handing the params back is what makes the view lay out again with the changed
            // margin.
            viewRightLayout.setLayoutParams(params);
        }

        public void setTimelineVisible(boolean visible) {
            viewTimelineLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Receives the clicked record's itemId, not its position.
     */
    public interface OnItemClickListener {
        void onItemClick(long id);
    }
}
