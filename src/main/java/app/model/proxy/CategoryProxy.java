/*
 * Binds CachedCategory to a three-column table named RealmCategory, keyed by id, holding a name
 * string and a kinds list whose elements are RealmKind objects. copyOrUpdate hands back objects
 * already in the target realm and reuses earlier copies from the shared cache. It then runs update
 * for an existing id or copy for a new one. Both paths resolve each kinds element through the
 * cache or GroupProxy.copyOrUpdate, so a group reached twice maps to one copy. Accessors go
 * through proxyState, which n() fills from the context set up around construction, and getKinds
 * keeps its list wrapper in kindsList.
 */
package app.model.proxy;

import app.cache.model.CachedCategory;
import app.cache.model.CachedGroup;
import app.model.proxy.b0;
import app.model.proxy.k;
import app.model.proxy.s;
import app.model.proxy.t;
import app.model.proxy.x;
import app.model.proxy.z;
import f.b.g1.c_2;
import f.b.g1.n;
import f.b.g1.p;
import io.realm.RealmFieldType;
import io.realm.exceptions.RealmException;
import io.realm.internal.OsList;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * Each instance stands for one table row, and every getter reads through proxyState rather than
 * from stored fields.
 */
public class CategoryProxy extends CachedCategory implements n, CategoryAccessor {

    /**
     * Built once at class load, and getSchemaInfo returns this same instance.
     */
    public static final OsObjectSchemaInfo SCHEMA_INFO = createSchema();

    /**
     * Resolved column indexes, assigned by n() from context.c().
     */
    public CategoryColumnInfo columnInfo;
    /**
     * Stays null until n() runs, and n() relies on that null to run its setup only once.
     */
    public s<CachedCategory> proxyState;
    /**
     * The list wrapper that getKinds builds on its first call and returns on later calls; it is
     * null until then.
     */
    public x<CachedGroup> kindsList;

    public CategoryProxy() {
        proxyState.k();
    }

    /**
     * Objects already in the target realm return unchanged and cached sources return their earlier
     * copy. With update true, a row with the same id is overwritten; otherwise a new row is built
     * by copy. A source whose realm has a different a_4 throws before any write.
     */
    public static CachedCategory copyOrUpdate(t realm, CategoryColumnInfo columnInfo, CachedCategory object, boolean update, Map<z, n> cache, Set<k> flags) {
        if (object instanceof n) {
            n proxy = (n) object;
            if (proxy.r().e() != null) {
                f.b.a otherRealm = proxy.r().e();
                if (otherRealm.a_4 != realm.a_4) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // An equal L() value means the object is already in this realm, so no copy is
                // made.
                if (otherRealm.L().equals(realm.L())) {
                    return object;
                }
            }
        }
        f.b.a.e_2 context = f.b.a.h.get();
        // Reusing cached results keeps a category reached twice in one copy run from being written
        // twice.
        n cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (CachedCategory) cachedRealmObject;
        }

