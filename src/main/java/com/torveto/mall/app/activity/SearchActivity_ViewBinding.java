package com.torveto.mall.app.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torveto.mall.R;
import com.torveto.mall.app.view.ClearEditText;
import com.torveto.mall.app.view.FlowLayout;

/**
 * Binds the search layout's three views and the clear-records and back clicks. Required lookups
 * throw on a missing id or a wrong view type. Clicks go through DebouncingOnClickListener, which
 * drops rapid repeat taps.
 */
public class SearchActivity_ViewBinding implements Unbinder {
    @UiThread
    public SearchActivity_ViewBinding(final SearchActivity t, View source) {
        t.viewSearchEdit = Utils.findRequiredViewAsType(source, R.id.view_search_edit, "field 'viewSearchEdit'", ClearEditText.class);
        t.viewFlowLayout = Utils.findRequiredViewAsType(source, R.id.view_flow_layout, "field 'viewFlowLayout'", FlowLayout.class);
        t.viewRecycler = Utils.findRequiredViewAsType(source, R.id.view_recycler, "field 'viewRecycler'", RecyclerView.class);
        Utils.findRequiredView(source, R.id.view_clear_search_records, "method 'onClearSearchRecordsClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                t.onClearSearchRecordsClick();
            }
        });
        Utils.findRequiredView(source, R.id.view_back, "method 'onBackClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                t.onBackClick();
            }
        });
    }
    /**
     * Nothing is released or cleared on unbind.
     */
    public void unbind() {
    }
}
