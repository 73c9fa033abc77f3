package app.model.proxy;

import app.cache.model.CachedProduct;
import io.realm.RealmList;

/**
 * Read access to the stored fields of CachedShopDetail, which implements it.
 */
public interface d1 {
    int a();

    String i();

    String l();

    RealmList<CachedProduct> e();
}
