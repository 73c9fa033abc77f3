/*
 * Lists project categories, each with a round progress bar worked out from the statuses of its
 * milestone children. It also keeps one selected category by code and text, marked with a red dot.
 * The holder is an inner class, so bind reads the adapter's selectedId directly. A tap on the
 * selected category returns its selected text and clears the selection. A tap on any other
 * category returns an empty text. Both kinds of tap go to the listener.
 */
package com.torveto.mall.app.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torveto.mall.R;
import com.torveto.mall.app.view.RoundProgressBar;

import app.model.Category;
import app.model.Milestone;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 招标进度。
 */
public class BidProgressRecyclerAdapter extends RecyclerView.Adapter {

    /**
     * 工程列表
     */
    public List<Category> items = new ArrayList<>();
    /**
     * 当前选中
     */
    public String selectedId;
    /**
     * 当前选中
     */
    public String selectedText;
    /**
     * 监听器
     */
    public OnProgressClickListener listener;

    /**
     * 设置当前选中
     */
    public void setSelection(String selectedId, String selectedText) {
        this.selectedId = selectedId;
        this.selectedText = selectedText;

        // items starts as an empty list and setItems never stores null, so this check always
        // passes through those paths.
        if (this.items != null) {
            notifyDataSetChanged();
        }
    }

    /**
     * 设置工程列表
     */
    public void setItems(List<Category> items) {
        // A null list is ignored. A non-null list is kept by reference.
        if (items != null) {
            this.items = items;
            notifyDataSetChanged();
        }
    }

    /**
     * 设置招标进度点击监听
     *
     * @param listener 招标进度点击监听
     */
    public void setOnProgressClickListener(OnProgressClickListener listener) {
        this.listener = listener;
    }

    /**
     * 工程点击
     */
    private void handleItemClick(Category category, View view) {
        String text = "";
        // The clicked category matches only when its code equals the stored selectedId, and an
        // empty selection matches nothing.
        if ((!TextUtils.isEmpty(this.selectedId) && this.selectedId.equals(category.code))) {
            text = this.selectedText;
            // Clearing the selection before the redraw hides the red dot. Only the text copied
            // into text is passed on.
            this.selectedId = "";
            this.selectedText = "";
            notifyDataSetChanged();
        }

        if (this.listener != null) {
            this.listener.onProgressClick(category, text);
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        BidProgressViewHolder holder = (BidProgressViewHolder) viewHolder;
        Category category = this.items.get(position);
        holder.bind(category);
        // Each bind replaces the handler, so a recycled row reports the category it now shows.
        holder.itemView.setOnClickListener(v -> handleItemClick(category, v));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();

        //构造holder
        View rootView = View.inflate(context, R.layout.view_bid_progress_item, null);
        return new BidProgressViewHolder(rootView);
    }

    public class BidProgressViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.view_round_progress)
        public RoundProgressBar viewRoundProgress;
        @BindView(R.id.view_name)
        public TextView viewName;
        @BindView(R.id.view_current_progress)
        public TextView viewCurrentProgress;
        @BindView(R.id.view_red_dot)
        public View viewRedDot;

        public BidProgressViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(Category category) {
            viewName.setText(category.name);

            List<Milestone> items = category.children;
            // The bar's maximum is the number of milestones, so each milestone counts as one step.
            int maxProgress = items.size();

            int currentProgress = 0;
            String currentName = "";
            // Each non-zero status overwrites the result, so the last such milestone decides it.
            // Statuses [2,2,1,0] give progress 1, then 2, then 2 (index 2 is in progress), with
            // the third milestone's name, which draws 50%.
            for (int i = 0; i < items.size(); i++) {
                Milestone item = items.get(i);
                if (item.status == 0) {
                    //未开始
                    if (i == 0) {
                        // A not-started first milestone sets the label only when no later
                        // milestone overwrites it.
                        currentName = "未开始";
                    }
                } else if (item.status == 1 || item.status == -2) {
                    //进行中
                    currentProgress = i;
                    // Status 1 and -2 are handled alike: progress equals the count of milestones
                    // before this one.
                    currentName = item.name;
                } else if (item.status == 2) {
                    //已完成
                    if (i == items.size() - 1) {
                        // A completed last milestone fills the bar, so an all-completed list of 3
                        // gives progress 3 of 3.
                        currentProgress = maxProgress;
                        currentName = "已完成";
                    } else {
                        currentProgress = i + 1;
                        currentName = item.name;
                    }
                }
            }

            // Progress is set before the maximum, in this order, on the custom bar.
            viewRoundProgress.setProgress(currentProgress);
            viewRoundProgress.setMax(maxProgress);

            Resources resources = itemView.getResources();
            // Reaching the maximum shows the complete string instead of a percentage.
            if (currentProgress == maxProgress) {
                viewRoundProgress.setText(resources.getString(R.string.complete));
            } else {
                // Integer division rounds down, so 1 of 3 shows 33%, and %% prints a literal
                // percent sign.
                viewRoundProgress.setText(String.format(Locale.CHINA, "%d%%", currentProgress * 100 / maxProgress));
            }
            // The current_progress resource is used as a format string with one slot for the step
            // name.
            viewCurrentProgress.setText(String.format(resources.getString(R.string.current_progress), currentName));

            // Bound rows use INVISIBLE rather than GONE, so the dot keeps its space whether shown
            // or not.
            if (!TextUtils.isEmpty(selectedId) && selectedId.equals(category.code)) {
                viewRedDot.setVisibility(View.VISIBLE);
            } else {
                viewRedDot.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 招标进度点击监听
     */
    public interface OnProgressClickListener {
        void onProgressClick(Category category, String text);
    }
}
