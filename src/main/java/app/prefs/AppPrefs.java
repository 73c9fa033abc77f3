/*
 * Stores app-wide values in the private SharedPreferences file "app": a device id and whether the
 * user agreement was accepted. Writes use apply, so later reads in the process see the new value
 * at once while the disk write finishes in the background.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import app.base.AppContext;

public class AppPrefs {

    public static String getDeviceId() {
        SharedPreferences prefs = AppContext.getContext().getSharedPreferences("app", Context.MODE_PRIVATE);
        // Returns null, not an empty string, until setDeviceId has stored a value.
        return prefs.getString("id", null);
    }

    public static void setDeviceId(String id) {
        SharedPreferences prefs = AppContext.getContext().getSharedPreferences("app", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("id", id);
        editor.apply();
    }

    public static boolean isAgreed() {
        SharedPreferences prefs = AppContext.getContext().getSharedPreferences("app", Context.MODE_PRIVATE);
        return prefs.getBoolean("agreed_user_agreement", false);
    }

    public static void markAgreed() {
        SharedPreferences prefs = AppContext.getContext().getSharedPreferences("app", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("agreed_user_agreement", true);
        editor.apply();
    }

}
