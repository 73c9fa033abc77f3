package app.model.proxy;

import app.cache.model.CachedKind;
import io.realm.RealmList;

/**
 * Read access to the stored fields of CachedGroup, which implements it.
 */
public interface CachedGroupRealmProxyInterface {
    int realmGet$id();

    String realmGet$name();

    RealmList<CachedKind> realmGet$kinds();
}
