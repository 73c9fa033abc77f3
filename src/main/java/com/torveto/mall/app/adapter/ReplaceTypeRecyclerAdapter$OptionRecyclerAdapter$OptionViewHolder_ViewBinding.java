/*
 * Connects an option cell's holder to its view for Butter Knife. The constructor looks up the
 * required view_name TextView in the cell and stores it in the holder's viewName field. unbind
 * clears that field again and can run only once per binder.
 */
package com.torveto.mall.app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torveto.mall.R;

import butterknife.internal.Utils;

public class ReplaceTypeRecyclerAdapter$OptionRecyclerAdapter$OptionViewHolder_ViewBinding implements Unbinder {
  private ReplaceTypeRecyclerAdapter.OptionRecyclerAdapter.OptionViewHolder target;

  @UiThread
  public ReplaceTypeRecyclerAdapter$OptionRecyclerAdapter$OptionViewHolder_ViewBinding(
      ReplaceTypeRecyclerAdapter.OptionRecyclerAdapter.OptionViewHolder target, View source) {
    this.target = target;

    target.viewName = Utils.findRequiredViewAsType(source, R.id.view_name, "field 'viewName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReplaceTypeRecyclerAdapter.OptionRecyclerAdapter.OptionViewHolder target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewName = null;
  }
}
