/*
 * Shows named items as a single-choice list in which at most one row, the one at selectedPosition,
 * is drawn in red with its check mark visible. A tap selects that row and redraws every row, which
 * clears the previous choice, then reports the item to an optional listener. setSelected chooses a
 * row from code without calling the listener.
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

public class SingleSelectRecyclerAdapter extends RecyclerView.Adapter {
    public List<? extends NamedRef> items = new ArrayList<>();
    /**
     * -1, or any index outside the list, means no row is selected; the value is 0 until setItems
     * or setSelected changes it.
     */
    public int selectedPosition;
    public OnItemSelectedListener listener;

    private void onItemClick(int position, NamedRef item, View view) {
        selectedPosition = position;
        notifyDataSetChanged();
        if (listener != null) {
            listener.onItemSelected(item);
        }
    }

    public void setSelected(NamedRef it) {
        // Matches by reference with ==, not equals, so an equal but distinct object selects
        // nothing. Example: passing items.get(2) sets 2, while passing null or an item not in the
        // list leaves -1.
        selectedPosition = -1;
        if (it != null) {
            for (int i = 0; i < items.size(); i++) {
                if (it == items.get(i)) {
                    selectedPosition = i;
                    break;
                }
            }
        }
        notifyDataSetChanged();
    }

    public void setItems(List<? extends NamedRef> items) {
        if (items != null) {
            this.items = items;
            // A new list always starts with no selection.
            selectedPosition = -1;
            notifyDataSetChanged();
        }
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SingleSelectViewHolder viewHolder = (SingleSelectViewHolder) holder;
        NamedRef item = items.get(position);
        viewHolder.bind(item);
        viewHolder.itemView.setOnClickListener(view -> onItemClick(position, item, view));

        // Every bind sets the checked state, so a recycled row cannot keep the look of the row it
        // showed before.
        boolean selected = selectedPosition == position;
        viewHolder.setChecked(selected);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_single_select_item, parent, false);
        return new SingleSelectViewHolder(view);
    }

    public static class SingleSelectViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.view_name)
        public TextView viewName;
        @BindView(R.id.view_checked)
        public TextView viewChecked;

        public SingleSelectViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void setChecked(boolean checked) {
            viewName.setTextColor(Color.parseColor(checked ? "#EE2222" : "#333333"));
            // INVISIBLE rather than GONE keeps the check mark's space in the layout when it is
            // hidden.
            viewChecked.setVisibility(checked ? View.VISIBLE : View.INVISIBLE);
        }

        public void bind(NamedRef item) {
            viewName.setText(item.name);
        }
    }

    public interface OnItemSelectedListener {
        void onItemSelected(NamedRef item);
    }

}
