/*
 * Connects OrderFragment to its layout. The constructor finds the title bar, list, refresh layout
 * and two sort headers by id and stores them as typed fields on the fragment. It also attaches
 * debouncing click listeners to the two header layouts, which call the sort handlers. unbind
 * clears those fields and listeners, and it throws if called a second time.
 */
package com.torveto.mall.app.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.torveto.mall.R;
import com.torveto.mall.app.view.TitleBarView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OrderFragment_ViewBinding implements Unbinder {
    private OrderFragment target;

    /**
     * Only the two header layouts get click listeners, so only they are kept for unbind.
     */
    private View viewOrderTimeLayout;
    private View viewOrderTotalLayout;

    @UiThread
    public OrderFragment_ViewBinding(final OrderFragment target, View source) {
        this.target = target;
        View view;
        target.viewTitleBar = Utils.findRequiredViewAsType(source, R.id.view_title_bar, "field 'viewTitleBar'", TitleBarView.class);
        target.viewRecycler = Utils.findRequiredViewAsType(source, R.id.view_recycler, "field 'viewRecycler'", RecyclerView.class);
        target.viewRefresh = Utils.findRequiredViewAsType(source, R.id.view_refresh, "field 'viewRefresh'", SwipeRefreshLayout.class);
        target.viewOrderTime = Utils.findRequiredViewAsType(source, R.id.view_order_time, "field 'viewOrderTime'", TextView.class);
        target.viewOrderTotal = Utils.findRequiredViewAsType(source, R.id.view_order_total, "field 'viewOrderTotal'", TextView.class);
        // This container view is bound only to a method; its TextView child is bound separately as
        // viewOrderTime.
        view = Utils.findRequiredView(source, R.id.view_order_time_layout, "method 'onOrderTimeClick'");
        viewOrderTimeLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOrderTimeClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.view_order_total_layout, "method 'onOrderTotalClick'");
        viewOrderTotalLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOrderTotalClick();
            }
        });
    }

    @Override
    public void unbind() {
        OrderFragment target = this.target;
        // Clearing target before anything else makes a repeated unbind fail at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewTitleBar = null;
        target.viewRecycler = null;
        target.viewRefresh = null;
        target.viewOrderTime = null;
        target.viewOrderTotal = null;

        // Removing the listeners drops their hold on the fragment after the view is released.
        viewOrderTimeLayout.setOnClickListener(null);
        viewOrderTimeLayout = null;
        viewOrderTotalLayout.setOnClickListener(null);
        viewOrderTotalLayout = null;
    }
}
