/*
 * Binds MyBidViewHolder's single field, the progress list, to its view under the root. A layout
 * without that id fails at bind time, and unbind releases nothing.
 */
package com.torveto.mall.app.viewholder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torveto.mall.R;

public class MyBidViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public MyBidViewHolder_ViewBinding(MyBidViewHolder target, View source) {
    target.viewRecycler = Utils.findRequiredViewAsType(source, R.id.view_recycler, "field 'viewRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
