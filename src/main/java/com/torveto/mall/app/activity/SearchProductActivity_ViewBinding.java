/*
 * Connects SearchProductActivity's five view fields to their views and routes four clickable views
 * to its handler methods. Each click goes through DebouncingOnClickListener. unbind clears the
 * fields and detaches the listeners, and can run only once.
 */
package com.torveto.mall.app.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.torveto.mall.R;
import com.torveto.mall.app.view.ClearEditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SearchProductActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind. A null value marks the bindings as already cleared.
     */
    private SearchProductActivity target;

    /**
     * The four click views are kept only so that unbind can remove their listeners.
     */
    private View viewSalesSortLayout;
    private View viewPriceSortLayout;
    private View viewAdvancedFilter;
    private View viewBack;

    @UiThread
    public SearchProductActivity_ViewBinding(SearchProductActivity target, View source) {
        this.target = target;
        // Each lookup throws if the id is missing from the source view or has the wrong type. The
        // quoted text names the field in that error.
        target.viewRecycler = Utils.findRequiredViewAsType(
                source, R.id.view_recycler, "field 'viewRecycler'", RecyclerView.class);
        target.viewSearchEdit = Utils.findRequiredViewAsType(
                source, R.id.view_search_edit, "field 'viewSearchEdit'", ClearEditText.class);
        target.viewSalesSort = Utils.findRequiredViewAsType(
                source, R.id.view_sales_sort, "field 'viewSalesSort'", TextView.class);
        target.viewPriceSort = Utils.findRequiredViewAsType(
                source, R.id.view_price_sort, "field 'viewPriceSort'", TextView.class);
        target.viewNoContent = Utils.findRequiredViewAsType(
                source, R.id.view_no_content, "field 'viewNoContent'", LinearLayout.class);

        // The quoted text names the handler method for the lookup's error message.
        viewSalesSortLayout = Utils.findRequiredView(source, R.id.view_sales_sort_layout, "method 'onSalesSortLayoutClick'");
        // DebouncingOnClickListener drops repeated clicks in quick succession, so a double tap on
        // a sort button triggers only one sort change.
        viewSalesSortLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSalesSortLayoutClick();
            }
        });
        viewPriceSortLayout = Utils.findRequiredView(source, R.id.view_price_sort_layout, "method 'onPriceSortLayoutClick'");
        viewPriceSortLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPriceSortLayoutClick();
            }
        });
        viewAdvancedFilter = Utils.findRequiredView(source, R.id.view_advanced_filter, "method 'onAdvancedFilterClick'");
        viewAdvancedFilter.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAdvancedFilterClick();
            }
        });
        viewBack = Utils.findRequiredView(source, R.id.view_back, "method 'onBackClick'");
        viewBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackClick();
            }
        });
    }

    @Override
    public void unbind() {
        SearchProductActivity target = this.target;
        // A second call to unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewRecycler = null;
        target.viewSearchEdit = null;
        target.viewSalesSort = null;
        target.viewPriceSort = null;
        target.viewNoContent = null;

        // Removing the listener before nulling the field stops later clicks from reaching a target
        // that is no longer bound.
        viewSalesSortLayout.setOnClickListener(null);
        viewSalesSortLayout = null;
        viewPriceSortLayout.setOnClickListener(null);
        viewPriceSortLayout = null;
        viewAdvancedFilter.setOnClickListener(null);
        viewAdvancedFilter = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
