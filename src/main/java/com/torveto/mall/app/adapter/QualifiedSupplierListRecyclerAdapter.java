/*
 * Shows qualified suppliers as rows with a name, a level badge and a line of location and supplier
 * type, with a divider between rows. setSuppliers replaces the list and rebinds. onBindViewHolder
 * hands each supplier to its holder, which builds the info text and picks the badge background
 * from the level. Rows take no clicks.
 */
package com.torveto.mall.app.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torveto.mall.R;

import app.model.SupplierInfo;

import java.util.ArrayList;
import java.util.List;

public class QualifiedSupplierListRecyclerAdapter extends RecyclerView.Adapter{

    /**
     * Starts empty; a list passed to setSuppliers is held by reference.
     */
    public List<SupplierInfo> suppliers = new ArrayList<>();

    /**
     * A null list is ignored, leaving the old rows in place.
     */
    public void setSuppliers(List<SupplierInfo> suppliers) {
        if (suppliers != null) {
            this.suppliers = suppliers;
            notifyDataSetChanged();
        }
    }

    /**
     * Only triggers a full rebind; neither flag changes what is shown.
     */
    public void refresh(boolean searchMoreMode, boolean searchMore) {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return suppliers.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        QualifiedSupplierListViewHolder viewHolder = (QualifiedSupplierListViewHolder) holder;
        viewHolder.bind(suppliers.get(position));
        // Every row except the last shows a divider. With 3 suppliers, rows 0 and 1 get one and
        // row 2 does not.
        viewHolder.setDividerVisible(position < suppliers.size() - 1);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = View.inflate(parent.getContext(), R.layout.view_qualified_supplier_list_item, null);
        return new QualifiedSupplierListViewHolder(itemView);
    }

    public static class QualifiedSupplierListViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.view_supplier_name)
        public TextView viewSupplierName;

        @BindView(R.id.view_level_name)
        public TextView viewLevelName;

        @BindView(R.id.view_info)
        public TextView viewInfo;

        @BindView(R.id.view_divider)
        public View viewDivider;

        public Context context;

        public QualifiedSupplierListViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            context = itemView.getContext();
        }

        public void bind(SupplierInfo supplier) {
            viewSupplierName.setText(supplier.supplierName);
            viewLevelName.setText(supplier.levelName);
            StringBuilder infoBuilder = new StringBuilder();
            String province = supplier.province;
            String city = supplier.city;
            // A province counts only when it is non-empty and is not the literal text "null",
            // which is treated like a missing value.
            boolean hasProvince = !TextUtils.isEmpty(province) && !province.equals("null");
            boolean hasCity = !TextUtils.isEmpty(city) && !city.equals("null");
            // Province "A" and city "B" give "A B，" followed by the type name. City "B" alone
            // gives "B，". Neither gives just the type name. The separator is a full-width comma.
            if (hasProvince && hasCity) {
                infoBuilder.append(province).append(" ").append(city).append("，");
            } else if (hasProvince) {
                infoBuilder.append(province).append("，");
            } else if (hasCity) {
                infoBuilder.append(city).append("，");
            }
            infoBuilder.append(supplier.supplierTypeName);
            viewInfo.setText(infoBuilder.toString());
            Resources resources = context.getResources();
            // Level 0 maps to the level1 background, 1 to level2 and 2 to level3. Any other level,
            // including negative ones, keeps this level4 default.
            int supplierLevelBackgroundRes = R.drawable.supplier_list_level4_background;
            switch (supplier.level) {
                case 0:
                    supplierLevelBackgroundRes = R.drawable.supplier_list_level1_background;
                    break;
                case 1:
                    supplierLevelBackgroundRes = R.drawable.supplier_list_level2_background;
                    break;
                case 2:
                    supplierLevelBackgroundRes = R.drawable.supplier_list_level3_background;
                    break;
            }
            // A null theme loads the drawable without resolving theme attributes.
            Drawable background = resources.getDrawable(supplierLevelBackgroundRes, null);
            viewLevelName.setBackground(background);
        }

        public void setDividerVisible(boolean visible) {
            viewDivider.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
