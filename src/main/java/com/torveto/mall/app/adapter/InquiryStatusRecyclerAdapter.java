/*
 * Shows a list of NamedRef statuses in which at most one row is checked, tracked by
 * selectedPosition. setItems resets the selection to -1, which matches no position, so a fresh
 * list starts with nothing checked. A tap checks that row, redraws every row and passes the tapped
 * NamedRef to the listener.
 */
package com.torveto.mall.app.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torveto.mall.R;

import app.model.NamedRef;

import java.util.ArrayList;
import java.util.List;

public class InquiryStatusRecyclerAdapter extends RecyclerView.Adapter {
    public List<NamedRef> items = new ArrayList<>();
    public int selectedPosition;

    private void onItemClick(int position, NamedRef status, View v) {
        selectedPosition = position;
        notifyDataSetChanged();
        if (listener != null) {
            listener.onStatusClick(status);
        }
    }

    public void setItems(List<NamedRef> items) {
        if (items != null) {
            this.items = items;
            selectedPosition = -1;
            notifyDataSetChanged();
        }
    }

    public interface OnStatusClickListener {
        void onStatusClick(NamedRef status);
    }

    public OnStatusClickListener listener;

    public void setOnItemClickListener(OnStatusClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        InquiryStatusViewHolder viewHolder = (InquiryStatusViewHolder) holder;
        NamedRef status = items.get(position);
        viewHolder.bind(status);
        viewHolder.itemView.setOnClickListener(v ->
                onItemClick(position, status, v));

        // setChecked runs on every bind, for both true and false, so a reused holder loses the
        // check mark and color of the row it showed before.
        viewHolder.setChecked(position == selectedPosition);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates against the parent without attaching to it, so the row's layout params from the
        // layout are resolved for this parent.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_inquiry_status_item, parent, false);
        return new InquiryStatusViewHolder(view);
    }

    public static class InquiryStatusViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.view_name)
        public TextView viewName;
        @BindView(R.id.view_checked)
        public TextView viewChecked;

        public InquiryStatusViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Checked rows get the #EE2222 text color and a visible check view. Unchecked rows use
         * #333333 and INVISIBLE, which hides the check view but keeps its space in the layout.
         */
        public void setChecked(boolean checked) {
            String color = checked ? "#EE2222" : "#333333";
            viewName.setTextColor(Color.parseColor(color));
            viewChecked.setVisibility(checked ? View.VISIBLE : View.INVISIBLE);
        }

        public void bind(NamedRef status) {
            viewName.setText(status.name);
        }
    }
}
