/*
 * Assigns HikPlayActivity's surface field from the view with id view_surface and clears it on
 * unbind. Unbinding twice throws IllegalStateException.
 */
package com.torveto.mall.app.activity;

import android.view.SurfaceView;
import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torveto.mall.R;

public class HikPlayActivity_ViewBinding implements Unbinder {
  private HikPlayActivity target;

  @UiThread
  public HikPlayActivity_ViewBinding(HikPlayActivity target, View source) {
    this.target = target;
    // Fails if the view is missing or is not a SurfaceView.
    target.viewSurface = Utils.findRequiredViewAsType(source, R.id.view_surface, "field \'viewSurface\'", SurfaceView.class);
  }

  @Override
  public void unbind() {
    HikPlayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewSurface = null;
  }
}
