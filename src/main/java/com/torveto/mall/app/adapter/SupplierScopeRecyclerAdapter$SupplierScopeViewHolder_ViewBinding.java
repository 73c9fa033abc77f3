/*
 * Looks up the two text views of a supplier scope row, R.id.view_province and R.id.view_remarks,
 * and stores them on the holder when ButterKnife.bind runs in its constructor. Unbind clears both
 * fields and the holder reference.
 */
package com.torveto.mall.app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torveto.mall.R;

import butterknife.internal.Utils;

public class SupplierScopeRecyclerAdapter$SupplierScopeViewHolder_ViewBinding implements Unbinder {
    private SupplierScopeRecyclerAdapter.SupplierScopeViewHolder target;

    @UiThread
    public SupplierScopeRecyclerAdapter$SupplierScopeViewHolder_ViewBinding(SupplierScopeRecyclerAdapter.SupplierScopeViewHolder target, View source) {
        this.target = target;

        target.viewProvince = Utils.findRequiredViewAsType(source, R.id.view_province, "field \'viewProvince\'", TextView.class);
        target.viewRemarks = Utils.findRequiredViewAsType(source, R.id.view_remarks, "field \'viewRemarks\'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SupplierScopeRecyclerAdapter.SupplierScopeViewHolder target = this.target;
        // Guards against a second unbind: once target is nulled, another call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Both views are released together, so neither field stays set after unbinding.
        target.viewProvince = null;
        target.viewRemarks = null;
    }
}
