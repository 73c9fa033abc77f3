/*
 * Looks up the title bar, banner and recycler view of CollegeBlackboardActivity from the inflated
 * layout and assigns them to its fields; unbind nulls them again. A missing id or a view of an
 * unexpected type makes the lookup fail at bind time.
 */
package com.torveto.mall.app.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torveto.mall.R;
import com.torveto.mall.app.view.TitleBarView;
import com.torveto.mall.app.view.banner.BannerView;

public class CollegeBlackboardActivity_ViewBinding implements Unbinder {
  private CollegeBlackboardActivity target;

  @UiThread
  public CollegeBlackboardActivity_ViewBinding(CollegeBlackboardActivity target, View source) {
    this.target = target;
    target.viewTitleBar = Utils.findRequiredViewAsType(source, R.id.view_title_bar, "field 'viewTitleBar'", TitleBarView.class);
    target.viewBanner = Utils.findRequiredViewAsType(source, R.id.view_banner, "field 'viewBanner'", BannerView.class);
    target.viewRecycler = Utils.findRequiredViewAsType(source, R.id.view_recycler, "field 'viewRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CollegeBlackboardActivity target = this.target;
    // unbind may run only once: target is cleared below, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewTitleBar = null;
    target.viewBanner = null;
    target.viewRecycler = null;
  }
}
