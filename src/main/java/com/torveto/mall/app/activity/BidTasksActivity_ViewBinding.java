package com.torveto.mall.app.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.torveto.mall.R;
import com.torveto.mall.app.view.TitleBarView;

import binder.internal.ViewFinder;

/**
 * Binds only the title bar and the list. Back is wired in initView, not here.
 */
public class BidTasksActivity_ViewBinding implements Unbinder {
  @UiThread
  public BidTasksActivity_ViewBinding(BidTasksActivity target, View source) {
    target.viewTitleBar = ViewFinder.findRequiredViewAsType(source, R.id.view_title_bar, "field 'viewTitleBar'", TitleBarView.class);
    target.viewRecycler = ViewFinder.findRequiredViewAsType(source, R.id.view_recycler, "field 'viewRecycler'", RecyclerView.class);
  }
}
