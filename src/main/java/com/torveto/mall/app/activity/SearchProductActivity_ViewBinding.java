package com.torveto.mall.app.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.torveto.mall.R;
import com.torveto.mall.app.view.ClearEditText;

import d.b.b;
import d.b.c_2;

/**
 * Sets the activity's bound fields by resource id and wires its click handlers. Each lookup passes
 * a text naming the field or method it serves.
 */
public class SearchProductActivity_ViewBinding implements Unbinder {
    @UiThread
    public SearchProductActivity_ViewBinding(SearchProductActivity target, View source) {
        target.viewRecycler = c_2.c(
                source, R.id.view_recycler, "field 'viewRecycler'", RecyclerView.class);
        target.viewSearchEdit = c_2.c(
                source, R.id.view_search_edit, "field 'viewSearchEdit'", ClearEditText.class);
        target.viewSalesSort = c_2.c(
                source, R.id.view_sales_sort, "field 'viewSalesSort'", TextView.class);
        target.viewPriceSort = c_2.c(
                source, R.id.view_price_sort, "field 'viewPriceSort'", TextView.class);
        target.viewNoContent = c_2.c(
                source, R.id.view_no_content, "field 'viewNoContent'", LinearLayout.class);

        // Clicks come from view_sales_sort_layout and view_price_sort_layout, not from the text
        // views bound above whose icons updateSortIcons changes.
        c_2.b(source, R.id.view_sales_sort_layout, "method 'onSalesSortLayoutClick'")
                .setOnClickListener(new b() {
                    @Override
                    public void a(View v) {
                        target.onSalesSortLayoutClick();
                    }
                });
        c_2.b(source, R.id.view_price_sort_layout, "method 'onPriceSortLayoutClick'")
                .setOnClickListener(new b() {
                    @Override
                    public void a(View v) {
                        target.onPriceSortLayoutClick();
                    }
                });
        c_2.b(source, R.id.view_advanced_filter, "method 'onAdvancedFilterClick'")
                .setOnClickListener(new b() {
                    @Override
                    public void a(View v) {
                        target.onAdvancedFilterClick();
                    }
                });
        c_2.b(source, R.id.view_back, "method 'onBackClick'")
                .setOnClickListener(new b() {
                    @Override
                    public void a(View v) {
                        target.onBackClick();
                    }
                });
    }

    /**
     * unbind is empty, so fields and click listeners stay set after it is called.
     */
    @Override
    public void unbind() {
    }
}
