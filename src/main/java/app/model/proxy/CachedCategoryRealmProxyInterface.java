package app.model.proxy;

import app.cache.model.CachedGroup;
import io.realm.RealmList;

/**
 * Read access to the stored fields of CachedCategory, which implements it.
 */
public interface CachedCategoryRealmProxyInterface {
    int realmGet$id();

    String realmGet$name();

    RealmList<CachedGroup> realmGet$groups();
}
