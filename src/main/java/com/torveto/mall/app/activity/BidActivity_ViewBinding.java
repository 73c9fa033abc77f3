package com.torveto.mall.app.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torveto.mall.R;
import com.torveto.mall.app.view.NoScrollViewPager;
import com.torveto.mall.app.view.TitleBarView;

import binder.internal.ViewClickListener;
import binder.internal.ViewFinder;

/**
 * Assigns the views of the bid layout straight into BidActivity's fields, so those fields must
 * stay accessible here. Clicks on the three tab containers are sent to the tab handlers.
 */
public class BidActivity_ViewBinding implements Unbinder {
  @UiThread
  public BidActivity_ViewBinding(final BidActivity target, View source) {
    target.viewTitleBar = ViewFinder.findRequiredViewAsType(source, R.id.view_title_bar, "field 'viewTitleBar'", TitleBarView.class);
    // One local is reused for each clickable container.
    View view;
    // The container is looked up once and serves both the field and the click listener.
    view = ViewFinder.findRequiredView(source, R.id.view_tab_bid_progress, "field 'viewTabBidProgress' and method 'onBidProgressClick'");
    target.viewTabBidProgress = ViewFinder.castView(view, R.id.view_tab_bid_progress, "field 'viewTabBidProgress'", LinearLayout.class);
    // The listener keeps a reference to target, which is why the parameter is final.
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBidProgressClick();
      }
    });
    target.viewTabBidProgressText = ViewFinder.findRequiredViewAsType(source, R.id.view_tab_bid_progress_text, "field 'viewTabBidProgressText'", TextView.class);
    // Indicators stay plain Views because only their background is changed.
    target.viewTabBidProgressIndicator = ViewFinder.findRequiredView(source, R.id.view_tab_bid_progress_indicator, "field 'viewTabBidProgressIndicator'");
    view = ViewFinder.findRequiredView(source, R.id.view_tab_bid_notice, "field 'viewTabBidNotice' and method 'onBidNoticeClick'");
    target.viewTabBidNotice = ViewFinder.castView(view, R.id.view_tab_bid_notice, "field 'viewTabBidNotice'", LinearLayout.class);
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBidNoticeClick();
      }
    });
    target.viewTabBidNoticeText = ViewFinder.findRequiredViewAsType(source, R.id.view_tab_bid_notice_text, "field 'viewTabBidNoticeText'", TextView.class);
    target.viewTabBidNoticeIndicator = ViewFinder.findRequiredView(source, R.id.view_tab_bid_notice_indicator, "field 'viewTabBidNoticeIndicator'");
    view = ViewFinder.findRequiredView(source, R.id.view_tab_my_bid, "field 'viewTabMyBid' and method 'onMyBidClick'");
    target.viewTabMyBid = ViewFinder.castView(view, R.id.view_tab_my_bid, "field 'viewTabMyBid'", LinearLayout.class);
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyBidClick();
      }
    });
    target.viewTabMyBidText = ViewFinder.findRequiredViewAsType(source, R.id.view_tab_my_bid_text, "field 'viewTabMyBidText'", TextView.class);
    target.viewTabMyBidIndicator = ViewFinder.findRequiredView(source, R.id.view_tab_my_bid_indicator, "field 'viewTabMyBidIndicator'");
    // The view_pager element must be a NoScrollViewPager for this typed lookup.
    target.viewPager = ViewFinder.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);
  }
}
