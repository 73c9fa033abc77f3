package com.torveto.mall;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import app.config.AppConfig;
import app.model.UserInfo;
import app.network.ApiManager;
import app.network2.ApiClient;
import app.realm.RealmManager;
import app.UserManager;
import app.prefs.UserPrefs;
import app.util.FileUtils;

import butterknife.internal.DebouncingOnClickListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import stubserver.StubServer;

/**
 * The host's part for tests: the stub server (one per test JVM, on a free port) behind the app's server
 * setting, a device with mounted storage and granted storage permissions, the database as Splash
 * opens it, and a main looper run while requests are answered.
 */
public final class Host {
    public static StubServer server;

    private Host() {
    }

    /** Starts the server once, points the app at it, and gives this test a fresh device and session. */
    public static Application device() {
        if (server == null) {
            server = StubServer.start(0);
        }
        AppConfig.serverUrl = server.url();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        try { // ButterKnife's click debounce is a static flag that a posted runnable sets again; a test that
              // ends right after a click leaves it off when Robolectric clears the looper
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        ApiClient.getInstance().clearCookies();
        UserPrefs.clearUser();
        UserManager.setUser(null);
        return app;
    }

    /** Logs in on the server and keeps the user as LoginActivity does on success. */
    public static UserInfo login(String name, String password) {
        UserInfo user = ApiManager.getInstance().login(name, password).blockingFirst();
        UserManager.setUser(user);
        UserPrefs.saveUser(user);
        return user;
    }

    /** Opens the database as SplashActivity does, for screens started on their own. */
    public static void openDatabase() {
        Application app = RuntimeEnvironment.getApplication();
        RealmManager.getInstance().init(app, FileUtils.getStorageDir(app) + "/db");
    }

    /** Runs the main looper until the condition holds (answers arrive from the network threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts the activity that the given one asked for, as Android would. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Saves what the view shows under target/screens/NAME.png (Robolectric's native graphics). */
    public static void screenshot(View view, String name) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
