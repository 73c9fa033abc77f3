/*
 * Stand-in for Realm's Java API (io.realm.DynamicRealm), in-memory, because Realm's native library
 * runs on Android only. Handed to RealmMigration.migrate; only getSchema is offered.
 */
package io.realm;

public class DynamicRealm {
    private final RealmSchema schema = new RealmSchema();

    DynamicRealm() {
    }

    public RealmSchema getSchema() {
        return schema;
    }
}
