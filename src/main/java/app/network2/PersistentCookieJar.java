package app.network2;

import com.franmontiel.persistentcookiejar.ClearableCookieJar;
import com.franmontiel.persistentcookiejar.cache.CookieCache;
import com.franmontiel.persistentcookiejar.persistence.CookiePersistor;

import h.n;
import h.z;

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
    this.cache.addAll(persistor.a());
  }

  public static boolean isExpired(n cookie) {
    return cookie.f() < System.currentTimeMillis();
  }

  @Override
  public synchronized void a(z url, List<n> cookies) {
    cache.addAll(cookies);
    persistor.b(cookies);
  }

  @Override
  public synchronized List<n> b(z url) {
    List<n> cookiesForUrl = new ArrayList<>();
    List<n> expiredCookies = new ArrayList<>();

    for (Iterator<n> it = cache.iterator(); it.hasNext(); ) {
      n currentCookie = it.next();

      if (isExpired(currentCookie)) {
        expiredCookies.add(currentCookie);
        it.remove();
      } else if (currentCookie.i(url))
      {
        cookiesForUrl.add(currentCookie);
      }
    }
    persistor.removeAll(expiredCookies);
    return cookiesForUrl;
  }

  public synchronized void clearCookies() {
    cache.clear();
    persistor.clear();
  }

  // FETCH COOKIES
  public synchronized List<n> getAllCookies() {
    List<n> allCookies = new ArrayList<>();
    List<n> expiredCookies = new ArrayList<>(); // Persistor remove all

    for (Iterator<n> it = cache.iterator(); it.hasNext(); ) {
      n currentCookie = it.next();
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
