/*
 * Shows search suggestions followed by one extra row built from the typed keyword. addSuggestion
 * appends that keyword row to the supplied list, and binding draws it as a shop-search prompt in
 * its own color. A tap on that last row goes to onSearchShops, while taps on any earlier row go to
 * onKeywordClick.
 */
package com.torveto.mall.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torveto.mall.R;

import app.model.NameOnly;

import java.util.ArrayList;
import java.util.List;

public class SearchRecyclerAdapter extends RecyclerView.Adapter {

    public List<NameOnly> suggestions = new ArrayList<>();
    public SearchListener listener;

    /**
     * Example: suggestions a and b plus keyword k give rows a, b, k. Tapping position 2, the last,
     * calls onSearchShops with k, while position 0 or 1 calls onKeywordClick with that row's own
     * name.
     */
    private void onItemClick(NameOnly data, int position, View view) {
        if (listener != null) {
            String name = data.name;

            if (position < suggestions.size() - 1) {
                listener.onKeywordClick(name);
            } else {
                listener.onSearchShops(name);
            }
        }
    }

    /**
     * Empties the list object currently held, which is the one last passed to addSuggestion.
     */
    public void clear() {
        suggestions.clear();
        notifyDataSetChanged();
    }

    /**
     * Adds the keyword entry to the caller's list itself, not to a copy. A null list is ignored,
     * and the keyword is then not shown.
     */
    public void addSuggestion(String keyword, List<NameOnly> suggestions) {
        if (suggestions != null) {
            this.suggestions = suggestions;

            NameOnly data = new NameOnly();
            data.name = keyword;
            suggestions.add(data);

            notifyDataSetChanged();
        }
    }

    public void setListener(SearchListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return suggestions.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SearchViewHolder searchViewHolder = (SearchViewHolder) holder;

        NameOnly data = suggestions.get(position);

        // Uses the same last-row test as onItemClick, so the prompt text and the shop-search
        // action fall on the same row.
        boolean lastItem = position == suggestions.size() - 1;

        searchViewHolder.bind(data, lastItem);

        searchViewHolder.itemView.setOnClickListener(view -> {
            onItemClick(data, position, view);
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = View.inflate(context, R.layout.view_search_item, null);
        return new SearchViewHolder(view);
    }

    public interface SearchListener {
        // 搜索关键字
        void onKeywordClick(String keyword);

        // 搜索店铺
        void onSearchShops(String keyword);
    }

    public static class SearchViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.view_text)
        public TextView viewText;

        public SearchViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(NameOnly data, boolean lastItem) {
            String text;
            int colorInt;

            if (lastItem) {
                // The last row wraps the keyword in a shop-search prompt instead of showing it as
                // is.
                text = String.format("找\"%s\"相关店铺", data.name);
                colorInt = Color.parseColor("#D32121");
            } else {
                text = data.name;
                colorInt = Color.parseColor("#656565");
            }

            viewText.setText(text);
            viewText.setTextColor(colorInt);
        }
    }
}
