/*
 * Connects a suggestion row's holder to its single TextView for Butter Knife. The constructor
 * finds the required view_text view and stores it in viewText, and unbind nulls it after clearing
 * the binder's target.
 */
package com.torveto.mall.app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torveto.mall.R;

import butterknife.internal.Utils;

public class SearchRecyclerAdapter$SearchViewHolder_ViewBinding implements Unbinder {
  private SearchRecyclerAdapter.SearchViewHolder target;

  @UiThread
  public SearchRecyclerAdapter$SearchViewHolder_ViewBinding(
      SearchRecyclerAdapter.SearchViewHolder target, View source) {
    this.target = target;

    target.viewText = Utils.findRequiredViewAsType(source, R.id.view_text, "field 'viewText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchRecyclerAdapter.SearchViewHolder target = this.target;
    // Throws on a second call, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewText = null;
  }
}
