/*
 * Assigns BidNoticeViewHolder's viewRecycler from the view with id view_recycler, failing if it is
 * absent or of the wrong type. unbind nulls that field and drops the target reference.
 */
package com.torveto.mall.app.viewholder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.torveto.mall.R;

import butterknife.internal.Utils;

public class BidNoticeViewHolder_ViewBinding implements Unbinder {
  private BidNoticeViewHolder target;

  @UiThread
  public BidNoticeViewHolder_ViewBinding(BidNoticeViewHolder target, View source) {
    this.target = target;

    target.viewRecycler = Utils.findRequiredViewAsType(source, R.id.view_recycler, "field 'viewRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BidNoticeViewHolder target = this.target;
    // Because target is cleared on the first call, a second unbind throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewRecycler = null;
  }
}
