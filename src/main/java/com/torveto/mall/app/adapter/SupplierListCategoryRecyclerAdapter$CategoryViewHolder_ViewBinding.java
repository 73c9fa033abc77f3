/*
 * Connects the category row holder to its text view and lets it be released. The constructor is
 * reached through ButterKnife.bind in the holder's constructor; it looks up R.id.view_text in the
 * row view and stores it on the holder, and unbind clears that reference.
 */
package com.torveto.mall.app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torveto.mall.R;

import butterknife.internal.Utils;

public class SupplierListCategoryRecyclerAdapter$CategoryViewHolder_ViewBinding implements Unbinder {
    private SupplierListCategoryRecyclerAdapter.CategoryViewHolder target;

    @UiThread
    public SupplierListCategoryRecyclerAdapter$CategoryViewHolder_ViewBinding(SupplierListCategoryRecyclerAdapter.CategoryViewHolder target, View source) {
        this.target = target;

        target.viewText = Utils.findRequiredViewAsType(source, R.id.view_text, "field \'viewText\'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SupplierListCategoryRecyclerAdapter.CategoryViewHolder target = this.target;
        // Unbind works once per binding; a second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewText = null;
    }
}
