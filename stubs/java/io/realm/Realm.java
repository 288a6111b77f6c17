// Stand-in for Realm's io.realm.Realm (realm-android-library), written for this project: the real
// library needs its native core, which neither the registry nor the JVM test host has.
package io.realm;

import android.content.Context;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.io.Closeable;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A small in-memory object store, one per process (static), shared by every instance whatever its
 * configuration. It keeps the model objects themselves: an object that createObject, insert or
 * copyToRealm take in is "managed", and so is every RealmObject it links to or lists (again at each
 * commit). Writes need an open transaction, as in Realm; cancelTransaction does not roll back.
 * Queries filter and sort by field name through reflection (the name as given, or with the
 * {@code m} prefix). The {@link PrimaryKey} field decides what copyToRealmOrUpdate updates.
 * Deleting an object also drops it from every stored RealmList and link, as in Realm.
 * {@link #deleteRealm(RealmConfiguration)} empties the store (tests).
 */
public class Realm implements Closeable {

    static final Object LOCK = new Object();
    private static final Map<Class<?>, List<RealmModel>> sTables = new HashMap<>();
    private static final Set<RealmModel> sStored = Collections.newSetFromMap(new IdentityHashMap<>());
    private static final Map<Class<?>, List<Field>> sFields = new HashMap<>();
    private static RealmConfiguration sDefaultConfiguration;
    /** Instances in a write transaction: an object or result deletes while any is open. */
    private static final AtomicInteger sOpenTransactions = new AtomicInteger();

    private boolean mInTransaction;
    private boolean mClosed;

    public interface Transaction {
        void execute(Realm realm);
    }

    public static synchronized void init(Context context) {
        if (sDefaultConfiguration == null) {
            sDefaultConfiguration = new RealmConfiguration.Builder().build();
        }
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        sDefaultConfiguration = configuration;
    }

    public static synchronized RealmConfiguration getDefaultConfiguration() {
        return sDefaultConfiguration;
    }

    /**
     * Unlike Realm, this does not throw IllegalStateException when Realm.init was never called and
     * there is no default configuration.
     */
    public static Realm getDefaultInstance() {
        return new Realm();
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        return new Realm();
    }

    /** Empties the store. */
    public static boolean deleteRealm(RealmConfiguration configuration) {
        // Open instances and the configuration are ignored and the whole shared store is cleared,
        // where Realm throws IllegalStateException while an instance of that file is still open.
        synchronized (LOCK) {
            sTables.clear();
            sStored.clear();
        }
        return true;
    }

    /** An open transaction is cancelled, as in Realm. */
    @Override
    public void close() {
        if (mInTransaction) {
            cancelTransaction();
        }
        mClosed = true;
    }

    public boolean isClosed() {
        return mClosed;
    }

    public boolean isInTransaction() {
        return mInTransaction;
    }

    public void beginTransaction() {
        checkOpen();
        if (mInTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        mInTransaction = true;
        sOpenTransactions.incrementAndGet();
    }

    public void commitTransaction() {
        checkInTransaction();
        synchronized (LOCK) {
            for (List<RealmModel> table : new ArrayList<>(sTables.values())) {
                for (RealmModel object : new ArrayList<>(table)) {
                    manageLinks(object);
                }
            }
        }
        mInTransaction = false;
        sOpenTransactions.decrementAndGet();
    }

    public void cancelTransaction() {
        checkInTransaction();
        mInTransaction = false;
        sOpenTransactions.decrementAndGet();
    }

    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
        } catch (RuntimeException | Error e) {
            if (mInTransaction) {
                cancelTransaction();
            }
            throw e;
        }
        commitTransaction();
    }

    public <E extends RealmModel> E createObject(Class<E> clazz) {
        checkInTransaction();
        // A class with a primary key is created here with the key field's default value, where
        // Realm throws a RealmException and asks for the primary-key overload.
        E object = newInstance(clazz);
        synchronized (LOCK) {
            manage(object);
        }
        return object;
    }

    public <E extends RealmModel> E createObject(Class<E> clazz, Object primaryKeyValue) {
        checkInTransaction();
        Field key = primaryKey(clazz);
        if (key == null) {
            throw new IllegalStateException(clazz.getSimpleName() + " has no primary key defined");
        }
        E object = newInstance(clazz);
        try {
            key.set(object, primaryKeyValue);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        synchronized (LOCK) {
            if (findByKey(object) != null) {
                throw new IllegalArgumentException("Primary key value already exists: " + primaryKeyValue);
            }
            manage(object);
        }
        return object;
    }

    public void insert(RealmModel object) {
        // Unlike Realm, whose insert leaves its argument unmanaged, this makes the argument itself
        // managed.
        copyToRealm(object);
    }

    public void insert(Collection<? extends RealmModel> objects) {
        for (RealmModel object : objects) {
            copyToRealm(object);
        }
    }

    public void insertOrUpdate(RealmModel object) {
        copyToRealmOrUpdate(object);
    }

    public void insertOrUpdate(Collection<? extends RealmModel> objects) {
        for (RealmModel object : objects) {
            copyToRealmOrUpdate(object);
        }
    }

    public <E extends RealmModel> E copyToRealm(E object) {
        checkInTransaction();
        checkNotNull(object);
        synchronized (LOCK) {
            if (!sStored.contains(object) && findByKey(object) != null) {
                throw new IllegalArgumentException("Primary key value already exists: " + keyValue(object));
            }
            // The argument itself is stored and returned, where Realm returns a managed copy and
            // leaves the argument unmanaged, so later changes to the argument are not saved there.
            manage(object);
        }
        return object;
    }

    public <E extends RealmModel> List<E> copyToRealm(Iterable<E> objects) {
        List<E> copies = new ArrayList<>();
        for (E object : objects) {
            copies.add(copyToRealm(object));
        }
        return copies;
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        checkInTransaction();
        checkNotNull(object);
        synchronized (LOCK) {
            E existing = (E) findByKey(object);
            // A class without a primary key is stored here as a new object, where Realm's
            // copyToRealmOrUpdate throws IllegalArgumentException for such a class.
            if (existing == null || existing == object) {
                manage(object);
                return object;
            }
            for (Field field : fields(object.getClass())) {
                if (!field.isAnnotationPresent(Ignore.class)) {
                    try {
                        field.set(existing, field.get(object));
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
            manageLinks(existing);
            return existing;
        }
    }

    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        List<E> copies = new ArrayList<>();
        for (E object : objects) {
            copies.add(copyToRealmOrUpdate(object));
        }
        return copies;
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, clazz);
    }

    public void delete(Class<? extends RealmModel> clazz) {
        checkInTransaction();
        synchronized (LOCK) {
            for (RealmModel object : new ArrayList<>(table(clazz))) {
                remove(object);
            }
        }
    }

    public void deleteAll() {
        checkInTransaction();
        synchronized (LOCK) {
            for (RealmModel object : new ArrayList<>(sStored)) {
                remove(object);
            }
        }
    }

    /** Deletes for RealmObject and RealmResults, which may have been found through another instance. */
    void deleteObject(RealmModel object) {
        if (!mInTransaction && sOpenTransactions.get() == 0) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
        synchronized (LOCK) {
            remove(object);
        }
    }

    /** The stored objects of a class, in insertion order, now owned by this instance. */
    @SuppressWarnings("unchecked")
    <E extends RealmModel> List<E> snapshot(Class<E> clazz) {
        synchronized (LOCK) {
            List<E> objects = new ArrayList<>((List<E>) table(clazz));
            for (E object : objects) {
                if (object instanceof RealmObject) {
                    ((RealmObject) object).mRealm = this;
                }
            }
            return objects;
        }
    }

    static boolean isStored(RealmModel object) {
        synchronized (LOCK) {
            return sStored.contains(object);
        }
    }

    /** Value of the named field ({@code name} or {@code mName}) of a model object. */
    static Object fieldValue(Object object, String fieldName) {
        for (Field field : fields(object.getClass())) {
            if (field.getName().equals(fieldName)) {
                return get(field, object);
            }
        }
        String prefixed = "m" + Character.toUpperCase(fieldName.charAt(0)) + fieldName.substring(1);
        for (Field field : fields(object.getClass())) {
            if (field.getName().equals(prefixed)) {
                return get(field, object);
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + fieldName + "' in " + object.getClass().getSimpleName());
    }

    private void checkOpen() {
        // Only closing is checked: Realm also throws IllegalStateException when an instance is
        // used from a thread other than the one that opened it, and this stub never does.
        if (mClosed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    private void checkInTransaction() {
        checkOpen();
        if (!mInTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    private static void checkNotNull(RealmModel object) {
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
    }

    private static <E> E newInstance(Class<E> clazz) {
        try {
            Constructor<E> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + clazz.getName(), e);
        }
    }

    private static List<RealmModel> table(Class<?> clazz) {
        List<RealmModel> table = sTables.get(clazz);
        if (table == null) {
            table = new ArrayList<>();
            sTables.put(clazz, table);
        }
        return table;
    }

    private void manage(RealmModel object) {
        if (object instanceof RealmObject) {
            ((RealmObject) object).mRealm = this;
        }
        if (sStored.add(object)) {
            table(object.getClass()).add(object);
            manageLinks(object);
        }
    }

    /** Manages the objects that a stored object links to or lists, and gives it empty lists. */
    @SuppressWarnings("unchecked")
    private void manageLinks(RealmModel object) {
        for (Field field : fields(object.getClass())) {
            Object value = get(field, object);
            if (value == null && RealmList.class.isAssignableFrom(field.getType())) {
                value = new RealmList<>();
                try {
                    field.set(object, value);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
            if (value instanceof RealmModel) {
                manage((RealmModel) value);
            } else if (value instanceof RealmList) {
                RealmList<Object> list = (RealmList<Object>) value;
                list.mManaged = true;
                for (Object element : new ArrayList<>(list)) {
                    if (element instanceof RealmModel) {
                        manage((RealmModel) element);
                    }
                }
            }
        }
    }

    private static void remove(RealmModel object) {
        if (!sStored.remove(object)) {
            return;
        }
        List<RealmModel> table = table(object.getClass());
        for (int i = 0; i < table.size(); i++) {
            if (table.get(i) == object) {
                table.remove(i);
                break;
            }
        }
        if (object instanceof RealmObject) {
            ((RealmObject) object).mDeleted = true;
        }
        for (RealmModel owner : sStored) {
            for (Field field : fields(owner.getClass())) {
                Object value = get(field, owner);
                if (value == object) {
                    try {
                        field.set(owner, null);
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                } else if (value instanceof RealmList) {
                    List<?> list = (List<?>) value;
                    for (int i = list.size() - 1; i >= 0; i--) {
                        if (list.get(i) == object) {
                            list.remove(i);
                        }
                    }
                }
            }
        }
    }

    private static RealmModel findByKey(RealmModel object) {
        Field key = primaryKey(object.getClass());
        if (key == null) {
            return null;
        }
        Object value = get(key, object);
        for (RealmModel stored : table(object.getClass())) {
            if (RealmQuery.same(get(key, stored), value)) {
                return stored;
            }
        }
        return null;
    }

    private static Object keyValue(RealmModel object) {
        Field key = primaryKey(object.getClass());
        return key == null ? null : get(key, object);
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Field field : fields(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    /** The instance fields that a model class declares, up to RealmObject. */
    private static List<Field> fields(Class<?> clazz) {
        synchronized (sFields) {
            List<Field> fields = sFields.get(clazz);
            if (fields == null) {
                fields = new ArrayList<>();
                for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                    for (Field field : c.getDeclaredFields()) {
                        if (!Modifier.isStatic(field.getModifiers()) && !field.isSynthetic()) {
                            field.setAccessible(true);
                            fields.add(field);
                        }
                    }
                }
                sFields.put(clazz, fields);
            }
            return fields;
        }
    }

    private static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
