/*
 * Stand-in for Realm's Java API (io.realm.RealmMigration), in-memory, because Realm's native
 * library runs on Android only. Realm.getInstance calls it when a configuration's schema version is
 * above the one the store was opened with.
 */
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
