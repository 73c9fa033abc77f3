/*
 * Connects a group row's holder to its views for Butter Knife. The constructor finds the required
 * title TextView and the nested options RecyclerView in the row and writes them into the holder.
 * unbind nulls both fields after dropping its own target reference, so it cannot run twice.
 */
package com.torveto.mall.app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.torveto.mall.R;

import butterknife.internal.Utils;

public class ReplaceTypeRecyclerAdapter$ReplaceTypeViewHolder_ViewBinding implements Unbinder {
  private ReplaceTypeRecyclerAdapter.ReplaceTypeViewHolder target;

  @UiThread
  public ReplaceTypeRecyclerAdapter$ReplaceTypeViewHolder_ViewBinding(
      ReplaceTypeRecyclerAdapter.ReplaceTypeViewHolder target, View source) {
    this.target = target;

    target.viewName = Utils.findRequiredViewAsType(source, R.id.view_name, "field 'viewName'", TextView.class);
    // If the layout has no view_option_recycler id, this lookup throws instead of leaving the
    // field null.
    target.viewOptionRecycler = Utils.findRequiredViewAsType(source, R.id.view_option_recycler, "field 'viewOptionRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReplaceTypeRecyclerAdapter.ReplaceTypeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewName = null;
    target.viewOptionRecycler = null;
  }
}
