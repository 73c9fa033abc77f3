package app.mall.common.business.session.local;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The login session's local values, kept in the "session" prefs file: login and start-up store
 * the user's top company id here, logout clears the file.
 */
public class SessionHelper {

    public static void setTopCompanyId(Context context, int topCompanyId) {
        SharedPreferences prefs = context.getSharedPreferences("session", Context.MODE_PRIVATE);
        prefs.edit().putInt("top_company_id", topCompanyId).apply();
    }

    public static void clear(Context context) {
        // A detached caller passes null; nothing is stored then to clear from here.
        if (context == null) {
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences("session", Context.MODE_PRIVATE);
        prefs.edit().clear().apply();
    }
}
