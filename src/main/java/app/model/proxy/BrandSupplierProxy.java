/*
 * Binds CachedShop to a two-column table named RealmBrandSupplier, keyed by shopId, and copies
 * plain objects into it. copyOrUpdate is the entry point. It hands back objects that already
 * belong to the target realm and reuses earlier copies from the shared cache map, so each source
 * object is written at most once per map. It then routes to update when a row with the same shopId
 * exists, or to insert otherwise. Getters and setters go through proxyState, which n() fills from
 * the context that newProxy and copyOrUpdate set up around construction. BrandSupplierColumnInfo
 * holds the resolved column indexes those accessors use.
 */
package app.model.proxy;

import app.cache.model.CachedShop;
import app.model.proxy.b0;
import app.model.proxy.k;
import app.model.proxy.s;
import app.model.proxy.t;
import app.model.proxy.z;
import f.b.g1.c_2;
import f.b.g1.n;
import f.b.g1.p;
import io.realm.RealmFieldType;
import io.realm.exceptions.RealmException;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * Each instance stands for one table row and keeps no field values of its own, because every
 * getter reads them through proxyState.
 */
public class BrandSupplierProxy extends CachedShop implements n, BrandSupplierAccessor {

    /**
     * Built once when the class loads, and getSchemaInfo hands out this same instance, so
     * createSchema's result is shared rather than rebuilt.
     */
    public static final OsObjectSchemaInfo SCHEMA_INFO = createSchema();

    /**
     * Column indexes for the RealmBrandSupplier table, assigned by n() from context.c() and read
     * by the getters and setters.
     */
    public BrandSupplierColumnInfo columnInfo;
    /**
     * Stays null until n() runs, and n() uses that null as its guard, so the context values are
     * copied in only once.
     */
    public s<CachedShop> proxyState;

    public BrandSupplierProxy() {
        proxyState.k();
    }

    /**
     * Objects already in the target realm come back unchanged and earlier copies come from cache.
     * When update is true, an existing shopId row is overwritten; everything else is inserted. A
     * source whose realm has a different a_4 is rejected before anything is written.
     */
    public static CachedShop copyOrUpdate(t realm, BrandSupplierColumnInfo columnInfo, CachedShop object, boolean update, Map<z, n> cache, Set<k> flags) {
        if (object instanceof n) {
            n proxy = (n) object;
            if (proxy.r().e() != null) {
                f.b.a otherRealm = proxy.r().e();
                if (otherRealm.a_4 != realm.a_4) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // An equal L() value means the object already lives in this realm, so it is
                // returned without copying.
                if (otherRealm.L().equals(realm.L())) {
                    return object;
                }
            }
        }
        f.b.a.e_2 context = f.b.a.h.get();
        // The cache maps each source object to its copy, so an object reached twice in one copy
        // run yields the same result both times.
        n cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (CachedShop) cachedRealmObject;
        }

