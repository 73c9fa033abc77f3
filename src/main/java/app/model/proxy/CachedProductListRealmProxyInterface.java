package app.model.proxy;

import app.cache.model.CachedProduct;
import io.realm.RealmList;

/**
 * Read access to the stored fields of CachedProductList, which implements it.
 */
public interface CachedProductListRealmProxyInterface {
    int realmGet$id();

    String realmGet$name();

    RealmList<CachedProduct> realmGet$products();
}
