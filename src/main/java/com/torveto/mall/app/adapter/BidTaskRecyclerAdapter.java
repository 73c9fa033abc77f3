/*
 * Renders milestones as a vertical timeline, where each row shows a date, a name and a status
 * indicator. The row's position decides which connector lines show. setItems replaces the list and
 * redraws. The holder is an inner class, so bind can read items to find the last row. Rows have no
 * click handling.
 */
package com.torveto.mall.app.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torveto.mall.R;

import app.model.Milestone;
import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 招标任务列表。
 */
public class BidTaskRecyclerAdapter extends RecyclerView.Adapter {

    /**
     * 条目
     */
    public List<Milestone> items = new ArrayList<>();

    /**
     * 设置条目
     */
    public void setItems(List<Milestone> items) {
        // A null list is ignored, and a non-null list is kept by reference.
        if (items != null) {
            this.items = items;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        BidTaskViewHolder holder = (BidTaskViewHolder) viewHolder;
        Milestone item = this.items.get(position);
        // The position is passed along so bind can hide the connector line past either end.
        holder.bind(item, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();

        //构造holder
        View rootView = View.inflate(context, R.layout.view_bid_task_item, null);
        return new BidTaskViewHolder(rootView);
    }

    public class BidTaskViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.view_indicator)
        public View viewIndicator;
        @BindView(R.id.view_top_line)
        public View viewTopLine;
        @BindView(R.id.view_bottom_line)
        public View viewBottomLine;
        @BindView(R.id.view_date)
        public TextView viewDate;
        @BindView(R.id.view_name)
        public TextView viewName;

        public BidTaskViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(Milestone item, int position) {
            // An endAt of 0 means no date and shows "-". Any other value is formatted as
            // year-month-day.
            viewDate.setText(item.endAt == 0 ? "-" : CommonUtils.formatDate(item.endAt, "yyyy-MM-dd"));
            viewName.setText(item.name);

            Drawable indicator;
            // Black is the default, and only the not-started branch changes it.
            int textColor = Color.BLACK;

            Resources resources = itemView.getResources();
            // Status 2 gets the complete indicator and 1 the ongoing one. Any other status,
            // including 0 and -2, gets the unstarted indicator with grey text.
            if (item.status == 2) {
                //已完成
                indicator = resources.getDrawable(R.drawable.bid_task_indicator_complete);
            } else if (item.status == 1) {
                //进行中
                indicator = resources.getDrawable(R.drawable.bid_task_indicator_ongoing);
            } else {
                //未开始
                textColor = Color.parseColor("#888888");
                indicator = resources.getDrawable(R.drawable.bid_task_indicator_unstart);
            }

            viewDate.setTextColor(textColor);
            viewName.setTextColor(textColor);
            viewIndicator.setBackground(indicator);
            // The first row hides its top line, so the timeline starts at the first indicator.
            viewTopLine.setVisibility(position > 0 ? View.VISIBLE : View.INVISIBLE);
            // The last row hides its bottom line, and a single-row list hides both.
            viewBottomLine.setVisibility(position < items.size() - 1 ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
