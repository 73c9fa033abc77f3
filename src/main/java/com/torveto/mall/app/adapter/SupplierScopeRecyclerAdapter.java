/*
 * Displays a read-only list of ProvinceWrapper entries, each row giving the province name followed
 * by a colon and a remark saying whether the whole city or the whole province is covered. setItems
 * swaps in a new list and refreshes; rows have no click handling or selection state.
 */
package com.torveto.mall.app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torveto.mall.R;

import app.model.ProvinceWrapper;

import java.util.ArrayList;
import java.util.List;

public class SupplierScopeRecyclerAdapter extends RecyclerView.Adapter {

    public List<ProvinceWrapper> items = new ArrayList<>();


    public void setItems(List<ProvinceWrapper> items){
        // Null is ignored and the current rows stay.
        if(items!=null){
            this.items = items;
            notifyDataSetChanged();
        }
    }


    @Override
    public int getItemCount() {
        return items.size();
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View root = View.inflate(parent.getContext(), R.layout.view_supplier_scope_item,null);
        return new SupplierScopeViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        SupplierScopeViewHolder viewHolder = (SupplierScopeViewHolder)holder;
        ProvinceWrapper item = items.get(position);

        viewHolder.bind(item);
    }




    public static class SupplierScopeViewHolder extends RecyclerView.ViewHolder{


        @BindView(R.id.view_province)
        public TextView viewProvince;

        @BindView(R.id.view_remarks)
        public TextView viewRemarks;


        public SupplierScopeViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }


        public void bind(ProvinceWrapper wrapper){

            String provinceName = wrapper.province.name;
            String text = provinceName+":";
            viewProvince.setText(text);

            // The four names that take the city remark "全市"; any other name gets the province
            // remark "全省".
            String dictStr[] = {"北京市","上海市","天津市","重庆市"};

            boolean shiFlag = false;

            for(int i=0;i<dictStr.length;i++){

                // Matching is exact string equality, so the name must be non-null and spelled
                // exactly as listed. For example, "上海市" shows "上海市:" with "全市", while "上海" falls
                // through to "全省".
                if(provinceName.equals(dictStr[i])){
                    shiFlag = true;
                    break;
                }
            }

            String remarks ;
            if(shiFlag){
                remarks = "全市";
            }else{
                remarks = "全省";
            }

            viewRemarks.setText(remarks);

        }

    }

}
