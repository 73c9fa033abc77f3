/*
 * Keeps one string, the newest version seen, in the private SharedPreferences file "upgrade";
 * getNewVersion returns an empty string until setNewVersion stores a value, and writing null
 * removes the key.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import app.base.AppContext;

public class UpgradePrefs {

    public static String getNewVersion() {
        SharedPreferences prefs = AppContext.getContext().getSharedPreferences("upgrade", Context.MODE_PRIVATE);
        return prefs.getString("new_version", "");
    }

    public static void setNewVersion(String version) {
        SharedPreferences prefs = AppContext.getContext().getSharedPreferences("upgrade", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("new_version", version);
        editor.apply();
    }

}
