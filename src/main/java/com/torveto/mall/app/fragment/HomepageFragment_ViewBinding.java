/*
 * Wires HomepageFragment's layout to the fragment. The constructor looks up every required view,
 * stores most of them in the fragment's fields and attaches debounced click listeners that call
 * the fragment's click methods; unbind reverses both steps. Views that carry a listener are also
 * kept in this binding's own fields, whether or not the fragment has a field for them, because
 * unbind needs them to remove listeners after the fragment fields are nulled. The stored target
 * doubles as a once-only flag: unbind clears it, and a second call throws.
 */
package com.torveto.mall.app.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;
import com.torveto.mall.R;
import com.torveto.mall.app.view.ClearEditText;
import com.torveto.mall.app.view.MyHorizontalScrollView;
import com.torveto.mall.app.view.TopOrderRecyclerView;
import com.torveto.mall.app.view.banner.BannerView;
import com.torveto.mall.app.view.pulltorefresh.PullToRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HomepageFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; null marks the bindings as cleared.
   */
  private HomepageFragment target;

  /**
   * These thirteen fields hold only the views that get click listeners. Each listener captures the
   * fragment, so unbind needs these fields to detach the listeners after the fragment's own
   * references are gone.
   */
  private View viewOnlineInquiry;
  private View viewSubItem0;
  private View viewSubItem1;
  private View viewSubItem2;
  private View viewSubItem3;
  private View viewSubItem4;
  private View viewSubItem5;
  private View viewSubItem6;
  private View viewMoreNews;
  private View viewMoreData;
  private View viewActivePurchaserNextBatch;
  private View viewStrengthBrandShopAround;
  private View viewGuessYouLikeNextBatch;

  @UiThread
  public HomepageFragment_ViewBinding(final HomepageFragment target, View view) {
    this.target = target;
    // Typed as the project's ClearEditText, so a plain EditText in the layout fails the type
    // check.
    target.viewSearchEdit = Utils.findRequiredViewAsType(view, R.id.view_search_edit, "field 'viewSearchEdit'", ClearEditText.class);
    // The description names both the field and the click method, so a missing view is reported
    // against both bindings.
    View view1 = Utils.findRequiredView(view, R.id.view_online_inquiry, "field 'viewOnlineInquiry' and method 'onOnlineInquiryClick'");
    // castView checks that the found view is a TextView and throws if it is not. The untyped view1
    // is what receives the listener and is kept for unbind.
    target.viewOnlineInquiry = Utils.castView(view1, R.id.view_online_inquiry, "field 'viewOnlineInquiry'", TextView.class);
    viewOnlineInquiry = view1;
    // The debouncing listener's enabled flag is shared by all DebouncingOnClickListener instances,
    // so any tap that arrives before the posted re-enable runs is dropped, even on another view.
    // The anonymous class captures target, so this view keeps the fragment reachable until the
    // listener is removed.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onOnlineInquiryClick();
      }
    });
    // Plain field bindings with no listener; unbind only nulls them.
    target.viewBanner = Utils.findRequiredViewAsType(view, R.id.view_banner, "field 'viewBanner'", BannerView.class);
    target.viewNewsLayout = Utils.findRequiredViewAsType(view, R.id.view_news_layout, "field 'viewNewsLayout'", LinearLayout.class);
    target.viewFlipper = Utils.findRequiredViewAsType(view, R.id.view_flipper, "field 'viewFlipper'", ViewFlipper.class);
    // view1 is reused for every lookup, so each binding-field assignment must stay directly after
    // its own lookup to keep the right view for unbind.
    view1 = Utils.findRequiredView(view, R.id.view_sub_item0, "field 'viewSubItem0' and method 'onSubItem0Click'");
    target.viewSubItem0 = Utils.castView(view1, R.id.view_sub_item0, "field 'viewSubItem0'", TextView.class);
    viewSubItem0 = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSubItem0Click();
      }
    });
    view1 = Utils.findRequiredView(view, R.id.view_sub_item1, "field 'viewSubItem1' and method 'onSubItem1Click'");
    target.viewSubItem1 = Utils.castView(view1, R.id.view_sub_item1, "field 'viewSubItem1'", TextView.class);
    viewSubItem1 = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSubItem1Click();
      }
    });
    view1 = Utils.findRequiredView(view, R.id.view_sub_item2, "field 'viewSubItem2' and method 'onSubItem2Click'");
    target.viewSubItem2 = Utils.castView(view1, R.id.view_sub_item2, "field 'viewSubItem2'", TextView.class);
    viewSubItem2 = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSubItem2Click();
      }
    });
    view1 = Utils.findRequiredView(view, R.id.view_sub_item3, "field 'viewSubItem3' and method 'onSubItem3Click'");
    target.viewSubItem3 = Utils.castView(view1, R.id.view_sub_item3, "field 'viewSubItem3'", TextView.class);
    viewSubItem3 = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSubItem3Click();
      }
    });
    view1 = Utils.findRequiredView(view, R.id.view_sub_item4, "field 'viewSubItem4' and method 'onSubItem4Click'");
    target.viewSubItem4 = Utils.castView(view1, R.id.view_sub_item4, "field 'viewSubItem4'", TextView.class);
    viewSubItem4 = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSubItem4Click();
      }
    });
    view1 = Utils.findRequiredView(view, R.id.view_sub_item5, "field 'viewSubItem5' and method 'onSubItem5Click'");
    target.viewSubItem5 = Utils.castView(view1, R.id.view_sub_item5, "field 'viewSubItem5'", TextView.class);
    viewSubItem5 = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSubItem5Click();
      }
    });
    // The seven sub-item views, indices 0 to 6, each forward to their own numbered click method.
    // Adding another means a field above, a lookup block here and a clearing pair in unbind.
    view1 = Utils.findRequiredView(view, R.id.view_sub_item6, "field 'viewSubItem6' and method 'onSubItem6Click'");
    target.viewSubItem6 = Utils.castView(view1, R.id.view_sub_item6, "field 'viewSubItem6'", TextView.class);
    viewSubItem6 = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSubItem6Click();
      }
    });
    // This binding sets no adapters or layout managers; it only stores the views.
    target.viewQualifiedSupplierRecycler = Utils.findRequiredViewAsType(view, R.id.view_qualified_supplier_recycler, "field 'viewQualifiedSupplierRecycler'", RecyclerView.class);
    target.viewBrandSupplierRecycler = Utils.findRequiredViewAsType(view, R.id.view_brand_supplier_recycler, "field 'viewBrandSupplierRecycler'", RecyclerView.class);
    target.viewStrengthBrandTitleRecycler = Utils.findRequiredViewAsType(view, R.id.view_strength_brand_title_recycler, "field 'viewStrengthBrandTitleRecycler'", RecyclerView.class);
    target.viewStrengthBrandPager = Utils.findRequiredViewAsType(view, R.id.view_strength_brand_pager, "field 'viewStrengthBrandPager'", ViewPager.class);
    target.viewStrengthBrandShopName = Utils.findRequiredViewAsType(view, R.id.view_strength_brand_shop_name, "field 'viewStrengthBrandShopName'", TextView.class);
    target.viewStrengthBrandsLayout = Utils.findRequiredViewAsType(view, R.id.view_strength_brands_layout, "field 'viewStrengthBrandsLayout'", LinearLayout.class);
    target.viewHotCategoryTitleRecycler = Utils.findRequiredViewAsType(view, R.id.view_hot_category_title_recycler, "field 'viewHotCategoryTitleRecycler'", RecyclerView.class);
    target.viewHotCategoryPager = Utils.findRequiredViewAsType(view, R.id.view_hot_category_pager, "field 'viewHotCategoryPager'", ViewPager.class);
    target.viewHotCategoryEmptyRecycler = Utils.findRequiredViewAsType(view, R.id.view_hot_category_empty_recycler, "field 'viewHotCategoryEmptyRecycler'", RecyclerView.class);
    target.viewHotCategoryLayout = Utils.findRequiredViewAsType(view, R.id.view_hot_category_layout, "field 'viewHotCategoryLayout'", RelativeLayout.class);
    target.viewPurchaseAmount = Utils.findRequiredViewAsType(view, R.id.view_purchase_amount, "field 'viewPurchaseAmount'", TextView.class);
    target.viewPurchaseQuantity = Utils.findRequiredViewAsType(view, R.id.view_purchase_quantity, "field 'viewPurchaseQuantity'", TextView.class);
    target.viewPurchaserCount = Utils.findRequiredViewAsType(view, R.id.view_purchaser_count, "field 'viewPurchaserCount'", TextView.class);
    target.viewSupplierCount = Utils.findRequiredViewAsType(view, R.id.view_supplier_count, "field 'viewSupplierCount'", TextView.class);
    target.viewRealTimeOrderLayout = Utils.findRequiredViewAsType(view, R.id.view_real_time_order_layout, "field 'viewRealTimeOrderLayout'", LinearLayout.class);
    target.viewTodayLatestOrder = Utils.findRequiredViewAsType(view, R.id.view_today_latest_order, "field 'viewTodayLatestOrder'", TextView.class);
    // Typed against the project's TopOrderRecyclerView, so the layout must declare that class or a
    // subclass for the cast to pass.
    target.viewTopOrderRecycler = Utils.findRequiredViewAsType(view, R.id.view_top_order_recycler, "field 'viewTopOrderRecycler'", TopOrderRecyclerView.class);
    target.viewActivePurchaserRecycler = Utils.findRequiredViewAsType(view, R.id.view_active_purchaser_recycler, "field 'viewActivePurchaserRecycler'", RecyclerView.class);
    // Typed as the project's MyHorizontalScrollView rather than the framework scroll view.
    target.viewSubItemScrollView = Utils.findRequiredViewAsType(view, R.id.view_sub_item_scroll_view, "field 'viewSubItemScrollView'", MyHorizontalScrollView.class);
    // The two indicators use findRequiredView without a type, so any View class satisfies them.
    target.viewSubItemIndicator0 = Utils.findRequiredView(view, R.id.view_sub_item_indicator0, "field 'viewSubItemIndicator0'");
    target.viewSubItemIndicator1 = Utils.findRequiredView(view, R.id.view_sub_item_indicator1, "field 'viewSubItemIndicator1'");
    target.viewGuessYouLikeLayout = Utils.findRequiredViewAsType(view, R.id.view_guess_you_like_layout, "field 'viewGuessYouLikeLayout'", LinearLayout.class);
    target.viewExplosionProductLayout = Utils.findRequiredViewAsType(view, R.id.view_explosion_product_layout, "field 'viewExplosionProductLayout'", LinearLayout.class);
    target.viewExplosionProductImage = Utils.findRequiredViewAsType(view, R.id.view_explosion_product_image, "field 'viewExplosionProductImage'", ImageView.class);
    target.viewExplosionProductPrice = Utils.findRequiredViewAsType(view, R.id.view_explosion_product_price, "field 'viewExplosionProductPrice'", TextView.class);
    target.viewExplosionProductName = Utils.findRequiredViewAsType(view, R.id.view_explosion_product_name, "field 'viewExplosionProductName'", TextView.class);
    target.viewBuyRecommendLayout1 = Utils.findRequiredViewAsType(view, R.id.view_buy_recommend_layout1, "field 'viewBuyRecommendLayout1'", LinearLayout.class);
    target.viewBuyRecommendImage1 = Utils.findRequiredViewAsType(view, R.id.view_buy_recommend_image1, "field 'viewBuyRecommendImage1'", ImageView.class);
    target.viewBuyRecommendLayout2 = Utils.findRequiredViewAsType(view, R.id.view_buy_recommend_layout2, "field 'viewBuyRecommendLayout2'", LinearLayout.class);
    target.viewBuyRecommendImage2 = Utils.findRequiredViewAsType(view, R.id.view_buy_recommend_image2, "field 'viewBuyRecommendImage2'", ImageView.class);
    target.viewNewRecommendLayout1 = Utils.findRequiredViewAsType(view, R.id.view_new_recommend_layout1, "field 'viewNewRecommendLayout1'", FrameLayout.class);
    target.viewNewRecommendImage1 = Utils.findRequiredViewAsType(view, R.id.view_new_recommend_image1, "field 'viewNewRecommendImage1'", ImageView.class);
    target.viewNewRecommendLayout2 = Utils.findRequiredViewAsType(view, R.id.view_new_recommend_layout2, "field 'viewNewRecommendLayout2'", FrameLayout.class);
    target.viewNewRecommendImage2 = Utils.findRequiredViewAsType(view, R.id.view_new_recommend_image2, "field 'viewNewRecommendImage2'", ImageView.class);
    // AppBarLayout comes from the Material components library and the refresh layout from the
    // project's own package. The layout must use these exact classes or subclasses.
    target.viewAppBarLayout = Utils.findRequiredViewAsType(view, R.id.view_app_bar_layout, "field 'viewAppBarLayout'", AppBarLayout.class);
    target.viewRefresh = Utils.findRequiredViewAsType(view, R.id.view_refresh, "field 'viewRefresh'", PullToRefreshLayout.class);
    // Method-only binding: the fragment has no field for this view, so this binding's field is the
    // only reference kept for unbind.
    view1 = Utils.findRequiredView(view, R.id.view_more_news, "method 'onMoreNewsClick'");
    viewMoreNews = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onMoreNewsClick();
      }
    });
    view1 = Utils.findRequiredView(view, R.id.view_more_data, "method 'onMoreDataClick'");
    viewMoreData = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onMoreDataClick();
      }
    });
    view1 = Utils.findRequiredView(view, R.id.view_active_purchaser_next_batch, "method 'onActivePurchaserNextBatchClick'");
    viewActivePurchaserNextBatch = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onActivePurchaserNextBatchClick();
      }
    });
    view1 = Utils.findRequiredView(view, R.id.view_strength_brand_shop_around, "method 'onStrengthBrandShopAroundClick'");
    viewStrengthBrandShopAround = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onStrengthBrandShopAroundClick();
      }
    });
    // Last listener. Every view given a listener in this constructor appears again in unbind's
    // listener-removal block.
    view1 = Utils.findRequiredView(view, R.id.view_guess_you_like_next_batch, "method 'onGuessYouLikeNextBatchClick'");
    viewGuessYouLikeNextBatch = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onGuessYouLikeNextBatchClick();
      }
    });
  }

  /**
   * Meant to run once per binding. It nulls the fragment's view fields, then removes listeners
   * from the views this binding kept.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomepageFragment target = this.target;
    // A second call finds target already null and throws before touching the now-null view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means even a failure later in this method leaves the binding marked as
    // cleared.
    this.target = null;

    // Forty-eight fragment fields are nulled so the fragment stops referencing the destroyed view
    // tree. This does not touch the binding's own copies used below.
    target.viewSearchEdit = null;
    target.viewOnlineInquiry = null;
    target.viewBanner = null;
    target.viewNewsLayout = null;
    target.viewFlipper = null;
    target.viewSubItem0 = null;
    target.viewSubItem1 = null;
    target.viewSubItem2 = null;
    target.viewSubItem3 = null;
    target.viewSubItem4 = null;
    target.viewSubItem5 = null;
    target.viewSubItem6 = null;
    target.viewQualifiedSupplierRecycler = null;
    target.viewBrandSupplierRecycler = null;
    target.viewStrengthBrandTitleRecycler = null;
    target.viewStrengthBrandPager = null;
    target.viewStrengthBrandShopName = null;
    target.viewStrengthBrandsLayout = null;
    target.viewHotCategoryTitleRecycler = null;
    target.viewHotCategoryPager = null;
    target.viewHotCategoryEmptyRecycler = null;
    target.viewHotCategoryLayout = null;
    target.viewPurchaseAmount = null;
    target.viewPurchaseQuantity = null;
    target.viewPurchaserCount = null;
    target.viewSupplierCount = null;
    target.viewRealTimeOrderLayout = null;
    target.viewTodayLatestOrder = null;
    target.viewTopOrderRecycler = null;
    target.viewActivePurchaserRecycler = null;
    target.viewSubItemScrollView = null;
    target.viewSubItemIndicator0 = null;
    target.viewSubItemIndicator1 = null;
    target.viewGuessYouLikeLayout = null;
    target.viewExplosionProductLayout = null;
    target.viewExplosionProductImage = null;
    target.viewExplosionProductPrice = null;
    target.viewExplosionProductName = null;
    target.viewBuyRecommendLayout1 = null;
    target.viewBuyRecommendImage1 = null;
    target.viewBuyRecommendLayout2 = null;
    target.viewBuyRecommendImage2 = null;
    target.viewNewRecommendLayout1 = null;
    target.viewNewRecommendImage1 = null;
    target.viewNewRecommendLayout2 = null;
    target.viewNewRecommendImage2 = null;
    target.viewAppBarLayout = null;
    target.viewRefresh = null;

    // Removing each listener breaks the path from the view to the anonymous listener and through
    // it to the fragment. These fields are never null on the first call, because a binding only
    // exists if construction set all of them.
    viewOnlineInquiry.setOnClickListener(null);
    viewOnlineInquiry = null;
    viewSubItem0.setOnClickListener(null);
    viewSubItem0 = null;
    viewSubItem1.setOnClickListener(null);
    viewSubItem1 = null;
    viewSubItem2.setOnClickListener(null);
    viewSubItem2 = null;
    viewSubItem3.setOnClickListener(null);
    viewSubItem3 = null;
    viewSubItem4.setOnClickListener(null);
    viewSubItem4 = null;
    viewSubItem5.setOnClickListener(null);
    viewSubItem5 = null;
    viewSubItem6.setOnClickListener(null);
    viewSubItem6 = null;
    // Method-only views are cleared the same way as the field-backed ones, since only this binding
    // references them.
    viewMoreNews.setOnClickListener(null);
    viewMoreNews = null;
    viewMoreData.setOnClickListener(null);
    viewMoreData = null;
    viewActivePurchaserNextBatch.setOnClickListener(null);
    viewActivePurchaserNextBatch = null;
    viewStrengthBrandShopAround.setOnClickListener(null);
    viewStrengthBrandShopAround = null;
    viewGuessYouLikeNextBatch.setOnClickListener(null);
    // After this the binding holds no views and no fragment, and cannot be reused.
    viewGuessYouLikeNextBatch = null;
  }
}
