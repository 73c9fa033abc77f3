/*
 * Attaches debouncing click listeners to CustomServiceDialog's contact and cancel views, which
 * call onContactClick and onCancelClick; no fields are filled.
 */
package com.torveto.mall.app.dialog;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torveto.mall.R;

public class CustomServiceDialog_ViewBinding implements Unbinder {
  @UiThread
  public CustomServiceDialog_ViewBinding(final CustomServiceDialog target, View source) {
    View view;
    // findRequiredView throws if the layout lacks this id, so a renamed view fails when the dialog
    // is constructed.
    view = Utils.findRequiredView(source, R.id.view_contact, "method 'onContactClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onContactClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_cancel, "method 'onCancelClick'");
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
