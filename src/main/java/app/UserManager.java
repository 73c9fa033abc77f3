package app;

import app.model.UserInfo;
import app.prefs.UserPrefs;

/**
 * Holds the logged-in user for the running app. Login and start-up put it here with setUser and
 * store it with UserPrefs.saveUser; logout sets null and clears UserPrefs. When nothing has been
 * set yet in this process (a screen opened before MainActivity's init), the user saved in
 * UserPrefs is taken.
 */
public class UserManager {

    private static UserInfo user;

    /**
     * The logged-in user, or null when nobody is logged in.
     */
    public static UserInfo getCurrentUser() {
        if (user == null && UserPrefs.isLoggedIn()) {
            user = UserPrefs.loadUser();
        }
        return user;
    }

    public static void setUser(UserInfo user) {
        UserManager.user = user;
    }
}