        CategoryProxy realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.b0(CachedCategory.class);
            long pkColumnIndex = columnInfo.idIndex;
            // Primary-key lookup. For example, id 9 with no matching row returns -1 and the object
            // falls through to copy.
            long rowIndex = table.b(pkColumnIndex, object.getId());
            // -1 means no row with this primary key exists
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                // The finally block resets the context even if construction throws, and the proxy
                // is cached before update writes anything.
                try {
                    context.g(realm, table.m(rowIndex), columnInfo, false, Collections.emptyList());
                    realmObject = new CategoryProxy();
                    cache.put(object, realmObject);
                } finally {
                    context.a();
                }
            }
        }

        // Only copy receives the caller's update flag, and it passes that flag on to
        // GroupProxy.copyOrUpdate for each kinds element.
        return (canUpdate)? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    public static CategoryColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new CategoryColumnInfo(schemaInfo);
    }

    public static OsObjectSchemaInfo getSchemaInfo() {
        return SCHEMA_INFO;
    }

    public static OsObjectSchemaInfo createSchema() {
        // Declares three properties: an INTEGER id with all flags true, which is the primary key
        // according to setId's message, a STRING name, and a kinds LIST linked to the RealmKind
        // schema.
        OsObjectSchemaInfo.b builder = new OsObjectSchemaInfo.b("RealmCategory", 3, 0);
        builder.b("id", RealmFieldType.INTEGER, true, true, true);
        builder.b("name", RealmFieldType.STRING, false, false, false);
        builder.a("kinds", RealmFieldType.LIST, "RealmKind");
        return builder.c();
    }

    /**
     * Loads the context with the realm, the row and the CachedCategory column info, constructs the
     * proxy, then resets the context with a().
     */
    public static CategoryProxy newProxy(f.b.a realm, p row) {
        f.b.a.e_2 context = f.b.a.h.get();
        context.g(realm, row, realm.M().b(CachedCategory.class), false, Collections.emptyList());
        CategoryProxy obj = new CategoryProxy();
        context.a();
        return obj;
    }

    /**
     * Inserts a row with newObject's id and name, caches its proxy, then fills the kinds list. A
     * newObject that is already cached returns its earlier copy. If the source's kinds is null,
     * the new row's list is left as created.
     */
    public static CachedCategory copy(t realm, CategoryColumnInfo columnInfo, CachedCategory newObject, boolean update, Map<z, n> cache, Set<k> flags) {
        n cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (CachedCategory) cachedRealmObject;
        }
        Table table = realm.b0(CachedCategory.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);

        builder.a(columnInfo.idIndex, newObject.getId());
        builder.G(columnInfo.nameIndex, newObject.getName());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        CategoryProxy realmObjectCopy = newProxy(realm, builder.H());
        cache.put(newObject, realmObjectCopy);


        x<CachedGroup> kinds = newObject.getKinds();
        if (kinds != null) {
            x<CachedGroup> kindsCopy = realmObjectCopy.getKinds();
            // Clearing first leaves only newObject's elements in the copy's list.
            kindsCopy.clear();
            for (int i = 0; i < kinds.size(); i++) {
                CachedGroup kindsItem = kinds.get(i);
                // Groups copied earlier in this run come from cache; the rest go through
                // GroupProxy.copyOrUpdate. For example, one group listed twice is copied once and
                // added twice.
                CachedGroup cacheKind = (CachedGroup) cache.get(kindsItem);
                if (cacheKind != null) {
                    kindsCopy.add(cacheKind);
                } else {
                    kindsCopy.add(GroupProxy.copyOrUpdate(realm, (GroupProxy.GroupColumnInfo) realm.M().b(CachedGroup.class), kindsItem, update, cache, flags));
                }
            }
        }

        return realmObjectCopy;
    }

    /**
     * Overwrites id and name, and rebuilds kinds from newObject. A null kinds is written as an
     * empty list, so it clears the stored one. Here nested groups always use update true, unlike
     * in copy.
     */
    public static CachedCategory update(t realm, CategoryColumnInfo columnInfo, CachedCategory obj, CachedCategory newObject, Map<z, n> cache, Set<k> flags) {
        Table table = realm.b0(CachedCategory.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);
        builder.a(columnInfo.idIndex, newObject.getId());
        builder.G(columnInfo.nameIndex, newObject.getName());

        x<CachedGroup> kindsList = newObject.getKinds();
        if (kindsList != null) {
            x<CachedGroup> managedKindsList = new x<CachedGroup>();
            for (int i = 0; i < kindsList.size(); i++) {
                CachedGroup kindsItem = kindsList.get(i);
                CachedGroup managedKindsItem = (CachedGroup) cache.get(kindsItem);
                if (managedKindsItem != null) {
                    managedKindsList.add(managedKindsItem);
                } else {
                    managedKindsList.add(GroupProxy.copyOrUpdate(realm, (GroupProxy.GroupColumnInfo) realm.M().b(CachedGroup.class), kindsItem, true, cache, flags));
                }
            }
            builder.F(columnInfo.kindsIndex, managedKindsList);
        } else {
            builder.F(columnInfo.kindsIndex, new x<CachedGroup>());
        }
        // I() applies the collected values, and obj, the proxy that copyOrUpdate cached, is
        // returned.
        builder.I();
        return obj;
    }

    @Override
    public int getId() {
        // e().n() runs before each read of the row.
        proxyState.e().n();
        // The int cast narrows the stored value, so only ids within int range round-trip
        // unchanged.
        return (int) proxyState.f().d(columnInfo.idIndex);
    }

    @Override
    public String getName() {
        proxyState.e().n();
        return proxyState.f().u(columnInfo.nameIndex);
    }

    @Override
    public x<CachedGroup> getKinds() {
        // e().n() runs even when the cached wrapper is returned. The first call wraps the row's
        // g() OsList as CachedGroup elements and stores that wrapper in kindsList.
        proxyState.e().n();
        if (kindsList != null) {
            return kindsList;
        }
        OsList osList = proxyState.f().g(columnInfo.kindsIndex);
        kindsList = new x<>(CachedGroup.class, osList, proxyState.e());
        return kindsList;
    }

    @Override
    public void setId(int value) {
        if (proxyState.g()) {
            // default value of the primary key is always ignored.
            return;
        }
        // Outside the g() case the call always throws, because id is the primary key.
        proxyState.e().n();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    public void setName(String value) {
        // With g() true, the value is written straight to the row's table, or dropped when c() is
        // false. Otherwise it goes through proxyState after e().n(). Null takes the clearing
        // branch in both modes.
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final p row = proxyState.f();
            if (value == null) {
                row.b().r(columnInfo.nameIndex, row.r(), true);
            } else {
                row.b().s(columnInfo.nameIndex, row.r(), value, true);
            }
            return;
        }
        proxyState.e().n();
        if (value == null) {
            proxyState.f().o(columnInfo.nameIndex);
        } else {
            proxyState.f().a(columnInfo.nameIndex, value);
        }
    }

    @Override
    public void setGroups(x<CachedGroup> value) {
        // With g() true, the call is dropped when c() is false or d() contains kinds. Otherwise a
        // value failing l() is rebuilt: each element that is null or passes b0.s is kept, and
        // every other one is replaced by realm.T(item).
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            if (proxyState.d().contains("kinds")) {
                return;
            }
            if (value != null && !value.l()) {
                final t realm = (t) this.proxyState.e();
                final x<CachedGroup> original = value;
                value = new x<>();
                for (CachedGroup item : original) {
                    if (item == null || b0.s((CachedGroup) item)) {
                        value.add((CachedGroup) item);
                    } else {
                        value.add(realm.T((CachedGroup) item));
                    }
                }

            }
        }
        proxyState.e().n();
        OsList osList = proxyState.f().g(columnInfo.kindsIndex);
        // Each item's r().f().r() is the value that equals treats as its row index. Any length
        // other than the current one, or a null value, takes the clear-and-append path below.
        if (value != null && value.size() == osList.G()) {
            // Same length: overwrite each element in place
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                CachedGroup item = value.get(i);
                // proxyState.b(item) runs on each element before its row value is stored.
                this.proxyState.b(item);
                osList.E(i, (((n) item).r().f().r()));
            }
            return;
        }
        // After this clear, a null value leaves the list empty.
        osList.w();
        if (value == null) {
            return;
        }
        int objects = value.size();
        for (int i = 0; i < objects; i++) {
            CachedGroup item = value.get(i);
            this.proxyState.b(item);
            // Appends row values in the order of value, so three items give a three-element list
            // in the same order.
            osList.h(((n) item).r().f().r());
        }
    }

    @Override
    public void n() {
        if (proxyState != null) {
            return;
        }
        f.b.a.e_2 context = f.b.a.h.get();
        this.columnInfo = (CategoryColumnInfo) context.c();
        this.proxyState = new s<>(this);
        proxyState.m(context.e());
        proxyState.n(context.f());
        proxyState.j(context.b());
        proxyState.l(context.d());
    }

    @Override
    public s<?> r() {
        return proxyState;
    }

    // Equal _only_ if underlying Realms and Rows are the same
    @Override
    public boolean equals(Object obj) {
        // Proxies are equal when their L() strings, their j() table names and their r() row values
        // all match. The exact getClass() test keeps subclasses unequal.
        if (this == obj) {
            return true;
        }
        if (obj == null || CategoryProxy.class != obj.getClass()) {
            return false;
        }
        CategoryProxy other = (CategoryProxy) obj;
        String path1 = proxyState.e().L();
        String path2 = other.proxyState.e().L();
        if (path1 == null ? path2 != null : !path1.equals(path2)) return false;

        String tableName1 = proxyState.f().b().j();
        String tableName2 = other.proxyState.f().b().j();
        if (tableName1 == null ? tableName2 != null : !tableName1.equals(tableName2)) return false;

        return proxyState.f().r() == other.proxyState.f().r();
    }

    @Override
    public int hashCode() {
        String path = proxyState.e().L();
        String tableName = proxyState.f().b().j();
        long rowIndex = proxyState.f().r();

        // Combines the same three values as equals. For example, both strings null and row 5 give
        // 506452, and the shift-xor folds the high 32 bits of the row value in.
        int result = 17;
        result = 31 * result + ((path != null) ? path.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public String toString() {
        // An object that fails b0.t prints Invalid object. Otherwise id 3, a null name and two
        // kinds print RealmCategory = proxy[{id:3},{name:null},{kinds:RealmList<RealmKind>[2]}].
        if (!b0.t(this)) {
            return "Invalid object";
        }
        return String.valueOf("RealmCategory = proxy[") + "{" + "id" + ":" + getId() + "}" + "," +
                "{name" + ":" + (getName() != null ? getName() : "null") + "}" + "," +
                "{kinds" + ":" + "RealmList<RealmKind>[" + getKinds().size() + "]" + "}" + "]";
    }

    /**
     * Column indexes for RealmCategory, looked up by property name.
     */
    public static final class CategoryColumnInfo extends c_2 {
        public long idIndex;
        public long nameIndex;
        public long kindsIndex;
        public long maxColumnIndex;

        public CategoryColumnInfo(OsSchemaInfo schemaInfo) {
            // The superclass receives 3, the number of columns resolved below.
            super(3);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("RealmCategory");
            this.idIndex = a("id", "id", objectSchemaInfo);
            this.nameIndex = a("name", "name", objectSchemaInfo);
            this.kindsIndex = a("kinds", "kinds", objectSchemaInfo);
            // maxColumnIndex from c() sizes the OsObjectBuilder in copy and update.
            this.maxColumnIndex = objectSchemaInfo.c();
        }

        @Override
        public final void b(c_2 rawSrc, c_2 rawDst) {
            final CategoryColumnInfo src = (CategoryColumnInfo) rawSrc;
            final CategoryColumnInfo dst = (CategoryColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.nameIndex = src.nameIndex;
            dst.kindsIndex = src.kindsIndex;
            dst.maxColumnIndex = src.maxColumnIndex;
        }
    }
}
