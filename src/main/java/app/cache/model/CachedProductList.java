/*
 * Holds a named, numbered list of cached products as a stored Realm object, read through the
 * realmGet$ getters that its proxy interface requires. Unlike the other cached types, it has no
 * DTO conversion or setters, so its fields are assigned directly.
 */
package app.cache.model;

import app.model.proxy.CachedProductListRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class CachedProductList extends RealmObject implements CachedProductListRealmProxyInterface {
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
    public int realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public RealmList<CachedProduct> realmGet$products() {
        return products;
    }
}
