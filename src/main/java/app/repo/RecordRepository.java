/*
 * Caches server-fetched lists in local Realm tables and hands them back as plain model objects.
 * Each get opens a Realm from the shared configuration, converts every row with the table class's
 * toDto inside try, and closes in finally, so callers get ordinary lists that stay usable after
 * the Realm is gone. Each save replaces a table's whole contents with the converted list, so the
 * tables act as snapshots, not append logs. Apart from the configuration, no state is kept between
 * calls.
 */
package app.repo;

import app.model.CodeName;
import app.model.SupplierInfo;
import app.model.TimedText;
import app.realm.RealmManager;
import app.cache.model.CachedMarker;
import app.cache.model.CachedPage;
import app.cache.model.CachedShop;
import app.cache.model.CachedShopBrief;
import app.cache.model.CachedShopDetail;
import app.cache.model.CachedTimedEntry;

import io.realm.Sort;
import io.realm.RealmResults;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

/**
 * Six cached tables, each with a get and save pair; search records and order search
 * records also have a clear.
 * RealmManager.init must run before the first getInstance.
 */
public class RecordRepository {

    /**
     * Copied once at construction; a later RealmManager.init does not reach an existing instance.
     */
    public final RealmConfiguration realmConfig;

    public RecordRepository() {
        realmConfig = RealmManager.getInstance().getRealmConfiguration();
    }

    /**
     * Delegates to the holder, so the repository and its configuration read are created only on
     * the first call.
     */
    public static RecordRepository getInstance() {
        return RecordRepositoryHolder.getInstance();
    }

    /**
     * No sort is applied here, unlike getSearchRecords and getOrderSearchRecords.
     */
    public List<CodeName> getBanners() {
        // Realm.getInstance returns a thread-bound instance that must be closed on the same
        // thread, which the finally below does.
        Realm realm = Realm.getInstance(realmConfig);
        try {
            RealmResults<CachedPage> items = realm.where(CachedPage.class).findAll();
            List<CodeName> dtos = new ArrayList<>();
            // Managed rows are only readable while realm is open, so each one becomes a DTO here
            // rather than after the finally.
            for (CachedPage item : items) {
                dtos.add(CachedPage.toDto(item));
            }
            return dtos;
        } finally {
            // Closing releases this call's reference; since every method opens and closes its own,
            // no instance outlives a call.
            realm.close();
        }
    }

    /**
     * getBrandSuppliers, getQualifiedSuppliers and getStrengthBrands all return SupplierInfo but
     * read three different tables; keep each save paired with its get.
     */
    public List<SupplierInfo> getBrandSuppliers() {
        Realm realm = Realm.getInstance(realmConfig);
        try {
            RealmResults<CachedShop> items = realm.where(CachedShop.class).findAll();
            List<SupplierInfo> dtos = new ArrayList<>();
            for (CachedShop item : items) {
                dtos.add(CachedShop.toDto(item));
            }
            return dtos;
        } finally {
            realm.close();
        }
    }

    // Newest entries first.
    public List<TimedText> getSearchRecords() {
        Realm realm = Realm.getInstance(realmConfig);
        try {
            // The field is named by string, so renaming "timestamp" in CachedTimedEntry is not caught
            // by the compiler.
            RealmResults<CachedTimedEntry> items = realm.where(CachedTimedEntry.class).findAll().sort("timestamp", Sort.DESCENDING);
            // For stored timestamps 100, 300 and 200, the list comes back as 300, 200, 100.
            List<TimedText> dtos = new ArrayList<>();
            for (CachedTimedEntry item : items) {
                dtos.add(CachedTimedEntry.toDto(item));
            }
            return dtos;
        } finally {
            realm.close();
        }
    }

    // Newest entries first.
    public List<TimedText> getOrderSearchRecords() {
        Realm realm = Realm.getInstance(realmConfig);
        try {
            // Same string-named "timestamp" field as getSearchRecords, here on CachedMarker.
            RealmResults<CachedMarker> items = realm.where(CachedMarker.class).findAll().sort("timestamp", Sort.DESCENDING);
            // Ordering happens in the query, so saveOrderSearchRecords may insert entries in any
            // order.
            List<TimedText> dtos = new ArrayList<>();
            for (CachedMarker item : items) {
                dtos.add(CachedMarker.toDto(item));
            }
            return dtos;
        } finally {
            realm.close();
        }
    }

    public List<SupplierInfo> getQualifiedSuppliers() {
        Realm realm = Realm.getInstance(realmConfig);
        try {
            // Qualified suppliers come from CachedShopBrief, not CachedShop; the returned type
            // alone does not tell the tables apart.
            RealmResults<CachedShopBrief> items = realm.where(CachedShopBrief.class).findAll();
            List<SupplierInfo> dtos = new ArrayList<>();
            for (CachedShopBrief item : items) {
                dtos.add(CachedShopBrief.toDto(item));
            }
            return dtos;
        } finally {
            realm.close();
        }
    }

    public List<SupplierInfo> getStrengthBrands() {
        Realm realm = Realm.getInstance(realmConfig);
        try {
            // Strength brands come from CachedShopDetail, the third SupplierInfo table.
            RealmResults<CachedShopDetail> items = realm.where(CachedShopDetail.class).findAll();
            List<SupplierInfo> dtos = new ArrayList<>();
            for (CachedShopDetail item : items) {
                dtos.add(CachedShopDetail.toDto(item));
            }
            return dtos;
        } finally {
            realm.close();
        }
    }

