/*
 * Stand-in for Realm's Java API (io.realm.RealmList), in-memory, because Realm's native library
 * runs on Android only. An unmanaged RealmList is a plain list; Realm copies its elements when
 * the owning object is inserted.
 */
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {
    public RealmList() {
    }
}
