/*
 * Maps a stored category and its nested groups to and from the ProductCategory DTO. toDto walks
 * the group list and hands each element to CachedGroup.toDto, which hands each kind to CachedKind,
 * so one call copies the whole three-level tree. fromDto rebuilds the same tree top-down into
 * fresh unmanaged objects.
 */
package app.cache.model;

import app.model.ProductCategory;
import app.model.TypedRef;

import app.model.proxy.CachedCategoryRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import java.util.ArrayList;
import java.util.List;

public class CachedCategory extends RealmObject implements CachedCategoryRealmProxyInterface {
    public int id;
    public String name;
    public RealmList<CachedGroup> groups;

    public CachedCategory() {
        // Managed Realm proxies need their object context set up on construction
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Reads through the realmGet$ getters so that a managed instance yields its stored values. The
     * groups list must be non-null, or the loop throws NullPointerException.
     */
    public static ProductCategory toDto(CachedCategory entity) {
        ProductCategory dto = new ProductCategory();
        dto.id = entity.realmGet$id();
        dto.name = entity.realmGet$name();
        List<TypedRef> types = new ArrayList<>();
        for (CachedGroup group : entity.realmGet$groups()) {
            types.add(CachedGroup.toDto(group));
        }
        dto.kinds = types;
        return dto;
    }

    /**
     * dto.kinds must be non-null; an empty list gives an entity with an empty groups list.
     */
    public static CachedCategory fromDto(ProductCategory dto) {
        CachedCategory entity = new CachedCategory();
        entity.setId(dto.id);
        entity.setName(dto.name);
        RealmList<CachedGroup> groups = new RealmList<>();
        for (TypedRef group : dto.kinds) {
            groups.add(CachedGroup.fromDto(group));
        }
        entity.setGroups(groups);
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

    @Override
    public RealmList<CachedGroup> realmGet$groups() {
        return groups;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setGroups(RealmList<CachedGroup> groups) {
        this.groups = groups;
    }
}
