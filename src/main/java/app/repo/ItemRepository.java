package app.repo;

import app.model.ProductCategory;
import app.realm.RealmManager;
import app.cache.model.CachedCategory;

import app.model.proxy.r;
import app.model.proxy.t;
import app.model.proxy.w;
import app.model.proxy.x;

import java.util.ArrayList;
import java.util.List;

/**
 * The constructor reads RealmManager.getRealm, so the first getInstance throws if
 * RealmManager.init has not run.
 */
public class ItemRepository {

    public final w realm;

    public ItemRepository() {
        realm = RealmManager.getInstance().getRealm();
    }

    public static ItemRepository getInstance() {
        return ItemRepositoryHolder.getInstance();
    }

    /**
     * Returns a new list of converted DTOs; rows are converted inside the try, before dbMain is
     * closed in finally.
     */
    public List<ProductCategory> loadItems() {
        t dbMain = t.a0(realm);
        try {
            List<ProductCategory> list = new ArrayList<>();
            r<CachedCategory> items = dbMain.f0(CachedCategory.class).c();
            for (CachedCategory item : items) {
                list.add(CachedCategory.toDto(item));
            }
            return list;
        } finally {
            dbMain.close();
        }
    }

    // Replaces all cached rows within one transaction.
    public void saveItems(List<ProductCategory> list) {
        t dbMain = t.a0(realm);
        // If conversion throws, for example on a null list, dbMain.F() is never reached but close
        // still runs.
        try {
            dbMain.a();
            dbMain.f0(CachedCategory.class).c().c();
            x<CachedCategory> items = new x<CachedCategory>();
            for (ProductCategory item : list) {
                items.add(CachedCategory.fromDto(item));
            }
            dbMain.V(items);
            dbMain.F();
        } finally {
            dbMain.close();
        }
    }

    public static class ItemRepositoryHolder {
        public static final ItemRepository INSTANCE = new ItemRepository();

        public static ItemRepository getInstance() {
            return INSTANCE;
        }
    }
}
