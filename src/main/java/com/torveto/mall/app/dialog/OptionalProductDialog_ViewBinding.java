/*
 * Assigns OptionalProductDialog's RecyclerView and selected-brand TextView from the given root
 * view. Each lookup checks both that the id is present and that the view has the right type, and
 * throws on failure. No listeners are attached, and unbind leaves the fields untouched.
 */
package com.torveto.mall.app.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torveto.mall.R;

public class OptionalProductDialog_ViewBinding implements Unbinder {
  @UiThread
  public OptionalProductDialog_ViewBinding(final OptionalProductDialog target, View source) {
    target.viewRecycler = Utils.findRequiredViewAsType(source, R.id.view_recycler, "field 'viewRecycler'", RecyclerView.class);
    target.viewSelectedBrand = Utils.findRequiredViewAsType(source, R.id.view_selected_brand, "field 'viewSelectedBrand'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
