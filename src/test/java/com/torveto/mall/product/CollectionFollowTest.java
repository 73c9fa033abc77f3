/*
 * Tests a two-tab screen of collected products and followed shops against the server's own lists,
 * which collected() and followed() read. A logged-in dealer starts on the product tab, searches
 * and cancels the search, and deletes one product in edit mode. The dealer then switches to the
 * shop tab, opens a shop page, and deletes every follow. A final check confirms on the server that
 * the product collections were left alone.
 */
package com.torveto.mall.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import app.model.CheckableSupplier;
import app.model.SelectableProduct;
import app.network.ProcurementApi;

import com.torveto.mall.Host;
import com.torveto.mall.R;
import com.torveto.mall.app.activity.CollectionFollowActivity;
import com.torveto.mall.app.activity.ShopWebActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class CollectionFollowTest {

    private static List<String> collected() {
        List<String> names = new ArrayList<>();
        // An empty keyword lists everything, up to the first 100 entries.
        for (SelectableProduct p : ProcurementApi.getInstance().getProductCollections("", 1, 100).blockingFirst()) {
            names.add(p.name);
        }
        return names;
    }

    private static List<String> followed() {
        List<String> names = new ArrayList<>();
        for (CheckableSupplier s : ProcurementApi.getInstance().getFollowedShops("", 1, 100).blockingFirst()) {
            names.add(s.shopName);
        }
        return names;
    }

    @Test
    public void collectionsAndFollowsSearchEditAndDelete() {
        Host.device();
        Host.openDatabase();
        Screens.login("dealer", "deal123");
        CollectionFollowActivity a = Screens.start(CollectionFollowActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CollectionFollowActivity.class).putExtra("tab", 0));
        Host.waitFor(() -> a.productCollectionHolder.items.size() == 3);
        View products = a.productCollectionHolder.viewRecycler;
        assertTrue(Screens.texts(products).containsAll(List.of("蓝海哑光地砖600x600", "蓝海釉面墙砖300x600", "明辉智能吸顶灯Pro")));

        Screens.click(a.viewSearch);
        a.viewSearchEdit.setText("地砖");
        // The keyboard's search action is sent straight to the field; "地砖" matches only
        // 蓝海哑光地砖600x600 of the three names, since the wall tile's name holds 墙砖.
        a.viewSearchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Host.waitFor(() -> a.productCollectionHolder.items.size() == 1);
        assertEquals("蓝海哑光地砖600x600", a.productCollectionHolder.items.get(0).name);
        // Cancelling the search reloads the unfiltered list of three.
        Screens.click(a.viewCancel);
        Host.waitFor(() -> a.productCollectionHolder.items.size() == 3);

        Screens.click(a.viewEdit);
        // In edit mode, tapping a row's text marks it for deletion instead of opening it.
        Screens.clickText(products, "蓝海釉面墙砖300x600");
        Screens.click(a.productCollectionHolder.viewBottomLayout.findViewById(R.id.view_delete));
        Host.waitFor(() -> a.productCollectionHolder.items.size() == 2);
        // The server keeps the remaining two in their earlier order.
        assertEquals(List.of("蓝海哑光地砖600x600", "明辉智能吸顶灯Pro"), collected());
        Screens.click(a.viewComplete);

        Screens.click(a.findViewById(R.id.view_tab_shop_follow));
        Host.waitFor(() -> a.shopFollowHolder.items.size() == 2);
        View shops = a.shopFollowHolder.viewRecycler;
        Screens.clickText(shops, "坚石门业");
        // getNextStartedActivity only returns the intent the shop tap started; no ShopWebActivity
        // is built here.
        Intent shop = shadowOf(a).getNextStartedActivity();
        assertEquals(ShopWebActivity.class.getName(), shop.getComponent().getClassName());
        assertTrue(shop.getStringExtra("url").endsWith("/h5/shop?id=4"));

        Screens.click(a.viewEdit);
        // Select-all, then delete, removes both follows in one step.
        Screens.click(a.shopFollowHolder.viewBottomLayout.findViewById(R.id.view_select_all_layout));
        Screens.click(a.shopFollowHolder.viewBottomLayout.findViewById(R.id.view_delete));
        Host.waitFor(() -> a.shopFollowHolder.items.isEmpty());
        assertEquals(List.of(), followed());
        // Follows and collections are separate lists, so emptying one leaves the other at two.
        assertEquals(2, collected().size()); // the products stay collected
    }
}
