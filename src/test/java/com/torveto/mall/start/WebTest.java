/*
 * Opens WebActivity with a url extra, as WebActivity.start would, then plays the page's part. It
 * fires title callbacks on the activity's WebChromeClient and calls the JsBridge registered under
 * "android" to open the product and camera screens.
 */
package com.torveto.mall.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.torveto.mall.Host;
import com.torveto.mall.app.activity.HikPlayActivity;
import com.torveto.mall.app.activity.ProductDetailActivity;
import com.torveto.mall.app.activity.WebActivity;
import com.torveto.mall.app.web.JsBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The web screen loads its URL, shows the page's title, and the page's bridge opens products and cameras. */
@RunWith(RobolectricTestRunner.class)
public class WebTest {

    @Test
    public void webPageLoadsItsUrlAndItsBridgeOpensProductDetailAndHikPlay() {
        Application app = Host.device();
        Host.openDatabase();
        Intent intent = new Intent(app, WebActivity.class).putExtra("url", "https://p.shop.example/h5/act/month"); // as WebActivity.start
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals("https://p.shop.example/h5/act/month", shadowOf(web.viewWeb).getLastLoadedUrl());
        web.webChromeClient.onReceivedTitle(web.viewWeb, "月度活动");
        // A title that is just the page's own URL is not shown; the bar keeps the earlier title.
        web.webChromeClient.onReceivedTitle(web.viewWeb, "https://p.shop.example/h5/act/month");
        assertEquals("月度活动", web.viewTitleBar.centerText.getText().toString());

        JsBridge bridge = (JsBridge) shadowOf(web.viewWeb).getJavascriptInterface("android");
        bridge.toProductDetail("not a number");
        // An id that is not a number starts no activity.
        assertNull(shadowOf(web).peekNextStartedActivity());
        bridge.toProductDetail("101");
        ProductDetailActivity product = Host.next(web, ProductDetailActivity.class);
        // Waits until the product screen has loaded item 101 and shows its name.
        Host.waitFor(() -> "金禾智能马桶X1".equals(product.viewName.getText().toString()));

        bridge.toHikPlay("CAM0001", "2");
        HikPlayActivity camera = Host.next(web, HikPlayActivity.class);
        assertEquals("CAM0001", camera.deviceSerial);
        // The channel arrives as the string "2" and is stored as the int 2.
        assertEquals(2, camera.channelNo);
    }
}
