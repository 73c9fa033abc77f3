/*
 * Lists TextPair records by their first text and hands the whole record to an optional listener on
 * click. records is public and has no setter or notify call here, so a change to it shows only
 * after the caller notifies the adapter.
 */
package com.torveto.mall.app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torveto.mall.R;

import app.model.TextPair;

import java.util.ArrayList;
import java.util.List;

public class QuotationRecordRecyclerAdapter extends RecyclerView.Adapter {

    public List<TextPair> records = new ArrayList<>();
    public OnItemClickListener itemClickListener;

    @Override
    public int getItemCount() {
        return records.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TextPair record = records.get(position);
        QuotationRecordViewHolder viewHolder = (QuotationRecordViewHolder) holder;
        viewHolder.bind(record);
        // The lambda captures this record, so the listener gets the record bound to the row, not a
        // position.
        viewHolder.itemView.setOnClickListener(view -> handleItemClick(record, view));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false applies the parent's layout params
        // to the row root and leaves attaching the row to the RecyclerView.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_quotation_record_item, parent, false);
        return new QuotationRecordViewHolder(itemView);
    }

    private void handleItemClick(TextPair record, View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(record);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(TextPair record);
    }

    public static class QuotationRecordViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.view_name)
        public TextView viewName;

        public QuotationRecordViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Only the pair's first text is displayed.
         */
        public void bind(TextPair record) {
            viewName.setText(record.first);
        }
    }
}
