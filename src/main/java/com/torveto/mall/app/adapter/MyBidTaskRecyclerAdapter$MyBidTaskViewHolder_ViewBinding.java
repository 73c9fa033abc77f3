package com.torveto.mall.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torveto.mall.R;

import bind.util.ViewFinder;

/**
 * Assigns the holder fields from views with matching ids in source. The indicator, both lines and
 * the red dot are plain View fields, so they are looked up without a type. The rest must have the
 * declared widget type in the layout.
 */
public class MyBidTaskRecyclerAdapter$MyBidTaskViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public MyBidTaskRecyclerAdapter$MyBidTaskViewHolder_ViewBinding(
      MyBidTaskRecyclerAdapter.MyBidTaskViewHolder target, View source) {
    target.viewIndicator = ViewFinder.findView(source, R.id.view_indicator, "field 'viewIndicator'");
    target.viewTopLine = ViewFinder.findView(source, R.id.view_top_line, "field 'viewTopLine'");
    target.viewBottomLine = ViewFinder.findView(source, R.id.view_bottom_line, "field 'viewBottomLine'");
    target.viewDate = ViewFinder.findViewAsType(source, R.id.view_date, "field 'viewDate'", TextView.class);
    target.viewName = ViewFinder.findViewAsType(source, R.id.view_name, "field 'viewName'", TextView.class);
    target.viewNext = ViewFinder.findViewAsType(source, R.id.view_next, "field 'viewNext'", ImageView.class);
    target.viewNodeLayout = ViewFinder.findViewAsType(source, R.id.view_node_layout, "field 'viewNodeLayout'", LinearLayout.class);
    target.viewFilesLayout = ViewFinder.findViewAsType(source, R.id.view_files_layout, "field 'viewFilesLayout'", LinearLayout.class);
    target.viewFiles = ViewFinder.findViewAsType(source, R.id.view_files, "field 'viewFiles'", TextView.class);
    target.viewRedDot = ViewFinder.findView(source, R.id.view_red_dot, "field 'viewRedDot'");
  }
}
