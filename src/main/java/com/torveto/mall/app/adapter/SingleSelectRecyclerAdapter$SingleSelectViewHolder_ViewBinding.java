/*
 * Binds the two text views of a SingleSelectViewHolder, the name and the check mark, to the holder
 * by id.
 */
package com.torveto.mall.app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torveto.mall.R;

import butterknife.internal.Utils;

public class SingleSelectRecyclerAdapter$SingleSelectViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public SingleSelectRecyclerAdapter$SingleSelectViewHolder_ViewBinding(SingleSelectRecyclerAdapter.SingleSelectViewHolder target,
      View source) {
    target.viewName = Utils.findRequiredViewAsType(source, R.id.view_name, "field 'viewName'", TextView.class);
    // The check mark is a TextView; a missing id or a different view type throws, naming field
    // 'viewChecked'.
    target.viewChecked = Utils.findRequiredViewAsType(source, R.id.view_checked, "field 'viewChecked'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
