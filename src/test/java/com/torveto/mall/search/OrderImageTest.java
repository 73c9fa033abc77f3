/*
 * Checks the order detail screen's summary and shipment rows against the test server's orders, and
 * that the image viewer loads an image from a server URL. The open helper builds the order screen
 * with an order id and waits for its adapter to fill; text reads a TextView inside a row.
 */
package com.torveto.mall.search;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.torveto.mall.Host;
import com.torveto.mall.R;
import com.torveto.mall.app.activity.ImageActivity;
import com.torveto.mall.app.activity.OrderDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OrderImageTest {

    /** The order's amounts, supplier and status, then one row per shipment (or the no-shipment row). */
    @Test
    public void orderDetailShowsAmountsAndShipments() {
        Host.device();
        Host.login("dev", "dev123");
        OrderDetailActivity detail = open(5001);
        View summary = Screen.row(detail.viewRecycler, 0);
        // 40 × 2999.00 is 119960.00 and 40 × 1199.00 is 47960.00, summing to 167920.00.
        assertEquals("¥167920.00", text(summary, R.id.view_total_amount)); // 40 × 2999.00 + 40 × 1199.00
        assertEquals("¥800.00", text(summary, R.id.view_delivery_amount));
        assertEquals(true, text(summary, R.id.view_supplier_company).contains("金禾卫浴有限公司"));
        // One summary row plus one row per shipment: this order has a single shipment.
        assertEquals(2, detail.adapter.getItemCount());
        View shipment = Screen.row(detail.viewRecycler, 1);
        assertEquals("发货单号：50011", text(shipment, R.id.view_shipment_id));
        assertEquals("¥800.00", text(shipment, R.id.view_shipment_amount));

        // An order with no shipments still has two rows, the second being the no-shipment row of
        // view type 2.
        OrderDetailActivity none = open(5004);
        assertEquals(2, none.adapter.getItemCount());
        assertEquals(2, none.adapter.getItemViewType(1)); // the no-shipment row
    }

    /** The image it is given shows. */
    @Test
    public void imageViewerShowsTheImage() {
        Intent intent = new Intent(Host.device(), ImageActivity.class).putExtra("string", Host.server.url() + "img/p101.png");
        ImageActivity image = Robolectric.buildActivity(ImageActivity.class, intent).setup().get();
        // The test passes once the image has been fetched from the server and set; it fails by
        // timing out otherwise.
        Host.waitFor(() -> image.viewImage.getDrawable() != null);
    }

    private static OrderDetailActivity open(long id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("order_id", id);
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        // Waits until at least the summary row has arrived before any row is read.
        Host.waitFor(() -> detail.adapter.getItemCount() > 0);
        return detail;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
