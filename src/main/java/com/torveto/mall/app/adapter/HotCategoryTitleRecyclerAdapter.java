/*
 * Shows product categories as single-select titles, each a quarter of the screen wide, with one
 * highlighted row. The selected index is kept in selectedPosition: setItems resets it to 0,
 * setSelectedPosition sets it from outside, and a tap sets it and then tells the listener the
 * index. Every change calls notifyDataSetChanged, so bind recomputes the highlight of every row by
 * comparing that row's position with selectedPosition.
 */
package com.torveto.mall.app.adapter;

import android.content.Context;
import android.graphics.Color;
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

import app.model.ProductCategory;
import app.util.CommonUtils;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class HotCategoryTitleRecyclerAdapter extends RecyclerView.Adapter {
    public List<ProductCategory> items = new ArrayList<>();
    public int selectedPosition;

    /**
     * The redraw is queued before the listener runs, so the highlight moves even when no listener
     * is set. The listener gets only the index, not the category.
     */
    private void onItemClick(int i, View v) {
        selectedPosition = i;
        notifyDataSetChanged();
        if (listener != null) {
            listener.onCategorySelect(i);
        }
    }

    public void setItems(List<ProductCategory> items) {
        // A null list is ignored, and the current items and selection stay.
        if (items != null) {
            this.items = items;
            selectedPosition = 0;
            notifyDataSetChanged();
        }
    }

    public void setSelectedPosition(int i) {
        selectedPosition = i;
        notifyDataSetChanged();
    }

    public interface OnCategorySelectListener {
        void onCategorySelect(int index);
    }

    public OnCategorySelectListener listener;

    public void setOnItemClickListener(OnCategorySelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        HotCategoryTitleViewHolder viewHolder = (HotCategoryTitleViewHolder) holder;
        viewHolder.bind(items.get(position), position);
        // The handler captures the position passed to this bind, and each rebind replaces the
        // holder's handler.
        viewHolder.itemView.setOnClickListener(v ->
                onItemClick(position, v));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.view_hot_category_title_item, null);
        return new HotCategoryTitleViewHolder(view);
    }

    public class HotCategoryTitleViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.view_title_layout)
        public LinearLayout viewTitleLayout;
        @BindView(R.id.view_image)
        public ImageView viewImage;
        @BindView(R.id.view_name)
        public TextView viewName;

        public Context context;

        public HotCategoryTitleViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            context = itemView.getContext();

            int screenWidth = CommonUtils.getScreenWidth(context);

            // Copies the existing layout params into RelativeLayout params and keeps all of them
            // except the width. The width becomes a quarter of what CommonUtils.getScreenWidth
            // returns: 1080 gives 270, and 1081 also gives 270 through integer division.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    viewTitleLayout.getLayoutParams());
            params.width = screenWidth / 4;

            viewTitleLayout.setLayoutParams(params);
        }

        public void bind(ProductCategory productCategory, int position) {
            viewName.setText(productCategory.name);

            Glide.with(context).
                    load(productCategory.unselectedLogo).
                    into(viewImage);

            // Only the row whose position equals selectedPosition gets the fixed color. Every
            // other row is set back to transparent, which clears a highlight left on a reused
            // holder.
            boolean isSelect = (position == selectedPosition);
            itemView.setBackgroundColor(isSelect ?
                    Color.parseColor("#D0021B") : Color.TRANSPARENT);
        }
    }
}
