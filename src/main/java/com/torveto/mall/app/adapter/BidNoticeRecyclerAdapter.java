/*
 * Pages a list of bid notices, with an optional footer row that shows either loading or no more
 * items. Callers supply the notices with setItems and set the footer with setFooterState, and each
 * call redraws everything. getItemCount and getItemViewType together decide which rows exist: type
 * 0 notice, 1 loading, 2 no more, 3 empty. onCreateViewHolder picks a layout by that type. Only
 * notice rows are bound to data. A tapped notice sends its content and two urls to the listener.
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

import app.model.Tender;

import java.util.ArrayList;
import java.util.List;

/**
 * 招标公告recycler adapter。
 */
public class BidNoticeRecyclerAdapter extends RecyclerView.Adapter {

    /**
     * 通知条目
     */
    public List<Tender> items = new ArrayList<>();
    /**
     * 是否显示footer loading
     */
    public boolean showLoading;
    /**
     * 是否显示无更多footer
     */
    public boolean showNoMore;
    /**
     * 监听器
     */
    public OnNoticeClickListener listener;

    /**
     * 设置通知条目
     */
    public void setItems(List<Tender> items) {
        // A null list is ignored, and the list is kept by reference rather than copied.
        if (items != null) {
            this.items = items;
            notifyDataSetChanged();
        }
    }

    /**
     * 设置footer状态
     */
    public void setFooterState(boolean showLoading, boolean showNoMore) {
        // Both flags may be true, but getItemCount and getItemViewType then show only the loading
        // footer.
        this.showLoading = showLoading;
        this.showNoMore = showNoMore;
        notifyDataSetChanged();
    }

    /**
     * 设置通知点击监听
     *
     * @param listener 通知点击监听
     */
    public void setOnNoticeClickListener(OnNoticeClickListener listener) {
        this.listener = listener;
    }

    /**
     * 通知点击
     */
    private void handleItemClick(Tender notice, View view) {
        if (this.listener != null) {
            // The listener gets the notice's HTML content and its two sign-up urls as separate
            // values, not the Tender.
            this.listener.onNoticeClick(notice.content, notice.bidUrl, notice.acquisitionUrl);
        }
    }

    @Override
    public int getItemCount() {
        // One footer row is added when either flag is set; loading wins when both are set. For
        // example, 10 notices with showLoading give 11 rows.
        int loadCount = showLoading ? 1 : 0;
        int moreCount = showNoMore && !showLoading ? 1 : 0;
        return items.size() + loadCount + moreCount;
    }

    @Override
    public int getItemViewType(int position) {
        // Given 10 notices: positions 0 to 9 give 0, position 10 gives 1 with showLoading or 2
        // with only showNoMore. With no notices every position falls to 3. So an empty list shows
        // one empty row only while a footer flag is set; with neither flag the count is 0 and
        // nothing shows.
        if (!items.isEmpty()) {
            if (position < items.size()) {
                return 0;
            } else if (position == items.size()) {
                if (showLoading) {
                    return 1;
                } else if (showNoMore) {
                    return 2;
                }
            }
        }
        return 3;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // Footer and empty rows come from fixed layouts with no data, so only type 0 needs binding
        // and a click handler.
        int viewType = getItemViewType(position);
        if (viewType == 0) {
            BidNoticeViewHolder holder = (BidNoticeViewHolder) viewHolder;
            Tender notice = items.get(position);
            holder.bind(notice);
            // The handler captures this position's notice, and a rebind replaces it so a recycled
            // row reports its new notice.
            holder.itemView.setOnClickListener(v -> handleItemClick(notice, v));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();

        // These branches must use the same type numbers that getItemViewType returns. Any unknown
        // type gets the empty row.
        if (viewType == 0) {
            //构造holder
            View rootView = View.inflate(context, R.layout.view_bid_notice_item, null);
            // Inflated with a null parent, so the row does not take the RecyclerView's layout
            // params.
            return new BidNoticeViewHolder(rootView);
        } else if (viewType == 1) {
            View rootView = View.inflate(context, R.layout.view_loading_item, null);
            // The loading and no-more footers share FooterViewHolder, because neither is bound to
            // data.
            return new FooterViewHolder(rootView);
        } else if (viewType == 2) {
            View rootView = View.inflate(context, R.layout.view_no_more_item, null);
            return new FooterViewHolder(rootView);
        } else {
            View rootView = View.inflate(context, R.layout.view_empty_item, null);
            return new EmptyViewHolder(rootView);
        }
    }

    public static class BidNoticeViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.view_title)
        public TextView viewTitle;
        @BindView(R.id.view_subject)
        public TextView viewSubject;
        @BindView(R.id.view_acquisition)
        public TextView viewAcquisition;
        @BindView(R.id.view_purchase_amount)
        public TextView viewPurchaseAmount;
        @BindView(R.id.view_deadline)
        public TextView viewDeadline;

        public BidNoticeViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(Tender notice) {
            viewTitle.setText(notice.title);

            String subject = notice.subject;
            // A field holding the literal text "null" is shown blank. Each field must be a
            // non-null String here, since equals is called on it.
            if (!subject.equals("null")) {
                viewSubject.setText(subject);
            } else {
                viewSubject.setText("");
            }

            String acquisition = notice.acquisition;
            if (!acquisition.equals("null")) {
                viewAcquisition.setText(acquisition);
            } else {
                viewAcquisition.setText("");
            }

            String purchaseAmount = notice.purchaseOrderFee;
            if (!purchaseAmount.equals("null")) {
                viewPurchaseAmount.setText(purchaseAmount);
            } else {
                // Unlike the other fields, a missing purchase amount shows "--" instead of a
                // blank.
                viewPurchaseAmount.setText("--");
            }

            String deadline = notice.endDate;
            if (!deadline.equals("null")) {
                viewDeadline.setText(deadline);
            } else {
                viewDeadline.setText("");
            }
        }
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public static class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * 通知点击监听接口
     */
    public interface OnNoticeClickListener {
        void onNoticeClick(String content, String bidUrl, String acquisitionUrl);
    }
}
