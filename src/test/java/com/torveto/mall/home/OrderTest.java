package com.torveto.mall.home;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import app.model.OrderDetail;

import com.torveto.mall.Host;
import com.torveto.mall.R;
import com.torveto.mall.app.activity.MainActivity;
import com.torveto.mall.app.activity.OrderDetailActivity;
import com.torveto.mall.app.activity.SearchOrderActivity;
import com.torveto.mall.app.fragment.OrderFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The company's orders, paged, sorted three ways, refreshed, searched and opened. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h480dp-xhdpi") // a short screen, so four orders can be scrolled
public class OrderTest {

    @Test
    public void ordersListPagesToTheEndRefreshesAndOpens() {
        OrderFragment orders = loggedIn();
        assertArrayEquals(new long[]{5003, 5004, 5002, 5001}, ids(orders)); // newest first

        Tabs.scrolledToEnd(orders.viewRecycler);
        Host.waitFor(() -> orders.noMore); // page 2 is empty: the last page
        assertEquals(1, orders.pageNo);
        Tabs.scrolledToEnd(orders.viewRecycler);
        assertFalse(orders.loading); // past the last page nothing is asked for

        orders.viewRecycler.scrollBy(0, -10_000); // back to the top, where a pull refreshes
        Tabs.pullDown(orders.viewRefresh);
        Host.waitFor(() -> !orders.noMore && !orders.loading); // refreshed from page 1
        assertArrayEquals(new long[]{5003, 5004, 5002, 5001}, ids(orders));

        Tabs.tapRow(orders.viewRecycler, 1);
        assertEquals(5004, Tabs.opened(orders.getActivity(), OrderDetailActivity.class).getLongExtra("order_id", 0));
        orders.viewTitleBar.findViewById(R.id.view_right).performClick();
        Tabs.opened(orders.getActivity(), SearchOrderActivity.class);
    }

    @Test
    public void eachSortCyclesAscendingDescendingNoneAndTheServerSortsSo() {
        OrderFragment orders = loggedIn();
        long[] none = {5001, 5002, 5003, 5004}; // the server's own order
        assertArrayEquals(none, tap(orders, R.id.view_order_time_layout)); // time was descending
        assertArrayEquals(new long[]{5001, 5002, 5004, 5003}, tap(orders, R.id.view_order_time_layout));
        assertArrayEquals(new long[]{5003, 5004, 5002, 5001}, tap(orders, R.id.view_order_time_layout));
        assertArrayEquals(new long[]{5003, 5004, 5001, 5002}, tap(orders, R.id.view_order_total_layout));
        assertArrayEquals(new long[]{5002, 5001, 5004, 5003}, tap(orders, R.id.view_order_total_layout));
        assertArrayEquals(none, tap(orders, R.id.view_order_total_layout));
        assertEquals("", orders.sortField);
        assertArrayEquals(new long[]{5003, 5004, 5001, 5002}, tap(orders, R.id.view_order_total_layout));
        assertArrayEquals(new long[]{5001, 5002, 5004, 5003}, tap(orders, R.id.view_order_time_layout)); // the other column starts ascending
    }

    /** The buyer's company has four orders. */
    private static OrderFragment loggedIn() {
        MainActivity main = Tabs.start();
        Tabs.login(main, "buyer", "buyer123");
        OrderFragment orders = main.orderFragment;
        Host.waitFor(() -> !orders.loading && orders.pageNo == 1);
        return orders;
    }

    private static long[] tap(OrderFragment orders, int column) {
        orders.getView().findViewById(column).performClick();
        Host.waitFor(() -> !orders.loading && orders.pageNo == 1);
        Tabs.clicksEnabled(); // the next tap is a later touch
        return ids(orders);
    }

    private static long[] ids(OrderFragment orders) {
        return orders.orders.stream().mapToLong(o -> o.orderId).toArray();
    }
}
