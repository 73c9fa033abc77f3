/*
 * Looks up the rounded supplier image and the left and right divider views in a supplier card
 * layout and stores them in the holder. The constructor does all of the work, and unbind has
 * nothing to release.
 */
package com.torveto.mall.app.adapter;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torveto.mall.R;

import butterknife.internal.Utils;

public class QualifiedSupplierRecyclerAdapter$QualifiedSupplierViewHolder_ViewBinding implements Unbinder {
    @UiThread
    public QualifiedSupplierRecyclerAdapter$QualifiedSupplierViewHolder_ViewBinding(QualifiedSupplierRecyclerAdapter.QualifiedSupplierViewHolder target, View source) {
      // The layout's view must be a RoundedImageView, or the cast check fails.
      target.viewImage = Utils.findRequiredViewAsType(source, R.id.view_image, "field 'viewImage'", RoundedImageView.class);
      target.viewLeftDivider = Utils.findRequiredView(source, R.id.view_left_divider, "field 'viewLeftDivider'");
      target.viewRightDivider = Utils.findRequiredView(source, R.id.view_right_divider, "field 'viewRightDivider'");
    }

    @Override
    public void unbind() {
      // No reference to the target is kept.
    }
  }
