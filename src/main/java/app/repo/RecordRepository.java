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

import app.model.proxy.h0;
import app.model.proxy.r;
import app.model.proxy.t;
import app.model.proxy.w;
import app.model.proxy.x;

import java.util.ArrayList;
import java.util.List;

/**
 * Six cached tables, each with a get and save pair; labels and shifts also have a clear.
 * RealmManager.init must run before the first getInstance.
 */
public class RecordRepository {

    public final w realm;

    public RecordRepository() {
        realm = RealmManager.getInstance().getRealm();
    }

    public static RecordRepository getInstance() {
        return RecordRepositoryHolder.getInstance();
    }

    /**
     * No sort is applied here, unlike getLabels and getShifts.
     */
    public List<CodeName> getCategories() {
        t dbMain = t.a0(realm);
        try {
            r<CachedPage> items = dbMain.f0(CachedPage.class).c();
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
        t dbMain = t.a0(realm);
        try {
            r<CachedShop> items = dbMain.f0(CachedShop.class).c();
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
        t dbMain = t.a0(realm);
        try {
            // The field is named by string, so renaming "time" in CachedTimedEntry is not caught
            // by the compiler.
            r<CachedTimedEntry> items = dbMain.f0(CachedTimedEntry.class).c().e("time", h0.DESCENDING);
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
        t dbMain = t.a0(realm);
        try {
            // Same string-named "time" field as getLabels, here on CachedMarker.
            r<CachedMarker> items = dbMain.f0(CachedMarker.class).c().e("time", h0.DESCENDING);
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
        t dbMain = t.a0(realm);
        try {
            r<CachedShopBrief> items = dbMain.f0(CachedShopBrief.class).c();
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
        t dbMain = t.a0(realm);
        try {
            r<CachedShopDetail> items = dbMain.f0(CachedShopDetail.class).c();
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
     * Every save follows the same order inside one try: dbMain.a(), the chained c() calls,
     * conversion, dbMain.V, then dbMain.F(); close always runs in finally.
     */
    public void saveCategories(List<CodeName> dtos) {
        t dbMain = t.a0(realm);
        try {
            dbMain.a();
            dbMain.f0(CachedPage.class).c().c();
            x<CachedPage> items = new x<CachedPage>();
            // A null list throws here, after dbMain.a() and before dbMain.F().
            for (CodeName dto : dtos) {
                items.add(CachedPage.fromDto(dto));
            }
            dbMain.V(items);
            dbMain.F();
        } finally {
            dbMain.close();
        }
    }

    public void saveTags(List<SupplierInfo> dtos) {
        t dbMain = t.a0(realm);
        try {
            dbMain.a();
            dbMain.f0(CachedShop.class).c().c();
            x<CachedShop> items = new x<CachedShop>();
            for (SupplierInfo dto : dtos) {
                items.add(CachedShop.fromDto(dto));
            }
            dbMain.V(items);
            dbMain.F();
        } finally {
            dbMain.close();
        }
    }

    public void saveLabels(List<TimedText> dtos) {
        t dbMain = t.a0(realm);
        try {
            dbMain.a();
            dbMain.f0(CachedTimedEntry.class).c().c();
            x<CachedTimedEntry> items = new x<CachedTimedEntry>();
            for (TimedText dto : dtos) {
                items.add(CachedTimedEntry.fromDto(dto));
            }
            dbMain.V(items);
            dbMain.F();
        } finally {
            dbMain.close();
        }
    }

    public void saveShifts(List<TimedText> dtos) {
        t dbMain = t.a0(realm);
        try {
            dbMain.a();
            dbMain.f0(CachedMarker.class).c().c();
            x<CachedMarker> items = new x<CachedMarker>();
            for (TimedText dto : dtos) {
                items.add(CachedMarker.fromDto(dto));
            }
            dbMain.V(items);
            dbMain.F();
        } finally {
            dbMain.close();
        }
    }

    public void saveNotices(List<SupplierInfo> dtos) {
        t dbMain = t.a0(realm);
        try {
            dbMain.a();
            dbMain.f0(CachedShopBrief.class).c().c();
            x<CachedShopBrief> items = new x<CachedShopBrief>();
            for (SupplierInfo dto : dtos) {
                items.add(CachedShopBrief.fromDto(dto));
            }
            dbMain.V(items);
            dbMain.F();
        } finally {
            dbMain.close();
        }
    }

    public void saveLogs(List<SupplierInfo> dtos) {
        t dbMain = t.a0(realm);
        try {
            dbMain.a();
            dbMain.f0(CachedShopDetail.class).c().c();
            x<CachedShopDetail> items = new x<CachedShopDetail>();
            for (SupplierInfo dto : dtos) {
                items.add(CachedShopDetail.fromDto(dto));
            }
            dbMain.V(items);
            dbMain.F();
        } finally {
            dbMain.close();
        }
    }

    /**
     * Same steps as saveLabels with no rows added between dbMain.a() and dbMain.F().
     */
    public void clearLabels() {
        t dbMain = t.a0(realm);
        try {
            dbMain.a();
            dbMain.f0(CachedTimedEntry.class).c().c();
            dbMain.F();
        } finally {
            dbMain.close();
        }
    }

    /**
     * Same steps as saveShifts with no rows added.
     */
    public void clearShifts() {
        t dbMain = t.a0(realm);
        try {
            dbMain.a();
            dbMain.f0(CachedMarker.class).c().c();
            dbMain.F();
        } finally {
            dbMain.close();
        }
    }

    /**
     * Creating INSTANCE reads the database handle, so the first access fails if RealmManager has
     * no handle yet.
     */
    public static class RecordRepositoryHolder {
        public static final RecordRepository INSTANCE = new RecordRepository();

        public static RecordRepository getInstance() {
            return INSTANCE;
        }
    }
}
