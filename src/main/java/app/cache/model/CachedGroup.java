/*
 * Converts a group entity and its list of kinds to and from TypedRef, the middle level of the
 * category tree. Each direction loops over the child list and passes every element to CachedKind,
 * keeping the order of the source list.
 */
package app.cache.model;

import app.model.CategoryLeaf;
import app.model.TypedRef;

import app.model.proxy.CachedGroupRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import java.util.ArrayList;
import java.util.List;

public class CachedGroup extends RealmObject implements CachedGroupRealmProxyInterface {
    public int id;
    public String name;
    public RealmList<CachedKind> kinds;

    public CachedGroup() {
        // Managed Realm proxies need their object context set up on construction
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * The DTO field is named types while the entity field is kinds. A null kinds list makes the
     * loop throw NullPointerException.
     */
    public static TypedRef toDto(CachedGroup entity) {
        TypedRef dto = new TypedRef();
        dto.id = entity.realmGet$id();
        dto.name = entity.realmGet$name();
        List<CategoryLeaf> types = new ArrayList<>();
        for (CachedKind kind : entity.realmGet$kinds()) {
            types.add(CachedKind.toDto(kind));
        }
        dto.types = types;
        return dto;
    }

    /**
     * Builds a new unmanaged entity. dto.types must be non-null, and each leaf becomes a separate
     * CachedKind, so duplicate leaves stay duplicates.
     */
    public static CachedGroup fromDto(TypedRef dto) {
        CachedGroup entity = new CachedGroup();
        entity.setId(dto.id);
        entity.setName(dto.name);
        RealmList<CachedKind> kinds = new RealmList<>();
        for (CategoryLeaf leaf : dto.types) {
            kinds.add(CachedKind.fromDto(leaf));
        }
        entity.setKinds(kinds);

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
    public RealmList<CachedKind> realmGet$kinds() {
        return kinds;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setKinds(RealmList<CachedKind> kinds) {
        this.kinds = kinds;
    }
}
