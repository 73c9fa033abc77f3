/*
 * Finds the single name text view in a quotation record row and stores it in the holder; unbind
 * has nothing to release.
 */
package com.torveto.mall.app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torveto.mall.R;

import butterknife.internal.Utils;

public class QuotationRecordRecyclerAdapter$QuotationRecordViewHolder_ViewBinding implements Unbinder {
    @UiThread
    public QuotationRecordRecyclerAdapter$QuotationRecordViewHolder_ViewBinding(QuotationRecordRecyclerAdapter.QuotationRecordViewHolder target, View source) {
      target.viewName = Utils.findRequiredViewAsType(source, R.id.view_name, "field 'viewName'", TextView.class);
    }

    @Override
    public void unbind() {
      // No reference to the target is kept.
    }
  }
