/*
 * Stand-in for Realm's Java API (io.realm.RealmQuery), in-memory, because Realm's native library
 * runs on Android only. Offers findAll, the only query the app runs.
 */
package io.realm;

public class RealmQuery<E extends RealmObject> {
    private final Realm realm;
    private final Class<E> clazz;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(realm, clazz, realm.rows(clazz));
    }
}
