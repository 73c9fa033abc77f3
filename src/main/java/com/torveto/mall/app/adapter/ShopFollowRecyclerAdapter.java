/*
 * Lists followed shops and switches between a browse mode and a select mode. In browse mode each
 * row shows an enter-shop label. In select mode the row shows a check icon instead, and tapping it
 * flips that shop's checked flag, held on the CheckableSupplier object, before the shop id is
 * reported. selectMode is shared by all rows and read in onBindViewHolder, so every setter that
 * changes it or the list ends with a full redraw.
 */
package com.torveto.mall.app.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torveto.mall.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import app.model.CheckableSupplier;
import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class ShopFollowRecyclerAdapter extends RecyclerView.Adapter {
    public List<CheckableSupplier> shops = new ArrayList<>();
    public boolean selectMode;
    public ShopClickListener listener;


    /**
     * Both the toggle and the report happen only while a listener is set; without one, taps change
     * nothing. In select mode the flag is flipped first, so the shop object already holds its new
     * state when the listener runs.
     */
    private void onItemClick(CheckableSupplier shop, View view) {
        if (listener != null) {
            if (selectMode) {
                shop.checked = !shop.checked;
                this.notifyDataSetChanged();
            }
            listener.onShopClick(shop.shopId);
        }
    }

    public void setShops(List<CheckableSupplier> suppliers) {
        if (suppliers != null) {
            shops = suppliers;
            notifyDataSetChanged();
        }
    }

    /**
     * Unlike setShops, a null list still applies the new mode and redraws with the current shops.
     */
    public void setShopsAndSelectMode(List<CheckableSupplier> suppliers, boolean selectMode) {
        if (suppliers != null) {
            shops = suppliers;
        }
        this.selectMode = selectMode;
        notifyDataSetChanged();
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        notifyDataSetChanged();
    }

    public void refresh(boolean login, boolean setUpdate) {
        notifyDataSetChanged();
    }

    public void setListener(ShopClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return shops.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ShopFollowViewHolder viewHolder = (ShopFollowViewHolder) holder;
        CheckableSupplier shop = shops.get(position);
        viewHolder.bind(shop);
        // Runs after bind so that every row, recycled ones included, gets the visibility and
        // margin of the current mode.
        viewHolder.updateSelectState(selectMode);
        viewHolder.itemView.setOnClickListener(view -> onItemClick(shop, view));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.view_shop_follow_item, null);
        return new ShopFollowViewHolder(view);
    }

    public static class ShopFollowViewHolder extends RecyclerView.ViewHolder {
        public Context context;
        @BindView(R.id.view_image)
        public ImageView viewImage;
        @BindView(R.id.view_name)
        public TextView viewName;
        @BindView(R.id.view_num)
        public TextView viewNum;
        @BindView(R.id.view_radio_button)
        public ImageView viewRadioButton;
        @BindView(R.id.view_right_layout)
        public LinearLayout viewRightLayout;
        @BindView(R.id.view_level_name)
        public TextView viewLevelName;
        @BindView(R.id.view_enter_shop)
        public TextView viewEnterShop;

        public ShopFollowViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
            context = view.getContext();

        }

        public void bind(CheckableSupplier supplier) {
            ((RequestBuilder) Glide.with(itemView).load(supplier.mainImage).placeholder(R.color.colorPlaceholder)).into(viewImage);
            viewName.setText(CommonUtils.stripEmTags(supplier.shopName));
            viewNum.setText(String.valueOf(supplier.itemCount));
            viewRadioButton.setImageResource(supplier.checked ? R.drawable.ic_checked : R.drawable.ic_unchecked);

            Resources resources = context.getResources();
            int level = supplier.level;
            Drawable drawable;
            // Maps level to one of four backgrounds: 0, 1 and 2 pick level1, level2 and level3,
            // and any other value, negatives included, picks level4. Example: level 5 gets
            // supplier_list_level4_background.
            drawable = resources.getDrawable(
                        level == 0 ? R.drawable.supplier_list_level1_background
                                : (
                                        level == 1 ? R.drawable.supplier_list_level2_background
                                                : (level == 2 ? R.drawable.supplier_list_level3_background
                                                        : R.drawable.supplier_list_level4_background)
                                ),
                        null
                );

            viewLevelName.setText(supplier.levelName);
            viewLevelName.setBackground(drawable);
        }

        public void updateSelectState(boolean selectMode) {
            // Casts the container's params to RelativeLayout.LayoutParams, so viewRightLayout must
            // sit inside a RelativeLayout or this throws ClassCastException.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewRightLayout.getLayoutParams();
            if (selectMode) {
                viewRadioButton.setVisibility(View.VISIBLE);
                viewEnterShop.setVisibility(View.GONE);
                // Both branches set rightMargin, so a recycled row never keeps the margin left
                // over from the other mode.
                params.rightMargin = -50;
            } else {
                viewRadioButton.setVisibility(View.GONE);
                viewEnterShop.setVisibility(View.VISIBLE);
                params.rightMargin = 0;
            }

            // Setting the params back on the view applies the changed margin.
            viewRightLayout.setLayoutParams(params);
        }
    }

    /**
     * Receives only the shop id, not the shop object.
     */
    public interface ShopClickListener {
        void onShopClick(int shopId);
    }
}
