/*
 * Looks up the title bar and the recycler view by id and assigns them to BidTasksActivity, with no
 * click bindings; unbind nulls both fields and throws if the binding was already cleared.
 */
package com.torveto.mall.app.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.torveto.mall.R;
import com.torveto.mall.app.view.TitleBarView;

import butterknife.internal.Utils;

public class BidTasksActivity_ViewBinding implements Unbinder {
  private BidTasksActivity target;

  @UiThread
  public BidTasksActivity_ViewBinding(BidTasksActivity target, View source) {
    this.target = target;
    target.viewTitleBar = Utils.findRequiredViewAsType(source, R.id.view_title_bar, "field 'viewTitleBar'", TitleBarView.class);
    // Like the line above, this throws when the layout lacks the id or holds another view type.
    target.viewRecycler = Utils.findRequiredViewAsType(source, R.id.view_recycler, "field 'viewRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BidTasksActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewTitleBar = null;
    target.viewRecycler = null;
  }
}
