package com.torveto.mall.app.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.torveto.mall.R;
import com.torveto.mall.app.view.TitleBarView;

import binder.internal.ViewClickListener;
import binder.internal.ViewFinder;

/**
 * Wires fragment_order views to OrderFragment fields and the two sort header rows to their click
 * handlers. All ids are looked up as required.
 */
public class OrderFragment_ViewBinding implements Unbinder {
    @UiThread
    public OrderFragment_ViewBinding(final OrderFragment target, View source) {
        View view;
        target.viewTitleBar = ViewFinder.findRequiredViewAsType(source, R.id.view_title_bar, "field 'viewTitleBar'", TitleBarView.class);
        target.viewRecycler = ViewFinder.findRequiredViewAsType(source, R.id.view_recycler, "field 'viewRecycler'", RecyclerView.class);
        target.viewRefresh = ViewFinder.findRequiredViewAsType(source, R.id.view_refresh, "field 'viewRefresh'", SwipeRefreshLayout.class);
        target.viewOrderTime = ViewFinder.findRequiredViewAsType(source, R.id.view_order_time, "field 'viewOrderTime'", TextView.class);
        target.viewOrderTotal = ViewFinder.findRequiredViewAsType(source, R.id.view_order_total, "field 'viewOrderTotal'", TextView.class);
        // The clickable header layouts are separate from the text views that carry the sort icons,
        // so a tap anywhere in the row changes the sort.
        view = ViewFinder.findRequiredView(source, R.id.view_order_time_layout, "method 'onOrderTimeClick'");
        view.setOnClickListener(new ViewClickListener() {
            @Override
            public void doClick(View v) {
                target.onOrderTimeClick();
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.view_order_total_layout, "method 'onOrderTotalClick'");
        view.setOnClickListener(new ViewClickListener() {
            @Override
            public void doClick(View v) {
                target.onOrderTotalClick();
            }
        });
    }
}
