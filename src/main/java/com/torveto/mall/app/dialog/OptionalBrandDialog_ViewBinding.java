/*
 * Looks up OptionalBrandDialog's RecyclerView and no-content TextView by id under the given root
 * and assigns them to its fields, throwing if either is missing or has another type. No click
 * handlers are attached, and unbind does nothing.
 */
package com.torveto.mall.app.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torveto.mall.R;

public class OptionalBrandDialog_ViewBinding implements Unbinder {
  @UiThread
  public OptionalBrandDialog_ViewBinding(final OptionalBrandDialog target, View source) {
    target.viewRecycler = Utils.findRequiredViewAsType(source, R.id.view_recycler, "field 'viewRecycler'", RecyclerView.class);
    target.viewNoContent = Utils.findRequiredViewAsType(source, R.id.view_no_content, "field 'viewNoContent'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
