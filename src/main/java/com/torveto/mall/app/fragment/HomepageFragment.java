/*
 * Drives the mall homepage: it binds views, fills each section (banner, news ticker, purchase
 * figures, supplier rows, strength brand pager, paged hot category tabs, top orders, active
 * purchasers, recommended products) from MerchantApi, and opens other screens on taps.
 * onCreateView builds adapters and the MessageHandler, and onActivityCreated then raises twelve
 * per-section loading flags and fires the requests. Each flagged callback clears its flag and
 * calls finishLoading, which ends pull-to-refresh only once all twelve are clear. The handler runs
 * two repeating timers: message 0 scrolls the top orders and message 1 rotates the brand pages.
 * Login and logout broadcasts refresh the inquiry button, hot categories and banners.
 */
package com.torveto.mall.app.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.torveto.mall.R;
import com.torveto.mall.app.activity.BidActivity;
import com.torveto.mall.app.activity.CollegeActivity;
import com.torveto.mall.app.activity.InquiryActivity;
import com.torveto.mall.app.activity.PdfActivity;
import com.torveto.mall.app.activity.ProductDetailActivity;
import com.torveto.mall.app.activity.QualifiedSupplierListActivity;
import com.torveto.mall.app.activity.SearchActivity;
import com.torveto.mall.app.activity.ShopWebActivity;
import com.torveto.mall.app.activity.WebActivity;
import com.torveto.mall.app.adapter.ActivePurchaserRecyclerAdapter;
import com.torveto.mall.app.adapter.BrandSupplierRecyclerAdapter;
import com.torveto.mall.app.adapter.HotCategoryRecyclerAdapter;
import com.torveto.mall.app.adapter.HotCategoryTitleRecyclerAdapter;
import com.torveto.mall.app.adapter.QualifiedSupplierRecyclerAdapter;
import com.torveto.mall.app.adapter.StrengthBrandTitleRecyclerAdapter;
import com.torveto.mall.app.adapter.TopOrderRecyclerAdapter;
import com.torveto.mall.app.view.ClearEditText;
import com.torveto.mall.app.view.MyHorizontalScrollView;
import com.torveto.mall.app.view.OnLoadMoreListener;
import com.torveto.mall.app.view.TopOrderRecyclerView;
import com.torveto.mall.app.view.banner.BannerView;
import com.torveto.mall.app.view.pulltorefresh.OnRefreshListener;
import com.torveto.mall.app.view.pulltorefresh.PullToRefreshLayout;

import app.UserManager;
import app.model.CodeName;
import app.model.CustomSumResult;
import app.model.CustomSumResult2;
import app.model.ExplosionItemResult;
import app.model.KeyValue;
import app.model.Label;
import app.model.OrderCountResult;
import app.model.OrderStats;
import app.model.ProductCategory;
import app.model.ProductDetail;
import app.model.SupplierInfo;
import app.model.TimedTextPair;
import app.model.UserInfo;
import app.network.MerchantApi;
import app.ui.image.ImageLoader;
import app.network2.DefaultObserver;
import app.network2.Schedulers;
import app.util.CommonUtils;
import app.util.Logger;
import app.util.MessageHandler;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
* Main homepage fragment
*/
public class HomepageFragment extends BaseFragment {
    /**
     * Tag passed to every Logger call in this class, both for errors and for the category paging
     * debug line.
     */
    public static final String TAG = HomepageFragment.class.getSimpleName();

    /**
     * All views below are injected by ButterKnife.bind in onCreateView, so nothing may touch them
     * before that call.
     */
    @BindView(R.id.view_refresh) public PullToRefreshLayout viewRefresh;
    @BindView(R.id.view_app_bar_layout) public AppBarLayout viewAppBarLayout;
    @BindView(R.id.view_search_edit) public ClearEditText viewSearchEdit;
    @BindView(R.id.view_banner) public BannerView viewBanner;
    /**
     * Holds one TextView per news headline, built in showNewsFlipper and rotated on a timer.
     */
    @BindView(R.id.view_flipper) public ViewFlipper viewFlipper;
    @BindView(R.id.view_news_layout) public LinearLayout viewNewsLayout;
    @BindView(R.id.view_purchase_amount) public TextView viewPurchaseAmount;
    @BindView(R.id.view_purchase_quantity) public TextView viewPurchaseQuantity;
    @BindView(R.id.view_purchaser_count) public TextView viewPurchaserCount;
    @BindView(R.id.view_supplier_count) public TextView viewSupplierCount;
    @BindView(R.id.view_today_latest_order) public TextView viewTodayLatestOrder;
    @BindView(R.id.view_online_inquiry) public TextView viewOnlineInquiry;
    /**
     * Horizontal strip for the seven shortcut items; its scroll start and scroll end events decide
     * which of the two indicator bars below is drawn as checked.
     */
    @BindView(R.id.view_sub_item_scroll_view) public MyHorizontalScrollView viewSubItemScrollView;
    @BindView(R.id.view_sub_item_indicator0) public View viewSubItemIndicator0;
    @BindView(R.id.view_sub_item_indicator1) public View viewSubItemIndicator1;
    @BindView(R.id.view_sub_item0) public TextView viewSubItem0;
    @BindView(R.id.view_sub_item1) public TextView viewSubItem1;
    @BindView(R.id.view_sub_item2) public TextView viewSubItem2;
    @BindView(R.id.view_sub_item3) public TextView viewSubItem3;
    @BindView(R.id.view_sub_item4) public TextView viewSubItem4;
    @BindView(R.id.view_sub_item5) public TextView viewSubItem5;
    @BindView(R.id.view_sub_item6) public TextView viewSubItem6;
    /**
     * Hidden until showQualifiedSuppliers receives a non-empty list.
     */
    @BindView(R.id.view_qualified_supplier_recycler) public RecyclerView viewQualifiedSupplierRecycler;
    @BindView(R.id.view_real_time_order_layout) public LinearLayout viewRealTimeOrderLayout;
    /**
     * Moved one row at a time by message 0 of the scheduler, and its height is recomputed in
     * showTopOrders from the number of orders.
     */
    @BindView(R.id.view_top_order_recycler) public TopOrderRecyclerView viewTopOrderRecycler;
    @BindView(R.id.view_brand_supplier_recycler) public RecyclerView viewBrandSupplierRecycler;
    @BindView(R.id.view_active_purchaser_recycler) public RecyclerView viewActivePurchaserRecycler;
    @BindView(R.id.view_strength_brands_layout) public LinearLayout viewStrengthBrandsLayout;
    @BindView(R.id.view_strength_brand_shop_name) public TextView viewStrengthBrandShopName;
    @BindView(R.id.view_strength_brand_title_recycler) public RecyclerView viewStrengthBrandTitleRecycler;
    /**
     * One GridView page per strength brand; page indexes match positions in strengthBrands and
     * strengthBrandViews.
     */
    @BindView(R.id.view_strength_brand_pager) public ViewPager viewStrengthBrandPager;
    @BindView(R.id.view_hot_category_title_recycler) public RecyclerView viewHotCategoryTitleRecycler;
    /**
     * One RecyclerView page per hot category; page indexes match hotCategoryTabs and
     * hotCategoryViews.
     */
    @BindView(R.id.view_hot_category_pager) public ViewPager viewHotCategoryPager;
    /**
     * A list that never has items, shown in place of the hot category pager whenever there are no
     * categories to show.
     */
    @BindView(R.id.view_hot_category_empty_recycler) public RecyclerView viewHotCategoryEmptyRecycler;
    @BindView(R.id.view_explosion_product_layout) public LinearLayout viewExplosionProductLayout;
    @BindView(R.id.view_explosion_product_image) public ImageView viewExplosionProductImage;
    @BindView(R.id.view_explosion_product_name) public TextView viewExplosionProductName;
    @BindView(R.id.view_explosion_product_price) public TextView viewExplosionProductPrice;
    @BindView(R.id.view_new_recommend_layout1) public FrameLayout viewNewRecommendLayout1;
    @BindView(R.id.view_new_recommend_layout2) public FrameLayout viewNewRecommendLayout2;
    @BindView(R.id.view_new_recommend_image1) public ImageView viewNewRecommendImage1;
    @BindView(R.id.view_new_recommend_image2) public ImageView viewNewRecommendImage2;
    @BindView(R.id.view_buy_recommend_layout1) public LinearLayout viewBuyRecommendLayout1;
    @BindView(R.id.view_buy_recommend_layout2) public LinearLayout viewBuyRecommendLayout2;
    @BindView(R.id.view_buy_recommend_image1) public ImageView viewBuyRecommendImage1;
    @BindView(R.id.view_buy_recommend_image2) public ImageView viewBuyRecommendImage2;
    @BindView(R.id.view_hot_category_layout) public RelativeLayout viewHotCategoryLayout;
    @BindView(R.id.view_guess_you_like_layout) public LinearLayout viewGuessYouLikeLayout;

