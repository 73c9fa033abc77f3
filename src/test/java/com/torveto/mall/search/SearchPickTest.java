/*
 * Covers the search screens a user picks from: shops, orders and suppliers. Each test starts a
 * screen with Robolectric, types or passes search words, waits through Host.waitFor for the
 * server's answer to fill the activity's list, then taps a row and reads the intent it started via
 * Screen.started. The order test also checks that the keyword survives the screen's destruction as
 * a search record and comes back as a tappable chip on a new screen.
 */
package com.torveto.mall.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.model.OrderDetail;
import app.model.SupplierInfo;
import app.repo.RecordRepository;

import com.torveto.mall.Host;
import com.torveto.mall.R;
import com.torveto.mall.app.activity.InquiryActivity;
import com.torveto.mall.app.activity.OrderDetailActivity;
import com.torveto.mall.app.activity.SearchOrderActivity;
import com.torveto.mall.app.activity.SearchShopActivity;
import com.torveto.mall.app.activity.SearchSupplierActivity;
import com.torveto.mall.app.activity.ShopWebActivity;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchPickTest {

    /** Shops matching the words; a row opens the shop's page. */
    @Test
    public void shopSearchListsMatchingShopsAndARowOpensTheShop() {
        // The content extra starts the screen already searching for these words.
        Intent intent = new Intent(Host.device(), SearchShopActivity.class).putExtra("content", "照明");
        Host.openDatabase();
        SearchShopActivity search = Robolectric.buildActivity(SearchShopActivity.class, intent).setup().get();
        Host.waitFor(() -> !search.shops.isEmpty());
        assertEquals(1, search.shops.size());
        assertEquals("明辉照明官方店", search.shops.get(0).shopName);

        Screen.row(search.viewRecycler, 0).performClick();
        assertEquals("https://p.store.example/h5/shop?id=3",
                Screen.started(search, ShopWebActivity.class).getStringExtra("url"));

        // A search with no match replaces the list with the empty notice.
        Screen.search(search.viewSearchEdit, "没有这家店");
        Host.waitFor(() -> search.viewNoContent.getVisibility() == View.VISIBLE);
    }

    /** A logged-in user's orders matching the words; the keyword is kept; a row opens the order. */
    @Test
    public void orderSearchListsMatchingOrdersKeepsTheKeywordAndOpensAnOrder() {
        Host.device();
        Host.openDatabase();
        Host.login("dev", "dev123");
        // Clearing saved records first means the single record counted later can only be this
        // test's keyword.
        RecordRepository.getInstance().saveOrderSearchRecords(new ArrayList<>());
        ActivityController<SearchOrderActivity> controller = Robolectric.buildActivity(SearchOrderActivity.class).setup();
        SearchOrderActivity search = controller.get();
        Screen.search(search.viewSearchEdit, "滨江府");
        Host.waitFor(() -> search.orders.size() == 2);
        for (OrderDetail order : search.orders) {
            assertEquals(true, order.orderNo.contains("滨江府"));
        }
        assertEquals(View.VISIBLE, search.viewRecycler.getVisibility());
        long first = search.orders.get(0).orderId;
        Screen.row(search.viewRecycler, 0).performClick();
        assertEquals(first, Screen.started(search, OrderDetailActivity.class).getLongExtra("order_id", 0));
        // The record is waited for only after the screen is paused, stopped and destroyed.
        Screen.close(controller);
        Host.waitFor(() -> RecordRepository.getInstance().getOrderSearchRecords().size() == 1);

        SearchOrderActivity again = Robolectric.buildActivity(SearchOrderActivity.class).setup().get();
        // The new screen shows the saved keyword as one chip; tapping it fills the box and repeats
        // the search, bringing back the same two orders.
        Host.waitFor(() -> again.viewFlowLayout.getChildCount() == 1);
        again.viewFlowLayout.getChildAt(0).performClick();
        assertEquals("滨江府", again.viewSearchEdit.getText().toString());
        Host.waitFor(() -> again.orders.size() == 2);
    }

    /** Logged out, the server refuses the order search: its message shows and the list stays hidden. */
    @Test
    public void orderSearchLoggedOutShowsTheServersMessage() {
        Host.device();
        Host.openDatabase();
        SearchOrderActivity search = Robolectric.buildActivity(SearchOrderActivity.class).setup().get();
        Screen.search(search.viewSearchEdit, "滨江府");
        // String.valueOf turns the toast's CharSequence into a String so equals can match it;
        // while no toast has shown, the wait simply keeps going.
        Host.waitFor(() -> "请先登录".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(View.GONE, search.viewRecycler.getVisibility());
        // The refused search leaves the page count at zero, as no page was loaded.
        assertEquals(0, search.pageNo);
    }

    /** The supplier found and tapped goes back to the inquiry form's material row. */
    @Test
    public void supplierPickedReturnsToTheInquiryForm() {
        Host.device();
        Host.openDatabase();
        InquiryActivity inquiry = Robolectric.buildActivity(InquiryActivity.class).setup().get();
        View row = Screen.row(inquiry.initiateHolder.viewRecycler, 0);
        Screen.tap(row.findViewById(R.id.view_intention_supplier_layout));
        // The request intent is kept so the result can be handed back against it below.
        Intent asked = Screen.started(inquiry, SearchSupplierActivity.class);

        SearchSupplierActivity pick = Robolectric.buildActivity(SearchSupplierActivity.class, asked).setup().get();
        // Only setText, no search key: the screen searches as the words change.
        pick.viewSearchEdit.setText("照明");
        Host.waitFor(() -> pick.adapter.getItemCount() == 1);
        Screen.row(pick.viewRecycler, 0).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
        // Hands the picked supplier's result to the inquiry form as Android would, which fills row
        // 0's intended supplier.
        shadowOf(inquiry).receiveResult(asked, Activity.RESULT_OK, shadowOf(pick).getResultIntent());

        SupplierInfo chosen = inquiry.initiateHolder.materialAdapter.getMaterials().get(0).intentionSupplier;
        assertEquals(3, chosen.supplierId);
        assertEquals("明辉照明科技有限公司", chosen.supplierName);
        TextView shown = Screen.row(inquiry.initiateHolder.viewRecycler, 0).findViewById(R.id.view_intention_supplier);
        assertEquals("明辉照明科技有限公司", shown.getText().toString());
    }
}
