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
 * Six cached tables, each with a get and save pair; labels and shifts also have a clear.
 * RealmManager.init must run before the first getInstance.
 */
public class RecordRepository {

    public final RealmConfiguration realmConfig;

    public RecordRepository() {
        realmConfig = RealmManager.getInstance().getRealmConfiguration();
    }

    public static RecordRepository getInstance() {
        return RecordRepositoryHolder.getInstance();
    }

    /**
     * No sort is applied here, unlike getLabels and getShifts.
     */
    public List<CodeName> getCategories() {
        Realm dbMain = Realm.getInstance(realmConfig);
        try {
            RealmResults<CachedPage> items = dbMain.where(CachedPage.class).findAll();
            List<CodeName> dtos = new ArrayList<>();
            for (CachedPage item : items) {
                dtos.add(CachedPage.toDto(item));
            }
            return dtos;
        } finally {
            dbMain.close();
        }
    }

    /**
     * getTags, getNotices and getLogs all return SupplierInfo but read three different tables;
     * keep each save paired with its get.
     */
    public List<SupplierInfo> getTags() {
        Realm dbMain = Realm.getInstance(realmConfig);
        try {
            RealmResults<CachedShop> items = dbMain.where(CachedShop.class).findAll();
            List<SupplierInfo> dtos = new ArrayList<>();
            for (CachedShop item : items) {
                dtos.add(CachedShop.toDto(item));
            }
            return dtos;
        } finally {
            dbMain.close();
        }
    }

    // Newest entries first.
    public List<TimedText> getLabels() {
        Realm dbMain = Realm.getInstance(realmConfig);
        try {
            // The field is named by string, so renaming "timestamp" in CachedTimedEntry is not caught
            // by the compiler.
            RealmResults<CachedTimedEntry> items = dbMain.where(CachedTimedEntry.class).findAll().sort("timestamp", Sort.DESCENDING);
            List<TimedText> dtos = new ArrayList<>();
            for (CachedTimedEntry item : items) {
                dtos.add(CachedTimedEntry.toDto(item));
            }
            return dtos;
        } finally {
            dbMain.close();
        }
    }

    // Newest entries first.
    public List<TimedText> getShifts() {
        Realm dbMain = Realm.getInstance(realmConfig);
        try {
            // Same string-named "timestamp" field as getLabels, here on CachedMarker.
            RealmResults<CachedMarker> items = dbMain.where(CachedMarker.class).findAll().sort("timestamp", Sort.DESCENDING);
            List<TimedText> dtos = new ArrayList<>();
            for (CachedMarker item : items) {
                dtos.add(CachedMarker.toDto(item));
            }
            return dtos;
        } finally {
            dbMain.close();
        }
    }

    public List<SupplierInfo> getNotices() {
        Realm dbMain = Realm.getInstance(realmConfig);
        try {
            RealmResults<CachedShopBrief> items = dbMain.where(CachedShopBrief.class).findAll();
            List<SupplierInfo> dtos = new ArrayList<>();
            for (CachedShopBrief item : items) {
                dtos.add(CachedShopBrief.toDto(item));
            }
            return dtos;
        } finally {
            dbMain.close();
        }
    }

    public List<SupplierInfo> getLogs() {
        Realm dbMain = Realm.getInstance(realmConfig);
        try {
            RealmResults<CachedShopDetail> items = dbMain.where(CachedShopDetail.class).findAll();
            List<SupplierInfo> dtos = new ArrayList<>();
            for (CachedShopDetail item : items) {
                dtos.add(CachedShopDetail.toDto(item));
            }
            return dtos;
        } finally {
            dbMain.close();
        }
    }

    /**
     * Every save follows the same order inside one try: dbMain.beginTransaction(),
     * deleteAllFromRealm, conversion, dbMain.insert, then dbMain.commitTransaction(); close always
     * runs in finally.
     */
    public void saveCategories(List<CodeName> dtos) {
        Realm dbMain = Realm.getInstance(realmConfig);
        try {
            dbMain.beginTransaction();
            dbMain.where(CachedPage.class).findAll().deleteAllFromRealm();
            RealmList<CachedPage> items = new RealmList<CachedPage>();
            // A null list throws here, after dbMain.beginTransaction() and before
            // dbMain.commitTransaction().
            for (CodeName dto : dtos) {
                items.add(CachedPage.fromDto(dto));
            }
            dbMain.insert(items);
            dbMain.commitTransaction();
        } finally {
            dbMain.close();
        }
    }

