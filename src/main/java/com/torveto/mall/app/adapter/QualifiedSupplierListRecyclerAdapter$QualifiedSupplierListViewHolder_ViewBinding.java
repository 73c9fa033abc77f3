/*
 * Looks up the supplier name, level name, info text and divider views in a supplier row layout and
 * stores them in the holder's fields. The constructor does all of the work, and unbind has nothing
 * to release.
 */
package com.torveto.mall.app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torveto.mall.R;

import butterknife.internal.Utils;

public class QualifiedSupplierListRecyclerAdapter$QualifiedSupplierListViewHolder_ViewBinding implements Unbinder {
    @UiThread
    public QualifiedSupplierListRecyclerAdapter$QualifiedSupplierListViewHolder_ViewBinding(QualifiedSupplierListRecyclerAdapter.QualifiedSupplierListViewHolder target, View source) {
      target.viewSupplierName = Utils.findRequiredViewAsType(source, R.id.view_supplier_name, "field 'viewSupplierName'", TextView.class);
      target.viewLevelName = Utils.findRequiredViewAsType(source, R.id.view_level_name, "field 'viewLevelName'", TextView.class);
      target.viewInfo = Utils.findRequiredViewAsType(source, R.id.view_info, "field 'viewInfo'", TextView.class);
      // The divider is fetched as a plain View, so only its presence is checked.
      target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
    }

    @Override
    public void unbind() {
      // No reference to the target is kept.
    }
  }
