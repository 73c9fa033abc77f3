/*
 * Persists the logged-in user's profile as separate keys in the private SharedPreferences file
 * "user": saveUser writes every UserInfo field, loadUser rebuilds a new UserInfo from them,
 * clearUser wipes the file, and isLoggedIn looks only at the stored username. Keys in saveUser and
 * loadUser must match one for one, or a field silently falls back to its default.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.base.AppContext;
import app.model.UserInfo;

public class UserPrefs {

    public static boolean isLoggedIn() {
        SharedPreferences prefs = AppContext.getContext().getSharedPreferences("user", Context.MODE_PRIVATE);
        // A missing, null-written or empty username all count as logged out.
        return !TextUtils.isEmpty(prefs.getString("username", ""));
    }

    /**
     * Never returns null: after clearUser or before any save, each field holds its default, such
     * as uid 0 and username "".
     */
    public static UserInfo loadUser() {
        SharedPreferences prefs = AppContext.getContext().getSharedPreferences("user", Context.MODE_PRIVATE);
        UserInfo user = new UserInfo();
        user.uid = prefs.getLong("uid", 0);
        user.username = prefs.getString("username", "");
        user.roleId = prefs.getInt("role_id", 0);
        user.roleName = prefs.getString("role_name", "");
        user.companyId = prefs.getInt("company_id", 0);
        user.companyName = prefs.getString("company_name", "");
        user.companyType = prefs.getInt("company_type", 0);
        user.topCompanyId = prefs.getInt("top_company_id", 0);
        user.phone = prefs.getString("phone", "");
        user.email = prefs.getString("email", "");
        user.hasVip = prefs.getBoolean("has_vip", false);
        user.isVanke = prefs.getBoolean("is_vanke", false);
        return user;
    }

    public static void clearUser() {
        SharedPreferences prefs = AppContext.getContext().getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Removes every key in "user", so isLoggedIn turns false and loadUser returns defaults.
        editor.clear();
        editor.apply();
    }

    public static void saveUser(@Nullable UserInfo user) {
        // A null user is ignored and any stored profile stays in place; clearUser is what logs
        // out.
        if(user == null) {
            return;
        }
        SharedPreferences prefs = AppContext.getContext().getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("uid", user.uid);
        // Android treats a null string value as removing the key, so a user saved with a null
        // username reads back as logged out.
        editor.putString("username", user.username);
        editor.putInt("role_id", user.roleId);
        editor.putString("role_name", user.roleName);
        editor.putInt("company_id", user.companyId);
        editor.putString("company_name", user.companyName);
        editor.putInt("company_type", user.companyType);
        editor.putInt("top_company_id", user.topCompanyId);
        editor.putString("phone", user.phone);
        editor.putString("email", user.email);
        editor.putBoolean("has_vip", user.hasVip);
        editor.putBoolean("is_vanke", user.isVanke);
        editor.apply();
    }

}
