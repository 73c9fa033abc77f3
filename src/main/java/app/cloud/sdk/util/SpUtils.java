/*
 * Writes and removes strings in one private preferences file; apply() saves asynchronously, so
 * each call returns before the change reaches disk.
 */
package app.cloud.sdk.util;

import android.content.Context;

/**
 * SharedPreferences where the SDK persists its tokens.
 */
public final class SpUtils {
    private static final String PREFS_NAME = "cloud_sdk";

    private SpUtils() {
    }

    public static void putString(Context context, String key, String value) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static void remove(Context context, String key) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().remove(key).apply();
    }
}
