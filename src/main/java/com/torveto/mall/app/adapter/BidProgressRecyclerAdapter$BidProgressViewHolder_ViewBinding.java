/*
 * Binds the views of a bid progress row: a RoundProgressBar, the name and current-step text views,
 * and a red-dot marker. Each lookup is required, so a missing id makes binding fail.
 */
package com.torveto.mall.app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torveto.mall.R;
import com.torveto.mall.app.view.RoundProgressBar;

import butterknife.internal.Utils;

public class BidProgressRecyclerAdapter$BidProgressViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public BidProgressRecyclerAdapter$BidProgressViewHolder_ViewBinding(
      BidProgressRecyclerAdapter.BidProgressViewHolder target, View source) {
    target.viewRoundProgress = Utils.findRequiredViewAsType(source, R.id.view_round_progress, "field 'viewRoundProgress'", RoundProgressBar.class);
    target.viewName = Utils.findRequiredViewAsType(source, R.id.view_name, "field 'viewName'", TextView.class);
    target.viewCurrentProgress = Utils.findRequiredViewAsType(source, R.id.view_current_progress, "field 'viewCurrentProgress'", TextView.class);
    // The red dot is looked up as a plain View with no type cast, because only its visibility is
    // changed.
    target.viewRedDot = Utils.findRequiredView(source, R.id.view_red_dot, "field 'viewRedDot'");
  }

  /**
   * Leaves all bound fields set.
   */
  @Override
  public void unbind() {
  }
}
