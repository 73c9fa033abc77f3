/*
 * Drives the main screen's home tab against the test server; settled waits until every section's
 * loading flag is down, so tests start from a full page. The tests check each section's numbers
 * and the screens its taps start, the cached sections shown when the server address is
 * unreachable, batch and tab paging with pull-to-refresh, and the inquiry shortcut for each role.
 * Login and logout go through Tabs and reload the hot categories. untilTurn runs the looper one
 * message at a time, so a swipe can land while that reload is still unanswered.
 */
package com.torveto.mall.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import app.config.AppConfig;
import app.model.ProductDetail;

import com.torveto.mall.Host;
import com.torveto.mall.R;
import com.torveto.mall.app.activity.BidActivity;
import com.torveto.mall.app.activity.CollegeActivity;
import com.torveto.mall.app.activity.InquiryActivity;
import com.torveto.mall.app.activity.MainActivity;
import com.torveto.mall.app.activity.PdfActivity;
import com.torveto.mall.app.activity.ProductDetailActivity;
import com.torveto.mall.app.activity.QualifiedSupplierListActivity;
import com.torveto.mall.app.activity.SearchActivity;
import com.torveto.mall.app.activity.ShopWebActivity;
import com.torveto.mall.app.activity.WebActivity;
import com.torveto.mall.app.fragment.HomepageFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/** The home page's sections from the server, their taps, paging, refresh and the session broadcasts. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class HomepageTest {

    /** Android 14 refuses a receiver registered at run time without an export flag when the app targets 34. */
    @BeforeClass
    public static void receiversAreCheckedForTheirExportFlag() {
        // Turns on Robolectric's check for the whole class, so a receiver registered without the
        // flag fails the test as it would on such a device.
        System.setProperty("robolectric.validateReceiverExportFlags", "true");
    }

    @Test
    public void everySectionShowsServerDataAndOpensItsScreen() {
        MainActivity main = Tabs.start();
        HomepageFragment home = settled(main);
        Host.screenshot(main.getWindow().getDecorView(), "home-sections");

        assertEquals(5, home.viewBanner.imageUrls.size());
        assertEquals("建材价格指数本月小幅回落", ((TextView) home.viewFlipper.getChildAt(0)).getText().toString());
        assertEquals("891,820", home.viewPurchaseAmount.getText().toString()); // all orders' fees and freight, in yuan
        assertEquals("5笔", home.viewPurchaseQuantity.getText().toString());
        assertEquals("4家", home.viewPurchaserCount.getText().toString());
        assertEquals("6家", home.viewSupplierCount.getText().toString());
        // Today's latest orders count: one.
        assertEquals("1笔", home.viewTodayLatestOrder.getText().toString());
        assertEquals(3, home.qualifiedSupplierAdapter.getItemCount());
        assertEquals(5, home.topOrderAdapter.getItemCount());
        assertEquals(3, home.brandSupplierAdapter.getItemCount());
        assertEquals(4, home.activePurchaserAdapter.getItemCount());
        assertEquals("金禾卫浴旗舰店", home.viewStrengthBrandShopName.getText().toString());
        assertEquals(3, home.strengthBrands.get(0).products.size());
        assertEquals(3, home.hotCategoryTabs.size());
        assertEquals("安居五孔插座面板", home.viewExplosionProductName.getText().toString());
        assertEquals("¥ 18.00", home.viewExplosionProductPrice.getText().toString());

        home.viewSearchEdit.performClick();
        Tabs.opened(main, SearchActivity.class);
        home.viewBanner.imageViews.get(0).performClick(); // type 1: no page
        // Banner 2 opens a web page with its own url, banner 3 the college screen and banner 4 the
        // PDF screen.
        home.viewBanner.imageViews.get(2).performClick();
        assertEquals("https://p.mall.example/h5/act/sales", Tabs.opened(main, WebActivity.class).getStringExtra("url"));
        home.viewBanner.imageViews.get(3).performClick();
        Tabs.opened(main, CollegeActivity.class);
        home.viewBanner.imageViews.get(4).performClick();
        // Only the end of the url is compared, because its start is the test server's address.
        assertTrue(Tabs.opened(main, PdfActivity.class).getStringExtra("url").endsWith("files/article-5.pdf"));
        home.viewOnlineInquiry.performClick();
        Tabs.opened(main, InquiryActivity.class);
        home.viewSubItem0.performClick();
        Tabs.opened(main, BidActivity.class);
        home.viewSubItem5.performClick();
        Tabs.opened(main, QualifiedSupplierListActivity.class);
        // The qualified supplier list, the brand supplier list and the strength brand's shop link
        // all open shop 1's page.
        Tabs.tapRow(home.viewQualifiedSupplierRecycler, 0);
        assertEquals("https://p.mall.example/h5/shop?id=1", Tabs.opened(main, ShopWebActivity.class).getStringExtra("url"));
        Tabs.tapRow(home.viewBrandSupplierRecycler, 0);
        assertEquals("https://p.mall.example/h5/shop?id=1", Tabs.opened(main, ShopWebActivity.class).getStringExtra("url"));
        main.findViewById(R.id.view_strength_brand_shop_around).performClick();
        assertEquals("https://p.mall.example/h5/shop?id=1", Tabs.opened(main, ShopWebActivity.class).getStringExtra("url"));
        Tabs.tapRow((RecyclerView) home.hotCategoryViews.get(0), 0);
        // A hot category product opens its detail by item id; 101 is the first tab's first
        // product.
        assertEquals(101, Tabs.opened(main, ProductDetailActivity.class).getLongExtra("item_id", 0));
        home.viewExplosionProductLayout.performClick();
        assertEquals(111, Tabs.opened(main, ProductDetailActivity.class).getLongExtra("item_id", 0));
        // Each tap above was matched with the screen it started, so nothing else is waiting to be
        // read.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void cachedSectionsShowWhileTheServerIsDown() {
        settled(Tabs.start());
        // With every request failing, the new MainActivity can only show what the settled first
        // start stored.
        AppConfig.serverUrl = "http://127.0.0.1:9/"; // nothing listens there
        try {
            // A fresh activity, so its sections come only from the cache and not from the first
            // screen's views.
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            HomepageFragment home = main.homepageFragment;
            Host.waitFor(() -> home.brandSupplierAdapter.getItemCount() == 3);
            assertEquals(5, home.viewBanner.imageUrls.size());
            assertEquals(3, home.qualifiedSupplierAdapter.getItemCount());
            assertEquals("金禾卫浴旗舰店", home.viewStrengthBrandShopName.getText().toString());
            assertEquals(View.GONE, home.viewNewsLayout.getVisibility()); // news is not cached
        } finally {
            // Restored in finally, because serverUrl is static and a failed assertion would
            // otherwise leave later tests on the dead address.
            AppConfig.serverUrl = Host.server.url();
        }
    }

    @Test
    public void nextBatchLoadMoreAndPullToRefresh() {
        MainActivity main = Tabs.start();
        HomepageFragment home = settled(main);

        // Active purchasers: four a batch; past the last batch it starts again from the first.
        main.findViewById(R.id.view_active_purchaser_next_batch).performClick();
        // With four purchasers in all, the next batch is past the last one, so paging wraps to
        // page 1 and still shows four.
        Host.waitFor(() -> !home.activePurchasersLoading && home.activePurchaserPage == 1);
        assertEquals(4, home.activePurchaserAdapter.getItemCount());

        // Hot categories: another tab loads its own products; an empty page ends the tab's paging.
        Tabs.tapRow(home.viewHotCategoryTitleRecycler, 1);
        // The second tab's products are fetched only once its title is tapped.
        Host.waitFor(() -> home.hotCategoryTabs.get(1).products.size() == 3);
        RecyclerView lights = (RecyclerView) home.hotCategoryViews.get(1);
        // Three products fit the page, so the list can't be flicked: its scroll listener hears the end here.
        home.loadMoreListener.onScrolled(lights, 0, 1);
        // The empty next page sets noMoreData, so the list keeps its three products.
        Host.waitFor(() -> home.hotCategoryTabs.get(1).noMoreData);
        // A second scroll after noMoreData must start no request.
        home.loadMoreListener.onScrolled(lights, 0, 1);
        assertFalse(home.hotCategoryTabs.get(1).loadingMore); // nothing more is asked for
        assertEquals(3, home.hotCategoryTabs.get(1).products.size());

        View news = home.viewFlipper.getChildAt(0);
        // Tabs.pullDown pulls the refresh view; the flipper's first child being replaced shows
        // that the news was answered again.
        Tabs.pullDown(home.viewRefresh);
        Host.waitFor(() -> home.viewFlipper.getChildAt(0) != news && !home.viewRefresh.refreshing);
        assertFalse(home.loading); // every section answered again and the header went back
    }

    /** A hot category swiped to before the first tab's products arrive shows its own; the first tab keeps its own. */
    @Test
    public void hotCategoryProductsGoToTheTabThatAskedForThem() {
        MainActivity main = Tabs.start();
        HomepageFragment home = main.homepageFragment;
        // The first hot tab must hold page 1 before the login, so the reload that follows is the
        // only one in flight.
        Host.waitFor(() -> !home.hotCategoryTabs.isEmpty() && home.hotCategoryTabs.get(0).pageNo == 1);
        View firstPage = home.hotCategoryViews.get(0);
        Tabs.login(main, "buyer", "buyer123"); // login reloads the hot categories
        // The reload is detected by the first tab's page view being replaced with a new one.
        Host.waitFor(() -> home.hotCategoryViews.get(0) != firstPage && home.hotCategoryTabs.get(0).pageNo == 1);
        View hotPage = home.hotCategoryViews.get(0);
        main.findViewById(R.id.view_tab_mine).performClick();
        // Idling lets the mine tab build its view before its logout button is looked up.
        ShadowLooper.idleMainLooper();
        main.mineFragment.getView().findViewById(R.id.view_logout).performClick(); // logout reloads them again
        // untilTurn stops in the very turn the new page appears, before its products come, so the
        // swipe below races that request.
        untilTurn(() -> home.hotCategoryViews.get(0) != hotPage); // the new first tab's page is still on its way
        main.findViewById(R.id.view_tab_homepage).performClick();
        home.viewHotCategoryPager.setCurrentItem(1); // the finger swipes to the second tab
        // The sum reaches 2 only once both tabs have page 1.
        Host.waitFor(() -> home.hotCategoryTabs.get(0).pageNo + home.hotCategoryTabs.get(1).pageNo == 2);

        assertEquals(1, home.hotCategoryTabs.get(0).pageNo);
        // Each tab holds its own products in the server's order: 101, 104, 102 for the first and
        // 110, 108, 109 for the second.
        assertEquals(Arrays.asList(101L, 104L, 102L), itemIds(home.hotCategoryTabs.get(0).products));
        assertEquals(1, home.hotCategoryTabs.get(1).pageNo);
        assertEquals(Arrays.asList(110L, 108L, 109L), itemIds(home.hotCategoryTabs.get(1).products));
    }

    /** Runs the main looper one message at a time until the condition holds, so the next step comes in that turn. */
    private static void untilTurn(BooleanSupplier condition) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // The 30-second limit is wall time, because the server answers on its own thread while the
        // looper may be idle.
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            // An idle looper means no answer has been posted yet; a short sleep avoids a busy
            // spin.
            if (looper.isIdle()) {
                try {
                    Thread.sleep(5); // the server is still answering on its thread
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            } else {
                // One message at a time, so the condition is checked after each and the caller
                // acts in the turn it became true.
                looper.runOneTask();
            }
        }
    }

    private static List<Long> itemIds(List<ProductDetail> products) {
        return products.stream().map(p -> p.itemId).collect(Collectors.toList());
    }

    @Test
    public void inquiryShortcutShowsLoggedOutOrForTheDeveloperRole() {
        MainActivity main = Tabs.start();
        HomepageFragment home = settled(main);
        // Logged out, the inquiry shortcut is shown.
        assertEquals(View.VISIBLE, home.viewOnlineInquiry.getVisibility());

        Tabs.login(main, "buyer", "buyer123");
        // The buyer role hides it.
        assertEquals(View.GONE, home.viewOnlineInquiry.getVisibility());
        View hotPage = home.hotCategoryViews.get(0);
        Tabs.logout(main);
        assertEquals(View.VISIBLE, home.viewOnlineInquiry.getVisibility());
        // Waits for the reload that logout starts before the next login.
        Host.waitFor(() -> home.hotCategoryViews.get(0) != hotPage); // logout reloads the hot categories

        Tabs.login(main, "dev", "dev123");
        // The developer role shows it again.
        assertEquals(View.VISIBLE, home.viewOnlineInquiry.getVisibility());
        Tabs.logout(main);
        Tabs.login(main, "supplier", "sup123");
        // The supplier role hides it.
        assertEquals(View.GONE, home.viewOnlineInquiry.getVisibility());
    }

    /** The home tab once every section has answered (strength brands with their products). */
    static HomepageFragment settled(MainActivity main) {
        HomepageFragment home = main.homepageFragment;
        // Besides the twelve loading flags, the wait needs the first hot tab on page 1 and
        // non-null products on every strength brand, so it also covers brands whose products have
        // not arrived.
        Host.waitFor(() -> !(home.papersLoading || home.qualifiedSuppliersLoading || home.brandSuppliersLoading
                || home.strengthBrandsLoading || home.hotCategoriesLoading || home.purchaseInfoLoading
                || home.purchaserCountLoading || home.supplierCountLoading || home.todayOrderLoading
                || home.topOrdersLoading || home.activePurchasersLoading || home.guessYouLikeLoading)
                && !home.hotCategoryTabs.isEmpty() && home.hotCategoryTabs.get(0).pageNo == 1
                && home.strengthBrands.stream().allMatch(s -> s.products != null));
        return home;
    }
}
