/*
 * Fills ProgressDialog's title TextView and ProgressBar from the given root view by id, throwing
 * if either is missing or has the wrong type; there are no click handlers, and unbind does
 * nothing.
 */
package com.torveto.mall.app.dialog;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torveto.mall.R;

public class ProgressDialog_ViewBinding implements Unbinder {
  @UiThread
  public ProgressDialog_ViewBinding(final ProgressDialog target, View source) {
    target.viewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'viewTitle'", TextView.class);
    target.viewProgressBar = Utils.findRequiredViewAsType(source, R.id.view_progress_bar, "field 'viewProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
  }
}
