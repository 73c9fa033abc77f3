/*
 * Stand-in for PersistentCookieJar's com.franmontiel.persistentcookiejar.ClearableCookieJar (the library is not
 * served by Maven Central): an OkHttp CookieJar whose cookies can be cleared. The app's own
 * app.network2.PersistentCookieJar implements it and clears with clearCookies().
 */
package com.franmontiel.persistentcookiejar;

import okhttp3.CookieJar;

public interface ClearableCookieJar extends CookieJar {
}
