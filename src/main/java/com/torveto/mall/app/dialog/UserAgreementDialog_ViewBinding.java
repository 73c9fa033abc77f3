/*
 * Connects the dialog's layout to UserAgreementDialog. It stores the content text view in the
 * dialog's field and routes taps on the agree and disagree views to the matching dialog methods.
 */
package com.torveto.mall.app.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torveto.mall.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UserAgreementDialog_ViewBinding implements Unbinder {
  @UiThread
  public UserAgreementDialog_ViewBinding(final UserAgreementDialog target, View view) {
    // Each lookup is required, so a layout without one of these IDs makes construction throw with
    // the quoted description in the message.
    target.viewContent = Utils.findRequiredViewAsType(view, R.id.view_content, "field 'viewContent'", TextView.class);
    View view1 = Utils.findRequiredView(view, R.id.view_agree, "method 'onAgreeClick'");
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onAgreeClick();
      }
    });
    view1 = Utils.findRequiredView(view, R.id.view_disagree, "method 'onDisagreeClick'");
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onDisagreeClick();
      }
    });
  }

  /**
   * No target or views are kept, so there is nothing here to release.
   */
  @Override
  @CallSuper
  public void unbind() {
  }
}
