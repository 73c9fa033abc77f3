package com.torveto.mall.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torveto.mall.R;
import com.torveto.mall.app.view.ClearEditText;
import com.torveto.mall.app.view.NoScrollViewPager;

import d.b.b;
import d.b.c_2;

public class CollectionFollowActivity_ViewBinding implements Unbinder {
  @UiThread
  public CollectionFollowActivity_ViewBinding(final CollectionFollowActivity target, View source) {
    target.viewTabProductCollectionText = c_2.c(source, R.id.view_tab_product_collection_text, "field 'viewTabProductCollectionText'", TextView.class);
    // The indicators are kept as plain View with no type check; the activity only sets their
    // background.
    target.viewTabProductCollectionIndicator = c_2.b(source, R.id.view_tab_product_collection_indicator, "field 'viewTabProductCollectionIndicator'");
    target.viewTabShopFollowText = c_2.c(source, R.id.view_tab_shop_follow_text, "field 'viewTabShopFollowText'", TextView.class);
    target.viewTabShopFollowIndicator = c_2.b(source, R.id.view_tab_shop_follow_indicator, "field 'viewTabShopFollowIndicator'");
    target.viewTabLayout = c_2.c(source, R.id.view_tab_layout, "field 'viewTabLayout'", LinearLayout.class);
    target.viewSearchEdit = c_2.c(source, R.id.view_search_edit, "field 'viewSearchEdit'", ClearEditText.class);
    View view;
    view = c_2.b(source, R.id.view_edit, "field 'viewEdit' and method 'onEditClick'");
    target.viewEdit = c_2.a(view, R.id.view_edit, "field 'viewEdit'", TextView.class);
    view.setOnClickListener(
      new b() {
        @Override
        public void a(View v) {
          target.onEditClick();
        }
      });
    view = c_2.b(source, R.id.view_complete, "field 'viewComplete' and method 'onCompleteClick'");
    target.viewComplete = c_2.a(view, R.id.view_complete, "field 'viewComplete'", TextView.class);
    view.setOnClickListener(
      new b() {
        @Override
        public void a(View v) {
          target.onCompleteClick();
        }
      });
    // The search icon is both field and click target. When the activity hides it, the tap target
    // goes away with it.
    view = c_2.b(source, R.id.view_search, "field 'viewSearch' and method 'onSearchClick'");
    target.viewSearch = c_2.a(view, R.id.view_search, "field 'viewSearch'", ImageView.class);
    view.setOnClickListener(
      new b() {
        @Override
        public void a(View v) {
          target.onSearchClick();
        }
      });
    view = c_2.b(source, R.id.view_cancel, "field 'viewCancel' and method 'onCancelClick'");
    target.viewCancel = c_2.a(view, R.id.view_cancel, "field 'viewCancel'", TextView.class);
    view.setOnClickListener(
      new b() {
        @Override
        public void a(View v) {
          target.onCancelClick();
        }
      });
    target.viewPager = c_2.c(source, R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);
    view = c_2.b(source, R.id.view_back, "method 'onBackClick'");
    view.setOnClickListener(
      new b() {
        @Override
        public void a(View v) {
          target.onBackClick();
        }
      });
    // Taps anywhere on a tab container switch tabs, not only taps on its text. No field is kept
    // for these ids.
    view = c_2.b(source, R.id.view_tab_product_collection, "method 'onTabProductCollectionClick'");
    view.setOnClickListener(
      new b() {
        @Override
        public void a(View v) {
          target.onTabProductCollectionClick();
        }
      });
    view = c_2.b(source, R.id.view_tab_shop_follow, "method 'onTabShopFollowClick'");
    view.setOnClickListener(
      new b() {
        @Override
        public void a(View v) {
          target.onTabShopFollowClick();
        }
      });
  }
}
