/*
 * Shows lecture categories, one CodeText each, as a single-select list whose selected index is
 * selectedPosition. setItems resets it to 0, so the first row is checked whenever a new list
 * arrives. setSelectedPosition moves it from outside, and a tap moves it and then reports the
 * index to the listener. Every change redraws all rows, and each bind calls setChecked so only the
 * selected row is styled.
 */
package com.torveto.mall.app.adapter;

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

import app.model.CodeText;

import java.util.ArrayList;
import java.util.List;

public class LectureCategoryRecyclerAdapter extends RecyclerView.Adapter {
    public List<CodeText> items = new ArrayList<>();
    public int selectedPosition;

    /**
     * The listener gets only the index, after the redraw has been queued.
     */
    private void onItemClick(int position, View v) {
        selectedPosition = position;
        notifyDataSetChanged();
        if (listener != null) {
            listener.onCategoryClick(position);
        }
    }

    public void setItems(List<CodeText> items) {
        if (items != null) {
            this.items = items;
            selectedPosition = 0;
            notifyDataSetChanged();
        }
    }

    /**
     * Any int is stored. An index outside the list, such as -1, matches no row, so every row shows
     * unchecked.
     */
    public void setSelectedPosition(int i) {
        selectedPosition = i;
        notifyDataSetChanged();
    }

    public interface OnCategoryClickListener {
        void onCategoryClick(int position);
    }

    public OnCategoryClickListener listener;

    public void setOnItemClickListener(OnCategoryClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LectureCategoryViewHolder viewHolder = (LectureCategoryViewHolder) holder;
        viewHolder.bind(items.get(position));
        viewHolder.itemView.setOnClickListener(v ->
                onItemClick(position, v));

        viewHolder.setChecked(position == selectedPosition);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.view_lecture_category_item, null);
        return new LectureCategoryViewHolder(view);
    }

    public static class LectureCategoryViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.view_indicator)
        public View viewIndicator;
        @BindView(R.id.view_name)
        public TextView viewName;

        public LectureCategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setChecked(boolean checked) {
            int checkColor = Color.parseColor("#004EFF");
            int unCheckColor = Color.parseColor("#676767");
            viewName.setTextColor(checked ? checkColor : unCheckColor);
            // Bold is faked on the text paint rather than set through a typeface. It is turned off
            // again for unchecked rows so reused holders do not keep it.
            viewName.getPaint().setFakeBoldText(checked);

            // Checked rows get the indicator drawable as background. Unchecked rows get null,
            // which clears any background the reused view had.
            Drawable checkBackground = itemView.getResources()
                    .getDrawable(R.drawable.lecture_category_indicator_checked_background);
            viewIndicator.setBackground(checked ? checkBackground : null);
        }

        public void bind(CodeText category) {
            viewName.setText(category.text);
        }
    }
}
