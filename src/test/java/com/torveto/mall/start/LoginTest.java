/*
 * Exercises login from four entries. The Orders tab sends the user to the login screen and, on
 * RESULT_OK, selects that tab and loads orders. A user saved in UserPrefs is restored at once and
 * later replaced by the server's copy. Blank fields are refused before any request, and a wrong
 * password shows the server's message. Pointing AppConfig.serverUrl at a stopped server makes any
 * request that slips through fail visibly, and with no server the main screen still starts without
 * a dialog.
 */
package com.torveto.mall.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import app.UserManager;
import app.config.AppConfig;
import app.prefs.UserPrefs;

import com.torveto.mall.Host;
import com.torveto.mall.R;
import com.torveto.mall.app.activity.LoginActivity;
import com.torveto.mall.app.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** Jobs 2 and 8: the Orders tab asks for login, the login stores the user and returns; login refusals; no network. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void ordersTabLogsInThenShowsTheUsersOrders() {
        Host.device();
        Host.openDatabase();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.view_tab_order).performClick();
        // The started intent is kept to deliver the login result back to the main screen later.
        Intent toLogin = shadowOf(main).peekNextStartedActivity();
        LoginActivity login = Screens.logIn(Host.next(main, LoginActivity.class), "buyer", "buyer123");
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        // A successful login sets the user both in memory and in preferences and broadcasts
        // LoginActivity.LOGIN_ACTION.
        assertEquals("李娜", UserManager.getCurrentUser().username);
        assertEquals("李娜", UserPrefs.loadUser().username);
        assertTrue(shadowOf(main.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "LoginActivity.LOGIN_ACTION".equals(i.getAction())));

        // Robolectric delivers no result by itself; feeding RESULT_OK makes the main screen select
        // the Orders tab, index 2.
        shadowOf(main).receiveResult(toLogin, Activity.RESULT_OK, null);
        assertEquals(2, main.selectedTab);
        Host.waitFor(() -> main.orderFragment.viewRecycler.getAdapter() != null
                && main.orderFragment.viewRecycler.getAdapter().getItemCount() > 0); // the orders of the buyer's company
    }

    @Test
    public void savedUserIsRestoredAtOnceThenRefreshedFromTheServer() {
        Host.device();
        Host.openDatabase();
        Screens.loggedIn("dev", "dev123");
        // The saved name is altered and the in-memory user cleared, so the main screen can get the
        // old name only from preferences.
        app.model.UserInfo stale = UserPrefs.loadUser();
        stale.username = "old name";
        UserPrefs.saveUser(stale);
        UserManager.setUser(null);

        // create() alone suffices because the restore happens during creation, before the server's
        // reply replaces the name.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().get();
        assertEquals("old name", UserManager.getCurrentUser().username);
        Host.waitFor(() -> "张伟".equals(UserManager.getCurrentUser().username));
        assertEquals("张伟", UserPrefs.loadUser().username);
        main.findViewById(R.id.view_tab_order).performClick();
        assertEquals(2, main.selectedTab); // logged in: no login screen
    }

    @Test
    public void loginRefusesEmptyFieldsBeforeAnyRequestAndShowsTheServersMessage() {
        Host.device();
        AppConfig.serverUrl = Screens.stoppedServerUrl(); // a request would show "no connection"
        LoginActivity login = Screens.logIn(" ", "x");
        assertEquals(Screens.string(R.string.please_enter_uid_or_phone), Screens.toast());
        login = Screens.logIn("dev", " ");
        assertEquals(Screens.string(R.string.please_enter_password), Screens.toast());
        assertFalse(login.isFinishing());

        // A fresh device setup brings back the working server, so the wrong password reaches it
        // and its message is shown.
        Host.device();
        login = Screens.logIn("dev", "wrong");
        assertEquals("用户名或密码错误", Screens.toast());
        assertFalse(login.isFinishing());
        // A refused login leaves no current user.
        assertNull(UserManager.getCurrentUser());
    }

    @Test
    public void withoutNetworkScreensShowTheErrorInsteadOfCrashing() {
        Host.device();
        AppConfig.serverUrl = Screens.stoppedServerUrl();
        LoginActivity login = Screens.logIn("dev", "dev123");
        assertEquals(Screens.string(R.string.connect_exception), Screens.toast());
        assertFalse(login.isFinishing());

        Host.openDatabase();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The failed upgrade check is only logged: no dialog opens and the main screen stays open.
        Host.waitFor(() -> ShadowLog.getLogsForTag("MainActivity").stream().anyMatch(l -> l.msg.contains("getUpgrade error")));
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(main.isFinishing());
    }
}
