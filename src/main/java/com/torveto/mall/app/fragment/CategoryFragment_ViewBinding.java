/*
 * Fills CategoryFragment's three view fields from the inflated layout and clears them again on
 * unbind. The target reference it keeps is what lets a second unbind be detected.
 */
package com.torveto.mall.app.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.torveto.mall.R;
import com.torveto.mall.app.view.ClearEditText;

import butterknife.internal.Utils;

public class CategoryFragment_ViewBinding implements Unbinder {
  private CategoryFragment target;

  @UiThread
  public CategoryFragment_ViewBinding(final CategoryFragment target, View view) {
    this.target = target;
    // Each view is required and type-checked, so a missing ID or a view of another class makes
    // construction throw with the quoted field name in the message.
    target.viewCategoryRecycler = Utils.findRequiredViewAsType(view, R.id.view_category_recycler, "field 'viewCategoryRecycler'", RecyclerView.class);
    target.viewKindRecycler = Utils.findRequiredViewAsType(view, R.id.view_kind_recycler, "field 'viewKindRecycler'", RecyclerView.class);
    target.viewSearchEdit = Utils.findRequiredViewAsType(view, R.id.view_search_edit, "field 'viewSearchEdit'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryFragment target = this.target;
    // The target is nulled before the fields are cleared, so a second unbind throws here instead
    // of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewCategoryRecycler = null;
    target.viewKindRecycler = null;
    target.viewSearchEdit = null;
  }
}
