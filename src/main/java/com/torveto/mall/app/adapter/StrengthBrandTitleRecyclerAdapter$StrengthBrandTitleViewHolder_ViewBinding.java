/*
 * Attaches the title container and the name view of a StrengthBrandTitleViewHolder by id. The
 * holder's constructor resizes the container right after binding, so the view_title_layout lookup
 * must succeed before that step runs.
 */
package com.torveto.mall.app.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torveto.mall.R;

import butterknife.internal.Utils;

public class StrengthBrandTitleRecyclerAdapter$StrengthBrandTitleViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public StrengthBrandTitleRecyclerAdapter$StrengthBrandTitleViewHolder_ViewBinding(StrengthBrandTitleRecyclerAdapter.StrengthBrandTitleViewHolder target,
      View source) {
    target.viewTitleLayout = Utils.findRequiredViewAsType(source, R.id.view_title_layout, "field 'viewTitleLayout'", LinearLayout.class);
    target.viewName = Utils.findRequiredViewAsType(source, R.id.view_name, "field 'viewName'", TextView.class);
  }

  /**
   * Releases nothing.
   */
  @Override
  public void unbind() {
  }
}
