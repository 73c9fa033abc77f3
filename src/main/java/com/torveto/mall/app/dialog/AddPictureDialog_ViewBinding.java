/*
 * Connects the three buttons of AddPictureDialog's layout to its click methods, looking each view
 * up by id under the given root view; a missing id makes the lookup throw. The class keeps no
 * fields, so unbind has nothing to release.
 */
package com.torveto.mall.app.dialog;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torveto.mall.R;

public class AddPictureDialog_ViewBinding implements Unbinder {
  @UiThread
  public AddPictureDialog_ViewBinding(final AddPictureDialog target, View source) {
    View view;
    view = Utils.findRequiredView(source, R.id.view_shot, "method 'onShotClick'");
    // The debouncing listener ignores any click that arrives before its posted re-enable has run,
    // so a fast double tap calls onShotClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShotClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_select_from_phone_album, "method 'onSelectFromPhoneAlbumClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelectFromPhoneAlbumClick();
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
