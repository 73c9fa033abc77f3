/*
 * Binds the type row holder's viewText to the R.id.view_text view in the row, as ButterKnife.bind
 * in the holder constructor requests, and clears that field again on unbind.
 */
package com.torveto.mall.app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torveto.mall.R;

import butterknife.internal.Utils;

public class SupplierListTypeRecyclerAdapter$TypeViewHolder_ViewBinding implements Unbinder {
    private SupplierListTypeRecyclerAdapter.TypeViewHolder target;

    @UiThread
    public SupplierListTypeRecyclerAdapter$TypeViewHolder_ViewBinding(SupplierListTypeRecyclerAdapter.TypeViewHolder target, View source) {
        this.target = target;

        target.viewText = Utils.findRequiredViewAsType(source, R.id.view_text, "field \'viewText\'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SupplierListTypeRecyclerAdapter.TypeViewHolder target = this.target;
        // Only the first unbind succeeds; after it target is null and later calls throw
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewText = null;
    }
}
