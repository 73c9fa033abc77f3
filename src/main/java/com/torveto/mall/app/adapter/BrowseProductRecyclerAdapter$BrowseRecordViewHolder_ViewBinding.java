/*
 * Connects the view fields of a browse-record row holder to their views in an inflated item
 * layout, and later disconnects them. The constructor looks up all nine views under the given root
 * and assigns them into the holder. unbind clears the same fields and may run only once per
 * binding.
 */
package com.torveto.mall.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torveto.mall.R;

import butterknife.internal.Utils;

public class BrowseProductRecyclerAdapter$BrowseRecordViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields get filled; unbind sets this to null so that a second unbind can be
     * detected.
     */
    private BrowseProductRecyclerAdapter.BrowseRecordViewHolder target;

    @UiThread
    public BrowseProductRecyclerAdapter$BrowseRecordViewHolder_ViewBinding(BrowseProductRecyclerAdapter.BrowseRecordViewHolder target,
                                                                           View source) {
        this.target = target;

        // Each lookup fails with an exception naming the quoted field if the id is missing from
        // the layout or the view is of another type. The item layout must therefore define all
        // nine ids with these widget classes.
        target.viewImage = Utils.findRequiredViewAsType(source, R.id.view_image, "field 'viewImage'", ImageView.class);
        target.viewPrice = Utils.findRequiredViewAsType(source, R.id.view_price, "field 'viewPrice'", TextView.class);
        target.viewSales = Utils.findRequiredViewAsType(source, R.id.view_sales, "field 'viewSales'", TextView.class);
        target.viewName = Utils.findRequiredViewAsType(source, R.id.view_name, "field 'viewName'", TextView.class);
        target.viewSupplier = Utils.findRequiredViewAsType(source, R.id.view_supplier, "field 'viewSupplier'", TextView.class);
        target.viewRadioButton = Utils.findRequiredViewAsType(source, R.id.view_radio_button, "field 'viewRadioButton'", ImageView.class);
        target.viewRightLayout = Utils.findRequiredViewAsType(source, R.id.view_right_layout, "field 'viewRightLayout'", LinearLayout.class);
        target.viewTimeline = Utils.findRequiredViewAsType(source, R.id.view_timeline, "field 'viewTimeline'", TextView.class);
        target.viewTimelineLayout = Utils.findRequiredViewAsType(source, R.id.view_timeline_layout, "field 'viewTimelineLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BrowseProductRecyclerAdapter.BrowseRecordViewHolder target = this.target;
        // A second unbind call throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewImage = null;
        target.viewPrice = null;
        target.viewSales = null;
        target.viewName = null;
        target.viewSupplier = null;
        target.viewRadioButton = null;
        target.viewRightLayout = null;
        target.viewTimeline = null;
        target.viewTimelineLayout = null;
    }
}
