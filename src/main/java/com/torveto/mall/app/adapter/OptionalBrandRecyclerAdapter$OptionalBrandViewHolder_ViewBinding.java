/*
 * Wires a brand row holder to its layout. The constructor looks up the letter and name text views
 * by id inside the given row view and stores them in the holder's public fields. A missing view,
 * or one of another type, makes the lookup throw, naming the field; unbind later nulls both fields
 * and drops the holder.
 */
package com.torveto.mall.app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torveto.mall.R;

import butterknife.internal.Utils;

public class OptionalBrandRecyclerAdapter$OptionalBrandViewHolder_ViewBinding implements Unbinder {
  private OptionalBrandRecyclerAdapter.OptionalBrandViewHolder target;

  @UiThread
  public OptionalBrandRecyclerAdapter$OptionalBrandViewHolder_ViewBinding(
      OptionalBrandRecyclerAdapter.OptionalBrandViewHolder target, View source) {
    this.target = target;

    target.viewFirstLetter = Utils.findRequiredViewAsType(source, R.id.view_first_letter, "field 'viewFirstLetter'", TextView.class);
    target.viewName = Utils.findRequiredViewAsType(source, R.id.view_name, "field 'viewName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OptionalBrandRecyclerAdapter.OptionalBrandViewHolder target = this.target;
    // Clearing target first makes a second unbind fail here rather than succeed silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewFirstLetter = null;
    target.viewName = null;
  }
}
