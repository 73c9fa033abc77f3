/*
 * Stand-in for PersistentCookieJar's com.franmontiel.persistentcookiejar.cache.CookieCache (the library is not
 * served by Maven Central): the in-memory cookies of a cookie jar. Its iterator supports remove().
 */
package com.franmontiel.persistentcookiejar.cache;

import java.util.Collection;

import okhttp3.Cookie;

public interface CookieCache extends Iterable<Cookie> {
    /** Adds the cookies, each replacing a held cookie with the same name, domain and path. */
    void addAll(Collection<Cookie> cookies);

    void clear();
}