    /**
     * Created at the end of setupViews and driven by messageCallback; message 0 is the top order
     * step and message 1 is the strength brand rotation, and onDestroy clears both.
     */
    public MessageHandler scheduler;
    /**
     * Recomputed only by finishLoading as the OR of the twelve flags below; it is false before the
     * first callback, and the refresh listener ignores pulls while it is true.
     */
    public boolean loading;
    /**
     * Per-section flags: each is set true before its request and cleared by that request's onNext
     * or onError, so a failed section still lets refresh finish. Banners have no flag.
     */
    public boolean papersLoading;
    public boolean qualifiedSuppliersLoading;
    public boolean brandSuppliersLoading;
    public boolean strengthBrandsLoading;
    public boolean hotCategoriesLoading;
    public boolean purchaseInfoLoading;
    public boolean purchaserCountLoading;
    public boolean supplierCountLoading;
    public boolean todayOrderLoading;
    public boolean topOrdersLoading;
    public boolean activePurchasersLoading;
    public boolean guessYouLikeLoading;

    /**
     * The four adapters below are created once in setupViews and only receive new data afterwards.
     */
    public TopOrderRecyclerAdapter topOrderAdapter;
    public BrandSupplierRecyclerAdapter brandSupplierAdapter;
    public QualifiedSupplierRecyclerAdapter qualifiedSupplierAdapter;
    public ActivePurchaserRecyclerAdapter activePurchaserAdapter;

    /**
     * Shows the brand names above the strength brand pager; a tap on a title selects the matching
     * page.
     */
    public StrengthBrandTitleRecyclerAdapter strengthBrandTitleAdapter;
    /**
     * Prebuilt page views for strengthBrandPagerAdapter, cleared and refilled by
     * showStrengthBrandList.
     */
    public List<View> strengthBrandViews = new ArrayList<>();
    /**
     * The brands currently paged, at most four; the shop-around button, the shop name label and
     * the rotation timer all index it by the pager's current item.
     */
    public List<SupplierInfo> strengthBrands = new ArrayList<>();

    public HotCategoryTitleRecyclerAdapter hotCategoryTitleAdapter;
    /**
     * Prebuilt page views for hotCategoryPagerAdapter, kept in step with hotCategoryTabs by
     * setupHotCategories.
     */
    public List<View> hotCategoryViews = new ArrayList<>();
    /**
     * Paging state for each category page, at the same index as its view in hotCategoryViews.
     */
    public List<HotCategoryTab> hotCategoryTabs = new ArrayList<>();

    /**
     * Number of the last active purchaser page shown; the next request asks for this plus one, and
     * an empty page after page one resets it to zero.
     */
    public int activePurchaserPage = 0;

    /**
     * Registered in setupViewsAndLoad and unregistered in onDestroy.
     */
    public LoginReceiver loginReceiver;
    public LogoutReceiver logoutReceiver;

