package com.torveto.mall.app.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.torveto.mall.R;
import com.torveto.mall.app.view.ClearEditText;

import d.b.b;
import d.b.c_2;

/**
 * Only the back button gets a click handler here. The search and scroll listeners are set in
 * initViews. unbind is empty, so the bound fields stay set.
 */
public class SearchShopActivity_ViewBinding implements Unbinder {
    @UiThread
    public SearchShopActivity_ViewBinding(SearchShopActivity target, View source) {
        target.viewSearchEdit = c_2.c(
                source, R.id.view_search_edit, "field 'viewSearchEdit'", ClearEditText.class);
        target.viewRecycler = c_2.c(
                source, R.id.view_recycler, "field 'viewRecycler'", RecyclerView.class);
        target.viewNoContent = c_2.c(
                source, R.id.view_no_content, "field 'viewNoContent'", LinearLayout.class);

        c_2.b(source, R.id.view_back, "method 'onBackClick'")
                .setOnClickListener(new b() {
                    @Override
                    public void a(View v) {
                        target.onBackClick();
                    }
                });
    }

    @Override
    public void unbind() {
    }
}