    /**
     * Every save follows the same order inside one try: realm.beginTransaction(),
     * deleteAllFromRealm, conversion, realm.insert, then realm.commitTransaction(); close always
     * runs in finally.
     */
    public void saveBanners(List<CodeName> dtos) {
        Realm realm = Realm.getInstance(realmConfig);
        try {
            // Realm allows deletes and inserts only inside a write transaction, so
            // beginTransaction must come before the query below.
            realm.beginTransaction();
            // Old rows go first, so an empty list leaves the table empty, just as a clear would.
            realm.where(CachedPage.class).findAll().deleteAllFromRealm();
            RealmList<CachedPage> items = new RealmList<CachedPage>();
            // A null list throws here, after realm.beginTransaction() and before
            // realm.commitTransaction().
            for (CodeName dto : dtos) {
                items.add(CachedPage.fromDto(dto));
            }
            // insert writes the unmanaged objects without returning managed copies, so items stays
            // detached from realm.
            realm.insert(items);
            // Deletion and insertion become visible together only here; readers see either the old
            // table or the new one, never a half-replaced one.
            realm.commitTransaction();
        } finally {
            realm.close();
        }
    }

    public void saveBrandSuppliers(List<SupplierInfo> dtos) {
        Realm realm = Realm.getInstance(realmConfig);
        try {
            realm.beginTransaction();
            // Same delete-then-insert as saveBanners, on CachedShop, the table getBrandSuppliers
            // reads.
            realm.where(CachedShop.class).findAll().deleteAllFromRealm();
            RealmList<CachedShop> items = new RealmList<CachedShop>();
            for (SupplierInfo dto : dtos) {
                items.add(CachedShop.fromDto(dto));
            }
            realm.insert(items);
            realm.commitTransaction();
        } finally {
            realm.close();
        }
    }

    public void saveSearchRecords(List<TimedText> dtos) {
        Realm realm = Realm.getInstance(realmConfig);
        try {
            realm.beginTransaction();
            // Stored order does not matter here because getSearchRecords sorts by timestamp on
            // read.
            realm.where(CachedTimedEntry.class).findAll().deleteAllFromRealm();
            RealmList<CachedTimedEntry> items = new RealmList<CachedTimedEntry>();
            for (TimedText dto : dtos) {
                items.add(CachedTimedEntry.fromDto(dto));
            }
            realm.insert(items);
            realm.commitTransaction();
        } finally {
            realm.close();
        }
    }

    public void saveOrderSearchRecords(List<TimedText> dtos) {
        Realm realm = Realm.getInstance(realmConfig);
        try {
            realm.beginTransaction();
            // Targets CachedMarker, the table getOrderSearchRecords reads and
            // clearOrderSearchRecords empties.
            realm.where(CachedMarker.class).findAll().deleteAllFromRealm();
            RealmList<CachedMarker> items = new RealmList<CachedMarker>();
            for (TimedText dto : dtos) {
                items.add(CachedMarker.fromDto(dto));
            }
            realm.insert(items);
            realm.commitTransaction();
        } finally {
            realm.close();
        }
    }

    public void saveQualifiedSuppliers(List<SupplierInfo> dtos) {
        Realm realm = Realm.getInstance(realmConfig);
        try {
            realm.beginTransaction();
            // Writes CachedShopBrief, read back by getQualifiedSuppliers.
            realm.where(CachedShopBrief.class).findAll().deleteAllFromRealm();
            RealmList<CachedShopBrief> items = new RealmList<CachedShopBrief>();
            for (SupplierInfo dto : dtos) {
                items.add(CachedShopBrief.fromDto(dto));
            }
            realm.insert(items);
            realm.commitTransaction();
        } finally {
            realm.close();
        }
    }

    public void saveStrengthBrands(List<SupplierInfo> dtos) {
        Realm realm = Realm.getInstance(realmConfig);
        try {
            realm.beginTransaction();
            // Writes CachedShopDetail, read back by getStrengthBrands.
            realm.where(CachedShopDetail.class).findAll().deleteAllFromRealm();
            RealmList<CachedShopDetail> items = new RealmList<CachedShopDetail>();
            for (SupplierInfo dto : dtos) {
                items.add(CachedShopDetail.fromDto(dto));
            }
            realm.insert(items);
            realm.commitTransaction();
        } finally {
            realm.close();
        }
    }

    /**
     * Same steps as saveSearchRecords with no rows added between realm.beginTransaction() and
     * realm.commitTransaction().
     */
    public void clearSearchRecords() {
        Realm realm = Realm.getInstance(realmConfig);
        try {
            realm.beginTransaction();
            // Deleting from an already empty table raises no error, so clearing twice just leaves
            // it empty.
            realm.where(CachedTimedEntry.class).findAll().deleteAllFromRealm();
            realm.commitTransaction();
        } finally {
            realm.close();
        }
    }

    /**
     * Same steps as saveOrderSearchRecords with no rows added.
     */
    public void clearOrderSearchRecords() {
        Realm realm = Realm.getInstance(realmConfig);
        try {
            realm.beginTransaction();
            // Empties only CachedMarker; the plain search records in CachedTimedEntry stay.
            realm.where(CachedMarker.class).findAll().deleteAllFromRealm();
            realm.commitTransaction();
        } finally {
            realm.close();
        }
    }

    /**
     * Creating INSTANCE reads the configuration, so the first access fails if RealmManager has
     * no configuration yet.
     */
    public static class RecordRepositoryHolder {
        /**
         * Built on first access to this holder class, which the JVM initialises once even under
         * concurrent first calls, so all callers share one instance.
         */
        public static final RecordRepository INSTANCE = new RecordRepository();

        public static RecordRepository getInstance() {
            return INSTANCE;
        }
    }
}
