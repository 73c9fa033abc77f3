/*
 * Shows filter categories as selectable chips with one highlighted position, and reports taps to
 * an optional listener. Items and selection come in through setItems, setSelectedPosition and
 * clear. onBindViewHolder sets each row's colour and background by comparing its position with
 * selectedPosition. A tap moves the selection, redraws the list, then calls the listener.
 */
package com.torveto.mall.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torveto.mall.R;

import app.model.FilterCategory;

import java.util.ArrayList;
import java.util.List;

public class CourseFilterRecyclerAdapter extends RecyclerView.Adapter {
    /**
     * Holds the caller's list itself, so clear also empties the list that the caller passed in.
     */
    public List<FilterCategory> items = new ArrayList<>();
    /**
     * An index into items, not an id; a value outside the list highlights no row.
     */
    public int selectedPosition = 0;
    public OnItemSelectedListener listener;

    /**
     * selectedPosition is left unchanged; only the rows are removed.
     */
    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    /**
     * Null is ignored and leaves the current items and selection. Otherwise both are replaced and
     * every row is redrawn.
     */
    public void setItems(List<FilterCategory> items, int selectedPosition) {
        if (items == null) return;

        this.items = items;
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * The selection changes before the listener runs, so the tapped row is already highlighted
     * when the listener is called. The whole list is redrawn so the previous highlight is removed.
     */
    private void onItemClick(int position, FilterCategory data, View view) {
        selectedPosition = position;
        notifyDataSetChanged();
        if (listener != null) {
            listener.onItemSelected(data);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CourseFilterViewHolder filterViewHolder = (CourseFilterViewHolder) holder;
        FilterCategory data = items.get(position);
        filterViewHolder.bind(data);
        // The selected row gets one text colour and the checked background; every other row gets
        // the other colour and the unchecked background.
        filterViewHolder.viewName.setTextColor(Color.parseColor(position == selectedPosition ? "#3475ED" : "#3E414C"));
        Context context = filterViewHolder.itemView.getContext();
        Drawable checked = ContextCompat.getDrawable(context, R.drawable.college_search_filter_checked_background);
        Drawable unchecked = ContextCompat.getDrawable(context, R.drawable.college_search_filter_unchecked_background);
        filterViewHolder.viewName.setBackground(position == selectedPosition ? checked : unchecked);
        filterViewHolder.itemView.setOnClickListener(v -> onItemClick(position, data, v));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View article = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_course_filter_item, parent, false);
        return new CourseFilterViewHolder(article);
    }

    public static class CourseFilterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.view_name)
        public TextView viewName;

        public CourseFilterViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(FilterCategory data) {
            viewName.setText(data. name);
        }
    }

    public interface OnItemSelectedListener {
        void onItemSelected(FilterCategory data);
    }
}
