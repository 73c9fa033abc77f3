/*
 * Shows one catalogue item by id. onCreate binds the views and calls initView, which hides the
 * content, reads the item id from the intent and starts requests for the detail, the comparison
 * list and, for a logged-in user, the collection status, while the web view loads the item's
 * description page. When the detail arrives, bindProduct fills the header, the content is
 * revealed, and follow-up requests fetch freight rules and the shop's supply scopes into fields
 * that the click handlers read. A current promotion drives a once-per-second countdown through
 * timerHandler, which onDestroy stops before tearing down the web view.
 */
package com.torveto.mall.app.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torveto.mall.R;
import com.torveto.mall.app.dialog.CustomServiceDialog;
import com.torveto.mall.app.dialog.FreightRulesDialog;
import com.torveto.mall.app.dialog.SupplyScopeDialog;
import com.torveto.mall.app.view.SlideDetailsLayout;
import com.torveto.mall.app.view.TitleBarView;
import com.torveto.mall.app.view.banner.BannerView;
import com.torveto.mall.app.web.MMWebView;

import app.UserManager;
import app.base.BaseActivity;
import app.model.PromotionPrice;
import app.model.BooleanResult;
import app.model.CheckableProduct;
import app.model.ApiStringResult;
import app.model.DeliveryFeeConfig;
import app.model.ProductDetail;
import app.model.ProvinceWrapper;
import app.model.ShippingRule;
import app.model.UserInfo;
import app.network.ProcurementApi;
import app.network2.DefaultObserver;
import app.network2.Schedulers;
import app.util.CommonUtils;
import app.util.Logger;
import app.util.MessageHandler;
import app.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ProductDetailActivity extends BaseActivity {

    public static final String TAG = ProductDetailActivity.class.getSimpleName();

    /**
     * Request code passed to the login screen from onCollectClick; onActivityResult matches it to
     * refresh the collection state after a successful login.
     */
    private static final int REQ_LOGIN_FOR_COLLECTION = 0;

    /**
     * Number dialled by dialHotline after the user confirms the contact dialog.
     */
    private static final String HOTLINE = "4000123456";

    /**
     * Shop of the loaded item, copied from the detail response; it stays 0 until then, so
     * onSupplierClick before loading builds the page address with id 0.
     */
    public int shopId;

    public long itemId;

    /**
     * Set once the detail has been bound; loadComparisonList checks it so the comparison entry
     * only appears once the content is visible.
     */
    public boolean productLoaded;

    /**
     * End of the running promotion in epoch milliseconds, read on every tick by updateActiveTimer.
     */
    public long activeEndTime;

    /**
     * Local copy of the server's collection flag; onCollectClick uses it to choose between remove
     * and add, and flips it only after the call succeeds.
     */
    public boolean collected;

    /**
     * Base fee followed by special fees, appended by addFreightRules; while it is empty the
     * freight rules click does nothing.
     */
    public List<ShippingRule> freightRules = new ArrayList<>();

    /**
     * Replaced only by a response with more than one entry, so a non-empty list here means there
     * is something to compare.
     */
    public List<CheckableProduct> comparisonList = new ArrayList<>();

    /**
     * Each message runs one countdown tick; updateActiveTimer reschedules message 0 a second later
     * while time remains, and onDestroy removes pending ones.
     */
    public MessageHandler timerHandler = new MessageHandler(this::onTimerMessage);

    /**
     * Null until the supply scope request succeeds; onSupplyScopeClick ignores clicks until then.
     */
    public List<ProvinceWrapper> supplyScopes;

    @BindView(R.id.view_title_bar)
    public TitleBarView viewTitleBar;

    @BindView(R.id.view_banner)
    public BannerView viewBanner;

    @BindView(R.id.view_price)
    public TextView viewPrice;

    @BindView(R.id.view_sales)
    public TextView viewSales;

    @BindView(R.id.view_name)
    public TextView viewName;

    @BindView(R.id.view_term_of_agreement)
    public TextView viewTermOfAgreement;

    @BindView(R.id.view_tax_rate)
    public TextView viewTaxRate;

    @BindView(R.id.view_purchase_condition)
    public TextView viewPurchaseCondition;

    @BindView(R.id.view_supplier)
    public TextView viewSupplier;

    @BindView(R.id.view_active_layout)
    public LinearLayout viewActiveLayout;

    @BindView(R.id.view_active_timer)
    public TextView viewActiveTimer;

    @BindView(R.id.view_web)
    public MMWebView viewWeb;

    @BindView(R.id.view_want_to_buy)
    public TextView viewWantToBuy;

    @BindView(R.id.view_collect)
    public TextView viewCollect;

    @BindView(R.id.view_collect_layout)
    public RelativeLayout viewCollectLayout;

    @BindView(R.id.view_placeholder)
    public LinearLayout viewPlaceholder;

    @BindView(R.id.view_slide_details)
    public SlideDetailsLayout viewSlideDetails;

    @BindView(R.id.view_load_detail_text)
    public TextView viewLoadDetailText;

    @BindView(R.id.view_contrast_selection)
    public LinearLayout viewContrastSelection;

    /**
     * Opens the detail for itemId; initView reads the same extra key and falls back to 0 when it
     * is absent.
     */
    public static void start(Context context, long itemId) {
        Intent intent = new Intent(context, ProductDetailActivity.class);
        intent.putExtra("item_id", itemId);
        context.startActivity(intent);
    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * Returning false leaves the message unhandled by this callback; the work is done by
     * updateActiveTimer, which also schedules the next tick.
     */
    private boolean onTimerMessage(Message msg) {
        updateActiveTimer();
        return false;
    }

    private void onInquiryClick(View v) {
        InquiryActivity.launch(this);
    }

    /**
     * Asks whether the item is in the user's collection and redraws the collect button; errors are
     * only logged and leave the previous state in place.
     */
    public final void loadCollectionStatus() {
        ProcurementApi.getInstance().isCollected(itemId)
                .observeOn(Schedulers.MAIN_SCHEDULER)
                .compose(bindToLifecycle())                .subscribe(new DefaultObserver<BooleanResult>() {
                    @Override
                    public void onNext(BooleanResult value) {
                        collected = value.value;
                        updateCollectView(collected);
                    }
                    @Override
                    public void onError(Throwable throwable) {
                        Logger.errorWithThrowable(TAG, "checkCollection error", throwable);
                    }
                });
    }

    /**
     * Formats the time left until activeEndTime, each unit being the total in that unit minus the
     * larger units already counted: 90,061,000 ms remaining gives day 1, hour 1, min 1, sec 1.
     * When less than a second remains every unit is 0, the text is empty and the timer is hidden,
     * as it is once the end has passed.
     */
    public final void updateActiveTimer() {
        long now = System.currentTimeMillis();
        long duration = activeEndTime - now;
        if (duration > 0) {
            StringBuilder sb = new StringBuilder();
            Resources resources = getResources();
            long day = duration / (1000 * 60 * 60 * 24);
            long hour = duration / (1000 * 60 * 60) - day * 24;
            long min = duration / (1000 * 60) - day * 24 * 60 - hour * 60;
            long sec = duration / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60;
            String daysText = String.format(resources.getString(R.string.day), day);
            String hoursText = String.format(resources.getString(R.string.hour), hour);
            String minText = String.format(resources.getString(R.string.minute), min);
            String secText = String.format(resources.getString(R.string.second), sec);
            if (day > 0) {
                sb.append(daysText);
            }
            // A unit is shown when it or any larger unit is non-zero, so 0 h 5 min 0 s shows
            // minutes and seconds but no hours.
            if (day > 0 || hour > 0) {
                sb.append(hoursText);
            }
            if (day > 0 || hour > 0 || min > 0) {
                sb.append(minText);
            }
            if (day > 0 || hour > 0 || min > 0 || sec > 0) {
                sb.append(secText);
            }
            String timeText = sb.toString();
            if (!TextUtils.isEmpty(timeText)) {
                viewActiveTimer.setText(String.format(getResources().getString(R.string.distance_end), timeText));
                // The next tick is scheduled only while text was produced; falling through to
                // hideActiveTimer ends the loop.
                timerHandler.sendEmptyMessageDelayed(0, 1000L);
                return;
            }
        }
        hideActiveTimer();
    }

    /**
     * Fetches items to compare with this one; a list with one entry or none is ignored.
     */
    public final void loadComparisonList() {
        Logger.debug(TAG, "getComparisonList - itemId:" + itemId);
        ProcurementApi.getInstance().getComparisonList(itemId)
                .observeOn(Schedulers.MAIN_SCHEDULER)
                .compose(bindToLifecycle())
                .subscribe(new DefaultObserver<List<CheckableProduct>>() {
                    @Override
                    public void onNext(List<CheckableProduct> response) {
                        if (response != null && response.size() > 1) {
                            comparisonList = response;
                            // The response can arrive before or after the detail; if it comes
                            // first, setContentVisible shows the comparison entry later because
                            // the list is then non-empty.
                            if (productLoaded) {
                                viewContrastSelection.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Logger.errorWithThrowable(TAG, "getComparisonList error", throwable);
                    }
                });
    }

    /**
     * Loads delivery fee settings and appends them to freightRules without clearing earlier
     * entries.
     */
    public final void loadFreightRules() {
        ProcurementApi.getInstance().getDeliveryFeeConfig(itemId)
                .observeOn(Schedulers.MAIN_SCHEDULER)
                .compose(bindToLifecycle())
                .subscribe(new DefaultObserver<DeliveryFeeConfig>() {
                    @Override
                    public void onNext(DeliveryFeeConfig response) {
                        addFreightRules(response);
                    }
                    @Override
                    public void onError(Throwable throwable) {
                        Logger.errorWithThrowable(TAG, "getFreightRules error", throwable);
                    }
                });
    }

    /**
     * Loads the item detail; on failure showError is called and the content stays hidden behind
     * the placeholder.
     */
    public final void loadProduct() {
        Logger.debug(TAG, "getProduct - itemId:" + itemId);
        ProcurementApi.getInstance().getItemDetail(itemId)
                .observeOn(Schedulers.MAIN_SCHEDULER)
                .compose(bindToLifecycle())
                .subscribe(new DefaultObserver<ProductDetail>() {
                    @Override
                    public void onNext(ProductDetail response) {
                        // Binding runs before the content is revealed, and productLoaded is set
                        // before setContentVisible so a comparison list arriving afterwards shows
                        // its entry directly.
                        bindProduct(response);
                        productLoaded = true;
                        setContentVisible(true);
                        loadFreightRules();
                        // shopId is stored here, before the supply scope request uses it and
                        // before the supplier link can read it.
                        shopId = response.shopId;
                        loadSupplyScopes(shopId);
                        UserInfo currentUser = UserManager.getCurrentUser();
                        // A browse record is only written for a logged-in user.
                        if (currentUser != null) {
                            recordBrowse();
                        }
                    }
                    @Override
                    public void onError(Throwable throwable) {
                        Logger.errorWithThrowable(TAG, "getProduct error", throwable);
                        showError(throwable);
                    }
                });
    }

    /**
     * Caches the shop's supply provinces for the supply scope dialog.
     */
    public final void loadSupplyScopes(int shopId) {
        ProcurementApi.getInstance().getSupplierScope(shopId)
                .observeOn(Schedulers.MAIN_SCHEDULER)
                .compose(bindToLifecycle())
                .subscribe(new DefaultObserver<List<ProvinceWrapper>>() {
                    @Override
                    public void onNext(List<ProvinceWrapper> response) {
                        supplyScopes = response;
                    }
                    @Override
                    public void onError(Throwable throwable) {
                        Logger.errorWithThrowable(TAG, "getSupplierScopes error", throwable);
                    }
                });
    }

    /**
     * Runs once from onCreate after ButterKnife has bound the views, since it touches the bound
     * fields.
     */
    public final void initView() {
        StatusBarUtil.setStatusBarColor(this, "#FFFFFF", true);
        viewTitleBar.setCenterText(R.string.product_detail);
        viewTitleBar.setLeftIcon(R.drawable.ic_back_black);
        viewTitleBar.setOnLeftClickListener(this::onBackClick);
        productLoaded = false;
        collected = false;
        // Hides everything but the placeholder until the detail arrives.
        setContentVisible(false);

        itemId = getIntent().getLongExtra("item_id", 0);
        loadProduct();
        // The detail and comparison requests run concurrently; their results meet through
        // productLoaded and comparisonList.
        loadComparisonList();
        UserInfo currentUser = UserManager.getCurrentUser();
        if (currentUser != null) {
            loadCollectionStatus();
        }

        // The description page loads independently of the detail request, keyed only by itemId.
        String url = String.format(Locale.CHINA, "https://p.mall.example/h5/item/detail?id=%d", itemId);
        viewWeb.loadUrl(url);
    }

    /**
     * Reports that the user viewed the item; the result is ignored and failures are only logged.
     */
    public final void recordBrowse() {
        ProcurementApi.getInstance().addBrowseRecord(itemId)
                .observeOn(Schedulers.MAIN_SCHEDULER)
                .compose(bindToLifecycle())                .subscribe(new DefaultObserver<ApiStringResult>() {
                    @Override
                    public void onError(Throwable throwable) {
                        Logger.errorWithThrowable(TAG, "recordBrowse error", throwable);
                    }
                });
    }

    /**
     * Switches between placeholder and content. The hidden state also disables sliding to the
     * details and hides the promotion layout, which only showActivePeriod makes visible again; the
     * comparison entry is shown only when a list has already arrived.
     */
    public final void setContentVisible(boolean visible) {
        if (visible) {
            viewPlaceholder.setVisibility(View.GONE);
            viewWeb.setVisibility(View.VISIBLE);
            viewWantToBuy.setVisibility(View.VISIBLE);
            viewCollectLayout.setVisibility(View.VISIBLE);
            viewSlideDetails.setEnabled(true);
            viewLoadDetailText.setVisibility(View.VISIBLE);
            if (!comparisonList.isEmpty()) {
                viewContrastSelection.setVisibility(View.VISIBLE);
            }
        } else {
            viewPlaceholder.setVisibility(View.VISIBLE);
            // INVISIBLE, unlike GONE, keeps the web view occupying its layout space while hidden.
            viewWeb.setVisibility(View.INVISIBLE);
            viewWantToBuy.setVisibility(View.GONE);
            viewCollectLayout.setVisibility(View.GONE);
            viewActiveLayout.setVisibility(View.GONE);
            viewSlideDetails.setEnabled(false);
            viewLoadDetailText.setVisibility(View.INVISIBLE);
            viewContrastSelection.setVisibility(View.GONE);
        }
    }

    /**
     * Starts the countdown only while now lies in [startDate, endDate); outside that window
     * nothing changes. Sending message 0 at once draws the first tick without waiting a second.
     */
    public final void showActivePeriod(PromotionPrice active) {
        long start = active.startDate;
        long end = active.endDate;
        long now = System.currentTimeMillis();

        if (now < start || now >= end) {
            return;
        }

        activeEndTime = end;
        viewActiveLayout.setVisibility(View.VISIBLE);
        timerHandler.sendEmptyMessage(0);
    }

    /**
     * Chooses the label and left icon of the collect button from the given state.
     */
    public final void updateCollectView(boolean collected) {
        if (collected) {
            viewCollect.setText(R.string.has_collected);
            Resources resources = getResources();
            Drawable drawable = resources.getDrawable(R.drawable.ic_like, null);
            viewCollect.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        } else {
            viewCollect.setText(R.string.click_collection);
            Resources resources = getResources();
            Drawable drawable = resources.getDrawable(R.drawable.ic_dislike, null);
            viewCollect.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }
    }

    /**
     * Null parts of the config are skipped, so the list may stay empty.
     */
    public final void addFreightRules(DeliveryFeeConfig response) {
        ShippingRule baseFee = response.baseFee;
        if (baseFee != null) {
            freightRules.add(baseFee);
        }
        List<ShippingRule> specialFees = response.specialFees;
        if (specialFees != null) {
            freightRules.addAll(specialFees);
        }
    }

    /**
     * Fills the header views from the detail and, when the first promotion is current, starts its
     * countdown.
     */
    public final void bindProduct(ProductDetail product) {
        Resources resources = getResources();

        // 商品图片
        BannerView viewBanner = this.viewBanner;
        viewBanner.setImageUrls(product.bannerImages);
        viewBanner.startAutoPlay();

        // 商品价格
        String priceText = CommonUtils.getPriceText(this, product);
        boolean onSale = false;
        // The price counts as valid only if the text starts with ¥ and everything after its first
        // two characters parses as a double; any other text or a parse failure leaves onSale
        // false.
        if (priceText.startsWith("¥")) {
            try {
                String priceValue = priceText.substring(2);
                Double.parseDouble(priceValue);
                onSale = true;
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        // 无有效价格时改为询价
        UserInfo user = UserManager.getCurrentUser();
        // Without a valid price, a logged-out user or one whose isDeveloper is true gets an
        // inquiry prompt that opens the inquiry screen; other users see the price text as
        // returned.
        if (!onSale && (user == null || user.isDeveloper())) {
            viewPrice.setOnClickListener(this::onInquiryClick);
            priceText = "立即询价 >";
        }
        viewPrice.setText(priceText);

        // 商品销量
        viewSales.setText(String.format(resources.getString(R.string.sales_format), product.sales));

        // 商品名称
        viewName.setText(product.name);

        // 税率
        viewTaxRate.setText(String.format(resources.getString(R.string.tax_info), product.taxRate));

        // 采购要求
        viewPurchaseCondition.setText(product.purchaseCondition);

        // 供应商名称
        viewSupplier.setText(product.shopName);

        // 协议有效期
        long start = product.agreementStartTime;
        long end = product.agreementEndTime;
        // The agreement period is written only when both times are set and correctly ordered;
        // otherwise the view keeps whatever text it had.
        if (start > 0 && end > start) {
            String startText = CommonUtils.formatDate(start, "yyyy.MM.dd");
            String endText = CommonUtils.formatDate(end, "yyyy.MM.dd");
            viewTermOfAgreement.setText(String.format("%s-%s", startText, endText));
        }

        // 活动信息
        List<PromotionPrice> actives = product.promotionPrices;
        // Only the first promotion is considered.
        if (actives != null && !actives.isEmpty()) {
            showActivePeriod(actives.get(0));
        }
    }

    /**
     * Called when the countdown runs out; the loop stops because no further message is sent.
     */
    public final void hideActiveTimer() {
        Logger.info(TAG, "active finished");
        viewActiveLayout.setVisibility(View.GONE);
    }

    /**
     * ACTION_DIAL opens the dialler with the number filled in, without placing the call.
     */
    public final void dialHotline() {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + HOTLINE));
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int reqCode, int result, Intent data) {
        // Only a successful login refreshes the collection state; the user must tap collect again
        // to change it.
        if (reqCode == REQ_LOGIN_FOR_COLLECTION) {
            if (result == RESULT_OK) {
                loadCollectionStatus();
            }
        } else {
            super.onActivityResult(reqCode, result, data);
        }
    }

    @OnClick(R.id.view_collect_layout)
    public void onCollectClick() {
        // A logged-out user is sent to login first, and the result returns through
        // onActivityResult.
        UserInfo currentUser = UserManager.getCurrentUser();
        if (currentUser == null) {
            LoginActivity.start(this, REQ_LOGIN_FOR_COLLECTION);
        } else {
            // 已收藏则取消收藏，否则添加收藏
            (collected
                    ? ProcurementApi.getInstance().removeCollection(itemId)
                    : ProcurementApi.getInstance().addCollection(itemId))
                    .observeOn(Schedulers.MAIN_SCHEDULER)
                    .compose(bindToLifecycle())
                    .subscribe(new DefaultObserver<ApiStringResult>() {
                        @Override
                        public void onNext(ApiStringResult value) {
                            // The local flag is flipped on success rather than read back from the
                            // server; on error the flag and the button stay unchanged.
                            collected = !collected;
                            updateCollectView(collected);
                        }
                        @Override
                        public void onError(Throwable throwable) {
                        }
                    });
        }
    }

    @OnClick(R.id.view_contrast_selection)
    public void onContrastSelectionClick() {
        // Passes the cached list; the entry that triggers this is only made visible when the list
        // is non-empty.
        SelectionActivity.start(this, itemId, comparisonList);
    }

    @OnClick(R.id.view_freight_rules)
    public void onFreightRulesClick() {
        if (!freightRules.isEmpty()) {
            FreightRulesDialog dialog = new FreightRulesDialog(this);
            dialog.setRules(freightRules);
            dialog.show();
        }
    }

    @OnClick(R.id.view_supply_scope)
    public void onSupplyScopeClick() {
        if (supplyScopes != null) {
            SupplyScopeDialog dialog = new SupplyScopeDialog(this);
            dialog.setScopes(supplyScopes);
            dialog.show();
        }
    }

    @OnClick(R.id.view_supplier_layout)
    public void onSupplierClick() {
        // Uses the shopId taken from the loaded detail.
        String webUrl = String.format(Locale.CHINA, "https://p.mall.example/h5/shop?id=%d", shopId);
        ShopWebActivity.start(this, webUrl);
    }

    @OnClick(R.id.view_want_to_buy)
    public void onWantToBuyClick() {
        // The contact action dismisses the dialog and then dials; cancel only dismisses.
        CustomServiceDialog dialog = new CustomServiceDialog(this);
        dialog.setListener(new CustomServiceDialog.CustomServiceListener() {
            @Override
            public void onContact() {
                dialog.dismiss();
                dialHotline();
            }
            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void onDestroy() {
        // Pending ticks are removed first so no countdown update reaches views that are being torn
        // down.
        timerHandler.removeMessages(0);
        WebView web = viewWeb;
        if (web != null) {
            // The web view is emptied, detached from its parent and destroyed, and the field is
            // nulled so later code sees it gone.
            web.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            web.clearHistory();
            ViewGroup parent = (ViewGroup) web.getParent();
            parent.removeView(web);
            web.destroy();
            viewWeb = null;
        }
        super.onDestroy();
    }
}
