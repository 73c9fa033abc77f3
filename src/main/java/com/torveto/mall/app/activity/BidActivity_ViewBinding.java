/*
 * Binds BidActivity's views for Butter Knife. The constructor looks up each id in the given root,
 * casts the view to the field's type and stores it on the activity. It also attaches click
 * listeners to the three tab containers, which call the matching tab methods. unbind reverses all
 * of this and may run only once per binding, because a second call throws.
 */
package com.torveto.mall.app.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torveto.mall.R;
import com.torveto.mall.app.view.NoScrollViewPager;
import com.torveto.mall.app.view.TitleBarView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BidActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, and that null is how a repeated unbind is detected.
   */
  private BidActivity target;

  /**
   * The tab containers are kept here as well as on the activity, so unbind can still remove their
   * listeners after it has nulled the activity's fields.
   */
  private View viewTabBidProgress;
  private View viewTabBidNotice;
  private View viewTabMyBid;

  @UiThread
  public BidActivity_ViewBinding(final BidActivity target, View source) {
    this.target = target;
    // findRequiredViewAsType throws an exception naming the field when the id is missing from the
    // layout or the view has another type.
    target.viewTitleBar = Utils.findRequiredViewAsType(source, R.id.view_title_bar, "field 'viewTitleBar'", TitleBarView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.view_tab_bid_progress, "field 'viewTabBidProgress' and method 'onBidProgressClick'");
    target.viewTabBidProgress = Utils.castView(view, R.id.view_tab_bid_progress, "field 'viewTabBidProgress'", LinearLayout.class);
    viewTabBidProgress = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a fast double tap calls onBidProgressClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBidProgressClick();
      }
    });
    target.viewTabBidProgressText = Utils.findRequiredViewAsType(source, R.id.view_tab_bid_progress_text, "field 'viewTabBidProgressText'", TextView.class);
    target.viewTabBidProgressIndicator = Utils.findRequiredView(source, R.id.view_tab_bid_progress_indicator, "field 'viewTabBidProgressIndicator'");
    view = Utils.findRequiredView(source, R.id.view_tab_bid_notice, "field 'viewTabBidNotice' and method 'onBidNoticeClick'");
    target.viewTabBidNotice = Utils.castView(view, R.id.view_tab_bid_notice, "field 'viewTabBidNotice'", LinearLayout.class);
    viewTabBidNotice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBidNoticeClick();
      }
    });
    target.viewTabBidNoticeText = Utils.findRequiredViewAsType(source, R.id.view_tab_bid_notice_text, "field 'viewTabBidNoticeText'", TextView.class);
    target.viewTabBidNoticeIndicator = Utils.findRequiredView(source, R.id.view_tab_bid_notice_indicator, "field 'viewTabBidNoticeIndicator'");
    view = Utils.findRequiredView(source, R.id.view_tab_my_bid, "field 'viewTabMyBid' and method 'onMyBidClick'");
    target.viewTabMyBid = Utils.castView(view, R.id.view_tab_my_bid, "field 'viewTabMyBid'", LinearLayout.class);
    viewTabMyBid = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyBidClick();
      }
    });
    target.viewTabMyBidText = Utils.findRequiredViewAsType(source, R.id.view_tab_my_bid_text, "field 'viewTabMyBidText'", TextView.class);
    target.viewTabMyBidIndicator = Utils.findRequiredView(source, R.id.view_tab_my_bid_indicator, "field 'viewTabMyBidIndicator'");
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    BidActivity target = this.target;
    // Throws rather than returning quietly, so a double unbind shows up as an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewTitleBar = null;
    target.viewTabBidProgress = null;
    target.viewTabBidProgressText = null;
    target.viewTabBidProgressIndicator = null;
    target.viewTabBidNotice = null;
    target.viewTabBidNoticeText = null;
    target.viewTabBidNoticeIndicator = null;
    target.viewTabMyBid = null;
    target.viewTabMyBidText = null;
    target.viewTabMyBidIndicator = null;
    target.viewPager = null;

    // Listeners are removed through the local copies, because the activity's fields were nulled
    // just above.
    viewTabBidProgress.setOnClickListener(null);
    viewTabBidProgress = null;
    viewTabBidNotice.setOnClickListener(null);
    viewTabBidNotice = null;
    viewTabMyBid.setOnClickListener(null);
    viewTabMyBid = null;
  }
}
