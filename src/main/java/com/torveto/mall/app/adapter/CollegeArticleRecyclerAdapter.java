/*
 * Lists articles as rows with a cover, title and date, and reports a tapped article to an optional
 * listener. The caller supplies the list with setArticles and sets the divider flags.
 * onBindViewHolder fills each recycled CollegeArticleViewHolder from the article at its position
 * and decides which dividers show. Clicks go through onItemClick to the listener.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.torveto.mall.R;

import com.bumptech.glide.Glide;
import app.model.Article;
import app.util.AppFormatUtils;
import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class CollegeArticleRecyclerAdapter extends RecyclerView.Adapter {
    /**
     * Holds the caller's list itself, not a copy. It starts empty so getItemCount is 0 before any
     * data arrives.
     */
    public List<Article> articles = new ArrayList<>();
    public boolean showTopDivider = false;
    public boolean showBottomDivider = false;
    public OnArticleClickListener listener;

    /**
     * A null list is ignored and the current rows remain.
     */
    public void setArticles(List<Article> list) {
        if (list == null) return;

        articles = list;
        notifyDataSetChanged();
    }

    /**
     * Neither divider setter notifies the adapter, so a change shows only when rows are next
     * bound, for example after setArticles.
     */
    public void setShowTopDivider(boolean show) {
        showTopDivider = show;
    }

    public void setShowBottomDivider(boolean show) {
        showBottomDivider = show;
    }

    public void setListener(OnArticleClickListener listener) {
        this.listener = listener;
    }

    private void onItemClick(Article article, View view) {
        if (listener != null) {
            listener.onArticleClick(article);
        }
    }

    @Override
    public int getItemCount() {
        return articles.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CollegeArticleViewHolder articleViewHolder = (CollegeArticleViewHolder) holder;
        Article article = articles.get(position);
        articleViewHolder.bind(article);
        // The click listener is reset on every bind because a holder is reused for other articles.
        articleViewHolder.itemView.setOnClickListener(v -> onItemClick(article, v));
        // The top divider appears only above the first row, and only when enabled.
        articleViewHolder.viewTopDivider.setVisibility(position == 0 && showTopDivider ? View.VISIBLE : View.GONE);
        // Every row except the last has a bottom divider; the last has one only when
        // showBottomDivider is set. With 3 articles and the flag off, positions 0 and 1 show it
        // and position 2 hides it.
        articleViewHolder.viewBottomDivider.setVisibility(position < getItemCount() - 1 || showBottomDivider ? View.VISIBLE : View.GONE);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View article = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_college_article_item, parent, false);
        return new CollegeArticleViewHolder(article);
    }

    public static class CollegeArticleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.view_cover)
        public RoundedImageView viewCover;
        @BindView(R.id.view_title)
        public TextView viewTitle;
        @BindView(R.id.view_created_at)
        public TextView viewCreatedAt;
        @BindView(R.id.view_top_divider)
        public View viewTopDivider;
        @BindView(R.id.view_bottom_divider)
        public View viewBottomDivider;
        /**
         * Taken from the row view once and used by Glide in bind.
         */
        public Context context;

        public CollegeArticleViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            context = itemView.getContext();
        }

        public void bind(Article article) {
            Glide.with(context).load(article.cover).into(viewCover);
            viewTitle.setText(AppFormatUtils.toDisplayText(article.title));
            viewCreatedAt.setText(CommonUtils.formatDate(article.createdAt, "yyyy.MM.dd"));
        }
    }

    public interface OnArticleClickListener {
        void onArticleClick(Article article);
    }
}
