/*
 * Stand-in for Realm's Java API (io.realm.Realm), in-memory, because Realm's native library runs on
 * Android only. Each configuration path (directory + name) has one store that lives for the whole
 * process, so data survives getInstance/close as a Realm file would. Objects are deep-copied on
 * insert and again when read, as Realm copies unmanaged objects in and out; an object linked from
 * a stored object (in a RealmList or a field) is kept inside it rather than in a table of its own.
 * A write transaction works on a copy of the store's tables, published on commit and dropped on
 * cancelTransaction or on close; one write transaction runs at a time per store.
 */
package io.realm;

import android.content.Context;

import java.io.Closeable;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

public class Realm implements Closeable {

    static volatile Context applicationContext;

    private static final Map<String, Store> STORES = new HashMap<>();

    /** What a Realm file holds: a table (list of stored objects) per model class. */
    static final class Store {
        final ReentrantLock writeLock = new ReentrantLock();
        Map<Class<?>, List<Object>> tables = new HashMap<>();
        long schemaVersion = -1;
    }

    private final RealmConfiguration configuration;
    private final Store store;
    private Map<Class<?>, List<Object>> transactionTables;
    private boolean closed;

    private Realm(RealmConfiguration configuration, Store store) {
        this.configuration = configuration;
        this.store = store;
    }

    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        if (applicationContext == null) {
            Context app = context.getApplicationContext();
            applicationContext = app != null ? app : context;
        }
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        Store store;
        synchronized (STORES) {
            store = STORES.computeIfAbsent(configuration.getPath(), path -> new Store());
        }
        synchronized (store) {
            long version = configuration.schemaVersion;
            if (store.schemaVersion >= 0 && version < store.schemaVersion) {
                throw new IllegalArgumentException("Provided schema version " + version
                        + " is less than last set version " + store.schemaVersion + ".");
            }
            if (store.schemaVersion >= 0 && version > store.schemaVersion) {
                if (configuration.deleteRealmIfMigrationNeeded) {
                    store.tables = new HashMap<>();
                } else if (configuration.migration != null) {
                    configuration.migration.migrate(new DynamicRealm(), store.schemaVersion, version);
                } else {
                    // Realm throws RealmMigrationNeededException here.
                    throw new IllegalStateException("Migration is required due to the following errors:"
                            + " schema version changed from " + store.schemaVersion + " to " + version);
                }
            }
            store.schemaVersion = version;
        }
        return new Realm(configuration, store);
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, clazz);
    }

    public void beginTransaction() {
        checkOpen();
        if (transactionTables != null) {
            throw new IllegalStateException("The Realm is already in a write transaction in " + configuration.getPath());
        }
        store.writeLock.lock();
        Map<Class<?>, List<Object>> tables = new HashMap<>();
        synchronized (store) {
            for (Map.Entry<Class<?>, List<Object>> table : store.tables.entrySet()) {
                tables.put(table.getKey(), new ArrayList<>(table.getValue()));
            }
        }
        transactionTables = tables;
    }

    public void commitTransaction() {
        checkInTransaction();
        synchronized (store) {
            store.tables = transactionTables;
        }
        transactionTables = null;
        store.writeLock.unlock();
    }

    public void cancelTransaction() {
        checkInTransaction();
        transactionTables = null;
        store.writeLock.unlock();
    }

    public void insert(Collection<? extends RealmObject> objects) {
        checkInTransaction();
        for (RealmObject object : objects) {
            if (object == null) {
                throw new IllegalArgumentException("Null objects cannot be inserted into Realm.");
            }
            transactionTables.computeIfAbsent(object.getClass(), c -> new ArrayList<>()).add(copy(object));
        }
    }

    /** Closing inside a write transaction drops the transaction, as closing a Realm does. */
    @Override
    public void close() {
        if (closed) {
            return;
        }
        if (transactionTables != null) {
            cancelTransaction();
        }
        closed = true;
    }

    /** The stored objects of one class, as this instance sees them. */
    @SuppressWarnings("unchecked")
    <E> List<E> rows(Class<E> clazz) {
        checkOpen();
        if (transactionTables != null) {
            return new ArrayList<>((List<E>) transactionTables.getOrDefault(clazz, Collections.emptyList()));
        }
        synchronized (store) {
            return new ArrayList<>((List<E>) store.tables.getOrDefault(clazz, Collections.emptyList()));
        }
    }

    /** Removes the given stored objects (matched by identity) from the table of clazz. */
    void delete(Class<?> clazz, Collection<?> rows) {
        checkInTransaction();
        List<Object> table = transactionTables.get(clazz);
        if (table != null && !rows.isEmpty()) {
            Set<Object> doomed = Collections.newSetFromMap(new IdentityHashMap<>());
            doomed.addAll(rows);
            table.removeIf(doomed::contains);
        }
    }

    private void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    private void checkInTransaction() {
        checkOpen();
        if (transactionTables == null) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    /** Deep copy of a stored value: model objects field by field, lists element by element. */
    @SuppressWarnings("unchecked")
    static <T> T copy(T value) {
        if (value instanceof RealmObject) {
            return (T) copyObject((RealmObject) value);
        }
        if (value instanceof RealmList) {
            RealmList<Object> list = new RealmList<>();
            for (Object element : (RealmList<?>) value) {
                list.add(copy(element));
            }
            return (T) list;
        }
        if (value instanceof Date) {
            return (T) new Date(((Date) value).getTime());
        }
        if (value instanceof byte[]) {
            return (T) ((byte[]) value).clone();
        }
        return value;
    }

    private static RealmObject copyObject(RealmObject source) {
        try {
            Constructor<? extends RealmObject> constructor = source.getClass().getDeclaredConstructor();
            constructor.setAccessible(true);
            RealmObject target = constructor.newInstance();
            for (Class<?> c = source.getClass(); c != RealmObject.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers)) {
                        continue;
                    }
                    field.setAccessible(true);
                    field.set(target, copy(field.get(source)));
                }
            }
            return target;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot copy " + source.getClass().getName()
                    + ": a RealmObject class needs a no-argument constructor", e);
        }
    }

    /** The persisted field of that name in clazz or its superclasses, or null. */
    static Field findField(Class<?> clazz, String fieldName) {
        for (Class<?> c = clazz; c != null && c != RealmObject.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (field.getName().equals(fieldName) && !Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers)) {
                    field.setAccessible(true);
                    return field;
                }
            }
        }
        return null;
    }
}
