package com.torveto.mall.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torveto.mall.R;

import d.b.c_2;

public class BrowseProductRecyclerAdapter$BrowseRecordViewHolder_ViewBinding implements Unbinder {
    /**
     * Runs on the UI thread, during ButterKnife.bind in the holder's constructor.
     */
    @UiThread
    public BrowseProductRecyclerAdapter$BrowseRecordViewHolder_ViewBinding(BrowseProductRecyclerAdapter.BrowseRecordViewHolder target,
                                                                           View source) {
        target.viewImage = c_2.c(source, R.id.view_image, "field 'viewImage'", ImageView.class);
        target.viewPrice = c_2.c(source, R.id.view_price, "field 'viewPrice'", TextView.class);
        target.viewSales = c_2.c(source, R.id.view_sales, "field 'viewSales'", TextView.class);
        target.viewName = c_2.c(source, R.id.view_name, "field 'viewName'", TextView.class);
        target.viewSupplier = c_2.c(source, R.id.view_supplier, "field 'viewSupplier'", TextView.class);
        target.viewRadioButton = c_2.c(source, R.id.view_radio_button, "field 'viewRadioButton'", ImageView.class);
        target.viewRightLayout = c_2.c(source, R.id.view_right_layout, "field 'viewRightLayout'", LinearLayout.class);
        target.viewTimeline = c_2.c(source, R.id.view_timeline, "field 'viewTimeline'", TextView.class);
        target.viewTimelineLayout = c_2.c(source, R.id.view_timeline_layout, "field 'viewTimelineLayout'", LinearLayout.class);
    }
}
