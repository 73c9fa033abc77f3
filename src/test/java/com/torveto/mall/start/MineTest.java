/*
 * Checks the Mine tab after a developer login. It covers the user's name, role and company, and
 * the new-version badge set up through UpgradeTest.offer. The collected, followed and browsed
 * counts are compared with what the stub server's records table holds, and each row must start its
 * screen. A second test logs out a buyer and checks that the user, the saved login and the server
 * session are gone and the home page shows the inquiry entry again.
 */
package com.torveto.mall.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.UserManager;
import app.network.ApiManager;
import app.network2.ServerException;
import app.prefs.UserPrefs;

import com.torveto.mall.Host;
import com.torveto.mall.R;
import com.torveto.mall.app.activity.AboutActivity;
import com.torveto.mall.app.activity.BrowseRecordActivity;
import com.torveto.mall.app.activity.CollectionFollowActivity;
import com.torveto.mall.app.activity.MainActivity;
import com.torveto.mall.app.activity.NotificationActivity;
import com.torveto.mall.app.activity.QualifiedSupplierListActivity;
import com.torveto.mall.app.activity.WebActivity;
import com.torveto.mall.app.dialog.AppDialog;
import com.torveto.mall.app.fragment.MineFragment;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The Mine tab's user, counts, version badge and rows; logout. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    @Test
    public void mineShowsTheUserTheServersCountsAndTheNewVersionAndEveryRowOpensItsScreen() throws Exception {
        Host.device();
        Screens.loggedIn("dev", "dev123");
        // Sets up an upgrade offer; the returned Runnable withdraws it in finally, so later tests
        // get no upgrade dialog even if this part fails.
        Runnable undo = UpgradeTest.offer("1.1", "1.0", "", "app-release.apk");
        MainActivity main;
        try {
            main = startMain();
            Host.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AppDialog);
            // Declining the dialog still leaves the badge and the offered version shown on the
            // Mine tab.
            Screens.click(ShadowDialog.getLatestDialog().findViewById(R.id.view_cancel)); // not now
        } finally {
            undo.run();
        }
        Screens.click(main.findViewById(R.id.view_tab_mine));
        MineFragment mine = main.mineFragment;
        assertEquals("张伟", mine.viewUsername.getText().toString());
        assertEquals("角色：开发商", mine.viewRole.getText().toString());
        assertEquals("公司：城建置业有限公司", mine.viewCompany.getText().toString());
        assertEquals(View.VISIBLE, mine.viewNewTag.getVisibility());
        assertEquals("V 1.1", mine.viewNewVersion.getText().toString());
        String[] counts = {records(0), records(1), records(2)}; // collected, followed, browsed
        // The tab loads its counts from the server, so the first one is awaited before the other
        // two are compared.
        Host.waitFor(() -> counts[0].equals(mine.viewProductCollection.getText().toString()));
        assertEquals(counts[1], mine.viewShopFollow.getText().toString());
        assertEquals(counts[2], mine.viewBrowseRecord.getText().toString());

        // Both collection rows open the same screen, told apart by the tab extra; -1 means the
        // extra is missing.
        assertEquals(0, opens(main, R.id.view_product_collection_layout, CollectionFollowActivity.class).getIntExtra("tab", -1));
        assertEquals(1, opens(main, R.id.view_shop_follow_layout, CollectionFollowActivity.class).getIntExtra("tab", -1));
        opens(main, R.id.view_browse_record_layout, BrowseRecordActivity.class);
        assertEquals("https://p.shop.example/h5/act/month", opens(main, R.id.view_monthly_center, WebActivity.class).getStringExtra("url"));
        opens(main, R.id.view_supplier_list, QualifiedSupplierListActivity.class);
        opens(main, R.id.view_notification, NotificationActivity.class);
        opens(main, R.id.view_about, AboutActivity.class);
    }

    @Test
    public void logoutClearsTheUserAndTheSessionAndRefreshesTheHomePage() throws Exception {
        Host.device();
        Screens.loggedIn("buyer", "buyer123");
        MainActivity main = startMain();
        assertEquals(View.GONE, main.homepageFragment.viewOnlineInquiry.getVisibility()); // a buyer may not start inquiries
        Screens.click(main.findViewById(R.id.view_tab_mine));

        // Logout is checked in memory, in preferences, on the Mine tab, on the home page and on
        // the server.
        Screens.click(main.findViewById(R.id.view_logout));
        assertNull(UserManager.getCurrentUser());
        assertFalse(UserPrefs.isLoggedIn());
        assertEquals("点击登录", main.mineFragment.viewUsername.getText().toString());
        assertEquals(View.GONE, main.mineFragment.viewLogout.getVisibility());
        // The inquiry entry is hidden for the buyer and shows again once nobody is logged in, so
        // logout refreshes the home page.
        assertEquals(View.VISIBLE, main.homepageFragment.viewOnlineInquiry.getVisibility());
        try {
            // A call that needs a session must now fail with the server's login-required message;
            // a normal reply fails the test.
            ApiManager.getInstance().getUser().blockingFirst();
            fail("the session still holds");
        } catch (ServerException expected) {
            assertEquals("请先登录", expected.getErrorMessage());
        }
    }

    /**
     * The database is opened before the main screen is built.
     */
    private static MainActivity startMain() {
        Host.openDatabase();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** How many records of the type the server holds for the logged-in user. */
    private static String records(int type) throws Exception {
        // Counts rows whose userId equals the current user's uid and whose recordType equals type.
        // With two type-0 rows for this user and one for another user, records(0) gives "2". A
        // logged-in user is required.
        JSONArray all = Host.server.table("records");
        int n = 0;
        for (int i = 0; i < all.length(); i++) {
            JSONObject r = all.getJSONObject(i);
            n += r.optLong("userId") == UserManager.getCurrentUser().uid && r.optInt("recordType") == type ? 1 : 0;
        }
        return String.valueOf(n);
    }

    /**
     * Clicks a row, takes the next started intent and checks its target class.
     * getNextStartedActivity removes the intent, so each call sees only its own row's start; if
     * nothing started, the null intent throws.
     */
    private static Intent opens(Activity main, int row, Class<? extends Activity> screen) {
        Screens.click(main.findViewById(row));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
