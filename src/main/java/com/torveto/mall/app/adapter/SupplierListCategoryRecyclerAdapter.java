/*
 * Shows IdName categories as a single-choice list, drawing the chosen row in red with a tick
 * prefix and the rest in grey. The host hands in the list and a starting index through setItems
 * and registers a listener. A tap stores the row index in selectedPosition, redraws every row so
 * the previous choice loses its mark, then reports the index to the listener. selectedPosition is
 * the only selection state, and onBindViewHolder compares it with each position.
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

import app.model.IdName;

import java.util.ArrayList;
import java.util.List;

public class SupplierListCategoryRecyclerAdapter extends RecyclerView.Adapter {

    public List<IdName> items = new ArrayList<>();

    public CategoryClickListener listener;

    /**
     * Index of the row drawn as chosen; an index outside the list marks no row.
     */
    public int selectedPosition = 0;



    public interface CategoryClickListener{
        void onItemClick(int position);
    }


    public void setItems(List<IdName> items,int selectedPosition){

        // A null list is ignored, so the old items and the old selection both stay.
        if(items!=null){
            this.items = items;
            this.selectedPosition = selectedPosition;

            notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(CategoryClickListener listener){
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CategoryViewHolder categoryViewHolder = (CategoryViewHolder)holder;

        IdName item = items.get(position);
        boolean isSelected = (selectedPosition==position);

        categoryViewHolder.bind(item,isSelected);

        // The lambda keeps the index from this bind; each tap triggers a full refresh, which
        // rebinds rows and renews these captured indices.
        categoryViewHolder.itemView.setOnClickListener((view) -> handleItemClick(position,view));

    }

    private void handleItemClick(int position,View view){
        selectedPosition = position;
        notifyDataSetChanged();

        if(listener!=null){
            listener.onItemClick(position);
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View root = View.inflate(parent.getContext(), R.layout.view_supplier_list_criteria_filter_item,null);

        return new CategoryViewHolder(root);
    }

    /**
     *
     *  供应商搜索分类视图类
     */
    public static class CategoryViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.view_text)
        public TextView viewText;

        public CategoryViewHolder(@NonNull View itemView) {
            super(itemView);

            ButterKnife.bind(this,itemView);
        }



        public void bind(IdName idName,boolean selected){

            String colorText;
            String text = idName.name;

            // A selected name "A" shows as "√ A" in red #F52121; unselected it shows "A" in grey
            // #909090.
            if(selected){
                colorText = "#F52121";
                text = "√ "+text;
            }else{
                colorText = "#909090";
            }

            int viewTextColor = Color.parseColor(colorText);

            viewText.setText(text);
            viewText.setTextColor(viewTextColor);

        }

    }

}
