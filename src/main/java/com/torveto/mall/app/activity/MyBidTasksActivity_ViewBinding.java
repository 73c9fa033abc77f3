/*
 * Fills the activity's two view fields from the given root view, and clears them again on unbind.
 */
package com.torveto.mall.app.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.torveto.mall.R;
import com.torveto.mall.app.view.TitleBarView;

import butterknife.internal.Utils;

public class MyBidTasksActivity_ViewBinding implements Unbinder {
    private MyBidTasksActivity target;


    @UiThread
    public MyBidTasksActivity_ViewBinding(MyBidTasksActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws with a message naming the field if the id is missing or
        // the view has another type.
        target.viewTitleBar = Utils.findRequiredViewAsType(source, R.id.view_title_bar, "field 'viewTitleBar'", TitleBarView.class);
        target.viewRecycler = Utils.findRequiredViewAsType(source, R.id.view_recycler, "field 'viewRecycler'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MyBidTasksActivity target = this.target;
        // A second unbind throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewTitleBar = null;
        target.viewRecycler = null;
    }
}
