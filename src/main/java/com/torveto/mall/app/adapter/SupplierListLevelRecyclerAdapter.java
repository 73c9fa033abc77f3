/*
 * Lists IdNameItem levels as a single-choice column: the chosen row reads "√ " plus the name in
 * red, and the others show the plain name in grey. setItems replaces the list and the chosen index
 * and redraws. A tap on a row moves selectedPosition to it, redraws all rows, and passes the index
 * to any registered listener. Each row uses the same criteria filter item layout as the category
 * and type adapters.
 */
package com.torveto.mall.app.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torveto.mall.R;

import app.model.IdNameItem;

import java.util.ArrayList;
import java.util.List;

public class SupplierListLevelRecyclerAdapter extends RecyclerView.Adapter {

    public List<IdNameItem> items = new ArrayList<>();
    public LevelClickListener listener;
    /**
     * Defaults to 0, so the first row is marked until setItems supplies another index.
     */
    public int selectedPosition;

    public interface LevelClickListener{
        void onItemClick(int position);
    }

    public void setItems(List<IdNameItem> items, int selectedPosition){

        // Null input leaves the current list and selection unchanged and skips the redraw.
        if(items!=null){
            this.items = items;

            this.selectedPosition = selectedPosition;

            notifyDataSetChanged();
        }

    }



    public void setOnItemClickListener(LevelClickListener listener){
        this.listener = listener;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        LevelViewHolder levelViewHolder = (LevelViewHolder)holder;
        IdNameItem item = items.get(position);

        boolean isSelected = (position==selectedPosition)?true:false;

        levelViewHolder.bind(item,isSelected);

        // Captures this bind's position; the full refresh after each tap rebinds rows so the index
        // stays current.
        levelViewHolder.itemView.setOnClickListener((v) -> handleItemClick(position,v));

    }

    private void handleItemClick(int position,View view){

        selectedPosition = position;
        // Refreshing everything redraws both the row losing the mark and the row gaining it,
        // before the listener runs.
        notifyDataSetChanged();

        if(listener!=null){
            listener.onItemClick(position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View root = View.inflate(parent.getContext(), R.layout.view_supplier_list_criteria_filter_item,null);

        return new LevelViewHolder(root);
    }



    public static class LevelViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.view_text)
        public TextView viewText;

        public LevelViewHolder(@NonNull View itemView) {
            super(itemView);

            ButterKnife.bind(this,itemView);

        }


        public void bind(IdNameItem item,boolean selected){

            String text = item.name;

            String colorText ;
            if(selected){
                colorText = "#F52121";
                text="√ "+text;
            }else{
                colorText = "#909090";
            }

            int color = Color.parseColor(colorText);

            viewText.setText(text);
            viewText.setTextColor(color);
        }

    }


}
