/*
 * Shows supplier subtitles as tabs, each a quarter of the screen wide, with the tab at
 * selectedPosition drawn white on a highlight background. A tap or setSelectedPosition moves the
 * selection and redraws all rows. Only taps call the listener, which receives the position rather
 * than the supplier. The holder is an inner, non-static class so that bind can read the adapter's
 * selectedPosition directly.
 */
package com.torveto.mall.app.adapter;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torveto.mall.R;

import app.model.SupplierInfo;
import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class StrengthBrandTitleRecyclerAdapter extends RecyclerView.Adapter {
    public List<SupplierInfo> titles = new ArrayList<>();
    /**
     * setTitles resets this to 0, so a new list starts with its first tab selected. A value
     * outside the list leaves no tab highlighted.
     */
    public int selectedPosition;
    public OnTitleClickListener listener;

    private void onItemClick(int position, View view) {
        selectedPosition = position;
        notifyDataSetChanged();
        if (listener != null) {
            // The listener gets the same index just stored in selectedPosition, after the redraw
            // has been requested.
            listener.onTitleSelected(position);
        }
    }

    public void setTitles(List<SupplierInfo> titles) {
        if (titles != null) {
            this.titles = titles;
            selectedPosition = 0;
            notifyDataSetChanged();
        }
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public void setListener(OnTitleClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return titles.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        StrengthBrandTitleViewHolder viewHolder = (StrengthBrandTitleViewHolder) holder;
        SupplierInfo title = titles.get(position);
        viewHolder.bind(title, position);
        viewHolder.itemView.setOnClickListener(view -> onItemClick(position, view));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.view_strength_brand_title_item, null);
        return new StrengthBrandTitleViewHolder(view);
    }

    public class StrengthBrandTitleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.view_title_layout)
        public LinearLayout viewTitleLayout;
        @BindView(R.id.view_name)
        public TextView viewName;

        public StrengthBrandTitleViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);

            // Each title takes a quarter of the screen width
            int screenWidth = CommonUtils.getScreenWidth(view.getContext());
            // Copies the inflated params into RelativeLayout.LayoutParams so the width can be
            // changed. Example: a screen width of 1080 gives each tab a width of 270.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(viewTitleLayout.getLayoutParams());
            layoutParams.width = screenWidth / 4;
            viewTitleLayout.setLayoutParams(layoutParams);
        }

        public void bind(SupplierInfo title, int position) {
            String titleText = title.subTitle;

            // Subtitles longer than four characters are cut to their first four, so a
            // six-character subtitle shows only characters 0 to 3. A null subtitle is passed to
            // setText unchanged.
            if (titleText != null && titleText.length() > 4) {
                titleText = titleText.substring(0, 4);
            }

            viewName.setText(titleText);

            boolean selected = position == selectedPosition;
            viewName.setTextColor(selected ? Color.WHITE : Color.parseColor("#E6E6E6"));

            Resources resources = itemView.getResources();
            // Unselected tabs get a null background, which clears any highlight left on a recycled
            // row.
            Drawable drawable = (selected ? resources.getDrawable(R.drawable.strength_brand_title_item_checked_background) : null);
            viewName.setBackground(drawable);
        }
    }

    public interface OnTitleClickListener {
        void onTitleSelected(int position);
    }
}
