package app.model.proxy;

import app.cache.model.CachedGroup;
import io.realm.RealmList;

/**
 * Read access to the stored fields of CachedCategory, which implements it.
 */
public interface p0 {
    int c();

    String d();

    RealmList<CachedGroup> h();
}
