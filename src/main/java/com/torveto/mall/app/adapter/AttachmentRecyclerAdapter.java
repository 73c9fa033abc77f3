/*
 * Shows a list of file attachments as image rows, loading each attachment's url with Glide and
 * passing a tapped attachment to a registered listener. The caller supplies the list through
 * setAttachments, and that call also refreshes the whole list. onCreateViewHolder inflates the row
 * layout and binds its views. onBindViewHolder loads the image for a position and attaches a tap
 * handler that calls the listener through onAttachmentClick.
 */
package com.torveto.mall.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torveto.mall.R;

import com.bumptech.glide.Glide;
import app.model.FileAttachment;

import java.util.ArrayList;
import java.util.List;

/**
 * 附件recycler adapter。
 */
public class AttachmentRecyclerAdapter extends RecyclerView.Adapter {

    /**
     * 附件
     */
    public List<FileAttachment> attachments = new ArrayList<>();
    /**
     * 监听器
     */
    public OnAttachmentSelectedListener listener;

    /**
     * 设置附件列表
     */
    public void setAttachments(List<FileAttachment> attachments) {
        // A null list is ignored and the old rows stay. A non-null list is kept by reference, so
        // later changes to it reach the screen only after another notify.
        if (attachments != null) {
            this.attachments = attachments;
            notifyDataSetChanged();
        }
    }

    /**
     * 设置附件选择监听
     *
     * @param listener 附件选择监听
     */
    public void setOnAttachmentSelectedListener(OnAttachmentSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * 附件点击
     */
    private void onAttachmentClick(FileAttachment attachment, View view) {
        // Taps before a listener is set, or after it is set to null, do nothing.
        if (this.listener != null) {
            this.listener.onAttachmentSelected(attachment);
        }
    }

    @Override
    public int getItemCount() {
        return attachments.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        AttachmentViewHolder holder = (AttachmentViewHolder) viewHolder;
        FileAttachment attachment = attachments.get(position);
        holder.bind(attachment);
        // Only the image takes taps, not the whole row. The lambda captures this position's
        // attachment, and each rebind replaces the handler, so a recycled holder reports its new
        // attachment.
        holder.viewImage.setOnClickListener(v -> onAttachmentClick(attachment, v));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();

        //构造holder
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_attachment_item, parent, false);
        // Passing parent with attachToRoot false lets the row use the parent's layout params while
        // RecyclerView still adds the view itself.
        return new AttachmentViewHolder(rootView);
    }

    public static class AttachmentViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.view_image)
        public ImageView viewImage;

        public Context context;

        public AttachmentViewHolder(@NonNull View itemView) {
            super(itemView);

            // Fills viewImage through the matching generated _ViewBinding class before anything
            // else touches it.
            ButterKnife.bind(this, itemView);
            // Kept so that bind can hand Glide a context without looking it up again on each
            // rebind.
            context = itemView.getContext();
        }

        public void bind(FileAttachment attachment) {
            // Runs on every bind, so a recycled holder replaces the previous attachment's image
            // with the new url.
            Glide
                    .with(context)
                    .load(attachment.url)
                    .into(viewImage);
        }
    }

    /**
     * 接口：附件选择监听
     */
    public interface OnAttachmentSelectedListener {
        void onAttachmentSelected(FileAttachment attachment);
    }
}
