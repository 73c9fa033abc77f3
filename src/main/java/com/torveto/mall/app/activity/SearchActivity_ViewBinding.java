/*
 * Connects a SearchActivity to its layout through ButterKnife. The search field, the flow layout
 * of recent keywords and the suggestion list are looked up by id and stored on the activity. The
 * clear-records and back views get debounced listeners that call the activity's handlers. unbind
 * undoes this once: it nulls the activity's fields and detaches both listeners.
 */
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

public class SearchActivity_ViewBinding implements Unbinder {
    private SearchActivity target;

    /**
     * Held only so unbind can remove its listener. Neither view is stored on the activity.
     */
    private View viewClearSearchRecords;
    private View viewBack;

    @UiThread
    public SearchActivity_ViewBinding(final SearchActivity t, View source) {
        this.target = t;
        t.viewSearchEdit = Utils.findRequiredViewAsType(source, R.id.view_search_edit, "field 'viewSearchEdit'", ClearEditText.class);
        t.viewFlowLayout = Utils.findRequiredViewAsType(source, R.id.view_flow_layout, "field 'viewFlowLayout'", FlowLayout.class);
        t.viewRecycler = Utils.findRequiredViewAsType(source, R.id.view_recycler, "field 'viewRecycler'", RecyclerView.class);
        viewClearSearchRecords = Utils.findRequiredView(source, R.id.view_clear_search_records, "method 'onClearSearchRecordsClick'");
        viewClearSearchRecords.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                t.onClearSearchRecordsClick();
            }
        });
        viewBack = Utils.findRequiredView(source, R.id.view_back, "method 'onBackClick'");
        viewBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                t.onBackClick();
            }
        });
    }
    @Override
    public void unbind() {
        SearchActivity target = this.target;
        // Calling unbind twice throws, because the target and the views were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewSearchEdit = null;
        target.viewFlowLayout = null;
        target.viewRecycler = null;

        // Detaching the listeners drops their reference to the activity held by the views.
        viewClearSearchRecords.setOnClickListener(null);
        viewClearSearchRecords = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
