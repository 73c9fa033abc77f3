/*
 * Fills and clears the single title view of a headline row holder. The constructor assigns it from
 * the row view, and unbind drops it.
 */
package com.torveto.mall.app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torveto.mall.R;

import butterknife.internal.Utils;

public class HeadlineRecyclerAdapter$HeadlineViewHolder_ViewBinding implements Unbinder {
    private HeadlineRecyclerAdapter.HeadlineViewHolder target;

    @UiThread
    public HeadlineRecyclerAdapter$HeadlineViewHolder_ViewBinding(HeadlineRecyclerAdapter.HeadlineViewHolder holder,
            View view) {
        this.target = holder;

        holder.viewTitle = Utils.findRequiredViewAsType(view, R.id.view_title, "field 'viewTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HeadlineRecyclerAdapter.HeadlineViewHolder target = this.target;
        // A second unbind finds target already null and throws, rather than clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewTitle = null;
    }
}
