package com.torveto.mall.app.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.torveto.mall.R;
import com.torveto.mall.app.view.ClearEditText;

import d.b.c_2;

public class SearchSupplierActivity_ViewBinding implements Unbinder {
    @UiThread
    public SearchSupplierActivity_ViewBinding(SearchSupplierActivity activity, View view) {
        activity.viewSearchEdit = c_2.c(view, R.id.view_search_edit, "field 'viewSearchEdit'", ClearEditText.class);
        activity.viewRecycler = c_2.c(view, R.id.view_recycler, "field 'viewRecycler'", RecyclerView.class);
    }

    /**
     * Nothing is released here; bound views stay referenced by the activity.
     */
    @Override
    @CallSuper
    public void unbind() {}
}
