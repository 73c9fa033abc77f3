/*
 * Leaf of the cached category tree: a flat id and name record copied to and from CategoryLeaf,
 * called once per element by CachedGroup's conversions.
 */
package app.cache.model;

import app.model.CategoryLeaf;

import app.model.proxy.CachedKindRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

/**
 * id and name are the only stored values; there is no child list.
 */
public class CachedKind extends RealmObject implements CachedKindRealmProxyInterface {
    public int id;
    public String name;

    public CachedKind() {
        // Managed Realm proxies need their object context set up on construction
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Copies id and name through the realmGet$ getters. A null entity throws NullPointerException.
     */
    public static CategoryLeaf toDto(CachedKind entity) {
        CategoryLeaf dto = new CategoryLeaf();
        dto.id = entity.realmGet$id();
        dto.name = entity.realmGet$name();
        return dto;
    }

    /**
     * Creates an unmanaged entity holding the two values. A null dto throws NullPointerException,
     * while a null name is stored as null.
     */
    public static CachedKind fromDto(CategoryLeaf dto) {
        CachedKind entity = new CachedKind();
        entity.setId(dto.id);
        entity.setName(dto.name);
        return entity;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
