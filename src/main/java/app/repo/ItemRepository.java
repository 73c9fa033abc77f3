package app.repo;

import app.model.ProductCategory;
import app.realm.RealmManager;
import app.cache.model.CachedCategory;

import io.realm.RealmResults;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

/**
 * The constructor reads RealmManager.getRealmConfiguration, so the first getInstance throws if
 * RealmManager.init has not run.
 */
public class ItemRepository {

    public final RealmConfiguration realmConfig;

    public ItemRepository() {
        realmConfig = RealmManager.getInstance().getRealmConfiguration();
    }

    public static ItemRepository getInstance() {
        return ItemRepositoryHolder.getInstance();
    }

    /**
     * Returns a new list of converted DTOs; rows are converted inside the try, before realm is
     * closed in finally.
     */
    public List<ProductCategory> loadCategories() {
        Realm realm = Realm.getInstance(realmConfig);
        try {
            List<ProductCategory> list = new ArrayList<>();
            RealmResults<CachedCategory> items = realm.where(CachedCategory.class).findAll();
            for (CachedCategory item : items) {
                list.add(CachedCategory.toDto(item));
            }
            return list;
        } finally {
            realm.close();
        }
    }

    // Replaces all cached rows within one transaction.
    public void saveCategories(List<ProductCategory> list) {
        Realm realm = Realm.getInstance(realmConfig);
        // If conversion throws, for example on a null list, realm.commitTransaction() is never reached but close
        // still runs.
        try {
            realm.beginTransaction();
            realm.where(CachedCategory.class).findAll().deleteAllFromRealm();
            RealmList<CachedCategory> items = new RealmList<CachedCategory>();
            for (ProductCategory item : list) {
                items.add(CachedCategory.fromDto(item));
            }
            realm.insert(items);
            realm.commitTransaction();
        } finally {
            realm.close();
        }
    }

    public static class ItemRepositoryHolder {
        public static final ItemRepository INSTANCE = new ItemRepository();

        public static ItemRepository getInstance() {
            return INSTANCE;
        }
    }
}
