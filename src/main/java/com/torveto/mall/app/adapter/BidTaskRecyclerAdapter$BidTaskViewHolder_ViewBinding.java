/*
 * Binds the views of a milestone timeline row: the status indicator, the connector lines above and
 * below it, and the date and name text views. All five lookups are required by id.
 */
package com.torveto.mall.app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torveto.mall.R;

import butterknife.internal.Utils;

public class BidTaskRecyclerAdapter$BidTaskViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public BidTaskRecyclerAdapter$BidTaskViewHolder_ViewBinding(
      BidTaskRecyclerAdapter.BidTaskViewHolder target, View source) {
    // The indicator and both lines are plain Views, because only their background and visibility
    // change.
    target.viewIndicator = Utils.findRequiredView(source, R.id.view_indicator, "field 'viewIndicator'");
    target.viewTopLine = Utils.findRequiredView(source, R.id.view_top_line, "field 'viewTopLine'");
    target.viewBottomLine = Utils.findRequiredView(source, R.id.view_bottom_line, "field 'viewBottomLine'");
    target.viewDate = Utils.findRequiredViewAsType(source, R.id.view_date, "field 'viewDate'", TextView.class);
    target.viewName = Utils.findRequiredViewAsType(source, R.id.view_name, "field 'viewName'", TextView.class);
  }

  /**
   * Leaves the bound fields set.
   */
  @Override
  public void unbind() {
  }
}
