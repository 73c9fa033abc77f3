/*
 * Attaches the two views that SearchSupplierActivity declares with @BindView to the inflated
 * layout and clears them again on unbind.
 */
package com.torveto.mall.app.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.torveto.mall.R;
import com.torveto.mall.app.view.ClearEditText;

import butterknife.internal.Utils;

public class SearchSupplierActivity_ViewBinding implements Unbinder {
    private SearchSupplierActivity target;

    @UiThread
    public SearchSupplierActivity_ViewBinding(SearchSupplierActivity activity, View view) {
        this.target = activity;
        // These are required lookups: a missing id or a view of the wrong type fails here, with
        // the quoted field name in the message, instead of surfacing later as a null field.
        activity.viewSearchEdit = Utils.findRequiredViewAsType(view, R.id.view_search_edit, "field 'viewSearchEdit'", ClearEditText.class);
        activity.viewRecycler = Utils.findRequiredViewAsType(view, R.id.view_recycler, "field 'viewRecycler'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchSupplierActivity target = this.target;
        // A second unbind is rejected because target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewSearchEdit = null;
        target.viewRecycler = null;
    }
}