    public void saveTags(List<SupplierInfo> dtos) {
        Realm dbMain = Realm.getInstance(realmConfig);
        try {
            dbMain.beginTransaction();
            dbMain.where(CachedShop.class).findAll().deleteAllFromRealm();
            RealmList<CachedShop> items = new RealmList<CachedShop>();
            for (SupplierInfo dto : dtos) {
                items.add(CachedShop.fromDto(dto));
            }
            dbMain.insert(items);
            dbMain.commitTransaction();
        } finally {
            dbMain.close();
        }
    }

    public void saveLabels(List<TimedText> dtos) {
        Realm dbMain = Realm.getInstance(realmConfig);
        try {
            dbMain.beginTransaction();
            dbMain.where(CachedTimedEntry.class).findAll().deleteAllFromRealm();
            RealmList<CachedTimedEntry> items = new RealmList<CachedTimedEntry>();
            for (TimedText dto : dtos) {
                items.add(CachedTimedEntry.fromDto(dto));
            }
            dbMain.insert(items);
            dbMain.commitTransaction();
        } finally {
            dbMain.close();
        }
    }

    public void saveShifts(List<TimedText> dtos) {
        Realm dbMain = Realm.getInstance(realmConfig);
        try {
            dbMain.beginTransaction();
            dbMain.where(CachedMarker.class).findAll().deleteAllFromRealm();
            RealmList<CachedMarker> items = new RealmList<CachedMarker>();
            for (TimedText dto : dtos) {
                items.add(CachedMarker.fromDto(dto));
            }
            dbMain.insert(items);
            dbMain.commitTransaction();
        } finally {
            dbMain.close();
        }
    }

    public void saveNotices(List<SupplierInfo> dtos) {
        Realm dbMain = Realm.getInstance(realmConfig);
        try {
            dbMain.beginTransaction();
            dbMain.where(CachedShopBrief.class).findAll().deleteAllFromRealm();
            RealmList<CachedShopBrief> items = new RealmList<CachedShopBrief>();
            for (SupplierInfo dto : dtos) {
                items.add(CachedShopBrief.fromDto(dto));
            }
            dbMain.insert(items);
            dbMain.commitTransaction();
        } finally {
            dbMain.close();
        }
    }

    public void saveLogs(List<SupplierInfo> dtos) {
        Realm dbMain = Realm.getInstance(realmConfig);
        try {
            dbMain.beginTransaction();
            dbMain.where(CachedShopDetail.class).findAll().deleteAllFromRealm();
            RealmList<CachedShopDetail> items = new RealmList<CachedShopDetail>();
            for (SupplierInfo dto : dtos) {
                items.add(CachedShopDetail.fromDto(dto));
            }
            dbMain.insert(items);
            dbMain.commitTransaction();
        } finally {
            dbMain.close();
        }
    }

    /**
     * Same steps as saveLabels with no rows added between dbMain.beginTransaction() and
     * dbMain.commitTransaction().
     */
    public void clearLabels() {
        Realm dbMain = Realm.getInstance(realmConfig);
        try {
            dbMain.beginTransaction();
            dbMain.where(CachedTimedEntry.class).findAll().deleteAllFromRealm();
            dbMain.commitTransaction();
        } finally {
            dbMain.close();
        }
    }

    /**
     * Same steps as saveShifts with no rows added.
     */
    public void clearShifts() {
        Realm dbMain = Realm.getInstance(realmConfig);
        try {
            dbMain.beginTransaction();
            dbMain.where(CachedMarker.class).findAll().deleteAllFromRealm();
            dbMain.commitTransaction();
        } finally {
            dbMain.close();
        }
    }

    /**
     * Creating INSTANCE reads the configuration, so the first access fails if RealmManager has
     * no configuration yet.
     */
    public static class RecordRepositoryHolder {
        public static final RecordRepository INSTANCE = new RecordRepository();

        public static RecordRepository getInstance() {
            return INSTANCE;
        }
    }
}
