/*
 * Lists inquiry projects, one row per ProjectDetail, and hands the tapped row's ProjectDetail to
 * the OnInquiryClickListener. Rows have no selection state, and setItems just swaps the list and
 * redraws. InquiryListViewHolder.bind styles each row from the detail's numeric status: it picks
 * an indicator drawable and a text color, maps the status to a label, and fills in the project,
 * company, contact and formatted creation time.
 */
package com.torveto.mall.app.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torveto.mall.R;

import app.model.ProjectDetail;
import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class InquiryListRecyclerAdapter extends RecyclerView.Adapter {
    public List<ProjectDetail> items = new ArrayList<>();

    /**
     * Passes only the detail on. A tap made before a listener is set is dropped.
     */
    private void onItemClick(ProjectDetail detail, View view) {
        if (listener != null) {
            listener.onInquiryClick(detail);
        }
    }

    /**
     * A null list is ignored and the old rows stay. The list is held by reference, so later
     * changes to it appear only after another notify.
     */
    public void setItems(List<ProjectDetail> items) {
        if (items != null) {
            this.items = items;
            notifyDataSetChanged();
        }
    }

    public interface OnInquiryClickListener {
        void onInquiryClick(ProjectDetail detail);
    }

    public OnInquiryClickListener listener;

    public void setOnItemClickListener(OnInquiryClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        InquiryListViewHolder inquiryListViewHolder = (InquiryListViewHolder) holder;
        ProjectDetail detail = items.get(position);
        inquiryListViewHolder.bind(detail);
        // The lambda captures the detail object itself, so a click reports the item that was bound
        // to this holder.
        inquiryListViewHolder.itemView.setOnClickListener(view ->
                onItemClick(detail, view));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.view_inquiry_list_item, null);
        return new InquiryListViewHolder(view);
    }

    /**
     * Static, so it holds no reference to the adapter and reads nothing from it.
     */
    public static class InquiryListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.view_indicator)
        public View viewIndicator;
        @BindView(R.id.view_project_name)
        public TextView viewProjectName;
        @BindView(R.id.view_status)
        public TextView viewStatus;
        @BindView(R.id.view_purchaser)
        public TextView viewPurchaser;
        @BindView(R.id.view_contact)
        public TextView viewContact;
        @BindView(R.id.view_contact_number)
        public TextView viewContactNumber;
        @BindView(R.id.view_create_time)
        public TextView viewCreateTime;

        public Context context;

        public InquiryListViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            context = itemView.getContext();
        }

        public void bind(ProjectDetail detail) {
            int status_origin = detail.status;

            String color;
            Resources resources = context.getResources();
            Drawable drawable;

            // Three style groups: status -1 or -2 takes inquiry_gray_background with #BEBEBE, and
            // status 7 takes inquiry_green_background with #34B888. Every other value, including 0
            // to 6 and unknown codes, takes inquiry_orange_background with #FB943F.
            if (status_origin == -2 || status_origin == -1) {
                drawable = resources.getDrawable(R.drawable.inquiry_gray_background, null);
                color = "#BEBEBE";
            } else if (status_origin == 7) {
                drawable = resources.getDrawable(R.drawable.inquiry_green_background, null);
                color = "#34B888";
            } else {
                drawable = resources.getDrawable(R.drawable.inquiry_orange_background, null);
                color = "#FB943F";
            }

            // The status text uses the color chosen in the same branch as the indicator drawable,
            // so the two always change together.
            int statusColor = Color.parseColor(color);

            viewIndicator.setBackground(drawable);
            viewStatus.setTextColor(statusColor);

            viewProjectName.setText(detail.projectName);

            String status;
            // Codes 0 to 7, -1 and -2 each have a fixed label. Any other code, for example 9,
            // shows an empty label but still gets the inquiry_orange_background style.
            switch (status_origin) {
                case 0:
                    status = "待核实需求";
                    break;
                case 1:
                    status = "待上传报价单";
                    break;
                case 2:
                    status = "待成本核实";
                    break;
                case 3:
                    status = "待客户决策";
                    break;
                case 4:
                    status = "待管理员审核";
                    break;
                case 5:
                    status = "二次报价";
                    break;
                case 6:
                    status = "三次报价";
                    break;
                case 7:
                    status = "对标成功";
                    break;
                case -1:
                    status = "对标取消";
                    break;
                case -2:
                    status = "对标失败";
                    break;
                default:
                    status = "";
                    break;

            }

            viewStatus.setText(status);
            viewPurchaser.setText(detail.companyName);
            viewContact.setText(detail.contact);
            viewContactNumber.setText(detail.contactNumber);

            // createAt goes to CommonUtils.formatDate with a pattern of four-digit year, month and
            // day, then 24-hour time to the second.
            String time = CommonUtils.formatDate(detail.createAt, "yyyy-MM-dd HH:mm:ss");
            viewCreateTime.setText(time);
        }
    }

}
