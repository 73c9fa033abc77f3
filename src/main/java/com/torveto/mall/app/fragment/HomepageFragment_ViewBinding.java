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

import binding.support.ViewClickListener;
import binding.support.ViewFinder;

/**
 * Fills HomepageFragment's view fields and click handlers from the inflated view. Every field
 * written here must stay non-private, and each layout id must hold a view of the class named in
 * its lookup. Each handler method named here must exist on the fragment with no parameters.
 */
public class HomepageFragment_ViewBinding implements Unbinder {
  @UiThread
  public HomepageFragment_ViewBinding(final HomepageFragment target, View view) {
    target.viewSearchEdit = ViewFinder.findViewAsType(view, R.id.view_search_edit, "field 'viewSearchEdit'", ClearEditText.class);
    // Views that are both a field and clickable are looked up once. The same view then serves as
    // the typed field and carries the listener.
    View view1 = ViewFinder.findView(view, R.id.view_online_inquiry, "field 'viewOnlineInquiry' and method 'onOnlineInquiryClick'");
    // The listener is set on view1, the untyped lookup result, so only the field depends on this
    // cast.
    target.viewOnlineInquiry = ViewFinder.castView(view1, R.id.view_online_inquiry, "field 'viewOnlineInquiry'", TextView.class);
    // A tap calls the fragment method directly; this class adds no checks of its own.
    view1.setOnClickListener(new ViewClickListener() {
      @Override
      public void onViewClick(View clickedView) {
        target.onOnlineInquiryClick();
      }
    });
    target.viewBanner = ViewFinder.findViewAsType(view, R.id.view_banner, "field 'viewBanner'", BannerView.class);
    target.viewNewsLayout = ViewFinder.findViewAsType(view, R.id.view_news_layout, "field 'viewNewsLayout'", LinearLayout.class);
    target.viewFlipper = ViewFinder.findViewAsType(view, R.id.view_flipper, "field 'viewFlipper'", ViewFlipper.class);
    // Sub items 0 to 6 each have their own id, field and handler. The number in the id, the field
    // and the method name must agree, or a tap reaches the wrong handler.
    view1 = ViewFinder.findView(view, R.id.view_sub_item0, "field 'viewSubItem0' and method 'onSubItem0Click'");
    target.viewSubItem0 = ViewFinder.castView(view1, R.id.view_sub_item0, "field 'viewSubItem0'", TextView.class);
    view1.setOnClickListener(new ViewClickListener() {
      @Override
      public void onViewClick(View clickedView) {
        target.onSubItem0Click();
      }
    });
    view1 = ViewFinder.findView(view, R.id.view_sub_item1, "field 'viewSubItem1' and method 'onSubItem1Click'");
    target.viewSubItem1 = ViewFinder.castView(view1, R.id.view_sub_item1, "field 'viewSubItem1'", TextView.class);
    view1.setOnClickListener(new ViewClickListener() {
      @Override
      public void onViewClick(View clickedView) {
        target.onSubItem1Click();
      }
    });
    view1 = ViewFinder.findView(view, R.id.view_sub_item2, "field 'viewSubItem2' and method 'onSubItem2Click'");
    target.viewSubItem2 = ViewFinder.castView(view1, R.id.view_sub_item2, "field 'viewSubItem2'", TextView.class);
    view1.setOnClickListener(new ViewClickListener() {
      @Override
      public void onViewClick(View clickedView) {
        target.onSubItem2Click();
      }
    });
    view1 = ViewFinder.findView(view, R.id.view_sub_item3, "field 'viewSubItem3' and method 'onSubItem3Click'");
    target.viewSubItem3 = ViewFinder.castView(view1, R.id.view_sub_item3, "field 'viewSubItem3'", TextView.class);
    view1.setOnClickListener(new ViewClickListener() {
      @Override
      public void onViewClick(View clickedView) {
        target.onSubItem3Click();
      }
    });
    view1 = ViewFinder.findView(view, R.id.view_sub_item4, "field 'viewSubItem4' and method 'onSubItem4Click'");
    target.viewSubItem4 = ViewFinder.castView(view1, R.id.view_sub_item4, "field 'viewSubItem4'", TextView.class);
    view1.setOnClickListener(new ViewClickListener() {
      @Override
      public void onViewClick(View clickedView) {
        target.onSubItem4Click();
      }
    });
    view1 = ViewFinder.findView(view, R.id.view_sub_item5, "field 'viewSubItem5' and method 'onSubItem5Click'");
    target.viewSubItem5 = ViewFinder.castView(view1, R.id.view_sub_item5, "field 'viewSubItem5'", TextView.class);
    view1.setOnClickListener(new ViewClickListener() {
      @Override
      public void onViewClick(View clickedView) {
        target.onSubItem5Click();
      }
    });
    view1 = ViewFinder.findView(view, R.id.view_sub_item6, "field 'viewSubItem6' and method 'onSubItem6Click'");
    target.viewSubItem6 = ViewFinder.castView(view1, R.id.view_sub_item6, "field 'viewSubItem6'", TextView.class);
    view1.setOnClickListener(new ViewClickListener() {
      @Override
      public void onViewClick(View clickedView) {
        target.onSubItem6Click();
      }
    });
    // From here on, fields are bound without listeners; any behavior on these views is set up
    // outside this class.
    target.viewQualifiedSupplierRecycler = ViewFinder.findViewAsType(view, R.id.view_qualified_supplier_recycler, "field 'viewQualifiedSupplierRecycler'", RecyclerView.class);
    target.viewBrandSupplierRecycler = ViewFinder.findViewAsType(view, R.id.view_brand_supplier_recycler, "field 'viewBrandSupplierRecycler'", RecyclerView.class);
    target.viewStrengthBrandTitleRecycler = ViewFinder.findViewAsType(view, R.id.view_strength_brand_title_recycler, "field 'viewStrengthBrandTitleRecycler'", RecyclerView.class);
    target.viewStrengthBrandPager = ViewFinder.findViewAsType(view, R.id.view_strength_brand_pager, "field 'viewStrengthBrandPager'", ViewPager.class);
    target.viewStrengthBrandShopName = ViewFinder.findViewAsType(view, R.id.view_strength_brand_shop_name, "field 'viewStrengthBrandShopName'", TextView.class);
    target.viewStrengthBrandsLayout = ViewFinder.findViewAsType(view, R.id.view_strength_brands_layout, "field 'viewStrengthBrandsLayout'", LinearLayout.class);
    target.viewHotCategoryTitleRecycler = ViewFinder.findViewAsType(view, R.id.view_hot_category_title_recycler, "field 'viewHotCategoryTitleRecycler'", RecyclerView.class);
    target.viewHotCategoryPager = ViewFinder.findViewAsType(view, R.id.view_hot_category_pager, "field 'viewHotCategoryPager'", ViewPager.class);
    target.viewHotCategoryEmptyRecycler = ViewFinder.findViewAsType(view, R.id.view_hot_category_empty_recycler, "field 'viewHotCategoryEmptyRecycler'", RecyclerView.class);
    target.viewHotCategoryLayout = ViewFinder.findViewAsType(view, R.id.view_hot_category_layout, "field 'viewHotCategoryLayout'", RelativeLayout.class);
    target.viewPurchaseAmount = ViewFinder.findViewAsType(view, R.id.view_purchase_amount, "field 'viewPurchaseAmount'", TextView.class);
    target.viewPurchaseQuantity = ViewFinder.findViewAsType(view, R.id.view_purchase_quantity, "field 'viewPurchaseQuantity'", TextView.class);
    target.viewPurchaserCount = ViewFinder.findViewAsType(view, R.id.view_purchaser_count, "field 'viewPurchaserCount'", TextView.class);
    target.viewSupplierCount = ViewFinder.findViewAsType(view, R.id.view_supplier_count, "field 'viewSupplierCount'", TextView.class);
    target.viewRealTimeOrderLayout = ViewFinder.findViewAsType(view, R.id.view_real_time_order_layout, "field 'viewRealTimeOrderLayout'", LinearLayout.class);
    target.viewTodayLatestOrder = ViewFinder.findViewAsType(view, R.id.view_today_latest_order, "field 'viewTodayLatestOrder'", TextView.class);
    // The layout must declare these custom classes for the typed lookups to match.
    target.viewTopOrderRecycler = ViewFinder.findViewAsType(view, R.id.view_top_order_recycler, "field 'viewTopOrderRecycler'", TopOrderRecyclerView.class);
    target.viewActivePurchaserRecycler = ViewFinder.findViewAsType(view, R.id.view_active_purchaser_recycler, "field 'viewActivePurchaserRecycler'", RecyclerView.class);
    target.viewSubItemScrollView = ViewFinder.findViewAsType(view, R.id.view_sub_item_scroll_view, "field 'viewSubItemScrollView'", MyHorizontalScrollView.class);
    // The indicators are bound as plain View, so only View methods can be used on them without a
    // cast.
    target.viewSubItemIndicator0 = ViewFinder.findView(view, R.id.view_sub_item_indicator0, "field 'viewSubItemIndicator0'");
    target.viewSubItemIndicator1 = ViewFinder.findView(view, R.id.view_sub_item_indicator1, "field 'viewSubItemIndicator1'");
    target.viewGuessYouLikeLayout = ViewFinder.findViewAsType(view, R.id.view_guess_you_like_layout, "field 'viewGuessYouLikeLayout'", LinearLayout.class);
    target.viewExplosionProductLayout = ViewFinder.findViewAsType(view, R.id.view_explosion_product_layout, "field 'viewExplosionProductLayout'", LinearLayout.class);
    target.viewExplosionProductImage = ViewFinder.findViewAsType(view, R.id.view_explosion_product_image, "field 'viewExplosionProductImage'", ImageView.class);
    target.viewExplosionProductPrice = ViewFinder.findViewAsType(view, R.id.view_explosion_product_price, "field 'viewExplosionProductPrice'", TextView.class);
    target.viewExplosionProductName = ViewFinder.findViewAsType(view, R.id.view_explosion_product_name, "field 'viewExplosionProductName'", TextView.class);
    target.viewBuyRecommendLayout1 = ViewFinder.findViewAsType(view, R.id.view_buy_recommend_layout1, "field 'viewBuyRecommendLayout1'", LinearLayout.class);
    target.viewBuyRecommendImage1 = ViewFinder.findViewAsType(view, R.id.view_buy_recommend_image1, "field 'viewBuyRecommendImage1'", ImageView.class);
    target.viewBuyRecommendLayout2 = ViewFinder.findViewAsType(view, R.id.view_buy_recommend_layout2, "field 'viewBuyRecommendLayout2'", LinearLayout.class);
    target.viewBuyRecommendImage2 = ViewFinder.findViewAsType(view, R.id.view_buy_recommend_image2, "field 'viewBuyRecommendImage2'", ImageView.class);
    target.viewNewRecommendLayout1 = ViewFinder.findViewAsType(view, R.id.view_new_recommend_layout1, "field 'viewNewRecommendLayout1'", FrameLayout.class);
    target.viewNewRecommendImage1 = ViewFinder.findViewAsType(view, R.id.view_new_recommend_image1, "field 'viewNewRecommendImage1'", ImageView.class);
    target.viewNewRecommendLayout2 = ViewFinder.findViewAsType(view, R.id.view_new_recommend_layout2, "field 'viewNewRecommendLayout2'", FrameLayout.class);
    target.viewNewRecommendImage2 = ViewFinder.findViewAsType(view, R.id.view_new_recommend_image2, "field 'viewNewRecommendImage2'", ImageView.class);
    target.viewAppBarLayout = ViewFinder.findViewAsType(view, R.id.view_app_bar_layout, "field 'viewAppBarLayout'", AppBarLayout.class);
    target.viewRefresh = ViewFinder.findViewAsType(view, R.id.view_refresh, "field 'viewRefresh'", PullToRefreshLayout.class);
    // These clickable views are not kept as fields. view1 only holds each lookup while its
    // listener is attached.
    view1 = ViewFinder.findView(view, R.id.view_more_news, "method 'onMoreNewsClick'");
    view1.setOnClickListener(new ViewClickListener() {
      @Override
      public void onViewClick(View clickedView) {
        target.onMoreNewsClick();
      }
    });
    view1 = ViewFinder.findView(view, R.id.view_more_data, "method 'onMoreDataClick'");
    view1.setOnClickListener(new ViewClickListener() {
      @Override
      public void onViewClick(View clickedView) {
        target.onMoreDataClick();
      }
    });
    // The next-batch, shop-around and guess-you-like buttons each call a separate handler.
    // Renaming a handler means changing it here too.
    view1 = ViewFinder.findView(view, R.id.view_active_purchaser_next_batch, "method 'onActivePurchaserNextBatchClick'");
    view1.setOnClickListener(new ViewClickListener() {
      @Override
      public void onViewClick(View clickedView) {
        target.onActivePurchaserNextBatchClick();
      }
    });
    view1 = ViewFinder.findView(view, R.id.view_strength_brand_shop_around, "method 'onStrengthBrandShopAroundClick'");
    view1.setOnClickListener(new ViewClickListener() {
      @Override
      public void onViewClick(View clickedView) {
        target.onStrengthBrandShopAroundClick();
      }
    });
    view1 = ViewFinder.findView(view, R.id.view_guess_you_like_next_batch, "method 'onGuessYouLikeNextBatchClick'");
    view1.setOnClickListener(new ViewClickListener() {
      @Override
      public void onViewClick(View clickedView) {
        target.onGuessYouLikeNextBatchClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
