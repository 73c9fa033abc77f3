/*
 * Stand-in for PersistentCookieJar's com.franmontiel.persistentcookiejar.persistence.CookiePersistor (the library
 * is not served by Maven Central): where a cookie jar keeps its cookies across runs.
 */
package com.franmontiel.persistentcookiejar.persistence;

import java.util.Collection;
import java.util.List;

import okhttp3.Cookie;

public interface CookiePersistor {
    List<Cookie> loadAll();

    /** Stores the cookies, each replacing a stored cookie with the same name, domain and path. */
    void saveAll(Collection<Cookie> cookies);

    void removeAll(Collection<Cookie> cookies);

    void clear();
}
