/*
 * Lists Article records as title rows and forwards a tapped row's article to
 * HeadlineClickListener. setHeadlines replaces the list and redraws all rows. Each bind sets the
 * title and a new click handler.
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

import app.model.Article;
import app.util.AppFormatUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯头条适配器
 *
 */
public class HeadlineRecyclerAdapter extends RecyclerView.Adapter {

    public List<Article> headlines = new ArrayList<>();
    public HeadlineClickListener clickListener;

    /**
     * Stores the caller's list itself. Null is ignored, which keeps the previous headlines and
     * skips the refresh.
     */
    public void setHeadlines(List<Article> headlines) {
        if (headlines != null) {
            this.headlines = headlines;
            notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(HeadlineClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Taps made before a listener is set, or after it is set to null, are dropped.
     */
    private void dispatchClick(Article article, View view) {
        if (clickListener != null) {
            clickListener.onHeadlineClick(article);
        }
    }

    @Override
    public int getItemCount() {
        return headlines.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        HeadlineViewHolder viewHolder = (HeadlineViewHolder) holder;
        Article article = headlines.get(position);
        viewHolder.bind(article);
        // Reset on each bind so a recycled row reports its current article.
        viewHolder.itemView.setOnClickListener(view -> dispatchClick(article, view));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the parent so layout params resolve, but not attached, because
        // RecyclerView adds the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_headline_item, parent, false);
        return new HeadlineViewHolder(itemView);
    }

    public interface HeadlineClickListener {
        void onHeadlineClick(Article article);
    }

    /**
     * 资讯头条视图
     *
     */
    public static class HeadlineViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.view_title)
        public TextView viewTitle;

        public HeadlineViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(Article article) {
            // The raw title passes through toDisplayText before it reaches the view.
            viewTitle.setText(AppFormatUtils.toDisplayText(article.title));
        }
    }
}
