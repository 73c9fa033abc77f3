/*
 * Connects OrderDetailActivity's title bar and recycler fields to views in the inflated layout and
 * nulls them on unbind. Both lookups are required, so a layout missing either id fails while the
 * binding is built, before initView can touch the fields.
 */
package com.torveto.mall.app.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.torveto.mall.R;
import com.torveto.mall.app.view.TitleBarView;

import butterknife.internal.Utils;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  private OrderDetailActivity target;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
    this.target = target;
    target.viewTitleBar = Utils.findRequiredViewAsType(source, R.id.view_title_bar, "field 'viewTitleBar'", TitleBarView.class);
    target.viewRecycler = Utils.findRequiredViewAsType(source, R.id.view_recycler, "field 'viewRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OrderDetailActivity target = this.target;
    // Guards against a double unbind: the first call nulls target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewTitleBar = null;
    target.viewRecycler = null;
  }
}
