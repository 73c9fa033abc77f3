/*
 * Assigns ImageActivity's image field from view_image and clears it on unbind. The target is
 * nulled first, so a second unbind throws.
 */
package com.torveto.mall.app.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torveto.mall.R;
import com.torveto.mall.app.view.PinchImageView;

public class ImageActivity_ViewBinding implements Unbinder {
  private ImageActivity target;

  @UiThread
  public ImageActivity_ViewBinding(ImageActivity target, View source) {
    this.target = target;
    // Fails if the view is missing or is not a PinchImageView.
    target.viewImage = Utils.findRequiredViewAsType(source, R.id.view_image, "field \'viewImage\'", PinchImageView.class);
  }

  @Override
  public void unbind() {
    ImageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewImage = null;
  }
}
