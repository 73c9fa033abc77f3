/*
 * Connects the single name text view of a category row holder to its layout, and clears it again.
 * Construction looks the view up under the item root; unbind nulls the field and throws if called
 * twice.
 */
package com.torveto.mall.app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torveto.mall.R;

import butterknife.internal.Utils;

public class CategoryRecyclerAdapter$CategoryViewHolder_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, which is how a repeated unbind is detected.
     */
    private CategoryRecyclerAdapter.CategoryViewHolder target;


    @UiThread
    public CategoryRecyclerAdapter$CategoryViewHolder_ViewBinding(
            CategoryRecyclerAdapter.CategoryViewHolder target, View source) {
        this.target = target;

        // Fails with an exception naming viewName if the layout lacks that TextView.
        target.viewName = Utils.findRequiredViewAsType(
                source, R.id.view_name, "field 'viewName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CategoryRecyclerAdapter.CategoryViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewName = null;
    }
}
