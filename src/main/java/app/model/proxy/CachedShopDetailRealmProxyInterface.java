package app.model.proxy;

import app.cache.model.CachedProduct;
import io.realm.RealmList;

/**
 * Read access to the stored fields of CachedShopDetail, which implements it.
 */
public interface CachedShopDetailRealmProxyInterface {
    int realmGet$shopId();

    String realmGet$shopName();

    String realmGet$subTitle();

    RealmList<CachedProduct> realmGet$products();
}
