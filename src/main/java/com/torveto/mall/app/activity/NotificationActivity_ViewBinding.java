/*
 * Fills NotificationActivity's title bar field from the inflated layout and clears it on unbind. A
 * second unbind throws IllegalStateException, because the first call nulls the target reference.
 */
package com.torveto.mall.app.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torveto.mall.R;
import com.torveto.mall.app.view.TitleBarView;

import butterknife.internal.Utils;

public class NotificationActivity_ViewBinding implements Unbinder {
  private NotificationActivity target;

  @UiThread
  public NotificationActivity_ViewBinding(NotificationActivity target, View source) {
    this.target = target;
    // Fails at bind time if the layout has no view_title_bar or that view is not a TitleBarView.
    target.viewTitleBar = Utils.findRequiredViewAsType(source, R.id.view_title_bar, "field 'viewTitleBar'", TitleBarView.class);
  }

  @Override
  public void unbind() {
    NotificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewTitleBar = null;
  }
}
