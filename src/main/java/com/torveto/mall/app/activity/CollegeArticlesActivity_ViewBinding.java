/*
 * Looks up the title bar and recycler view of CollegeArticlesActivity from the inflated layout and
 * assigns them to its fields, then nulls them on unbind. Lookup fails at once when an id is
 * missing or the view has a different type.
 */
package com.torveto.mall.app.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torveto.mall.R;
import com.torveto.mall.app.view.TitleBarView;

public class CollegeArticlesActivity_ViewBinding implements Unbinder {
  private CollegeArticlesActivity target;

  @UiThread
  public CollegeArticlesActivity_ViewBinding(CollegeArticlesActivity target, View source) {
    this.target = target;
    target.viewTitleBar = Utils.findRequiredViewAsType(source, R.id.view_title_bar, "field 'viewTitleBar'", TitleBarView.class);
    target.viewRecycler = Utils.findRequiredViewAsType(source, R.id.view_recycler, "field 'viewRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CollegeArticlesActivity target = this.target;
    // A second unbind throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewTitleBar = null;
    target.viewRecycler = null;
  }
}
