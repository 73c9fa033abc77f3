/*
 * Writes info and error lines under one tag to the Android log, and drops them while the shared
 * switch is off.
 */
package app.cloud.sdk.util;

import android.util.Log;

/**
 * The SDK's log, switched on and off by CloudSdk.setLogEnabled.
 */
public final class LogUtils {
    private static final String TAG = "CloudSdk";
    /**
     * volatile, so a switch set on one thread is seen by logging calls on others; logging starts
     * on.
     */
    private static volatile boolean enabled = true;

    private LogUtils() {
    }

    public static void setEnabled(boolean enabled) {
        LogUtils.enabled = enabled;
    }

    public static void info(String message) {
        if (enabled) {
            Log.i(TAG, String.valueOf(message));
        }
    }

    public static void error(String message) {
        if (enabled) {
            Log.e(TAG, String.valueOf(message));
        }
    }
}
