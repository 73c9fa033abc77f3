/*
 * Connects a SearchSupplierViewHolder to its item layout: the constructor looks up the text view
 * by id and stores it on the holder.
 */
package com.torveto.mall.app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torveto.mall.R;

import butterknife.internal.Utils;

public class SearchSupplierRecyclerAdapter$SearchSupplierViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public SearchSupplierRecyclerAdapter$SearchSupplierViewHolder_ViewBinding(SearchSupplierRecyclerAdapter.SearchSupplierViewHolder target,
      View source) {
    // Throws, with field 'viewText' named in the message, if the layout has no view with this id
    // or the view is not a TextView.
    target.viewText = Utils.findRequiredViewAsType(source, R.id.view_text, "field 'viewText'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
