/*
 * Connects a ShopFollowViewHolder to its layout. The constructor finds the recycler, the
 * select-all icon and the bottom bar by id and writes them into the target's fields. It then
 * registers debounced click listeners on the select-all area and the delete button, which forward
 * to onSelectAllClick and onDeleteClick. Utils.findRequiredView fails if source lacks any of these
 * five ids.
 */
package com.torveto.mall.app.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torveto.mall.R;

public class ShopFollowViewHolder_ViewBinding implements Unbinder {
    @UiThread
    public ShopFollowViewHolder_ViewBinding(ShopFollowViewHolder target, View source) {
        // The target's fields are assigned directly, so they cannot be private.
        target.viewRecycler = Utils.findRequiredViewAsType(source, R.id.view_recycler, "field 'viewRecycler'", RecyclerView.class);
        target.viewSelectAllButton = Utils.findRequiredViewAsType(source, R.id.view_select_all_button, "field 'viewSelectAllButton'", ImageView.class);
        target.viewBottomLayout = Utils.findRequiredViewAsType(source, R.id.view_bottom_layout, "field 'viewBottomLayout'", LinearLayout.class);

        Utils.findRequiredView(source, R.id.view_select_all_layout, "method 'onSelectAllClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSelectAllClick();
            }
        });
        Utils.findRequiredView(source, R.id.view_delete, "method 'onDeleteClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDeleteClick();
            }
        });
    }

    @Override
    public void unbind() {
        // Nothing to clear.
    }
}
