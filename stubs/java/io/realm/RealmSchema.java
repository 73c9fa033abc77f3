/*
 * Stand-in for Realm's Java API (io.realm.RealmSchema), in-memory, because Realm's native library
 * runs on Android only. The in-memory store keeps no schema of its own (classes are stored as they
 * are), so this offers no members; the app only obtains it.
 */
package io.realm;

public class RealmSchema {
    RealmSchema() {
    }
}
