/*
 * Lists top orders as rows of name, company and an amount shortened with a 万 suffix. The data
 * comes from TimedTextPair items whose first, second and time fields feed the name, company and
 * amount. setItems swaps in a non-null list and refreshes; rows are display-only.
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

import app.model.TimedTextPair;

import java.util.ArrayList;
import java.util.List;

public class TopOrderRecyclerAdapter extends RecyclerView.Adapter {

    public List<TimedTextPair> items = new ArrayList<>();



    public void setItems(List<TimedTextPair> items){

        if(items!=null){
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

        TopOrderViewHolder topOrderViewHolder = (TopOrderViewHolder)holder;

        TimedTextPair itemData = items.get(position);
        topOrderViewHolder.bind(itemData);
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View root = View.inflate(parent.getContext(), R.layout.view_top_order_item,null);
        return new TopOrderViewHolder(root);
    }



    public static class TopOrderViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.view_name)
        public TextView viewName;

        @BindView(R.id.view_money)
        public TextView viewMoney;

        @BindView(R.id.view_company)
        public TextView viewCompany;

        public TopOrderViewHolder(@NonNull View itemView) {
            super(itemView);

            ButterKnife.bind(this,itemView);
        }


        public void bind(TimedTextPair pairItem){

            viewName.setText(pairItem.first);
            viewCompany.setText(pairItem.second);

            long money = pairItem.time;
            // Dividing by 100 drops the last two digits; for example, time 1,234,567 gives cent
            // 12345.
            long cent = money/100L;

            String moneyStr;
            // Only a cent of 100 or more sets an amount in viewMoney. Smaller amounts clear its text.
            if(cent>=100){

              // At 10000 or more, integer division gives whole units and drops the rest: 12345
              // shows "1万", and 19999 also shows "1万".
              if(cent>=10000){
                moneyStr = cent/10000+"万";
              }else{
                // Below 10000, two more digits are dropped and the rest is shown as a fraction:
                // cent 1234 gives yuan 12 and "0.12万", and cent 5000 gives "0.5万".
                long yuan = cent/100L;



               double dMoney = yuan/100.0;//万单位的 小数

                moneyStr = dMoney+"万";
              }


                viewMoney.setText(moneyStr);
            }else{
                // Under 100, for example time 9999 giving cent 99, the text is blanked so a
                // recycled row shows no old amount.
                viewMoney.setText("");
            }


        }


    }


}
