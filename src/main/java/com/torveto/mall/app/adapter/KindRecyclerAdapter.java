/*
 * Shows two levels of categories: each TypedRef kind is a row with its name and a nested
 * three-column grid of its CategoryLeaf types. TypeRecyclerAdapter is an inner class, so every
 * nested grid reports through the same outer listener. A tap on a kind and a tap on one of its
 * types both arrive as onKindClick with that entry's name and id. Each KindViewHolder builds its
 * grid and TypeRecyclerAdapter once, and bind only swaps the list in, so recycled rows reuse their
 * grid.
 */
package com.torveto.mall.app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torveto.mall.R;

import app.model.CategoryLeaf;
import app.model.TypedRef;

import java.util.ArrayList;
import java.util.List;

public class KindRecyclerAdapter extends RecyclerView.Adapter {
    public List<TypedRef> items = new ArrayList<>();

    /**
     * Passes the kind's own name and id, so the listener gets the same two values a type tap would
     * send.
     */
    private void onItemClick(TypedRef kind, View view) {
        if (listener != null) {
            listener.onKindClick(kind.name, kind.id);
        }
    }

    /**
     * A null list is ignored and the current rows stay.
     */
    public void setItems(List<TypedRef> items) {
        if (items != null) {
            this.items = items;
            notifyDataSetChanged();
        }
    }

    public interface OnKindClickListener {
        void onKindClick(String name, int categoryId);
    }

    public OnKindClickListener listener;

    public void setOnKindClickListener(OnKindClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        KindViewHolder viewHolder = (KindViewHolder) holder;
        TypedRef kind = items.get(position);
        viewHolder.bind(kind);
        viewHolder.itemView.setOnClickListener(v ->
                onItemClick(kind, v));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.view_kind_item, null);
        return new KindViewHolder(view);
    }

    public class KindViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.view_name)
        public TextView viewName;
        @BindView(R.id.view_type_recycler)
        public RecyclerView viewTypeRecycler;

        public TypeRecyclerAdapter typeAdapter;

        public KindViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Three cells per grid row: seven types fill three rows, and the last row holds one
            // cell.
            GridLayoutManager layoutManager =
                    new GridLayoutManager(itemView.getContext(), 3);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

            viewTypeRecycler.setLayoutManager(layoutManager);

            // One nested adapter per holder. It is kept in typeAdapter so bind can replace its
            // items instead of creating an adapter on each rebind.
            typeAdapter = new TypeRecyclerAdapter();
            viewTypeRecycler.setAdapter(typeAdapter);
        }

        /**
         * A null types list is shown as an empty grid.
         */
        public void bind(TypedRef kind) {
            viewName.setText(kind.name);
            typeAdapter.setItems(kind.types != null ? kind.types : new ArrayList<CategoryLeaf>());
        }
    }


    /**
     * Not static: onTypeClick reads the enclosing KindRecyclerAdapter's listener field at tap
     * time. Each instance belongs to one outer adapter and also sees a listener that is set later.
     */
    public class TypeRecyclerAdapter extends RecyclerView.Adapter {
        public List<CategoryLeaf> items = new ArrayList<>();

        /**
         * A type tap is reported through the kind listener with the type's name and id, so callers
         * handle kinds and types alike.
         */
        private void onTypeClick(CategoryLeaf type, View view) {
            if (listener != null) {
                listener.onKindClick(type.name, type.id);
            }
        }

        public void setItems(List<CategoryLeaf> items) {
            if (items != null) {
                this.items = items;
                notifyDataSetChanged();
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            TypeViewHolder viewHolder = (TypeViewHolder) holder;
            CategoryLeaf type = items.get(position);
            viewHolder.bind(type);
            // The captured CategoryLeaf is the one bound here, and rebinding replaces the handler.
            viewHolder.itemView.setOnClickListener(v ->
                    onTypeClick(type, v));
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = View.inflate(parent.getContext(), R.layout.view_type_item, null);
            return new TypeViewHolder(view);
        }

        public class TypeViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.view_name)
            public TextView viewName;

            public TypeViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            public void bind(CategoryLeaf type) {
                viewName.setText(type.name);
            }
        }
    }
}
