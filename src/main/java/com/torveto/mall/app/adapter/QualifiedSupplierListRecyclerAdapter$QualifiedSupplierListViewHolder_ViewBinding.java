package com.torveto.mall.app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torveto.mall.R;

import d.b.c_2;

/**
 * Assigns the four row fields from the item view by id. viewDivider is looked up as a plain View;
 * the others must be TextViews.
 */
public class QualifiedSupplierListRecyclerAdapter$QualifiedSupplierListViewHolder_ViewBinding implements Unbinder {
    @UiThread
    public QualifiedSupplierListRecyclerAdapter$QualifiedSupplierListViewHolder_ViewBinding(QualifiedSupplierListRecyclerAdapter.QualifiedSupplierListViewHolder target, View source) {
      target.viewSupplierName = c_2.c(source, R.id.view_supplier_name, "field 'viewSupplierName'", TextView.class);
      target.viewLevelName = c_2.c(source, R.id.view_level_name, "field 'viewLevelName'", TextView.class);
      target.viewInfo = c_2.c(source, R.id.view_info, "field 'viewInfo'", TextView.class);
      target.viewDivider = c_2.b(source, R.id.view_divider, "field 'viewDivider'");
    }

    /**
     * No reference is held, so there is nothing to clear.
     */
    @Override
    public void unbind() {
      // No reference to the target is kept.
    }
  }
