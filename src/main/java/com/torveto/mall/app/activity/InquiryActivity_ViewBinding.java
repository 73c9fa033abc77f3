/*
 * Assigns InquiryActivity's view fields from the layout and routes clicks on the two tab
 * containers to the activity's tab handlers. Each tab container is also kept here so unbind can
 * detach its listener after nulling the activity's fields. Unbind may run once; a second call
 * throws IllegalStateException because the target is already null.
 */
package com.torveto.mall.app.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torveto.mall.R;
import com.torveto.mall.app.view.NoScrollViewPager;
import com.torveto.mall.app.view.TitleBarView;

public class InquiryActivity_ViewBinding implements Unbinder {
  private InquiryActivity target;

  /**
   * Held only so unbind can remove the click listeners after the activity's own fields are nulled.
   */
  private View viewTabInitiateInquiry;
  private View viewTabHistoricalInquiry;

  @UiThread
  public InquiryActivity_ViewBinding(InquiryActivity target, View source) {
    this.target = target;
    target.viewTitleBar = Utils.findRequiredViewAsType(source, R.id.view_title_bar, "field \'viewTitleBar\'", TitleBarView.class);
    target.viewTabLayout = Utils.findRequiredViewAsType(source, R.id.view_tab_layout, "field \'viewTabLayout\'", LinearLayout.class);
    // One lookup serves both the field and the click handler; castView then checks that it is a
    // LinearLayout.
    View view = Utils.findRequiredView(source, R.id.view_tab_initiate_inquiry, "field \'viewTabInitiateInquiry\' and method \'onInitiateInquiryClick\'");
    target.viewTabInitiateInquiry = Utils.castView(view, R.id.view_tab_initiate_inquiry, "field \'viewTabInitiateInquiry\'", LinearLayout.class);
    viewTabInitiateInquiry = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has finished
    // dispatching, so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onInitiateInquiryClick();
      }
    });
    target.viewTabInitiateInquiryText = Utils.findRequiredViewAsType(source, R.id.view_tab_initiate_inquiry_text, "field \'viewTabInitiateInquiryText\'", TextView.class);
    // Looked up as plain View, since the activity only sets its background.
    target.viewTabInitiateInquiryIndicator = Utils.findRequiredView(source, R.id.view_tab_initiate_inquiry_indicator, "field \'viewTabInitiateInquiryIndicator\'");
    // Same pattern as the initiate tab: find once, cast to LinearLayout, keep the view for unbind
    // and attach a debouncing listener.
    view = Utils.findRequiredView(source, R.id.view_tab_historical_inquiry, "field \'viewTabHistoricalInquiry\' and method \'onHistoricalInquiryClick\'");
    target.viewTabHistoricalInquiry = Utils.castView(view, R.id.view_tab_historical_inquiry, "field \'viewTabHistoricalInquiry\'", LinearLayout.class);
    viewTabHistoricalInquiry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onHistoricalInquiryClick();
      }
    });
    target.viewTabHistoricalInquiryText = Utils.findRequiredViewAsType(source, R.id.view_tab_historical_inquiry_text, "field \'viewTabHistoricalInquiryText\'", TextView.class);
    target.viewTabHistoricalInquiryIndicator = Utils.findRequiredView(source, R.id.view_tab_historical_inquiry_indicator, "field \'viewTabHistoricalInquiryIndicator\'");
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field \'viewPager\'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    InquiryActivity target = this.target;
    // The target is cleared before the fields, so a repeated unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewTitleBar = null;
    target.viewTabLayout = null;
    target.viewTabInitiateInquiry = null;
    target.viewTabInitiateInquiryText = null;
    target.viewTabInitiateInquiryIndicator = null;
    target.viewTabHistoricalInquiry = null;
    target.viewTabHistoricalInquiryText = null;
    target.viewTabHistoricalInquiryIndicator = null;
    target.viewPager = null;

    // Detaching the listeners stops them from reaching the activity's handlers through target.
    viewTabInitiateInquiry.setOnClickListener(null);
    viewTabInitiateInquiry = null;
    viewTabHistoricalInquiry.setOnClickListener(null);
    viewTabHistoricalInquiry = null;
  }
}
