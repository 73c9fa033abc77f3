/*
 * Binds MainActivity's four tab labels and routes a click on each one to onTabHomepageClick,
 * onTabCategoryClick, onTabOrderClick or onTabMineClick, which call showTab with indexes 0 to 3.
 * Each view is looked up once and serves both as the TextView field and as the click target. The
 * binding also keeps its own reference to each view so that unbind can clear the activity fields
 * and detach the listeners.
 */
package com.torveto.mall.app.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torveto.mall.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * The same View instances as the activity fields, kept here because unbind nulls the activity's
   * copies first and still needs these to remove the listeners.
   */
  private View viewTabHomepage;
  private View viewTabCategory;
  private View viewTabOrder;
  private View viewTabMine;

  @UiThread
  public MainActivity_ViewBinding(final MainActivity activity, View view) {
    this.target = activity;
    // findRequiredView throws if the id is missing, and castView throws if the view is not a
    // TextView, so a layout mismatch shows up at bind time.
    View view5 = Utils.findRequiredView(view, R.id.view_tab_homepage, "field 'viewTabHomepage' and method 'onTabHomepageClick'");
    activity.viewTabHomepage = Utils.castView(view5, R.id.view_tab_homepage, "field 'viewTabHomepage'", TextView.class);
    viewTabHomepage = view5;
    // Debounced, so a tap that arrives while a previous click is still being dispatched is dropped
    // instead of triggering a second tab switch.
    view5.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onTabHomepageClick();
      }
    });
    View view7 = Utils.findRequiredView(view, R.id.view_tab_category, "field 'viewTabCategory' and method 'onTabCategoryClick'");
    activity.viewTabCategory = Utils.castView(view7, R.id.view_tab_category, "field 'viewTabCategory'", TextView.class);
    viewTabCategory = view7;
    view7.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onTabCategoryClick();
      }
    });
    View view9 = Utils.findRequiredView(view, R.id.view_tab_order, "field 'viewTabOrder' and method 'onTabOrderClick'");
    activity.viewTabOrder = Utils.castView(view9, R.id.view_tab_order, "field 'viewTabOrder'", TextView.class);
    viewTabOrder = view9;
    view9.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onTabOrderClick();
      }
    });
    View view11 = Utils.findRequiredView(view, R.id.view_tab_mine, "field 'viewTabMine' and method 'onTabMineClick'");
    activity.viewTabMine = Utils.castView(view11, R.id.view_tab_mine, "field 'viewTabMine'", TextView.class);
    viewTabMine = view11;
    view11.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onTabMineClick();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws IllegalStateException because target is nulled on the first call.
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewTabHomepage = null;
    target.viewTabCategory = null;
    target.viewTabOrder = null;
    target.viewTabMine = null;

    viewTabHomepage.setOnClickListener(null);
    viewTabHomepage = null;
    viewTabCategory.setOnClickListener(null);
    viewTabCategory = null;
    viewTabOrder.setOnClickListener(null);
    viewTabOrder = null;
    viewTabMine.setOnClickListener(null);
    viewTabMine = null;
  }
}
