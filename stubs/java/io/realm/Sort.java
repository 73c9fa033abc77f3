/*
 * Stand-in for Realm's Java API (io.realm.Sort), in-memory, because Realm's native library runs
 * on Android only.
 */
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
