/*
 * Wires the ten view fields of a MyBidTaskViewHolder to the views of one timeline node. The
 * indicator, the top and bottom lines and the red dot are fetched with Utils.findRequiredView as
 * plain View, with no class check. The other six go through findRequiredViewAsType and must be a
 * TextView, ImageView or LinearLayout. A missing id throws while the holder is being built, and
 * unbind throws IllegalStateException if called a second time.
 */
package com.torveto.mall.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torveto.mall.R;

import butterknife.internal.Utils;

public class MyBidTaskRecyclerAdapter$MyBidTaskViewHolder_ViewBinding implements Unbinder {
  private MyBidTaskRecyclerAdapter.MyBidTaskViewHolder target;

  @UiThread
  public MyBidTaskRecyclerAdapter$MyBidTaskViewHolder_ViewBinding(
      MyBidTaskRecyclerAdapter.MyBidTaskViewHolder target, View source) {
    this.target = target;

    // A plain View lookup accepts any widget class, because the holder only sets the background
    // and visibility of these views.
    target.viewIndicator = Utils.findRequiredView(source, R.id.view_indicator, "field 'viewIndicator'");
    target.viewTopLine = Utils.findRequiredView(source, R.id.view_top_line, "field 'viewTopLine'");
    target.viewBottomLine = Utils.findRequiredView(source, R.id.view_bottom_line, "field 'viewBottomLine'");
    target.viewDate = Utils.findRequiredViewAsType(source, R.id.view_date, "field 'viewDate'", TextView.class);
    target.viewName = Utils.findRequiredViewAsType(source, R.id.view_name, "field 'viewName'", TextView.class);
    target.viewNext = Utils.findRequiredViewAsType(source, R.id.view_next, "field 'viewNext'", ImageView.class);
    target.viewNodeLayout = Utils.findRequiredViewAsType(source, R.id.view_node_layout, "field 'viewNodeLayout'", LinearLayout.class);
    // The files container is a separate LinearLayout; the holder hides it in its constructor,
    // right after this binding runs.
    target.viewFilesLayout = Utils.findRequiredViewAsType(source, R.id.view_files_layout, "field 'viewFilesLayout'", LinearLayout.class);
    target.viewFiles = Utils.findRequiredViewAsType(source, R.id.view_files, "field 'viewFiles'", TextView.class);
    target.viewRedDot = Utils.findRequiredView(source, R.id.view_red_dot, "field 'viewRedDot'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBidTaskRecyclerAdapter.MyBidTaskViewHolder target = this.target;
    // target is cleared before the fields, so this check catches a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewIndicator = null;
    target.viewTopLine = null;
    target.viewBottomLine = null;
    target.viewDate = null;
    target.viewName = null;
    target.viewNext = null;
    target.viewNodeLayout = null;
    target.viewFilesLayout = null;
    target.viewFiles = null;
    target.viewRedDot = null;
  }
}
