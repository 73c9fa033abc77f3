/*
 * Cookie jar that keeps cookies in an in-memory cache backed by a persistor, and fills the cache
 * from storage on construction. Each write goes to both. Reads drop expired cookies from both
 * before returning the rest. The methods that touch the cache are synchronized on the jar, so
 * iteration and removal never interleave.
 */
package app.network2;

import com.franmontiel.persistentcookiejar.ClearableCookieJar;
import com.franmontiel.persistentcookiejar.cache.CookieCache;
import com.franmontiel.persistentcookiejar.persistence.CookiePersistor;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 持久化Cookie，读取时移除过期Cookie
 */
public class PersistentCookieJar implements ClearableCookieJar {

  public CookieCache cache;
  public CookiePersistor persistor;

  public PersistentCookieJar(CookieCache cache, CookiePersistor persistor) {
    this.cache = cache;
    this.persistor = persistor;
    this.cache.addAll(persistor.loadAll());
  }

  public static boolean isExpired(Cookie cookie) {
    // A cookie that expires at exactly the current millisecond still counts as live; only earlier
    // expiry times count as expired.
    return cookie.expiresAt() < System.currentTimeMillis();
  }

  @Override
  public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
    cache.addAll(cookies);
    persistor.saveAll(cookies);
  }

  @Override
  public synchronized List<Cookie> loadForRequest(HttpUrl url) {
    List<Cookie> cookiesForUrl = new ArrayList<>();
    List<Cookie> expiredCookies = new ArrayList<>();

    for (Iterator<Cookie> it = cache.iterator(); it.hasNext(); ) {
      Cookie currentCookie = it.next();

      if (isExpired(currentCookie)) {
        expiredCookies.add(currentCookie);
        // Removing through the iterator avoids a ConcurrentModificationException while the cache
        // is being walked.
        it.remove();
      } else if (currentCookie.matches(url))
      {
        cookiesForUrl.add(currentCookie);
      }
    }
    // Expired cookies are deleted from storage in one batch after the walk.
    persistor.removeAll(expiredCookies);
    return cookiesForUrl;
  }

  public synchronized void clearCookies() {
    cache.clear();
    persistor.clear();
  }

  // FETCH COOKIES
  public synchronized List<Cookie> getAllCookies() {
    List<Cookie> allCookies = new ArrayList<>();
    List<Cookie> expiredCookies = new ArrayList<>(); // Persistor remove all

    for (Iterator<Cookie> it = cache.iterator(); it.hasNext(); ) {
      Cookie currentCookie = it.next();
      if (isExpired(currentCookie)) {
        expiredCookies.add(currentCookie);
        it.remove();
      } else {
        allCookies.add(currentCookie);
      }
    }
    persistor.removeAll(expiredCookies);
    return allCookies;
  }
}
