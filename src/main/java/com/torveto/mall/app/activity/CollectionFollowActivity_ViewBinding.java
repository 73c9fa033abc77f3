/*
 * Binds a CollectionFollowActivity to its layout through Butter Knife. The constructor fills the
 * activity's tab texts and indicators, the tab strip, the search field, the toolbar buttons and
 * the pager. It attaches debounced click listeners that call the activity's handlers. Edit,
 * complete, search and cancel are both fields and click targets. Back and the two tab containers
 * are click targets only. unbind() nulls the eleven activity fields, detaches all seven listeners
 * and may run only once.
 */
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

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CollectionFollowActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(); the null check there turns a second call into an IllegalStateException.
   */
  private CollectionFollowActivity target;

  /**
   * References to every view with a click listener, held so unbind() can remove each listener
   * later.
   */
  private View viewEdit;
  private View viewComplete;
  private View viewSearch;
  private View viewCancel;
  private View viewBack;
  private View viewTabProductCollection;
  private View viewTabShopFollow;

  @UiThread
  public CollectionFollowActivity_ViewBinding(final CollectionFollowActivity target, View source) {
    this.target = target;
    target.viewTabProductCollectionText = Utils.findRequiredViewAsType(source, R.id.view_tab_product_collection_text, "field 'viewTabProductCollectionText'", TextView.class);
    // The tab indicators are kept as plain Views with no cast, because the activity only changes
    // their backgrounds.
    target.viewTabProductCollectionIndicator = Utils.findRequiredView(source, R.id.view_tab_product_collection_indicator, "field 'viewTabProductCollectionIndicator'");
    target.viewTabShopFollowText = Utils.findRequiredViewAsType(source, R.id.view_tab_shop_follow_text, "field 'viewTabShopFollowText'", TextView.class);
    target.viewTabShopFollowIndicator = Utils.findRequiredView(source, R.id.view_tab_shop_follow_indicator, "field 'viewTabShopFollowIndicator'");
    target.viewTabLayout = Utils.findRequiredViewAsType(source, R.id.view_tab_layout, "field 'viewTabLayout'", LinearLayout.class);
    // Resolved as the app's ClearEditText; the lookup throws if the layout holds a different type
    // under this id.
    target.viewSearchEdit = Utils.findRequiredViewAsType(source, R.id.view_search_edit, "field 'viewSearchEdit'", ClearEditText.class);
    View view;
    // Each dual-purpose view is found once, cast into the activity's field, then kept privately as
    // a click target.
    view = Utils.findRequiredView(source, R.id.view_edit, "field 'viewEdit' and method 'onEditClick'");
    target.viewEdit = Utils.castView(view, R.id.view_edit, "field 'viewEdit'", TextView.class);
    viewEdit = view;
    // Debouncing stops a quick double tap on Edit from calling onEditClick twice before the
    // listener re-arms.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onEditClick();
        }
      });
    view = Utils.findRequiredView(source, R.id.view_complete, "field 'viewComplete' and method 'onCompleteClick'");
    target.viewComplete = Utils.castView(view, R.id.view_complete, "field 'viewComplete'", TextView.class);
    viewComplete = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onCompleteClick();
        }
      });
    view = Utils.findRequiredView(source, R.id.view_search, "field 'viewSearch' and method 'onSearchClick'");
    target.viewSearch = Utils.castView(view, R.id.view_search, "field 'viewSearch'", ImageView.class);
    viewSearch = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onSearchClick();
        }
      });
    view = Utils.findRequiredView(source, R.id.view_cancel, "field 'viewCancel' and method 'onCancelClick'");
    target.viewCancel = Utils.castView(view, R.id.view_cancel, "field 'viewCancel'", TextView.class);
    viewCancel = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onCancelClick();
        }
      });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);
    // Back and the two tab containers are bound only for clicks. The activity's separate text and
    // indicator fields belong to different ids.
    view = Utils.findRequiredView(source, R.id.view_back, "method 'onBackClick'");
    viewBack = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onBackClick();
        }
      });
    // Tapping either tab container runs the activity's tab handler, which calls selectTab with 0
    // or 1.
    view = Utils.findRequiredView(source, R.id.view_tab_product_collection, "method 'onTabProductCollectionClick'");
    viewTabProductCollection = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onTabProductCollectionClick();
        }
      });
    view = Utils.findRequiredView(source, R.id.view_tab_shop_follow, "method 'onTabShopFollowClick'");
    viewTabShopFollow = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onTabShopFollowClick();
        }
      });
  }

  @Override
  public void unbind() {
    CollectionFollowActivity target = this.target;
    // The first unbind() nulls target, so any further call stops here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are dropped first, so the activity stops referring to views from the released layout.
    target.viewTabProductCollectionText = null;
    target.viewTabProductCollectionIndicator = null;
    target.viewTabShopFollowText = null;
    target.viewTabShopFollowIndicator = null;
    target.viewTabLayout = null;
    target.viewSearchEdit = null;
    target.viewEdit = null;
    target.viewComplete = null;
    target.viewSearch = null;
    target.viewCancel = null;
    target.viewPager = null;

    // Listeners are detached from all seven click targets so the views stop referencing the
    // anonymous listeners, which captured the activity.
    viewEdit.setOnClickListener(null);
    viewEdit = null;
    viewComplete.setOnClickListener(null);
    viewComplete = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewTabProductCollection.setOnClickListener(null);
    viewTabProductCollection = null;
    viewTabShopFollow.setOnClickListener(null);
    viewTabShopFollow = null;
  }
}
