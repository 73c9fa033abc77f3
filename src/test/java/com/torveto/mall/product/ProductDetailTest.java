/*
 * Tests the product detail screen for a given item id. open() is package-visible so that
 * BrowseRecordTest can use it to make browse records. The first test checks the fields shown, the
 * freight and supply-scope dialogs, the customer-service dial, the shop page and the comparison
 * screen. The second shows that collecting first asks for a login and then toggles the state
 * stored on the server. The third shows how the label and tap target of an unpriced product change
 * with who is logged in.
 */
package com.torveto.mall.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import app.network.ProcurementApi;

import com.torveto.mall.Host;
import com.torveto.mall.R;
import com.torveto.mall.app.activity.InquiryActivity;
import com.torveto.mall.app.activity.LoginActivity;
import com.torveto.mall.app.activity.ProductDetailActivity;
import com.torveto.mall.app.activity.SelectionActivity;
import com.torveto.mall.app.activity.ShopWebActivity;
import com.torveto.mall.app.dialog.FreightRulesDialog;
import com.torveto.mall.app.dialog.SupplyScopeDialog;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ProductDetailTest {

    static ProductDetailActivity open(long itemId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class).putExtra("item_id", itemId);
        ProductDetailActivity a = Screens.start(ProductDetailActivity.class, intent);
        // The product, supply scopes and freight rules arrive through separate requests, so open()
        // returns only after all three are in; later assertions then see a loaded screen.
        Host.waitFor(() -> a.productLoaded && a.supplyScopes != null && !a.freightRules.isEmpty());
        return a;
    }

    @Test
    public void detailShowsTheProductAndOpensItsParts() {
        Host.device();
        Host.openDatabase();
        ProductDetailActivity a = open(101);
        assertEquals("金禾智能马桶X1", a.viewName.getText().toString());
        assertEquals("¥ 2999.00", a.viewPrice.getText().toString()); // the running activity's price
        assertEquals("金禾卫浴旗舰店", a.viewSupplier.getText().toString());
        assertEquals(3, a.viewBanner.imageUrls.size()); // the main image, then the two detail images
        assertTrue(a.viewBanner.imageUrls.get(1).startsWith(Host.server.url() + "img/p101-1.png"));
        assertEquals(View.VISIBLE, a.viewActiveLayout.getVisibility());
        assertTrue(a.viewActiveTimer.getText().toString().startsWith("距结束 "));
        // The description page is loaded from a fixed web host, not from the test server's URL.
        assertEquals("https://p.mall.example/h5/item/detail?id=101", shadowOf(a.viewWeb).getLastLoadedUrl());

        Screens.click(a.findViewById(R.id.view_freight_rules));
        Dialog freight = ShadowDialog.getLatestDialog();
        assertTrue(freight instanceof FreightRulesDialog && freight.isShowing());
        // Three rows: one base fee and two special fees.
        assertEquals(3, ((FreightRulesDialog) freight).adapter.getItemCount()); // base fee and two special fees
        List<String> rules = Screens.texts(freight.getWindow().getDecorView());
        // The base rule is rendered as one sentence with amounts to two decimals.
        assertTrue(rules.contains("1个计量单位内50.00元，每增加1个计量单位，运费增加20.00元"));
        assertTrue(rules.contains("四川省"));
        Screens.click(freight.findViewById(R.id.view_confirm));

        Screens.click(a.findViewById(R.id.view_supply_scope));
        Dialog scope = ShadowDialog.getLatestDialog();
        assertTrue(scope instanceof SupplyScopeDialog && scope.isShowing());
        assertTrue(Screens.texts(scope.getWindow().getDecorView()).containsAll(List.of("北京市:", "上海市:", "广东省:")));

        Screens.click(a.viewWantToBuy);
        Dialog service = ShadowDialog.getLatestDialog();
        Screens.click(service.findViewById(R.id.view_contact));
        // Tapping contact closes the service dialog before the dial intent starts.
        assertFalse(service.isShowing());
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000123456", dial.getDataString());

        Screens.click(a.findViewById(R.id.view_supplier_layout));
        ShopWebActivity shop = Host.next(a, ShopWebActivity.class);
        assertEquals("https://p.mall.example/h5/shop?id=1", shadowOf(shop.viewWeb).getLastLoadedUrl());

        // The compare button appears only after another request finds more products of the same
        // category, so the test waits for it.
        Host.waitFor(() -> a.viewContrastSelection.getVisibility() == View.VISIBLE); // the same category has more to compare
        Screens.click(a.viewContrastSelection);
        SelectionActivity selection = Host.next(a, SelectionActivity.class);
        assertEquals(101, selection.itemId);
        // The selection screen lists the category's other two toilets and leaves out item 101
        // itself.
        assertEquals(2, selection.adapter.getItems().size()); // the two other toilets of its category
    }

    @Test
    public void collectAsksForLoginThenTheServerStoresIt() {
        Host.device();
        Host.openDatabase();
        ProductDetailActivity a = open(112);
        Screens.click(a.viewCollectLayout);
        // The detail starts the login for a result, so it can continue once the user has logged
        // in.
        Intent toLogin = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        Screens.fillLogin(Screens.start(LoginActivity.class, toLogin), "buyer", "buyer123");
        // Robolectric does not pass results between activities on its own, so RESULT_OK is
        // delivered by hand.
        shadowOf(a).receiveResult(toLogin, Activity.RESULT_OK, null);
        // After login, the detail fetches the buyer's collections; 112 was already collected.
        Host.waitFor(() -> a.collected); // the buyer's earlier collection, fetched after login
        assertEquals("已收藏", a.viewCollect.getText().toString());

        Screens.click(a.viewCollectLayout);
        Host.waitFor(() -> !a.collected);
        assertEquals("点击收藏", a.viewCollect.getText().toString());
        // The server's state is read directly, so the label cannot hide a failed request.
        assertFalse(ProcurementApi.getInstance().isCollected(112).blockingFirst().value);
        Screens.click(a.viewCollectLayout);
        Host.waitFor(() -> a.collected);
        assertTrue(ProcurementApi.getInstance().isCollected(112).blockingFirst().value);
    }

    @Test
    public void anUnpricedProductOffersInquiryOnlyLoggedOutOrToADeveloper() {
        Host.device();
        Host.openDatabase();
        // Item 113 has no price, so logged out it shows an inquiry link that opens
        // InquiryActivity.
        ProductDetailActivity a = open(113); // no price: negotiable
        assertEquals("立即询价 >", a.viewPrice.getText().toString());
        Screens.click(a.viewPrice);
        Host.next(a, InquiryActivity.class);

        Screens.login("buyer", "buyer123");
        ProductDetailActivity buyer = open(113);
        // A logged-in buyer sees "面议" instead, and tapping it starts nothing.
        assertEquals("面议", buyer.viewPrice.getText().toString());
        Screens.click(buyer.viewPrice);
        assertNull(shadowOf(buyer).getNextStartedActivity());

        Screens.login("dev", "dev123");
        ProductDetailActivity dev = open(113);
        // The developer account gets the inquiry link back.
        assertEquals("立即询价 >", dev.viewPrice.getText().toString());
        Screens.click(dev.viewPrice);
        Host.next(dev, InquiryActivity.class);

        assertEquals("¥ 1899.00", open(102).viewPrice.getText().toString()); // a priced product shows its price, even to a developer
    }
}
