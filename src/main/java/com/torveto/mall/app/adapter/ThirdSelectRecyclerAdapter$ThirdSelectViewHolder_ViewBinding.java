/*
 * Attaches the R.id.view_name text view of a third-select row to the holder's viewName during
 * ButterKnife.bind in the holder constructor, and unbind detaches it again.
 */
package com.torveto.mall.app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torveto.mall.R;

import butterknife.internal.Utils;

public class ThirdSelectRecyclerAdapter$ThirdSelectViewHolder_ViewBinding implements Unbinder {
    private ThirdSelectRecyclerAdapter.ThirdSelectViewHolder target;

    @UiThread
    public ThirdSelectRecyclerAdapter$ThirdSelectViewHolder_ViewBinding(ThirdSelectRecyclerAdapter.ThirdSelectViewHolder target, View source) {
        this.target = target;

        // Fails at bind time if the row has no view with that id or that view is not a TextView.
        target.viewName = Utils.findRequiredViewAsType(source, R.id.view_name, "field \'viewName\'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ThirdSelectRecyclerAdapter.ThirdSelectViewHolder target = this.target;
        // Unbinding twice throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewName = null;
    }
}
