/*
 * Lists blackboards, with each row showing a name, a see-all link, and its own vertical list of
 * articles driven by a nested CollegeArticleRecyclerAdapter. See-all taps and taps on any nested
 * article are both routed to one OnBlackboardListener. Data enters through setBlackboards, and
 * each bind pushes the blackboard's articles into that row's nested adapter.
 */
package com.torveto.mall.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torveto.mall.R;

import app.model.Article;
import app.model.Blackboard;

import java.util.ArrayList;
import java.util.List;

public class CollegeBlackboardRecyclerAdapter extends RecyclerView.Adapter {
    public List<Blackboard> blackboards = new ArrayList<>();
    public OnBlackboardListener listener;

    /**
     * A null list is ignored. Otherwise the caller's list is kept by reference and every row is
     * redrawn.
     */
    public void setBlackboards(List<Blackboard> list) {
        if (list == null) return;
        blackboards = list;
        notifyDataSetChanged();
    }

    public void setListener(OnBlackboardListener listener) {
        this.listener = listener;
    }

    private void onSeeAllClick(Blackboard blackboard, View view) {
        if (listener != null) {
            listener.onSeeAllClick(blackboard);
        }
    }

    /**
     * Receives taps from every row's nested adapter and forwards them to the single outer
     * listener.
     */
    private void onArticleClick(Article article) {
        if (listener != null) {
            listener.onArticleClick(article);
        }
    }

    @Override
    public int getItemCount() {
        return blackboards.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CollegeBlackboardViewHolder blackboardViewHolder = (CollegeBlackboardViewHolder) holder;
        Blackboard blackboard = blackboards.get(position);
        blackboardViewHolder.bind(blackboard);
        // Both listeners are set again on each bind, since a recycled holder may have shown
        // another blackboard.
        blackboardViewHolder.viewSeeAll.setOnClickListener(v -> onSeeAllClick(blackboard, v));
        blackboardViewHolder.articleAdapter.setListener(this::onArticleClick);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View article = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_college_blackboard_item, parent, false);
        return new CollegeBlackboardViewHolder(article);
    }

    public static class CollegeBlackboardViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.view_name)
        public TextView viewName;
        @BindView(R.id.view_see_all)
        public TextView viewSeeAll;
        @BindView(R.id.view_recycler)
        public RecyclerView viewRecycler;
        /**
         * Created once per holder and kept when the holder is rebound, so only its article list
         * changes between blackboards.
         */
        public CollegeArticleRecyclerAdapter articleAdapter;

        public CollegeBlackboardViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            Context context = itemView.getContext();
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            viewRecycler.setLayoutManager(layoutManager);
            articleAdapter = new CollegeArticleRecyclerAdapter();
            viewRecycler.setAdapter(articleAdapter);
        }

        /**
         * setArticles ignores null, so a blackboard whose articles field is null leaves the nested
         * adapter's earlier contents in place.
         */
        public void bind(Blackboard blackboard) {
            viewName.setText(blackboard.name);
            articleAdapter.setArticles(blackboard.articles);
        }
    }

    public interface OnBlackboardListener {
        void onSeeAllClick(Blackboard blackboard);

        void onArticleClick(Article article);
    }
}