    /**
     * Binding must happen before setupViews, because setupViews reads and configures the injected
     * views.
     */
    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_homepage, container, false);
        ButterKnife.bind(this, view);

        setupViews();

        return view;
    }

    /**
     * Loading starts here, after the views exist and the scheduler has been created in setupViews.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setupViewsAndLoad();
    }

    /**
     * Pending timer messages are removed so that neither the top order step nor the brand rotation
     * fires after the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        unregisterLoginReceiver();
        unregisterLogoutReceiver();

        if (scheduler != null) {
            scheduler.removeMessages(0);
            scheduler.removeMessages(1);
        }

        super.onDestroy();
    }

    /**
     * Opens the inquiry screen; the button is shown or hidden by updateOnlineInquiryVisibility.
     */
    @OnClick(R.id.view_online_inquiry)
    public void onOnlineInquiryClick() {
        InquiryActivity.launch(getActivity());
    }

    @OnClick(R.id.view_more_data)
    public void onMoreDataClick() {
        WebActivity.start(getActivity(), "https://p.mall.example/h5/data-center");
    }

    @OnClick(R.id.view_more_news)
    public void onMoreNewsClick() {
        WebActivity.start(getActivity(), "https://p.mall.example/fx/daily");
    }

    /**
     * The pager's current item is used as an index into strengthBrands, which relies on the pages
     * having been built from that same list.
     */
    @OnClick(R.id.view_strength_brand_shop_around)
    public void onStrengthBrandShopAroundClick() {
        int currentItem = viewStrengthBrandPager.getCurrentItem();
        int shopId = strengthBrands.get(currentItem).shopId;

        // The shop id is written with %d into a fixed page address; the fixed locale keeps the
        // digits in a plain format whatever the device setting is.
        String dataCenterUrl = String.format(Locale.CHINA, "https://p.mall.example/h5/shop?id=%d", shopId);

        ShopWebActivity.start(getActivity(), dataCenterUrl);
    }

    /**
     * The seven shortcut handlers below match the labels set in setupViews, in the same order.
     */
    @OnClick(R.id.view_sub_item0)
    public void onSubItem0Click() {
        BidActivity.start(getActivity());
    }

    @OnClick(R.id.view_sub_item1)
    public void onSubItem1Click() {
        WebActivity.start(getActivity(), "https://p.mall.example/h5/act/sales");
    }

    @OnClick(R.id.view_sub_item2)
    public void onSubItem2Click() {
        WebActivity.start(getActivity(), "https://p.mall.example/h5/data-center");
    }

    @OnClick(R.id.view_sub_item3)
    public void onSubItem3Click() {
        CollegeActivity.start(getActivity());
    }

    @OnClick(R.id.view_sub_item4)
    public void onSubItem4Click() {
        WebActivity.start(getActivity(), "https://p.mall.example/h5/act/month");
    }

    @OnClick(R.id.view_sub_item5)
    public void onSubItem5Click() {
        QualifiedSupplierListActivity.start(getActivity());
    }

    @OnClick(R.id.view_sub_item6)
    public void onSubItem6Click() {
        WebActivity.start(getActivity(), "https://p.mall.example/h5/act/news");
    }

    /**
     * Fetches the next page of four active purchasers; paging wraps to page one after an empty
     * page, as handled in showActivePurchasers.
     */
    @OnClick(R.id.view_active_purchaser_next_batch)
    public void onActivePurchaserNextBatchClick() {
        loadActivePurchasers();
    }

    /**
     * Reloads the whole recommendation section; showGuessYouLike replaces every image and click
     * target.
     */
    @OnClick(R.id.view_guess_you_like_next_batch)
    public void onGuessYouLikeNextBatchClick() {
        loadGuessYouLike();
    }

    /**
     * First load of the screen. All twelve flags go up before any request starts, so a request
     * that returns early cannot make finishLoading end the refresh while others are still pending.
     */
    public final void setupViewsAndLoad() {
        papersLoading = true;
        qualifiedSuppliersLoading = true;
        brandSuppliersLoading = true;
        strengthBrandsLoading = true;
        hotCategoriesLoading = true;
        purchaseInfoLoading = true;
        purchaserCountLoading = true;
        supplierCountLoading = true;
        todayOrderLoading = true;
        topOrdersLoading = true;
        activePurchasersLoading = true;
        guessYouLikeLoading = true;

        // The inquiry button depends on the signed-in user, so it is set before data arrives.
        updateOnlineInquiryVisibility();

        // Banners, qualified suppliers, brand suppliers and strength brands show cached data
        // first. Each cached read, once it ends, then starts the network load, and that load is what clears
        // the section's flag.
        requestBanners();
        loadPapers();
        requestSuppliers();
        requestBrandSupplierList();
        requestStrengthBrandList();
        // Hot categories have no cached read and go straight to the network.
        reloadHotCategories();

        loadPurchaseInfo();
        loadPurchaserCount();
        loadSupplierCount();
        loadTodayOrderCount();

        loadTopOrders();

        loadActivePurchasers();
        loadGuessYouLike();

        // Receivers are registered only here, not in refreshAllData, so a pull-to-refresh does not
        // register them again.
        registerLoginReceiver();
        registerLogoutReceiver();
    }

    /**
     * Ends a load round. Example: if only topOrdersLoading is still true, loading becomes true and
     * the method returns, so the refresh indicator stays until the top orders callback calls it
     * again.
     */
    public final void finishLoading() {
        loading = papersLoading || qualifiedSuppliersLoading || brandSuppliersLoading || strengthBrandsLoading
            || hotCategoriesLoading || purchaseInfoLoading || purchaserCountLoading || supplierCountLoading
            || todayOrderLoading || topOrdersLoading || activePurchasersLoading || guessYouLikeLoading;
        if (loading) {
            return;
        }

        // Reached only when every section has answered, with data or with an error.
        viewRefresh.finishRefresh();

        // The app bar behaviour is given a drag callback that always allows dragging once loading
        // is over.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) viewAppBarLayout.getLayoutParams();
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) layoutParams.getBehavior();
        if (behavior != null) {
            behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                @Override
                public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                    return true;
                }
            });
        }
    }

    /**
     * The inquiry button is visible when nobody is signed in or the current user is a developer,
     * and hidden for any other signed-in user.
     */
    public final void updateOnlineInquiryVisibility() {
        UserInfo userInfo = UserManager.getCurrentUser();
        if (userInfo == null || userInfo.isDeveloper()) {
            viewOnlineInquiry.setVisibility(View.VISIBLE);
        } else {
            viewOnlineInquiry.setVisibility(View.GONE);
        }
    }

    /**
     * Entry point used by the first load and by both broadcast receivers; it simply runs
     * loadHotCategories.
     */
    public final void reloadHotCategories() {
        loadHotCategories();
    }

    /**
     * One-time view setup: sizes and image loading for the banner, shortcut labels and widths,
     * layout managers and adapters, the refresh and app bar listeners, initially hidden sections,
     * and finally the scheduler.
     */
    public final void setupViews() {
        Activity activity = getActivity();

        viewSearchEdit.setHint(R.string.enter_product_or_supplier_key_words);
        // The search box cannot take focus, so a tap opens SearchActivity through the click
        // listener instead of showing a keyboard.
        viewSearchEdit.setFocusable(false);
        viewSearchEdit.setFocusableInTouchMode(false);
        viewSearchEdit.setOnClickListener(v -> SearchActivity.start(activity));

        Resources res = getResources();

        LinearLayout.LayoutParams bannerLayoutParams = new LinearLayout.LayoutParams(viewBanner.getLayoutParams());
        int bannerHorizontalMargin = res.getDimensionPixelSize(R.dimen.homepage_banner_horizontal_margin);
        int screenWidth = CommonUtils.getScreenWidth(activity);
        // Banner width is the screen width less both margins, and its height keeps a 686:270 ratio
        // with integer division. Example: screen 1080 and margin 32 give width 1016 and height
        // 1016 * 270 / 686 = 399.
        bannerLayoutParams.width = screenWidth - bannerHorizontalMargin * 2;
        bannerLayoutParams.height = bannerLayoutParams.width * 270 / 686;
        bannerLayoutParams.leftMargin = bannerHorizontalMargin;
        bannerLayoutParams.rightMargin = bannerHorizontalMargin;
        viewBanner.setLayoutParams(bannerLayoutParams);

        // Each banner page is a RoundedImageView with a corner radius of 20, filled by Glide from
        // whatever path the banner passes in.
        ImageLoader<RoundedImageView> bannerImageLoader = new ImageLoader<RoundedImageView>() {
            @Override
            public RoundedImageView createView(Context context) {
                RoundedImageView view = new RoundedImageView(context);
                view.setCornerRadius(20);
                return view;
            }

            @Override
            public void load(Context context, Object path, RoundedImageView view) {
                Glide.with(context).load(path).into(view);
            }
        };
        this.viewBanner.setImageLoader(bannerImageLoader);

        // Reaching the start of the strip checks indicator 0 and reaching the end checks indicator
        // 1.
        viewSubItemScrollView.setOnScrollListener(new MyHorizontalScrollView.ScrollListener() {
            @Override
            public void onScrollStart() {
                updateSubItemIndicator(0);
            }

            @Override
            public void onScrollEnd() {
                updateSubItemIndicator(1);
            }
        });

        Drawable drawableImage =  res.getDrawable(R.drawable.ic_bid, null);
        viewSubItem0.setText("招投标");
        viewSubItem0.setCompoundDrawablesWithIntrinsicBounds(null, drawableImage, null, null);
        Drawable drawable = res.getDrawable(R.drawable.ic_sales, null);
        viewSubItem1.setText("爆款专区");
        viewSubItem1.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        drawable = res.getDrawable(R.drawable.ic_data_centers, null);
        viewSubItem2.setText("数据中心");
        viewSubItem2.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        drawable = res.getDrawable(R.drawable.ic_college, null);
        viewSubItem3.setText("示例学院");
        viewSubItem3.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        drawable = res.getDrawable(R.drawable.ic_month, null);
        viewSubItem4.setText("示例月报");
        viewSubItem4.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        drawable = res.getDrawable(R.drawable.ic_qualified_supplier, null);
        viewSubItem5.setText("某集团合格供应商");
        viewSubItem5.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        drawable = res.getDrawable(R.drawable.ic_news, null);
        viewSubItem6.setText("活动资讯");
        viewSubItem6.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);

        // Every shortcut is a quarter of the screen wide, so four fit on screen and the rest need
        // scrolling. Example: on a 1080 screen each is 270 wide and all seven take 1890.
        int subItemTextWidth = screenWidth / 4;
        int subItemTextHeight = LinearLayout.LayoutParams.WRAP_CONTENT;
        LinearLayout.LayoutParams subItemTextLayoutParams = new LinearLayout.LayoutParams(subItemTextWidth, subItemTextHeight);
        viewSubItem0.setLayoutParams(subItemTextLayoutParams);
        viewSubItem1.setLayoutParams(subItemTextLayoutParams);
        viewSubItem2.setLayoutParams(subItemTextLayoutParams);
        viewSubItem3.setLayoutParams(subItemTextLayoutParams);
        viewSubItem4.setLayoutParams(subItemTextLayoutParams);
        viewSubItem5.setLayoutParams(subItemTextLayoutParams);
        viewSubItem6.setLayoutParams(subItemTextLayoutParams);
        // Sets the initial indicator state, matching a strip that starts unscrolled.
        updateSubItemIndicator(0);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        viewQualifiedSupplierRecycler.setLayoutManager(linearLayoutManager);
        qualifiedSupplierAdapter = new QualifiedSupplierRecyclerAdapter();
        viewQualifiedSupplierRecycler.setAdapter(qualifiedSupplierAdapter);
        // A tapped qualified supplier opens its shop page, built from the shop id the same way as
        // the shop-around button.
        qualifiedSupplierAdapter.setItemClickListener(shopId -> {
            String dataCenterUrl = String.format(Locale.CHINA, "https://p.mall.example/h5/shop?id=%d", shopId);
            ShopWebActivity.start(activity, dataCenterUrl);
        });

        linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        viewBrandSupplierRecycler.setLayoutManager(linearLayoutManager);
        brandSupplierAdapter = new BrandSupplierRecyclerAdapter();
        viewBrandSupplierRecycler.setAdapter(brandSupplierAdapter);
        brandSupplierAdapter.setOnSupplierClickListener(supplierId -> {
            String dataCenterUrl = String.format(Locale.CHINA, "https://p.mall.example/h5/shop?id=%d", supplierId);
            ShopWebActivity.start(activity, dataCenterUrl);
        });

        linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        viewStrengthBrandTitleRecycler.setLayoutManager(linearLayoutManager);
        strengthBrandTitleAdapter = new StrengthBrandTitleRecyclerAdapter();
        viewStrengthBrandTitleRecycler.setAdapter(strengthBrandTitleAdapter);
        // Title taps move the pager; the pager's page listener then updates the title highlight
        // and the shop name.
        strengthBrandTitleAdapter.setListener(position -> selectStrengthBrand(position));

        linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        viewHotCategoryTitleRecycler.setLayoutManager(linearLayoutManager);
        hotCategoryTitleAdapter = new HotCategoryTitleRecyclerAdapter();
        viewHotCategoryTitleRecycler.setAdapter(hotCategoryTitleAdapter);
        // Title taps move the category pager and may trigger the first product load for that tab.
        hotCategoryTitleAdapter.setOnItemClickListener(position -> selectHotCategory(position));

        linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        viewTopOrderRecycler.setLayoutManager(linearLayoutManager);
        // Nested scrolling is turned off for this list, since it is stepped by the timer rather
        // than scrolled by the user.
        viewTopOrderRecycler.setNestedScrollingEnabled(false);
        topOrderAdapter = new TopOrderRecyclerAdapter();
        viewTopOrderRecycler.setAdapter(topOrderAdapter);

        linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        viewActivePurchaserRecycler.setLayoutManager(linearLayoutManager);
        activePurchaserAdapter = new ActivePurchaserRecyclerAdapter();
        viewActivePurchaserRecycler.setAdapter(activePurchaserAdapter);

        linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        viewHotCategoryEmptyRecycler.setLayoutManager(linearLayoutManager);
        // Placeholder adapter with zero items; because getItemCount is 0, the RecyclerView never
        // asks it for a view holder.
        viewHotCategoryEmptyRecycler.setAdapter(new RecyclerView.Adapter() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return null;
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 0;
            }
        });

        // Forwards app bar offsets so that pull-to-refresh is allowed only while the bar is fully
        // expanded.
        viewAppBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> onAppBarOffsetChanged(appBarLayout, verticalOffset));

        viewRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onFinish() {
            }

            // A pull during a load round is ignored; refreshAllData is run only once the previous
            // round has finished.
            @Override
            public void onRefresh() {
                if (loading) {
                    return;
                }

                refreshAllData();
            }
        });

        // Every data section starts hidden and is shown by its show method once usable data
        // arrives; hot categories instead show the empty placeholder.
        setNewsVisible(false);
        setQualifiedSuppliersVisible(false);
        setTopOrdersVisible(false);
        setBrandSuppliersVisible(false);
        setStrengthBrandsVisible(false);
        setHotCategoriesVisible(false);
        setGuessYouLikeVisible(false);

        // The scheduler is created last but before onActivityCreated starts any load, since
        // showTopOrders and showStrengthBrandList post messages to it.
        scheduler = new MessageHandler(messageCallback);
    }

    /**
     * verticalOffset is 0 when the app bar is fully expanded and negative as it collapses, so
     * refresh is enabled only at offset 0.
     */
    private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        boolean canRefresh = verticalOffset >= 0;
        viewRefresh.setCanRefresh(canRefresh);
    }

    /**
     * Pull-to-refresh round. It raises the same twelve flags but calls the network loaders
     * directly, skipping the cached reads, and it does not reload banners or register receivers.
     */
    public final void refreshAllData() {
        papersLoading = true;
        qualifiedSuppliersLoading = true;
        brandSuppliersLoading = true;
        strengthBrandsLoading = true;
        hotCategoriesLoading = true;
        purchaseInfoLoading = true;
        purchaserCountLoading = true;
        supplierCountLoading = true;
        todayOrderLoading = true;
        topOrdersLoading = true;
        activePurchasersLoading = true;
        guessYouLikeLoading = true;

        loadPapers();
        loadQualifiedSuppliers();
        loadBrandSuppliers();
        loadStrengthBrandDetails();
        loadHotCategories();
        loadPurchaseInfo();
        loadPurchaserCount();
        loadSupplierCount();
        loadTodayOrderCount();
        loadTopOrders();
        loadActivePurchasers();
        loadGuessYouLike();
    }

    /**
     * The four request methods below only forward to the loader that reads cached data first.
     */
    public final void requestBanners() {
        loadBanners();
    }

    public final void requestSuppliers() {
        loadSupplierList();
    }

    public final void requestBrandSupplierList() {
        loadBrandSupplierList();
    }

    public final void requestStrengthBrandList() {
        loadStrengthBrandList();
    }

    /**
     * Every loader below observes on the main scheduler so its callbacks may touch views, and
     * composes bindToLifecycle from the base fragment.
     */
    public final void loadPurchaseInfo() {
        MerchantApi.getInstance().countFees()
            .observeOn(Schedulers.MAIN_SCHEDULER)
            .compose(bindToLifecycle())
            .subscribe(new DefaultObserver<OrderStats>() {
                @Override
                public void onNext(OrderStats info) {
                    // The total fee goes through showPurchaseAmount, which scales it down before
                    // formatting.
                    showPurchaseAmount(info.totalFee);
                    showPurchaseQuantity(info.orderCount);

                    // The flag is cleared on success and on error alike, so a failed request never
                    // keeps the refresh open.
                    purchaseInfoLoading = false;

                    finishLoading();
                }

                @Override
                public void onError(Throwable e) {
                    Logger.errorWithThrowable(TAG, "getPurchaseInfo error", e);

                    purchaseInfoLoading = false;

                    finishLoading();
                }
            });
    }

    public final void loadPurchaserCount() {
        MerchantApi.getInstance().getCustomFee()
            .observeOn(Schedulers.MAIN_SCHEDULER)
            .compose(bindToLifecycle())
            .subscribe(new DefaultObserver<CustomSumResult>() {
                @Override
                public void onNext(CustomSumResult response) {
                    // The count is shown with a unit suffix appended; a failure leaves the
                    // previous text unchanged.
                    viewPurchaserCount.setText(response.customSum + "家");

                    purchaserCountLoading = false;

                    finishLoading();
                }

                @Override
                public void onError(Throwable e) {
                    Logger.errorWithThrowable(TAG, "getPurchaserCount error", e);

                    purchaserCountLoading = false;

                    finishLoading();
                }
            });
    }

    public final void loadSupplierCount() {
        MerchantApi.getInstance().getCustomCount()
            .observeOn(Schedulers.MAIN_SCHEDULER)
            .compose(bindToLifecycle())
            .subscribe(new DefaultObserver<CustomSumResult2>() {
                @Override
                public void onNext(CustomSumResult2 response) {
                    viewSupplierCount.setText(response.customSum + "家");

                    supplierCountLoading = false;

                    finishLoading();
                }

                @Override
                public void onError(Throwable e) {
                    Logger.errorWithThrowable(TAG, "getSupplierCount error", e);

                    supplierCountLoading = false;

                    finishLoading();
                }
            });
    }

    public final void loadTodayOrderCount() {
        MerchantApi.getInstance().getTodayFeeCount()
            .observeOn(Schedulers.MAIN_SCHEDULER)
            .compose(bindToLifecycle())
            .subscribe(new DefaultObserver<OrderCountResult>() {
                @Override
                public void onNext(OrderCountResult response) {
                    viewTodayLatestOrder.setText(response.orderTotalCount + "笔");

                    todayOrderLoading = false;

                    finishLoading();
                }

                @Override
                public void onError(Throwable e) {
                    Logger.errorWithThrowable(TAG, "getTodayOrderCount error", e);

                    // Unlike the other counters, a failure here clears the text instead of keeping
                    // the old value.
                    viewTodayLatestOrder.setText("");

                    todayOrderLoading = false;

                    finishLoading();
                }
            });
    }

    public final void loadTopOrders() {
        MerchantApi.getInstance().getTopOrders()
            .observeOn(Schedulers.MAIN_SCHEDULER)
            .compose(bindToLifecycle())
            .subscribe(new DefaultObserver<List<TimedTextPair>>() {
                @Override
                public void onNext(List<TimedTextPair> infos) {
                    // showTopOrders also restarts the step timer, and handleTopOrderMessage calls
                    // this loader again once the last row is reached.
                    showTopOrders(infos);

                    topOrdersLoading = false;

                    finishLoading();
                }

                @Override
                public void onError(Throwable e) {
                    Logger.errorWithThrowable(TAG, "getTopOrders error", e);

                    topOrdersLoading = false;

                    finishLoading();
                }
            });
    }

    /**
     * No flag belongs to banners; finishLoading is called only to re-evaluate the other flags. It
     * runs after the cached banners arrive and on every login or logout broadcast.
     */
    public final void loadNetworkBanners() {
        MerchantApi.getInstance().getHomeBanners()
            .observeOn(Schedulers.MAIN_SCHEDULER)
            .compose(bindToLifecycle())
            .subscribe(new DefaultObserver<List<CodeName>>() {
                @Override
                public void onNext(List<CodeName> infos) {
                    showBanners(infos);

                    finishLoading();
                }

                @Override
                public void onError(Throwable e) {
                    Logger.errorWithThrowable(TAG, "getNetworkBanners error", e);

                    finishLoading();
                }
            });
    }

    public final void loadPapers() {
        // Requests page 1 with a page size of 5; an empty or null answer leaves the news block
        // hidden.
        MerchantApi.getInstance().getInformationNews(1, 5)
            .observeOn(Schedulers.MAIN_SCHEDULER)
            .compose(bindToLifecycle())
            .subscribe(new DefaultObserver<List<KeyValue>>() {
                @Override
                public void onNext(List<KeyValue> infos) {
                    showNewsFlipper(infos);

                    papersLoading = false;

                    finishLoading();
                }

                @Override
                public void onError(Throwable e) {
                    Logger.errorWithThrowable(TAG, "getNetworkPapers error", e);

                    papersLoading = false;

                    finishLoading();
                }
            });
    }

    /**
     * Shows cached qualified suppliers first. doOnTerminate starts the network load when the
     * cached source completes or fails, and it is that network load which clears
     * qualifiedSuppliersLoading.
     */
    public final void loadSupplierList() {
        MerchantApi.getInstance().getCachedQualifiedSuppliers()
            .observeOn(Schedulers.MAIN_SCHEDULER)
            .doOnTerminate(() -> loadQualifiedSuppliers())
            .compose(bindToLifecycle())
            .subscribe(new DefaultObserver<List<SupplierInfo>>() {
                @Override
                public void onNext(List<SupplierInfo> infos) {
                    showQualifiedSuppliers(infos);
                }
            });
    }

    /**
     * Network load for the qualified supplier row; it is also called directly by refreshAllData.
     */
    public final void loadQualifiedSuppliers() {
        MerchantApi.getInstance().getQualifiedSuppliers()
            .observeOn(Schedulers.MAIN_SCHEDULER)
            .compose(bindToLifecycle())
            .subscribe(new DefaultObserver<List<SupplierInfo>>() {
                @Override
                public void onNext(List<SupplierInfo> infos) {
                    showQualifiedSuppliers(infos);

                    qualifiedSuppliersLoading = false;

                    finishLoading();
                }

                @Override
                public void onError(Throwable e) {
                    Logger.errorWithThrowable(TAG, "getNetworkQualifiedSuppliers error", e);

                    qualifiedSuppliersLoading = false;

                    finishLoading();
                }
            });
    }

    /**
     * Same cached-then-network pattern as loadSupplierList, for the brand supplier row.
     */
    public final void loadBrandSupplierList() {
        MerchantApi.getInstance().getCachedBrandSuppliers()
            .observeOn(Schedulers.MAIN_SCHEDULER)
            .doOnTerminate(() -> loadBrandSuppliers())
            .compose(bindToLifecycle())
            .subscribe(new DefaultObserver<List<SupplierInfo>>() {
                @Override
                public void onNext(List<SupplierInfo> infos) {
                    showBrandSuppliers(infos);
                }
            });
    }

    public final void loadBrandSuppliers() {
        MerchantApi.getInstance().getBrandSuppliers()
            .observeOn(Schedulers.MAIN_SCHEDULER)
            .compose(bindToLifecycle())
            .subscribe(new DefaultObserver<List<SupplierInfo>>() {
                @Override
                public void onNext(List<SupplierInfo> infos) {
                    showBrandSuppliers(infos);

                    brandSuppliersLoading = false;

                    finishLoading();
                }

                @Override
                public void onError(Throwable e) {
                    Logger.errorWithThrowable(TAG, "getNetworkBrandSuppliers error", e);

                    brandSuppliersLoading = false;

                    finishLoading();
                }
            });
    }

    /**
     * Shows cached strength brands, which already carry their products, then fetches fresh brands
     * through loadStrengthBrandDetails once the cached source ends.
     */
    public final void loadStrengthBrandList() {
        MerchantApi.getInstance().getCachedStrengthBrands()
            .observeOn(Schedulers.MAIN_SCHEDULER)
            .doOnTerminate(() -> loadStrengthBrandDetails())
            .compose(bindToLifecycle())
            .subscribe(new DefaultObserver<List<SupplierInfo>>() {
                @Override
                public void onNext(List<SupplierInfo> info) {
                    showStrengthBrandList(info);
                }
            });
    }

    /**
     * The network answer lists brands without products; loadStrengthBrandProducts fetches each
     * brand's products. The flag clears as soon as the brand list arrives, without waiting for the
     * product requests.
     */
    public final void loadStrengthBrandDetails() {
        MerchantApi.getInstance().getStrengthBrands()
            .observeOn(Schedulers.MAIN_SCHEDULER)
            .compose(bindToLifecycle())
            .subscribe(new DefaultObserver<List<SupplierInfo>>() {
                @Override
                public void onNext(List<SupplierInfo> infos) {
                    loadStrengthBrandProducts(infos);

                    strengthBrandsLoading = false;

                    finishLoading();
                }

                @Override
                public void onError(Throwable e) {
                    Logger.errorWithThrowable(TAG, "getNetworkStrengthBrands error", e);

                    strengthBrandsLoading = false;

                    finishLoading();
                }
            });
    }

    /**
     * Replaces all category tabs on success through showHotCategories; a failure keeps whatever
     * tabs are already there.
     */
    public final void loadHotCategories() {
        MerchantApi.getInstance().getPopularCategories()
            .observeOn(Schedulers.MAIN_SCHEDULER)
            .compose(bindToLifecycle())
            .subscribe(new DefaultObserver<List<ProductCategory>>() {
                @Override
                public void onNext(List<ProductCategory> infos) {
                    showHotCategories(infos);

                    hotCategoriesLoading = false;

                    finishLoading();
                }

                @Override
                public void onError(Throwable e) {
                    Logger.errorWithThrowable(TAG, "getNetworkHotCategories error", e);

                    hotCategoriesLoading = false;

                    finishLoading();
                }
            });
    }

    /**
     * The network banners are requested from onNext of the cached read, so a cached source that
     * emits nothing starts no network banner request, and each cached emission starts one.
     */
    public final void loadBanners() {
        MerchantApi.getInstance().getCachedBanners()
            .observeOn(Schedulers.MAIN_SCHEDULER)
            .compose(bindToLifecycle())
            .subscribe(new DefaultObserver<List<CodeName>>() {
                @Override
                public void onNext(List<CodeName> infos) {
                    showBanners(infos);

                    loadNetworkBanners();
                }
            });
    }

    /**
     * Requests the next page for the pager's current tab; callers make the target tab current
     * before calling. The tab index is captured first so the answer lands in the tab that asked.
     * Example: a tab with pageNo 2 asks for page 3 of size 10.
     */
    public final void loadCategoryProducts(int categoryId) {
        final int currentItem = viewHotCategoryPager.getCurrentItem();
        int pageNo = hotCategoryTabs.get(currentItem).pageNo + 1;
        int pageSize = 10;
        Logger.debug(TAG, "getCategoryProducts - categoryId:" + categoryId + ", pageNo:" + pageNo + ", pageSize:" + pageSize);
        MerchantApi.getInstance().findItemsByCategory(categoryId, pageNo, pageSize)
            .observeOn(Schedulers.MAIN_SCHEDULER)
            .compose(bindToLifecycle())
            .subscribe(new DefaultObserver<List<ProductDetail>>() {
                @Override
                public void onNext(List<ProductDetail> infos) {
                    // The in-flight mark is cleared before showCategoryProducts runs, so the next
                    // scroll to the end may request again unless that page came back empty.
                    hotCategoryTabs.get(currentItem).loadingMore = false;
                    hotCategoryTabs.get(currentItem).adapter.refresh(false, false);

                    showCategoryProducts(currentItem, infos);
                }

                @Override
                public void onError(Throwable e) {
                    Logger.errorWithThrowable(TAG, "getCategoryProducts error", e);

                    hotCategoryTabs.get(currentItem).loadingMore = false;
                    hotCategoryTabs.get(currentItem).adapter.refresh(false, false);
                }
            });
    }

    /**
     * Asks for page activePurchaserPage + 1 with four entries per page. Example: after two pages
     * have been shown, page 3 is requested.
     */
    public final void loadActivePurchasers() {
        int pageNo = activePurchaserPage + 1;
        int pageSize = 4;
        MerchantApi.getInstance().getDeveloperBrands(pageNo, pageSize)
            .observeOn(Schedulers.MAIN_SCHEDULER)
            .compose(bindToLifecycle())
            .subscribe(new DefaultObserver<List<Label>>() {
                @Override
                public void onNext(List<Label> infos) {
                    showActivePurchasers(infos);

                    activePurchasersLoading = false;

                    finishLoading();
                }

                @Override
                public void onError(Throwable e) {
                    Logger.errorWithThrowable(TAG, "getActivePurchasers error", e);

                    activePurchasersLoading = false;

                    finishLoading();
                }
            });
    }

    /**
     * Loads the featured item together with the buyer and new-arrival recommendation lists in one
     * answer.
     */
    public final void loadGuessYouLike() {
        MerchantApi.getInstance().getGuessYouLike()
            .observeOn(Schedulers.MAIN_SCHEDULER)
            .compose(bindToLifecycle())
            .subscribe(new DefaultObserver<ExplosionItemResult>() {
                @Override
                public void onNext(ExplosionItemResult info) {
                    showGuessYouLike(info);

                    guessYouLikeLoading = false;

                    finishLoading();
                }

                @Override
                public void onError(Throwable e) {
                    Logger.errorWithThrowable(TAG, "getGuessYouLike error", e);

                    guessYouLikeLoading = false;

                    finishLoading();
                }
            });
    }

    // Message 0 advances the top order list, message 1 rotates the strength brand pages
    private boolean handleTopOrderMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // Steps one row forward while rows remain, then reschedules itself after 3
                // seconds. Example: with 5 orders and row 2 last visible it scrolls to row 3; when
                // row 4 is last visible it reloads instead, and showTopOrders restarts the cycle
                // from row 0.
                LinearLayoutManager layoutManager = (LinearLayoutManager) viewTopOrderRecycler.getLayoutManager();
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                int count = topOrderAdapter.getItemCount();
                if (lastVisibleItemPosition < count - 1) {
                    ++lastVisibleItemPosition;
                    viewTopOrderRecycler.scrollToPosition(lastVisibleItemPosition);
                    scheduler.sendEmptyMessageDelayed(0, 3000);
                } else {
                    // This reload does not raise topOrdersLoading first; its callback still clears
                    // the flag and calls finishLoading.
                    loadTopOrders();
                }
                break;
            case 1:
                // Rotation reschedules itself every 5 seconds for as long as the fragment lives or
                // until onDestroy removes message 1.
                updateStrengthBrandPage();
                scheduler.sendEmptyMessageDelayed(1, 5 * 1000);
                break;
        }

        // Returning false lets the Handler go on to its own handleMessage as well, as
        // Handler.Callback defines.
        return false;
    }

    // Banner types: 0 college, 1 nothing, 2 sales, 3 monthly report, 5 nothing, 7 PDF, others open their link
    private void onBannerClick(List<CodeName> infos, int position) {
        // The banner type comes from the entry's count field and the target from its name field;
        // the image itself came from the code field in showBanners.
        CodeName info = infos.get(position);
        int type = info.count;
        FragmentActivity activity = getActivity();
        if (type == 0) {
            CollegeActivity.start(activity);
        } else if (type != 1) {
            String url;
            if (type == 2) {
                url = "https://p.mall.example/h5/act/sales";
            } else if (type == 3) {
                url = "https://p.mall.example/h5/act/month";
            } else {
                if (type == 5) {
                    return;
                }
                url = info.name;
                if (type == 7) {
                    // Type 7 hands the name to PdfActivity without the empty check that the web
                    // branch applies.
                    PdfActivity.start(activity, url);
                    return;
                }
                // A banner with no link does nothing when tapped.
                if (TextUtils.isEmpty(url)) {
                    return;
                }
            }
            WebActivity.start(activity, url);
        }
    }

    /**
     * Scroll-end listener added to every category page. The loadingMore and noMoreData checks
     * allow one request per tab at a time and none after an empty page; refresh(true, false) is
     * passed while the request is pending.
     */
    public OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            int currentItem = viewHotCategoryPager.getCurrentItem();
            if (!hotCategoryTabs.get(currentItem).loadingMore && !hotCategoryTabs.get(currentItem).noMoreData) {
                hotCategoryTabs.get(currentItem).loadingMore = true;
                hotCategoryTabs.get(currentItem).adapter.refresh(true, false);
                loadCurrentCategoryProducts();
            }
        }
    };

    /**
     * Pages are the prebuilt views in hotCategoryViews; each page's view is both added to the
     * container and returned as its key, which is why isViewFromObject compares identity.
     */
    public PagerAdapter hotCategoryPagerAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return hotCategoryViews.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = hotCategoryViews.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    };

    public ViewPager.OnPageChangeListener hotCategoryPageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        // Keeps the title row in step with the pager, and the first time a tab is shown it
        // requests that tab's first page and marks it loaded so later visits do not request it
        // again.
        @Override
        public void onPageSelected(int position) {
            hotCategoryTitleAdapter.setSelectedPosition(position);

            viewHotCategoryTitleRecycler.scrollToPosition(position);

            if (!hotCategoryTabs.get(position).loaded) {
                loadCategoryProducts(hotCategoryTabs.get(position).categoryId);
                hotCategoryTabs.get(position).loaded = true;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    /**
     * Same identity-keyed adapter for the strength brand pages.
     */
    public PagerAdapter strengthBrandPagerAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return strengthBrandViews.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = strengthBrandViews.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The list may have been rebuilt with fewer pages than the pager still holds, so the
            // bounds check keeps get from throwing for a position that no longer exists.
            if (position < strengthBrandViews.size()) {
                container.removeView(strengthBrandViews.get(position));
            }
        }
    };

    public ViewPager.OnPageChangeListener strengthBrandPageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        // Any page change, by swipe, title tap or timer, updates the title highlight and the shop
        // name and restarts the 5-second rotation, so the new page always gets the full interval.
        @Override
        public void onPageSelected(int position) {
            strengthBrandTitleAdapter.setSelectedPosition(position);

            showStrengthBrandShopName(position);

            scheduler.removeMessages(1);
            scheduler.sendEmptyMessageDelayed(1, 5 * 1000);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    /**
     * Field initialiser, so the callback already exists when setupViews creates the scheduler with
     * it.
     */
    public Handler.Callback messageCallback = (msg) -> handleTopOrderMessage(msg);

    /**
     * Per-category paging state: products accumulates every page received, pageNo counts non-empty
     * pages, loaded marks that the first request has been sent, loadingMore marks a request in
     * flight, and noMoreData is set after an empty page.
     */
    public class HotCategoryTab {
        public HotCategoryRecyclerAdapter adapter;
        public int categoryId;
        public List<ProductDetail> products;
        public int pageNo;
        public boolean loaded;
        public boolean loadingMore;
        public boolean noMoreData;
    }

    /**
     * Four-column image grid for one strength brand page; each cell loads the product's main image
     * and opens its detail screen on tap.
     */
    public class StrengthBrandGridAdapter extends BaseAdapter {
        public Context context;
        public List<ProductDetail> infos = new ArrayList<>();

        public StrengthBrandGridAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return infos.size();
        }

        @Override
        public Object getItem(int position) {
            return infos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageHolder holder;

            // Standard convertView reuse: a new cell is inflated only when none is recycled, and
            // the holder kept in its tag saves the findViewById lookup next time.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.view_strength_brand_image_item, null);
                holder = new ImageHolder();
                holder.image = convertView.findViewById(R.id.view_image);
                convertView.setTag(holder);
            } else {
                holder = (ImageHolder) convertView.getTag();
            }

            ProductDetail info = infos.get(position);

            Glide.with(context).load(info.mainImage).into(holder.image);
            // The click listener is replaced on every bind, so a recycled cell always opens the
            // product it currently shows.
            holder.image.setOnClickListener(view -> openProductDetail(info, view));

            return convertView;
        }

        private void openProductDetail(ProductDetail info, View view) {
            ProductDetailActivity.start(context, info.itemId);
        }

        /**
         * A null list is ignored, so a brand whose products have not arrived yet keeps showing an
         * empty grid.
         */
        public void setProducts(List<ProductDetail> infos) {
            if (infos != null) {
                this.infos = infos;
                notifyDataSetChanged();
            }
        }

        public class ImageHolder {
            public ImageView image;
        }
    }

    /**
     * Of the two indicator bars, the one matching position gets the checked background and the
     * checked width, and the other gets the unchecked ones; both share the same height and
     * horizontal margins.
     */
    public final void updateSubItemIndicator(int position) {
        Resources res = getResources();

        Drawable checked = res.getDrawable(R.drawable.sub_item_indicator_checked_background);
        Drawable uncheck = res.getDrawable(R.drawable.sub_item_indicator_unchecked_background);
        viewSubItemIndicator0.setBackground(position == 0 ? checked : uncheck);
        viewSubItemIndicator1.setBackground(position == 1 ? checked : uncheck);

        int widthChecked = res.getDimensionPixelSize(R.dimen.sub_item_indicator_checked_width);
        int widthUnchecked = res.getDimensionPixelSize(R.dimen.sub_item_indicator_unchecked_width);
        int height = res.getDimensionPixelSize(R.dimen.sub_item_indicator_height);

        // New layout params are built on every call, so each bar gets its own instance instead of
        // sharing one.
        LinearLayout.LayoutParams layoutParamsChecked = new LinearLayout.LayoutParams(widthChecked, height);
        layoutParamsChecked.leftMargin = res.getDimensionPixelSize(R.dimen.sub_item_indicator_horizontal_margin);
        layoutParamsChecked.rightMargin = res.getDimensionPixelSize(R.dimen.sub_item_indicator_horizontal_margin);

        LinearLayout.LayoutParams layoutParamsUnchecked = new LinearLayout.LayoutParams(widthUnchecked, height);
        layoutParamsUnchecked.leftMargin = res.getDimensionPixelSize(R.dimen.sub_item_indicator_horizontal_margin);
        layoutParamsUnchecked.rightMargin = res.getDimensionPixelSize(R.dimen.sub_item_indicator_horizontal_margin);

        viewSubItemIndicator0.setLayoutParams(position == 0 ? layoutParamsChecked : layoutParamsUnchecked);
        viewSubItemIndicator1.setLayoutParams(position == 1 ? layoutParamsChecked : layoutParamsUnchecked);
    }

    /**
     * Ignores a tap on the page already shown; otherwise the pager's page listener does the
     * remaining updates.
     */
    private void selectStrengthBrand(int position) {
        final int currentItem = viewStrengthBrandPager.getCurrentItem();
        if (currentItem == position) {
            return;
        }
        viewStrengthBrandPager.setCurrentItem(position);
    }

    /**
     * Moves to the tapped tab and loads its first page if nothing has been requested yet; the
     * loaded flag, set by whichever of this method and the page listener runs first, keeps both
     * from requesting the same first page.
     */
    private void selectHotCategory(int position) {
        final int currentItem = viewHotCategoryPager.getCurrentItem();
        if (currentItem == position) {
            return;
        }

        viewHotCategoryPager.setCurrentItem(position);

        if (!hotCategoryTabs.get(position).loaded) {
            loadCategoryProducts(hotCategoryTabs.get(position).categoryId);
            hotCategoryTabs.get(position).loaded = true;
        }
    }

    /**
     * Used by the load-more listener to fetch the next page for whichever tab is on screen.
     */
    public final void loadCurrentCategoryProducts() {
        int currentItem = viewHotCategoryPager.getCurrentItem();
        loadCategoryProducts(hotCategoryTabs.get(currentItem).categoryId);
    }

    /**
     * Rebuilds every category page from scratch: the tab state and view lists are cleared, then
     * each category gets a two-column grid RecyclerView with the load-more listener and its own
     * adapter. The caller must pass a non-empty list, since the first tab's products are requested
     * at once.
     */
    public final void setupHotCategories(List<ProductCategory> infos) {
        hotCategoryTabs.clear();
        hotCategoryViews.clear();

        Activity activity = getActivity();
        for (int i = 0; i < infos.size(); i++) {
            HotCategoryTab hotCategoryTab = new HotCategoryTab();

            RecyclerView recyclerView = new RecyclerView(activity);
            recyclerView.setVerticalScrollBarEnabled(false);
            recyclerView.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
            recyclerView.addOnScrollListener(loadMoreListener);
            int padding = getResources().getDimensionPixelSize(R.dimen.hot_category_recycler_padding_horizontal);
            recyclerView.setPadding(padding, 0, padding, 0);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 2);
            gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(gridLayoutManager);
            HotCategoryRecyclerAdapter hotCategoryRecyclerAdapter = new HotCategoryRecyclerAdapter();
            recyclerView.setAdapter(hotCategoryRecyclerAdapter);
            hotCategoryRecyclerAdapter.setListener(productId -> ProductDetailActivity.start(activity, productId));
            hotCategoryTab.adapter = hotCategoryRecyclerAdapter;

            hotCategoryTab.categoryId = infos.get(i).id;
            hotCategoryTab.products = new ArrayList<>();
            // pageNo starts at 0, so the first request asks for page 1.
            hotCategoryTab.pageNo = 0;
            hotCategoryTab.loaded = false;
            hotCategoryTab.loadingMore = false;
            hotCategoryTab.noMoreData = false;
            hotCategoryTabs.add(hotCategoryTab);

            hotCategoryViews.add(recyclerView);
        }

        // Setting the adapter again makes the pager read the rebuilt view list.
        viewHotCategoryPager.setAdapter(hotCategoryPagerAdapter);
        viewHotCategoryPager.addOnPageChangeListener(hotCategoryPageListener);
        // The first tab is loaded here directly and marked loaded, so the page listener will not
        // request it a second time.
        loadCategoryProducts(infos.get(0).id);
        hotCategoryTabs.get(0).loaded = true;
    }

    /**
     * Sends one product request per brand. Each answer stores that brand's products and rebuilds
     * the whole pager from the full list. Example: three brands cause three requests and three
     * rebuilds, in whatever order the answers arrive.
     */
    public final void loadStrengthBrandProducts(List<SupplierInfo> infos) {
        for (SupplierInfo supplierInfo : infos) {
            MerchantApi.getInstance().getItemsByIds(supplierInfo.shopId, supplierInfo.itemIds)
                .observeOn(Schedulers.MAIN_SCHEDULER)
                .compose(bindToLifecycle())
                .subscribe(new DefaultObserver<List<ProductDetail>>() {
                    @Override
                    public void onNext(List<ProductDetail> products) {
                        supplierInfo.products = products;

                        showStrengthBrandList(infos);

                        // saveStrengthBrands gets the full list after each response, including
                        // suppliers still waiting for products.
                        MerchantApi.getInstance().saveStrengthBrands(infos);
                    }
                });
        }
    }

    /**
     * A null or empty list leaves the banner as it was, so cached banners stay up if the network
     * returns nothing.
     */
    public final void showBanners(List<CodeName> infos) {
        if (infos == null || infos.isEmpty()) {
            return;
        }

        List<String> images = new ArrayList<>();
        for (CodeName info : infos) {
            images.add(info.code);
        }
        this.viewBanner.setImageUrls(images);
        // The click listener keeps this exact list, so positions always refer to the banners
        // currently shown.
        this.viewBanner.setOnBannerClickListener(position -> onBannerClick(infos, position));
        this.viewBanner.startAutoPlay();
    }

    public final void setNewsVisible(boolean visible) {
        viewNewsLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public final void setQualifiedSuppliersVisible(boolean visible) {
        viewQualifiedSupplierRecycler.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public final void setTopOrdersVisible(boolean visible) {
        viewRealTimeOrderLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public final void setBrandSuppliersVisible(boolean visible) {
        viewBrandSupplierRecycler.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public final void setStrengthBrandsVisible(boolean visible) {
        viewStrengthBrandsLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Pager and empty placeholder are swapped, so exactly one of them is visible at a time.
     */
    public final void setHotCategoriesVisible(boolean visible) {
        if (visible) {
            viewHotCategoryPager.setVisibility(View.VISIBLE);
            viewHotCategoryEmptyRecycler.setVisibility(View.GONE);
        } else {
            viewHotCategoryPager.setVisibility(View.GONE);
            viewHotCategoryEmptyRecycler.setVisibility(View.VISIBLE);
        }
    }

    public final void setGuessYouLikeVisible(boolean visible) {
        viewGuessYouLikeLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Rebuilds the ticker with one single-line, ellipsised headline per entry; tapping a headline
     * opens the entry's value in WebActivity, and the views flip every 3 seconds. A null or empty
     * list keeps the previous state.
     */
    public final void showNewsFlipper(List<KeyValue> infos) {
        Activity activity = getActivity();
        if (infos == null || infos.isEmpty()) {
            return;
        }

        viewFlipper.removeAllViews();
        for (KeyValue info : infos) {
            TextView textView = new TextView(activity);
            textView.setTextSize(14);
            textView.setTextColor(Color.parseColor("#5F5F5F"));
            textView.setSingleLine();
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setText(info.key);
            textView.setOnClickListener(view -> WebActivity.start(activity, info.value));
            viewFlipper.addView(textView);
        }
        viewFlipper.setFlipInterval(3000);
        viewFlipper.startFlipping();

        setNewsVisible(true);
    }

    /**
     * The value is divided by 100 with long integer division before formatting, so any remainder
     * is dropped. Example: 123456 becomes 1234.
     */
    public final void showPurchaseAmount(long purchaseAmount) {
        String amount = CommonUtils.formatCount(purchaseAmount / 100);
        viewPurchaseAmount.setText(amount);
    }

    public final void showPurchaseQuantity(int purchaseQuantity) {
        viewPurchaseQuantity.setText(purchaseQuantity + "笔");
    }

    /**
     * An empty or null list hides the row without clearing the adapter.
     */
    public final void showQualifiedSuppliers(List<SupplierInfo> infos) {
        boolean visible = false;

        if (infos != null && !infos.isEmpty()) {
            qualifiedSupplierAdapter.setSuppliers(infos);
            visible = true;
        }

        setQualifiedSuppliersVisible(visible);
    }

    /**
     * The list's visible height depends on the order count. A null or empty list hides the
     * section; any pending message 0 from an earlier chain stays queued.
     */
    public final void showTopOrders(List<TimedTextPair> infos) {
        if (infos == null || infos.isEmpty()) {
            setTopOrdersVisible(false);
            return;
        }

        int count = infos.size();
        // Rows shown: 1 order gives 1, 2 give 1, 3 give 2, and anything above 3 gives 3. Example:
        // 5 orders make the list three item heights tall.
        int realSize = count <= 3 ? (count >= 2 ? (count - 1) : count) : 3;

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewTopOrderRecycler.getLayoutParams();
        // The copied params keep the original margins, and they are copied again explicitly; only
        // the height changes.
        LinearLayout.LayoutParams resizedParams = new LinearLayout.LayoutParams(layoutParams);
        resizedParams.height = realSize * getResources().getDimensionPixelSize(R.dimen.top_order_item_height);
        resizedParams.topMargin = layoutParams.topMargin;
        resizedParams.bottomMargin = layoutParams.bottomMargin;
        resizedParams.leftMargin = layoutParams.leftMargin;
        resizedParams.rightMargin = layoutParams.rightMargin;
        viewTopOrderRecycler.setLayoutParams(resizedParams);

        // Any step already queued is dropped before the list is replaced, so only one timer chain
        // runs at a time.
        scheduler.removeMessages(0);

        topOrderAdapter.setItems(infos);
        viewTopOrderRecycler.scrollToPosition(0);
        // A single order has nothing to step to, so no timer is started for it.
        if (count > 1) {
            scheduler.sendEmptyMessageDelayed(0, 3000);
        }
        setTopOrdersVisible(true);
    }

    /**
     * A non-empty page is shown and advances the page counter. An empty page after page one resets
     * the counter to 0 and loads page 1 again; an empty page 1 stops there, so this never loops.
     */
    public final void showActivePurchasers(List<Label> infos) {
        if (infos != null && !infos.isEmpty()) {
            ++activePurchaserPage;
            activePurchaserAdapter.setPurchasers(infos);
        } else {
            if (activePurchaserPage > 0) {
                activePurchaserPage = 0;
                loadActivePurchasers();
            }
        }
    }

    /**
     * Same show-or-hide rule as the qualified supplier row.
     */
    public final void showBrandSuppliers(List<SupplierInfo> infos) {
        boolean visible = false;

        if (infos != null && !infos.isEmpty()) {
            brandSupplierAdapter.setItems(infos);
            visible = true;
        }

        setBrandSuppliersVisible(visible);
    }

    /**
     * Rebuilds the brand pager from at most the first four brands. subList returns a view backed
     * by the passed list, so strengthBrands then shares storage with the caller's list.
     */
    public final void showStrengthBrandList(List<SupplierInfo> infos) {
        if (infos == null || infos.isEmpty()) {
            setStrengthBrandsVisible(false);
            return;
        }

        if (infos.size() > 4) {
            infos = infos.subList(0, 4);
        }
        this.strengthBrands = infos;

        strengthBrandTitleAdapter.setTitles(infos);

        // Old page views are dropped and a new four-column grid is built for each brand, filled
        // with the products it already has.
        strengthBrandViews.clear();
        Activity activity = getActivity();
        for (int i = 0; i < infos.size(); i++) {
            SupplierInfo info = infos.get(i);

            GridView gridView = new GridView(activity);
            StrengthBrandGridAdapter adapter = new StrengthBrandGridAdapter(activity);
            gridView.setAdapter(adapter);
            gridView.setNumColumns(4);
            gridView.setSelector(R.color.colorTransparent);
            gridView.setVerticalSpacing(getResources().getDimensionPixelSize(R.dimen.strength_brand_grid_vertical_spacing));
            gridView.setVerticalScrollBarEnabled(false);

            strengthBrandViews.add(gridView);

            adapter.setProducts(info.products);
        }
        // The adapter is set again so the pager picks up the rebuilt pages, and the page listener
        // is added again with it.
        viewStrengthBrandPager.setAdapter(strengthBrandPagerAdapter);
        viewStrengthBrandPager.addOnPageChangeListener(strengthBrandPageListener);

        showStrengthBrandShopName(0);

        setStrengthBrandsVisible(true);

        // The rotation restarts from a full 5 seconds after each rebuild.
        scheduler.removeMessages(1);
        scheduler.sendEmptyMessageDelayed(1, 5 * 1000);
    }

    /**
     * position must be a valid index into strengthBrands, as the pager's pages are built from that
     * list.
     */
    public final void showStrengthBrandShopName(int position) {
        SupplierInfo info = strengthBrands.get(position);
        viewStrengthBrandShopName.setText(info.shopName);
    }

    /**
     * Advances to the next brand and wraps around after the last. Example: with 4 brands, page 3
     * goes to page 0.
     */
    public final void updateStrengthBrandPage() {
        int currentItem = viewStrengthBrandPager.getCurrentItem();
        int count = strengthBrands.size();
        if (currentItem < count - 1) {
            ++currentItem;
        } else {
            currentItem = 0;
        }
        viewStrengthBrandPager.setCurrentItem(currentItem);

        showStrengthBrandShopName(currentItem);
    }

    /**
     * Fills the title row, shows the pager and rebuilds the pages; a null or empty list swaps in
     * the empty placeholder instead.
     */
    public final void showHotCategories(List<ProductCategory> infos) {
        if (infos == null || infos.isEmpty()) {
            setHotCategoriesVisible(false);
            return;
        }

        hotCategoryTitleAdapter.setItems(infos);

        setHotCategoriesVisible(true);

        setupHotCategories(infos);
    }

    /**
     * Writes products into the tab currently on screen.
     */
    public final void showCategoryProducts(List<ProductDetail> infos) {
        showCategoryProducts(viewHotCategoryPager.getCurrentItem(), infos);
    }

    /**
     * An empty page marks the tab as finished and calls refresh(false, true); a non-empty page
     * increments pageNo, appends the products and hands the whole accumulated list to the adapter.
     * Example: pageNo 1 with 10 new products becomes pageNo 2 holding 20 products.
     */
    private void showCategoryProducts(int currentItem, List<ProductDetail> infos) {
        if (infos == null || infos.isEmpty()) {
            hotCategoryTabs.get(currentItem).noMoreData = true;
            hotCategoryTabs.get(currentItem).adapter.refresh(false, true);
            return;
        }

        ++hotCategoryTabs.get(currentItem).pageNo;
        hotCategoryTabs.get(currentItem).products.addAll(infos);
        hotCategoryTabs.get(currentItem).adapter.setItems(hotCategoryTabs.get(currentItem).products);
    }

    /**
     * The section is shown only when the featured item exists and both recommendation lists have
     * at least one entry; otherwise it is hidden and nothing is bound.
     */
    public final void showGuessYouLike(ExplosionItemResult info) {
        ProductDetail explosionProduct = info.explosionItem;
        List<ProductDetail> buyRecommends = info.buyerRecomItems;
        List<ProductDetail> newRecommends = info.newShelvesItems;
        if (explosionProduct == null || buyRecommends == null || buyRecommends.isEmpty()
                || newRecommends == null || newRecommends.isEmpty()) {
            setGuessYouLikeVisible(false);
            return;
        }

        Activity activity = getActivity();
        Glide.with(this).load(explosionProduct.mainImage).into(viewExplosionProductImage);
        viewExplosionProductPrice.setText(CommonUtils.getPriceText(getActivity(), explosionProduct));
        viewExplosionProductName.setText(explosionProduct.name);
        viewExplosionProductLayout.setOnClickListener(view -> ProductDetailActivity.start(activity, explosionProduct.itemId));

        ProductDetail buyRecommend1 = buyRecommends.get(0);
        Glide.with(this).load(buyRecommend1.mainImage).into(viewBuyRecommendImage1);
        viewBuyRecommendLayout1.setOnClickListener(view -> ProductDetailActivity.start(activity, buyRecommend1.itemId));
        // With only one buyer recommendation the second slot is made INVISIBLE, which keeps its
        // space in the layout while hiding it.
        if (buyRecommends.size() > 1) {
            ProductDetail buyRecommend2 = buyRecommends.get(1);
            Glide.with(this).load(buyRecommend2.mainImage).into(viewBuyRecommendImage2);
            viewBuyRecommendLayout2.setOnClickListener(view -> ProductDetailActivity.start(activity, buyRecommend2.itemId));
            viewBuyRecommendLayout2.setVisibility(View.VISIBLE);
        } else {
            viewBuyRecommendLayout2.setVisibility(View.INVISIBLE);
        }

        ProductDetail newRecommend1 = newRecommends.get(0);
        Glide.with(this).load(newRecommend1.mainImage).into(viewNewRecommendImage1);
        viewNewRecommendLayout1.setOnClickListener(view -> ProductDetailActivity.start(activity, newRecommend1.itemId));
        // The new-arrival slots follow the same one-or-two rule as the buyer slots.
        if (newRecommends.size() > 1) {
            ProductDetail newRecommend2 = newRecommends.get(1);
            Glide.with(this).load(newRecommend2.mainImage).into(viewNewRecommendImage2);
            viewNewRecommendLayout2.setOnClickListener(view -> ProductDetailActivity.start(activity, newRecommend2.itemId));
            viewNewRecommendLayout2.setVisibility(View.VISIBLE);
        } else {
            viewNewRecommendLayout2.setVisibility(View.INVISIBLE);
        }

        setGuessYouLikeVisible(true);
    }

    /**
     * Registers on the hosting activity with priority 1000 for the login action; nothing is
     * registered when the fragment has no activity.
     */
    public final void registerLoginReceiver() {
        loginReceiver = new LoginReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.setPriority(1000);
        intentFilter.addAction("LoginActivity.LOGIN_ACTION");
        Activity activity = getActivity();
        if (activity != null) {
            activity.registerReceiver(loginReceiver , intentFilter);
        }
    }

    /**
     * Called from onDestroy to remove the receiver that registerLoginReceiver placed on the
     * activity.
     */
    public final void unregisterLoginReceiver() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.unregisterReceiver(loginReceiver);
        }
    }

    /**
     * Mirror of registerLoginReceiver for the logout action.
     */
    public final void registerLogoutReceiver() {
        logoutReceiver = new LogoutReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.setPriority(1000);
        intentFilter.addAction("MineFragment.LOGOUT_ACTION");
        Activity activity = getActivity();
        if (activity != null) {
            activity.registerReceiver(logoutReceiver , intentFilter);
        }
    }

    public final void unregisterLogoutReceiver() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.unregisterReceiver(logoutReceiver);
        }
    }

    /**
    * Login Receiver
    */
    public class LoginReceiver extends BroadcastReceiver {
        /**
         * On a login broadcast the inquiry button is re-evaluated for the new user, and hot
         * categories and network banners are fetched again.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action != null && action.equals("LoginActivity.LOGIN_ACTION")) {
                updateOnlineInquiryVisibility();

                reloadHotCategories();

                loadNetworkBanners();
            }
        }
    }

    /**
    * Logout Receiver
    */
    public class LogoutReceiver extends BroadcastReceiver {
        /**
         * Same three steps as the login receiver, run when the logout action arrives.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action != null && action.equals("MineFragment.LOGOUT_ACTION")) {
                updateOnlineInquiryVisibility();

                reloadHotCategories();

                loadNetworkBanners();
            }
        }
    }
}
