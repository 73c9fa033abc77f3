/*
 * Runs the splash screen under Robolectric. On a first start, the agreement dialog's link opens
 * the agreement page, and declining closes the screen without moving on. Once the agreement is
 * accepted, the dialog is skipped and the storage permissions are requested. The database config
 * and push setup follow, a device id is stored, and the main screen opens after one second whether
 * permissions were denied or granted. A second start keeps the same device id.
 */
package com.torveto.mall.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import app.prefs.AppPrefs;
import app.realm.RealmManager;

import com.torveto.mall.Host;
import com.torveto.mall.R;
import com.torveto.mall.app.activity.MainActivity;
import com.torveto.mall.app.activity.SplashActivity;
import com.torveto.mall.app.activity.WebActivity;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/** The start screen's agreement, permissions, database, push and device id (AppStartTest agrees on a first start). */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Test
    public void agreementLinkOpensTheAgreementPageAndDisagreeCloses() {
        Host.device();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog agreement = ShadowDialog.getLatestDialog();
        TextView content = agreement.findViewById(R.id.view_content);
        ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class)[0].onClick(content);
        assertEquals("https://www.shop.example/user-agreement", Host.next(splash, WebActivity.class).getIntent().getStringExtra("url"));

        agreement.findViewById(R.id.view_disagree).performClick();
        assertFalse(agreement.isShowing());
        assertTrue(splash.isFinishing());
        assertFalse(AppPrefs.isAgreed());
        // Two seconds is longer than the one-second delay before the main screen, so declining is
        // shown to cancel that step.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void laterStartsSkipTheAgreementGoOnWhetherPermissionsAreDeniedOrGrantedAndKeepTheDeviceId() {
        Application app = Host.device();
        AppPrefs.markAgreed();
        shadowOf(app).denyPermissions(STORAGE);
        // Clearing the Realm config lets the test show that the splash screen sets it up.
        RealmManager.getInstance().realmConfig = null;

        SplashActivity splash = start(PackageManager.PERMISSION_DENIED);
        assertNull(ShadowDialog.getLatestDialog());
        assertNotNull(RealmManager.getInstance().realmConfig);
        assertTrue(ShadowLog.getLogsForTag("JPushInterface").size() > 0);
        String id = AppPrefs.getDeviceId();
        assertNotNull(id);
        assertNull(shadowOf(splash).getNextStartedActivity()); // only after a second
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Host.next(splash, MainActivity.class);
        assertTrue(splash.isFinishing());

        splash = start(PackageManager.PERMISSION_GRANTED);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Host.next(splash, MainActivity.class);
        // The second start reuses the id from the first instead of making a new one.
        assertEquals(id, AppPrefs.getDeviceId());
    }

    /** Starts Splash and answers its permission request as the user would. */
    private static SplashActivity start(int answer) {
        // Robolectric shows no system dialog, so the answer is passed straight to
        // onRequestPermissionsResult.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertNotNull("storage permissions asked", request);
        // One result per requested permission, all with the same answer, as the callback expects.
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, answer);
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        shadowOf(splash).getNextStartedActivity(); // the system's permission screen
        return splash;
    }
}
