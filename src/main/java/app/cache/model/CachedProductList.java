package app.cache.model;

import app.model.proxy.b1;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

/**
 * Has no DTO conversion and no setters, so only its public fields populate it. products holds
 * CachedProduct rows.
 */
public class CachedProductList extends RealmObject implements b1 {
    public int id;
    public String name;
    public RealmList<CachedProduct> products;

    public CachedProductList() {
        // Managed Realm proxies need their object context set up on construction
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public int a() {
        return id;
    }

    @Override
    public String q() {
        return name;
    }

    @Override
    public RealmList<CachedProduct> e() {
        return products;
    }
}
