package com.torveto.mall.app.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.torveto.mall.R;
import com.torveto.mall.app.view.TitleBarView;

import support.binding.ViewFinder;

public class MyBidTasksActivity_ViewBinding implements Unbinder {

    @UiThread
    public MyBidTasksActivity_ViewBinding(MyBidTasksActivity target, View source) {
        // These fields are written from this class, so they cannot be private, and the ids must
        // exist in the activity's layout.
        target.viewTitleBar = ViewFinder.findRequiredViewAsType(source, R.id.view_title_bar, "field 'viewTitleBar'", TitleBarView.class);
        target.viewRecycler = ViewFinder.findRequiredViewAsType(source, R.id.view_recycler, "field 'viewRecycler'", RecyclerView.class);
    }

}
