/*
 * Stand-in for Realm's Java API (io.realm.RealmResults), in-memory, because Realm's native library
 * runs on Android only. A read-only list of copies of the stored objects found, in store order
 * (insertion order) unless sorted; it remembers the stored objects so that deleteAllFromRealm can
 * remove them.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class RealmResults<E extends RealmObject> extends AbstractList<E> {
    private final Realm realm;
    private final Class<E> clazz;
    private final List<E> rows;
    private final List<E> objects;

    RealmResults(Realm realm, Class<E> clazz, List<E> rows) {
        this.realm = realm;
        this.clazz = clazz;
        this.rows = new ArrayList<>(rows);
        this.objects = new ArrayList<>(rows.size());
        for (E row : rows) {
            objects.add(Realm.copy(row));
        }
    }

    @Override
    public E get(int index) {
        return objects.get(index);
    }

    @Override
    public int size() {
        return objects.size();
    }

    /** Deletes the found objects from the Realm; needs a write transaction. */
    public boolean deleteAllFromRealm() {
        realm.delete(clazz, rows);
        boolean deleted = !rows.isEmpty();
        rows.clear();
        objects.clear();
        return deleted;
    }

    /** A new result sorted on the named field (nulls first when ascending); this one is unchanged. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        Field field = Realm.findField(clazz, fieldName);
        if (field == null) {
            throw new IllegalArgumentException("Invalid query: field '" + fieldName + "' not found in class '"
                    + clazz.getSimpleName() + "'.");
        }
        if (!field.getType().isPrimitive() && !Comparable.class.isAssignableFrom(field.getType())) {
            throw new IllegalArgumentException("Field '" + fieldName + "': type '" + field.getType().getSimpleName()
                    + "' is not supported for sorting.");
        }
        Comparator<E> comparator = Comparator.comparing(row -> {
            try {
                return (Comparable) field.get(row);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }, Comparator.nullsFirst(Comparator.naturalOrder()));
        List<E> sorted = new ArrayList<>(rows);
        sorted.sort(sortOrder == Sort.DESCENDING ? comparator.reversed() : comparator);
        return new RealmResults<>(realm, clazz, sorted);
    }
}
