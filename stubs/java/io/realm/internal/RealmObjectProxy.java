/*
 * Stand-in for Realm's Java API (io.realm.internal.RealmObjectProxy), in-memory, because Realm's
 * native library runs on Android only. Realm implements it in the proxy classes it generates; the
 * in-memory store generates none, so no stored object is an instance of it.
 */
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
