/*
 * Stand-in for the JPush SDK's cn.jpush.android.api.JPushInterface (the SDK is not served by Maven
 * Central, and a push service can't be had here). It keeps the debug mode, application context and
 * channel it is given and logs them; no push connection is made and no message ever arrives.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {
    private static final String TAG = "JPushInterface";

    private static volatile boolean debugMode;
    private static volatile Context context;
    private static volatile String channel;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context ctx) {
        context = ctx == null ? null : ctx.getApplicationContext();
        Log.i(TAG, "push stand-in initialised (no push service available), debug:" + debugMode);
    }

    public static void setChannel(Context ctx, String ch) {
        channel = ch;
        if (debugMode) {
            Log.d(TAG, "channel:" + channel);
        }
    }
}
