/*
 * Connects HistoricalInquiryViewHolder's annotated fields and click handlers to views under a root
 * view. ButterKnife.bind finds this class by the target's class name plus "_ViewBinding". Every
 * lookup is required, so a layout missing one of these ids fails at bind time instead of leaving a
 * null field. Clicks go through debouncing listeners that ignore rapid repeat taps.
 */
package com.torveto.mall.app.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torveto.mall.R;
import com.torveto.mall.app.view.ClearEditText;
import com.torveto.mall.app.view.pulltorefresh.PullToRefreshLayout;

public class HistoricalInquiryViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public HistoricalInquiryViewHolder_ViewBinding(final HistoricalInquiryViewHolder target, View source) {
    target.viewSearchBoxLayout = Utils.findRequiredViewAsType(source, R.id.view_search_box_layout, "field 'viewSearchBoxLayout'", LinearLayout.class);
    target.viewSearchEdit = Utils.findRequiredViewAsType(source, R.id.view_search_edit, "field 'viewSearchEdit'", ClearEditText.class);
    View view;
    // One lookup serves both the field and the click handler, so its message names both.
    view = Utils.findRequiredView(source, R.id.view_cancel, "field 'viewCancel' and method 'onCancelClick'");
    target.viewCancel = Utils.castView(view, R.id.view_cancel, "field 'viewCancel'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onCancelClick();
      }
    });
    target.viewRecycler = Utils.findRequiredViewAsType(source, R.id.view_recycler, "field 'viewRecycler'", RecyclerView.class);
    target.viewRefresh = Utils.findRequiredViewAsType(source, R.id.view_refresh, "field 'viewRefresh'", PullToRefreshLayout.class);
    target.viewNoData = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'viewNoData'", ImageView.class);
    target.viewStatusRecycler = Utils.findRequiredViewAsType(source, R.id.view_status_recycler, "field 'viewStatusRecycler'", RecyclerView.class);
    target.viewTime = Utils.findRequiredViewAsType(source, R.id.view_time, "field 'viewTime'", TextView.class);
    Utils.findRequiredView(source, R.id.view_time_layout, "method 'onTimeClick'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onTimeClick();
      }
    });
    // The status and time layouts are click targets only, and no field keeps them.
    Utils.findRequiredView(source, R.id.view_status_layout, "method 'onStatusClick'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onStatusClick();
      }
    });
  }

  /**
   * Does nothing, so the target's view fields and click listeners stay set after unbind.
   */
  @Override
  @CallSuper
  public void unbind() {
  }
}
