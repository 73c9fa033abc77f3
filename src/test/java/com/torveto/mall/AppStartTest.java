/*
 * Drives a first start from the splash screen to the main screen against the stub server.
 * Host.device resets the device and the session, and the agreement dialog is accepted. The clock
 * is then moved on so the splash asks for MainActivity, which Host.next starts from that request.
 * The test waits for the home list to fill from the server and then walks the four tabs.
 */
package com.torveto.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import androidx.fragment.app.Fragment;

import app.prefs.AppPrefs;

import com.torveto.mall.app.activity.LoginActivity;
import com.torveto.mall.app.activity.MainActivity;
import com.torveto.mall.app.activity.SplashActivity;
import com.torveto.mall.app.fragment.CategoryFragment;
import com.torveto.mall.app.fragment.HomepageFragment;
import com.torveto.mall.app.fragment.MineFragment;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The README's start command: the launcher activity started as Android starts it (the Application first),
 * against the stub server; what shows is saved under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class AppStartTest {

    @Test
    public void firstStartAgreesThenMainShowsServerDataAndItsTabs() {
        Host.device();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The agreement is the latest dialog shown while the splash was being set up.
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(agreement.isShowing());
        Host.screenshot(agreement.getWindow().getDecorView(), "1-agreement");

        agreement.findViewById(R.id.view_agree).performClick();
        assertTrue(AppPrefs.isAgreed());
        // Moves the main looper's clock on by one second and runs whatever falls due, so a delayed
        // start of the next screen has been requested by now.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        MainActivity main = Host.next(splash, MainActivity.class);

        HomepageFragment home = (HomepageFragment) visible(main);
        Host.waitFor(() -> home.viewQualifiedSupplierRecycler.getAdapter() != null
                && home.viewQualifiedSupplierRecycler.getAdapter().getItemCount() == 3); // the three shops of the server's home-page config
        Host.screenshot(main.getWindow().getDecorView(), "2-home");

        main.findViewById(R.id.view_tab_category).performClick();
        assertTrue(visible(main) instanceof CategoryFragment);
        main.findViewById(R.id.view_tab_mine).performClick();
        assertTrue(visible(main) instanceof MineFragment);
        main.findViewById(R.id.view_tab_order).performClick(); // logged out: login first
        // Host.next fails unless the tap asked for LoginActivity.
        Host.next(main, LoginActivity.class);
        main.findViewById(R.id.view_tab_homepage).performClick();
        // The same fragment object comes back, so tabs are hidden and shown rather than recreated.
        assertEquals(home, visible(main));
    }

    /**
     * Idles first so that pending fragment transactions are applied, then returns the first
     * fragment in the container that is not hidden. It throws if there is none.
     */
    private static Fragment visible(MainActivity main) {
        ShadowLooper.idleMainLooper();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.view_container && !fragment.isHidden()) {
                return fragment;
            }
        }
        throw new AssertionError("no tab shows");
    }
}
