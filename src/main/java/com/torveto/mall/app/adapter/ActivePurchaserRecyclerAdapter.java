package com.torveto.mall.app.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.torveto.mall.R;

import app.model.Label;
import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the home page's active purchasers: one batch of purchaser logos in a row, each a
 * quarter of the screen wide. Label.text holds the logo URL.
 */
public class ActivePurchaserRecyclerAdapter extends RecyclerView.Adapter {
    public List<Label> purchasers = new ArrayList<>();

    /**
     * Replaces the shown batch. A null argument is ignored and the current logos stay shown.
     */
    public void setPurchasers(List<Label> purchasers) {
        if (purchasers != null) {
            this.purchasers = purchasers;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return purchasers.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ActivePurchaserViewHolder viewHolder = (ActivePurchaserViewHolder) holder;
        viewHolder.bind(purchasers.get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        @SuppressLint("InflateParams")
        View itemView = View.inflate(parent.getContext(), R.layout.view_active_purchaser_item, null);
        return new ActivePurchaserViewHolder(itemView);
    }

    public static class ActivePurchaserViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.view_image)
        public ImageView viewImage;

        public ActivePurchaserViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Four logos fit across the screen, as a batch holds four purchasers.
            int width = CommonUtils.getScreenWidth(itemView.getContext()) / 4;
            itemView.setLayoutParams(new RecyclerView.LayoutParams(width, RecyclerView.LayoutParams.WRAP_CONTENT));
        }

        public void bind(Label purchaser) {
            Glide.with(itemView.getContext()).load(purchaser.text).into(viewImage);
        }
    }
}
