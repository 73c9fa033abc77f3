package app.model.proxy;

import app.cache.model.CachedProduct;
import io.realm.RealmList;

/**
 * Read access to the stored fields of CachedProductList, which implements it.
 */
public interface b1 {
    int a();

    String q();

    RealmList<CachedProduct> e();
}