        BrandSupplierProxy realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.b0(CachedShop.class);
            long pkColumnIndex = columnInfo.shopIdIndex;
            // Finds the row by primary key. For example, shopId 42 with no matching row gives -1,
            // which sends the object to insert instead.
            long rowIndex = table.b(pkColumnIndex, object.getShopId());
            // -1 means no row with this primary key exists
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                // Wraps the found row in a proxy between context.g and context.a. The finally
                // block resets the context even if construction or the cache put throws, and the
                // cache entry exists before update runs.
                try {
                    context.g(realm, table.m(rowIndex), columnInfo, false, Collections.emptyList());
                    realmObject = new BrandSupplierProxy();
                    cache.put(object, realmObject);
                } finally {
                    context.a();
                }
            }
        }

        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : insert(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row from the source's shopId and mainImage, binds it with newProxy and records
     * it in cache. A source that is already cached returns its earlier copy instead.
     */
    public static CachedShop insert(t realm, BrandSupplierColumnInfo columnInfo, CachedShop object, boolean update, Map<z, n> cache, Set<k> flags) {
        n cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (CachedShop) cachedRealmObject;
        }
        Table table = realm.b0(CachedShop.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);

        builder.a(columnInfo.shopIdIndex, object.getShopId());
        builder.G(columnInfo.mainImageIndex, object.getMainImage());

        // builder.H() supplies the p row that newProxy binds the new proxy to.
        BrandSupplierProxy realmObjectCopy = newProxy(realm, builder.H());
        cache.put(object, realmObjectCopy);
        return realmObjectCopy;
    }

    /**
     * Writes newObject's shopId and mainImage through a fresh OsObjectBuilder and applies them
     * with I(). It returns the existing proxy obj, the one copyOrUpdate already cached, rather
     * than a new object.
     */
    public static CachedShop update(t realm, BrandSupplierColumnInfo columnInfo, CachedShop obj, CachedShop newObject, Map<z, n> cache, Set<k> flags) {
        Table table = realm.b0(CachedShop.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);
        builder.a(columnInfo.shopIdIndex, newObject.getShopId());
        builder.G(columnInfo.mainImageIndex, newObject.getMainImage());
        builder.I();
        return obj;
    }

    public static BrandSupplierColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new BrandSupplierColumnInfo(schemaInfo);
    }

    public static OsObjectSchemaInfo getSchemaInfo() {
        return SCHEMA_INFO;
    }

    public static OsObjectSchemaInfo createSchema() {
        // Declares two properties: an INTEGER shopId with all three flags true, which is the
        // primary key according to setShopId's message, and a STRING mainImage with all flags
        // false.
        OsObjectSchemaInfo.b builder = new OsObjectSchemaInfo.b("RealmBrandSupplier", 2, 0);
        builder.b("shopId", RealmFieldType.INTEGER, true, true, true);
        builder.b("mainImage", RealmFieldType.STRING, false, false, false);
        return builder.c();
    }

    /**
     * Binds a proxy to an existing row. The context is loaded with the realm, the row and the
     * realm's column info for CachedShop, the constructor runs, and then context.a() resets the
     * context.
     */
    public static BrandSupplierProxy newProxy(f.b.a realm, p row) {
        f.b.a.e_2 context = f.b.a.h.get();
        context.g(realm, row, realm.M().b(CachedShop.class), false, Collections.emptyList());
        BrandSupplierProxy obj = new BrandSupplierProxy();
        context.a();
        return obj;
    }

    @Override
    public int getShopId() {
        // Every accessor calls e().n() before touching the row.
        proxyState.e().n();
        // The stored value is narrowed with an int cast, so only values inside int range read back
        // unchanged.
        return (int) proxyState.f().d(columnInfo.shopIdIndex);
    }

    @Override
    public String getMainImage() {
        proxyState.e().n();
        return proxyState.f().u(columnInfo.mainImageIndex);
    }

    @Override
    public void setMainImage(String value) {
        // When g() is true, the write goes straight to the row's table, and it is silently skipped
        // if c() is false. Otherwise the row is changed through proxyState after e().n(). In both
        // modes null takes its own branch instead of storing a string.
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final p row = proxyState.f();
            if (value == null) {
                row.b().r(columnInfo.mainImageIndex, row.r(), true);
            } else {
                row.b().s(columnInfo.mainImageIndex, row.r(), value, true);
            }
            return;
        }
        proxyState.e().n();
        if (value == null) {
            proxyState.f().o(columnInfo.mainImageIndex);
        } else {
            proxyState.f().a(columnInfo.mainImageIndex, value);
        }
    }

    @Override
    public void setShopId(int value) {
        if (proxyState.g()) {
            // default value of the primary key is always ignored.
            return;
        }
        // Outside the g() case every call ends in this exception, because shopId is the primary
        // key.
        proxyState.e().n();
        throw new RealmException("Primary key field 'shopId' cannot be changed after object was created.");
    }

    /**
     * Copies columnInfo and four context values into a new proxyState. The null check makes every
     * later call a no-op.
     */
    @Override
    public void n() {
        if (proxyState != null) {
            return;
        }
        f.b.a.e_2 context = f.b.a.h.get();
        this.columnInfo = (BrandSupplierColumnInfo) context.c();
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
        // Two proxies are equal when their L() strings, their table names from j() and their r()
        // row values all match. A null string matches only null, and the exact getClass() check
        // keeps subclasses unequal.
        if (this == obj) {
            return true;
        }
        if (obj == null || BrandSupplierProxy.class != obj.getClass()) {
            return false;
        }
        BrandSupplierProxy other = (BrandSupplierProxy) obj;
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

        // Hashes the same three values that equals compares, so equal proxies share a hash.
        // rowIndex ^ (rowIndex >>> 32) folds the high bits into the low ones. For example, with
        // both strings null and row 5 the result is 17*31*31*31 + 5 = 506452.
        int result = 17;
        result = 31 * result + ((path != null) ? path.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public String toString() {
        // An object that fails b0.t prints as Invalid object. Otherwise, for example, shopId 7
        // with no image prints RealmBrandSupplier = proxy[{shopId:7},{mainImage:null}].
        if (!b0.t(this)) {
            return "Invalid object";
        }
        return String.valueOf("RealmBrandSupplier = proxy[") + "{" + "shopId" + ":" + getShopId() + "}" + "," +
                "{mainImage" + ":" + (getMainImage() != null ? getMainImage() : "null") + "}" + "]";
    }

    /**
     * Column indexes for RealmBrandSupplier, looked up by property name in the OsSchemaInfo.
     */
    public static final class BrandSupplierColumnInfo extends c_2 {
        public long shopIdIndex;
        public long mainImageIndex;
        public long maxColumnIndex;

        public BrandSupplierColumnInfo(OsSchemaInfo schemaInfo) {
            // The superclass receives 2, the number of columns resolved below.
            super(2);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("RealmBrandSupplier");
            this.shopIdIndex = a("shopId", "shopId", objectSchemaInfo);
            this.mainImageIndex = a("mainImage", "mainImage", objectSchemaInfo);
            // maxColumnIndex from c() sizes each OsObjectBuilder that insert and update create.
            this.maxColumnIndex = objectSchemaInfo.c();
        }

        @Override
        public final void b(c_2 rawSrc, c_2 rawDst) {
            final BrandSupplierColumnInfo src = (BrandSupplierColumnInfo) rawSrc;
            final BrandSupplierColumnInfo dst = (BrandSupplierColumnInfo) rawDst;
            dst.shopIdIndex = src.shopIdIndex;
            dst.mainImageIndex = src.mainImageIndex;
            dst.maxColumnIndex = src.maxColumnIndex;
        }
    }
}
