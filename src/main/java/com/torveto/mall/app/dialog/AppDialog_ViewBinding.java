/*
 * Fills AppDialog's five TextView fields from the given root view and hooks the confirm and cancel
 * views to onConfirmClick and onCancelClick. Each lookup throws if the id is missing or the view
 * is not a TextView, so a broken layout fails as soon as the dialog is built.
 */
package com.torveto.mall.app.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torveto.mall.R;

public class AppDialog_ViewBinding implements Unbinder {
  @UiThread
  public AppDialog_ViewBinding(final AppDialog target, View source) {
    View view;
    target.viewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'viewTitle'", TextView.class);
    target.viewSubtitle = Utils.findRequiredViewAsType(source, R.id.view_subtitle, "field 'viewSubtitle'", TextView.class);
    target.viewMessage = Utils.findRequiredViewAsType(source, R.id.view_message, "field 'viewMessage'", TextView.class);
    // Confirm and cancel are looked up once and used both as the field value and as the click
    // target, so the field and the clicked view are the same object.
    view = Utils.findRequiredView(source, R.id.view_confirm, "field 'viewConfirm' and method 'onConfirmClick'");
    target.viewConfirm = Utils.castView(view, R.id.view_confirm, "field 'viewConfirm'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConfirmClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_cancel, "field 'viewCancel' and method 'onCancelClick'");
    target.viewCancel = Utils.castView(view, R.id.view_cancel, "field 'viewCancel'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelClick();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
