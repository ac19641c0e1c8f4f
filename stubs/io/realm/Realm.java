/*
 * Model objects pass through copy(), which clones their fields by reflection, into per-class
 * Tables keyed by the @PrimaryKey field.
 */
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Realm Java (its native library cannot load in this host, a JVM): an in-memory
 * store, kept for the app's run, of the RealmObject classes the app saves, one store per
 * configuration name. Objects are keyed by their @PrimaryKey field; what is stored is a copy, and
 * copyFromRealm hands out copies again.
 */
public class Realm {

    private static Context applicationContext;
    private static final Map<String, Realm> REALMS = new HashMap<String, Realm>();

    private final Map<Class<?>, Table> tables = new HashMap<Class<?>, Table>();
    private boolean inTransaction;

    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        applicationContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    public static synchronized Realm getInstance(RealmConfiguration configuration) {
        if (applicationContext == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        // Every caller and thread gets this same object for a file name, unlike Realm's
        // per-thread, reference-counted instances.
        Realm realm = REALMS.get(configuration.getRealmFileName());
        if (realm == null) {
            realm = new Realm();
            REALMS.put(configuration.getRealmFileName(), realm);
        }
        return realm;
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<E>(table(clazz));
    }

    public void beginTransaction() {
        // The flag is shared by every thread using this instance, so a second thread's
        // beginTransaction throws here, where Realm would wait until the first commits.
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        inTransaction = true;
    }

    public void commitTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
        inTransaction = false;
    }

    /** Stores a copy of the object, replacing the stored one with the same primary key. */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        checkInTransaction();
        Table table = table(object.getClass());
        if (table.key == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + object.getClass());
        }
        E copy = copy(object);
        // The stored copy is also the returned one, so later changes to it alter the stored row at
        // once, even outside a transaction, where Realm returns a managed object that rejects such
        // writes.
        table.put(read(copy, table.key.getName()), copy);
        return copy;
    }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> realmObjects) {
        List<E> list = new ArrayList<E>();
        for (E e : realmObjects) {
            list.add(copy(e));
        }
        return list;
    }

    private void checkInTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    private synchronized Table table(Class<?> clazz) {
        Table t = tables.get(clazz);
        if (t == null) {
            t = new Table(clazz);
            tables.put(clazz, t);
        }
        return t;
    }

    @SuppressWarnings("unchecked")
    private static <E> E copy(E object) {
        try {
            java.lang.reflect.Constructor<?> c = object.getClass().getDeclaredConstructor();
            c.setAccessible(true);
            E copy = (E) c.newInstance();
            for (Field f : fields(object.getClass())) {
                // Field values are copied by reference, so lists and linked objects stay shared
                // with the source, where Realm copies the whole object graph.
                f.set(copy, f.get(object));
            }
            return copy;
        } catch (Exception e) {
            throw new IllegalStateException("Cannot copy " + object.getClass(), e);
        }
    }

    static Object read(Object object, String fieldName) {
        for (Field f : fields(object.getClass())) {
            if (f.getName().equals(fieldName)) {
                try {
                    return f.get(object);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + fieldName + "' in " + object.getClass().getSimpleName());
    }

    /** The persisted fields: the model's own non-static, non-transient fields. */
    private static List<Field> fields(Class<?> clazz) {
        List<Field> list = new ArrayList<Field>();
        for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (!Modifier.isStatic(m) && !Modifier.isTransient(m)) {
                    f.setAccessible(true);
                    list.add(f);
                }
            }
        }
        return list;
    }

    /** The stored objects of one class, by primary key. */
    static final class Table {
        final Field key;
        private final Map<Object, Object> rows = new LinkedHashMap<Object, Object>();

        Table(Class<?> clazz) {
            Field k = null;
            for (Field f : fields(clazz)) {
                if (f.isAnnotationPresent(PrimaryKey.class)) {
                    k = f;
                }
            }
            key = k;
        }

        synchronized void put(Object id, Object object) {
            Object old = rows.put(id, object);
            if (old instanceof RealmObject) {
                ((RealmObject) old).owner = null;
            }
            if (object instanceof RealmObject) {
                ((RealmObject) object).owner = this;
            }
        }

        synchronized void remove(Object object) {
            rows.values().remove(object);
        }

        synchronized List<Object> all() {
            return new ArrayList<Object>(rows.values());
        }
    }
}
