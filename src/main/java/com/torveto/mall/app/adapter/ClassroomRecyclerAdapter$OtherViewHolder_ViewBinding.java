/*
 * Connects and clears the nested lecture RecyclerView field of the holder for the lecture-strip
 * row. This binding must finish before that holder sets a layout manager and adapter on the field.
 */
package com.torveto.mall.app.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.torveto.mall.R;

import butterknife.internal.Utils;

public class ClassroomRecyclerAdapter$OtherViewHolder_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, so a second unbind throws.
     */
    private ClassroomRecyclerAdapter.OtherViewHolder target;


    @UiThread
    public ClassroomRecyclerAdapter$OtherViewHolder_ViewBinding(
            ClassroomRecyclerAdapter.OtherViewHolder target, View source) {
        this.target = target;

        target.viewRecycler = Utils.findRequiredViewAsType(
                source, R.id.view_recycler, "field 'viewRecycler'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ClassroomRecyclerAdapter.OtherViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewRecycler = null;
    }
}
