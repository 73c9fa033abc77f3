/*
 * Connects AboutActivity's three view fields to the views in its layout and clears them again. The
 * constructor fills the fields from the given root view. unbind empties the fields and drops the
 * activity, and a second call throws.
 */
package com.torveto.mall.app.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torveto.mall.R;
import com.torveto.mall.app.view.TitleBarView;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    this.target = target;
    // Each lookup throws if the id is missing from the layout or its view has a different type,
    // and the message names the field.
    target.viewTitleBar = Utils.findRequiredViewAsType(source, R.id.view_title_bar, "field 'viewTitleBar'", TitleBarView.class);
    target.viewAppName = Utils.findRequiredViewAsType(source, R.id.view_app_name, "field 'viewAppName'", TextView.class);
    target.viewVersion = Utils.findRequiredViewAsType(source, R.id.view_version, "field 'viewVersion'", TextView.class);
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewTitleBar = null;
    target.viewAppName = null;
    target.viewVersion = null;
  }
}
