/*
 * Shows a grid of chosen attachments, followed by one add tile while fewer than maxCount are
 * chosen. Positions below the image count map one-to-one to images, and the one position after
 * them is the add tile. Every mutator refreshes the whole grid through notifyDataSetChanged. Taps
 * go to the listener, which may be null; with no listener set, taps do nothing.
 */
package com.torveto.mall.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.torveto.mall.R;

import app.model.FileAttachment;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加图片recycler adapter：已选图片的网格，未满maxCount时末尾多一个添加按钮。
 * 图片先显示已上传的url，没有url时显示本地path。
 */
public class AddImageRecyclerAdapter extends RecyclerView.Adapter {

    private static final int TYPE_IMAGE = 0;
    private static final int TYPE_ADD = 1;

    public List<FileAttachment> images = new ArrayList<>();
    /**
     * With no cap by default, the add tile stays after every image.
     */
    public int maxCount = Integer.MAX_VALUE;
    public OnImageActionListener listener;

    public void setListener(OnImageActionListener listener) {
        this.listener = listener;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        notifyDataSetChanged();
    }

    /**
     * 替换全部图片；null时清空。
     */
    public void setImages(List<FileAttachment> images) {
        // Copies the argument, so later edits to the caller's list don't reach the adapter. A null
        // argument leaves an empty grid that holds only the add tile while maxCount is positive.
        this.images = images != null ? new ArrayList<>(images) : new ArrayList<>();
        notifyDataSetChanged();
    }

    public void addImages(List<FileAttachment> images) {
        if (images != null) {
            // No cap check here; once the list reaches maxCount or more, getItemCount drops the
            // add tile.
            this.images.addAll(images);
            notifyDataSetChanged();
        }
    }

    public void addImage(FileAttachment image) {
        if (image != null) {
            images.add(image);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the live list; changing it without a notify call leaves the grid stale.
     */
    public List<FileAttachment> getImages() {
        return images;
    }

    /**
     * Worked example with maxCount 3: two images give three items, the last being the add tile;
     * three images give three items and no tile.
     */
    @Override
    public int getItemCount() {
        // The add button shows only while fewer than maxCount images are chosen.
        return images.size() < maxCount ? images.size() + 1 : images.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The index equal to images.size() is the add tile; with two images, position 2 is
        // TYPE_ADD.
        return position < images.size() ? TYPE_IMAGE : TYPE_ADD;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        if (viewType == TYPE_ADD) {
            View rootView = LayoutInflater.from(context).inflate(R.layout.view_add_image_add_item, parent, false);
            return new AddViewHolder(rootView);
        }
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_add_image_item, parent, false);
        return new ImageViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof ImageViewHolder) {
            ImageViewHolder holder = (ImageViewHolder) viewHolder;
            // The listener is replaced on every bind, so a recycled holder reports the image bound
            // last.
            FileAttachment image = images.get(position);
            holder.bind(image);
            holder.viewImage.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onImageSelected(image);
                }
            });
        } else {
            // The whole add tile takes the click, while on image tiles only the ImageView listens.
            viewHolder.itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAddClicked();
                }
            });
        }
    }

    public static class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView viewImage;

        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            viewImage = itemView.findViewById(R.id.view_image);
        }

        public void bind(FileAttachment image) {
            // The uploaded url is used once it is set; until then the local path is loaded.
            Glide.with(itemView.getContext())
                    .load(image.url != null ? image.url : image.path)
                    .into(viewImage);
        }
    }

    public static class AddViewHolder extends RecyclerView.ViewHolder {
        public AddViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * 接口：点击图片、点击添加
     */
    public interface OnImageActionListener {
        void onImageSelected(FileAttachment item);

        void onAddClicked();
    }
}
