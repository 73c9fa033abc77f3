/*
 * Fills the purchaser view holder's image field from its item view when constructed, and nulls it
 * in unbind so the holder no longer points at the view. Unbind works once: after the first call
 * the target is null and a repeat call throws.
 */
package com.torveto.mall.app.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torveto.mall.R;

import butterknife.internal.Utils;

public class ActivePurchaserRecyclerAdapter$ActivePurchaserViewHolder_ViewBinding implements Unbinder {
    private ActivePurchaserRecyclerAdapter.ActivePurchaserViewHolder target;

    @UiThread
    public ActivePurchaserRecyclerAdapter$ActivePurchaserViewHolder_ViewBinding(
            ActivePurchaserRecyclerAdapter.ActivePurchaserViewHolder target, View source) {
        this.target = target;

        // Throws if the item layout has no view with this id, or if that view is not an ImageView.
        target.viewImage = Utils.findRequiredViewAsType(
                source, R.id.view_image, "field 'viewImage'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivePurchaserRecyclerAdapter.ActivePurchaserViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewImage = null;
    }
}
