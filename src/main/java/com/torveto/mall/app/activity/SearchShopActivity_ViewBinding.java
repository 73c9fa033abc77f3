/*
 * Connects SearchShopActivity's three view fields to their views and sets one debounced click
 * handler. unbind clears the fields and the listener, and throws if it runs a second time.
 */
package com.torveto.mall.app.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.torveto.mall.R;
import com.torveto.mall.app.view.ClearEditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Only the back button gets a click handler here. The search and scroll listeners are set in
 * initViews.
 */
public class SearchShopActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind to mark the bindings as cleared.
     */
    private SearchShopActivity target;

    /**
     * Kept only so that unbind can remove its listener.
     */
    private View viewBack;

    @UiThread
    public SearchShopActivity_ViewBinding(SearchShopActivity target, View source) {
        this.target = target;
        target.viewSearchEdit = Utils.findRequiredViewAsType(
                source, R.id.view_search_edit, "field 'viewSearchEdit'", ClearEditText.class);
        target.viewRecycler = Utils.findRequiredViewAsType(
                source, R.id.view_recycler, "field 'viewRecycler'", RecyclerView.class);
        target.viewNoContent = Utils.findRequiredViewAsType(
                source, R.id.view_no_content, "field 'viewNoContent'", LinearLayout.class);

        // Throws if the layout has no view with this id. The quoted text names the handler in that
        // error.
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
        SearchShopActivity target = this.target;
        // Reusing a cleared binding throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewSearchEdit = null;
        target.viewRecycler = null;
        target.viewNoContent = null;

        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
