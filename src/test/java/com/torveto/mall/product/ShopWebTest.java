/*
 * Opens a product's supplier shop page from the detail screen while logged in, and checks that the
 * web view is loaded with the shop's URL and that a SESSION cookie is set for it. It then uses the
 * in-page search: the search button shows the edit box, the keyboard's search key runs a
 * JavaScript call with the words, and cancel hides and clears the box.
 */
package com.torveto.mall.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.CookieManager;

import com.torveto.mall.Host;
import com.torveto.mall.R;
import com.torveto.mall.app.activity.ProductDetailActivity;
import com.torveto.mall.app.activity.ShopWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShopWebTest {

    @Test
    public void shopPageGetsTheSessionCookieAndSearchesInPage() {
        Host.device();
        Host.openDatabase();
        // Logging in first is what gives the session a cookie for the shop page to carry.
        Screens.login("dev", "dev123");
        ProductDetailActivity detail = ProductDetailTest.open(108);
        Screens.click(detail.findViewById(R.id.view_supplier_layout));
        ShopWebActivity shop = Host.next(detail, ShopWebActivity.class);

        String url = "https://p.mall.example/h5/shop?id=3";
        assertEquals(url, shadowOf(shop.viewWeb).getLastLoadedUrl());
        String cookies = CookieManager.getInstance().getCookie(url);
        assertTrue(cookies != null && cookies.contains("SESSION="));

        Screens.click(shop.viewSearch);
        assertEquals(View.VISIBLE, shop.viewSearchEdit.getVisibility());
        shop.viewSearchEdit.setText("吸顶灯");
        // The keyboard's search key hands the words to the page as a JavaScript call, not as a new
        // URL load.
        shop.viewSearchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("searchInShop(\"吸顶灯\")", shadowOf(shop.viewWeb).getLastEvaluatedJavascript());
        Screens.click(shop.viewCancel);
        assertEquals(View.GONE, shop.viewSearchEdit.getVisibility());
        // Cancel empties the box as well as hiding it, so the next search starts blank.
        assertEquals("", shop.viewSearchEdit.getText().toString());
    }
}
