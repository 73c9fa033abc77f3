/*
 * Binds the title bar and content view onto BidDetailActivity and wires the two sign-up buttons to
 * their click handlers with debouncing listeners. The buttons have no matching fields on the
 * activity, so only this class holds them. unbind nulls the activity's two fields, clears the
 * button listeners, and throws if it is called twice.
 */
package com.torveto.mall.app.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torveto.mall.R;
import com.torveto.mall.app.view.TitleBarView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BidDetailActivity_ViewBinding implements Unbinder {
  private BidDetailActivity target;

  /**
   * These two views are stored only here, because the activity binds them by click method alone.
   */
  private View viewBidSignUp;
  private View viewAcquisitionSignUp;

  @UiThread
  public BidDetailActivity_ViewBinding(final BidDetailActivity target, View source) {
    this.target = target;
    target.viewTitleBar = Utils.findRequiredViewAsType(source, R.id.view_title_bar, "field 'viewTitleBar'", TitleBarView.class);
    target.viewContent = Utils.findRequiredViewAsType(source, R.id.view_content, "field 'viewContent'", TextView.class);
    View view;
    // The description names only the method, since no field receives this view, and it appears in
    // the exception if the id is missing.
    view = Utils.findRequiredView(source, R.id.view_bid_sign_up, "method 'onBidSignUpClick'");
    viewBidSignUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBidSignUpClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_acquisition_sign_up, "method 'onAcquisitionSignUpClick'");
    viewAcquisitionSignUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAcquisitionSignUpClick();
      }
    });
  }

  @Override
  public void unbind() {
    BidDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewTitleBar = null;
    target.viewContent = null;

    viewBidSignUp.setOnClickListener(null);
    viewBidSignUp = null;
    viewAcquisitionSignUp.setOnClickListener(null);
    viewAcquisitionSignUp = null;
  }
}
