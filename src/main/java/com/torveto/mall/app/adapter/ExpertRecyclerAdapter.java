/*
 * Shows Expert records as rows with a round cover, a name and a position, and reports row taps
 * through ExpertClickListener. setExperts swaps the backing list and refreshes every row.
 * RecyclerView then inflates rows in onCreateViewHolder and fills them in onBindViewHolder, which
 * also sets the edge dividers and a fresh click handler for each row.
 */
package com.torveto.mall.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torveto.mall.R;
import com.torveto.mall.app.view.CircleImageView;

import app.model.Expert;

import java.util.ArrayList;
import java.util.List;

/**
 * 名师推荐适配器
 *
 */
public class ExpertRecyclerAdapter extends RecyclerView.Adapter {

    /**
     * Starts empty so getItemCount works before any data arrives. It is never null, because
     * setExperts ignores null.
     */
    public List<Expert> experts = new ArrayList<>();
    public ExpertClickListener clickListener;

    /**
     * Keeps the given list itself, not a copy, so the caller's later edits to it appear on the
     * next rebind. A null argument leaves the current list and skips the refresh.
     */
    public void setExperts(List<Expert> experts) {
        if (experts != null) {
            this.experts = experts;
            notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(ExpertClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Taps are dropped while no listener is set.
     */
    private void dispatchClick(Expert expert, View view) {
        if (clickListener != null) {
            clickListener.onExpertClick(expert);
        }
    }

    @Override
    public int getItemCount() {
        return experts.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ExpertViewHolder viewHolder = (ExpertViewHolder) holder;
        Expert expert = experts.get(position);
        viewHolder.bind(expert);
        // Both dividers are set on every bind because holders are reused. With three rows, row 0
        // shows only the left divider and row 2 only the right one. A single row shows both.
        viewHolder.viewLeftDivider.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        viewHolder.viewRightDivider.setVisibility(position == getItemCount() - 1 ? View.VISIBLE : View.GONE);
        // The handler is replaced on each bind, so a reused row reports the expert it shows now,
        // not the one it showed before.
        viewHolder.itemView.setOnClickListener(view -> dispatchClick(expert, view));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_expert_item, parent, false);
        return new ExpertViewHolder(itemView);
    }

    public interface ExpertClickListener {
        void onExpertClick(Expert expert);
    }

    /**
     * 名师推荐视图
     *
     */
    public static class ExpertViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.view_cover)
        public CircleImageView viewCover;
        @BindView(R.id.view_name)
        public TextView viewName;
        @BindView(R.id.view_position)
        public TextView viewPosition;
        @BindView(R.id.view_left_divider)
        public View viewLeftDivider;
        @BindView(R.id.view_right_divider)
        public View viewRightDivider;

        public Context context;

        public ExpertViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.context = itemView.getContext();
        }

        public void bind(Expert expert) {
            com.bumptech.glide.Glide.with(context).load(expert.cover).into(viewCover);
            viewName.setText(expert.name);
            viewPosition.setText(expert.position);
        }
    }
}
