/*
 * Finds R.id.view_text inside a level row and assigns it to the holder's viewText when
 * ButterKnife.bind runs in the holder constructor. Unbind later drops the holder and its view
 * reference so the row view is no longer held through them.
 */
package com.torveto.mall.app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torveto.mall.R;

import butterknife.internal.Utils;

public class SupplierListLevelRecyclerAdapter$LevelViewHolder_ViewBinding implements Unbinder {
    private SupplierListLevelRecyclerAdapter.LevelViewHolder target;

    @UiThread
    public SupplierListLevelRecyclerAdapter$LevelViewHolder_ViewBinding(SupplierListLevelRecyclerAdapter.LevelViewHolder target, View source) {
        this.target = target;

        target.viewText = Utils.findRequiredViewAsType(source, R.id.view_text, "field \'viewText\'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SupplierListLevelRecyclerAdapter.LevelViewHolder target = this.target;
        // A repeated unbind throws, since the first call already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewText = null;
    }
}
