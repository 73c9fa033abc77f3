/*
 * Drives the upgrade flow under Robolectric. offer() puts a version record on the test server,
 * startMain() opens MainActivity and runs the DownloadService it starts, and offered() waits for
 * the upgrade dialog. Each scenario removes its record in a finally block through the Runnable
 * that offer() returns, so a failed assertion can't leave a record behind for the next scenario or
 * test.
 */
package com.torveto.mall.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import app.prefs.UpgradePrefs;
import app.util.FileUtils;
import app.util.StoragePaths;

import com.torveto.mall.Host;
import com.torveto.mall.R;
import com.torveto.mall.app.activity.MainActivity;
import com.torveto.mall.app.dialog.AppDialog;
import com.torveto.mall.app.dialog.ProgressDialog;
import com.torveto.mall.download.DownloadService;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The version check offers a newer version; the download is checked by its MD5 and handed to the installer. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeTest {

    @Test
    public void newerVersionIsDownloadedCheckedAndHandedToTheInstaller() throws Exception {
        Host.device();
        // The MD5 argument is evaluated before offer() adds the new record, so it is read from the
        // served apk's own record and the download's check can pass.
        Runnable undo = offer("1.1", "1.0", servedApkMd5(), "app-release.apk");
        try {
            MainActivity main = startMain();
            AppDialog offer = offered();
            // The dialog's subtitle names the offered version, and UpgradePrefs has already stored
            // that version as the new one.
            assertTrue(((TextView) offer.findViewById(R.id.view_subtitle)).getText().toString().contains("1.1"));
            assertEquals("1.1", UpgradePrefs.getNewVersion());

            offer.findViewById(R.id.view_confirm).performClick();
            // Waits for the install permission request; by then the progress dialog must have been
            // created and closed again.
            Host.waitFor(() -> shadowOf(main).getLastRequestedPermission() != null); // may this app install packages?
            assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            ShadowActivity.PermissionsRequest ask = shadowOf(main).getLastRequestedPermission();
            // Robolectric only records permission requests, so the test answers this one itself by
            // granting it through the activity's callback.
            main.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});

            Intent install = shadowOf(main).getNextStartedActivity();
            // Other activities may have been started earlier, so this skips ahead to the first
            // ACTION_VIEW intent; if there is none, install is null and the next line fails the
            // test.
            while (install != null && !Intent.ACTION_VIEW.equals(install.getAction())) {
                install = shadowOf(main).getNextStartedActivity();
            }
            assertEquals("application/vnd.android.package-archive", install.getType());
            // The handed-over file's name ends with the offered version, and the apk is still on
            // disk at main.apkPath.
            assertTrue(install.getData().toString().endsWith("_v1.1.apk"));
            assertTrue(new File(main.apkPath).exists());
        } finally {
            undo.run();
        }
    }

    @Test
    public void badChecksumOrMissingFileIsRefusedAndCancellingBelowTheMinimumClosesTheApp() {
        Host.device();
        Runnable undo = offer("1.2", "1.0", "00000000000000000000000000000000", "app-release.apk");
        try {
            MainActivity main = startMain();
            offered().findViewById(R.id.view_confirm).performClick();
            // A refused checksum shows the file_error toast, removes the downloaded file and never
            // asks for the install permission.
            Host.waitFor(() -> Screens.string(R.string.file_error).equals(Screens.toast()));
            assertFalse(new File(main.apkPath).exists());
            assertNull(shadowOf(main).getLastRequestedPermission());

            main = startMain(); // an optional upgrade declined: the app goes on
            offered().findViewById(R.id.view_cancel).performClick();
            assertFalse(main.isFinishing());
        } finally {
            undo.run();
        }
        undo = offer("1.4", "1.0", "", "gone.apk");
        try { // the server does not have the file: the download fails and says so
            startMain();
            offered().findViewById(R.id.view_confirm).performClick();
            Host.waitFor(() -> Screens.string(R.string.download_failed).equals(Screens.toast()));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            undo.run();
        }
        // Version and minimum are both 1.3, the case the test name calls below the minimum, so
        // declining it finishes MainActivity.
        undo = offer("1.3", "1.3", "", "app-release.apk");
        try {
            MainActivity main = startMain();
            offered().findViewById(R.id.view_cancel).performClick();
            assertTrue(main.isFinishing());
        } finally {
            undo.run();
        }
    }

    /** Puts a newer version record on the server; the Runnable takes it away again. */
    static Runnable offer(String version, String minVersion, String md5, String file) {
        return Host.server.add("versions", String.format("{\"type\":1,\"versionCode\":2,\"appVersion\":\"%s\",\"minVersion\":\"%s\","
                + "\"message\":\"新版本\",\"md5\":\"%s\",\"url\":\"files/%s\"}", version, minVersion, md5, file));
    }

    /** The MD5 the server's own record gives its apk. */
    private static String servedApkMd5() throws Exception {
        return Host.server.table("versions").getJSONObject(0).getString("md5");
    }

    /** MainActivity with the DownloadService it starts (created as Android would). */
    private static MainActivity startMain() {
        Host.openDatabase();
        // The download folder is worked out once per process; each test's device has its own storage.
        StoragePaths.downloadDir = FileUtils.getStorageDir(RuntimeEnvironment.getApplication()) + "/download";
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // setup() has created MainActivity, which starts DownloadService; Robolectric only records
        // that intent, so the test checks its target, then creates the service itself and delivers
        // one start command.
        Intent service = shadowOf(main).getNextStartedService();
        assertEquals(DownloadService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(DownloadService.class, service).create().startCommand(0, 1);
        return main;
    }

    private static AppDialog offered() {
        // Returns only once the newest dialog is an AppDialog that is showing, so callers can
        // click its buttons at once.
        Host.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AppDialog && ShadowDialog.getLatestDialog().isShowing());
        return (AppDialog) ShadowDialog.getLatestDialog();
    }
}
