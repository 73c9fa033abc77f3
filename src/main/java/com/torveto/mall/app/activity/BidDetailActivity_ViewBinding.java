package com.torveto.mall.app.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torveto.mall.R;
import com.torveto.mall.app.view.TitleBarView;

import binder.internal.ViewClickListener;
import binder.internal.ViewFinder;

/**
 * Binds the title bar and the content text. The two sign-up buttons only get click listeners.
 */
public class BidDetailActivity_ViewBinding implements Unbinder {
  @UiThread
  public BidDetailActivity_ViewBinding(final BidDetailActivity target, View source) {
    target.viewTitleBar = ViewFinder.findRequiredViewAsType(source, R.id.view_title_bar, "field 'viewTitleBar'", TitleBarView.class);
    target.viewContent = ViewFinder.findRequiredViewAsType(source, R.id.view_content, "field 'viewContent'", TextView.class);
    View view;
    // The local is reused because neither button is stored in a field.
    view = ViewFinder.findRequiredView(source, R.id.view_bid_sign_up, "method 'onBidSignUpClick'");
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBidSignUpClick();
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.view_acquisition_sign_up, "method 'onAcquisitionSignUpClick'");
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAcquisitionSignUpClick();
      }
    });
  }
}
