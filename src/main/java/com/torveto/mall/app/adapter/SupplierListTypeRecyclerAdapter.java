/*
 * Offers ValueList entries as single-choice rows, each showing the entry's value, with the chosen
 * one prefixed by a tick and coloured red. State lives in items and selectedPosition: setItems
 * sets both. A row tap overwrites selectedPosition with the tapped index, refreshes the whole
 * list, and only then calls the listener with that index.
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

import app.model.ValueList;

import java.util.ArrayList;
import java.util.List;

/**
 *
 *  供应商搜索过滤器 --- 按 type 过滤
 */
public class SupplierListTypeRecyclerAdapter extends RecyclerView.Adapter{

    public List<ValueList> items = new ArrayList<>();
    public TypeClickListener listener;
    /**
     * 0 marks the first row before any setItems call; an index beyond the list marks none.
     */
    public int selectedPosition = 0;

    public interface TypeClickListener{
        void onItemClick(int position);
    }


    public void setItems(List<ValueList> items,int selectedPosition){
        // When given null, nothing changes and no refresh happens.
        if(items!=null){
            this.items = items;
            this.selectedPosition = selectedPosition;

            notifyDataSetChanged();

        }
    }

    public void setOnItemClickListener(TypeClickListener listener){
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TypeViewHolder typeViewHolder = (TypeViewHolder)holder;

        ValueList item = items.get(position);

        boolean isSelected = (selectedPosition==position);
        typeViewHolder.bind(item,isSelected);

        // The tapped index comes from this bind; refreshes after taps rebind each row so it does
        // not go stale.
        typeViewHolder.itemView.setOnClickListener((view) -> handleItemClick(position,view));
    }

    private void handleItemClick(int position,View view){
        selectedPosition = position;
        notifyDataSetChanged();

        //回调
        if(listener!=null){
            listener.onItemClick(position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View root = View.inflate(parent.getContext(), R.layout.view_supplier_list_criteria_filter_item,null);

        return new TypeViewHolder(root);
    }



    public static class TypeViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.view_text)
        public TextView viewText;

        public TypeViewHolder(@NonNull View itemView) {
            super(itemView);

            ButterKnife.bind(this,itemView);
        }

        /**
         * For value "X", selected gives "√ X" in #F52121, otherwise "X" in #909090; the text comes
         * from value, not from a name field.
         */
        public void bind(ValueList item,boolean selected){

            String text = item.value;

            String colorText;
            if(selected){
                colorText = "#F52121";
                text = "√ "+text;

            }else{
                colorText = "#909090";
            }

            int textColor = Color.parseColor(colorText);

            viewText.setText(text);
            viewText.setTextColor(textColor);


        }

    }



}
