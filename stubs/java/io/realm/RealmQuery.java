// Stand-in for Realm's io.realm.RealmQuery, written for this project (see Realm.java).
package io.realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Conditions on fields (by name, as {@code name} or {@code mName}), all of which must hold, and an
 * optional sort, run over the stored objects of one class. Numbers compare by value across types.
 */
public class RealmQuery<E extends RealmModel> {

    private interface Condition {
        boolean test(Object object);
    }

    private final Realm mRealm;
    private final Class<E> mClass;
    private final List<Condition> mConditions = new ArrayList<>();
    private final List<Comparator<E>> mOrder = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        mRealm = realm;
        mClass = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, Object value) {
        mConditions.add(object -> same(Realm.fieldValue(object, fieldName), value));
        return this;
    }

    public RealmQuery<E> notEqualTo(String fieldName, Object value) {
        mConditions.add(object -> !same(Realm.fieldValue(object, fieldName), value));
        return this;
    }

    public RealmQuery<E> in(String fieldName, Object[] values) {
        mConditions.add(object -> {
            Object fieldValue = Realm.fieldValue(object, fieldName);
            for (Object value : values) {
                if (same(fieldValue, value)) {
                    return true;
                }
            }
            return false;
        });
        return this;
    }

    public RealmQuery<E> isNull(String fieldName) {
        mConditions.add(object -> Realm.fieldValue(object, fieldName) == null);
        return this;
    }

    public RealmQuery<E> isNotNull(String fieldName) {
        mConditions.add(object -> Realm.fieldValue(object, fieldName) != null);
        return this;
    }

    public RealmQuery<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        int sign = sortOrder == Sort.DESCENDING ? -1 : 1;
        mOrder.add((a, b) -> sign * compare(Realm.fieldValue(a, fieldName), Realm.fieldValue(b, fieldName)));
        return this;
    }

    /**
     * Returns a fixed list built now, while Realm's findAll results keep updating as the data
     * changes.
     */
    public RealmResults<E> findAll() {
        List<E> found = new ArrayList<>();
        for (E object : mRealm.snapshot(mClass)) {
            if (matches(object)) {
                found.add(object);
            }
        }
        if (!mOrder.isEmpty()) {
            Collections.sort(found, (a, b) -> {
                for (Comparator<E> comparator : mOrder) {
                    int result = comparator.compare(a, b);
                    if (result != 0) {
                        return result;
                    }
                }
                return 0;
            });
        }
        return new RealmResults<>(mRealm, found);
    }

    public E findFirst() {
        RealmResults<E> results = findAll();
        return results.isEmpty() ? null : results.get(0);
    }

    public long count() {
        return findAll().size();
    }

    private boolean matches(Object object) {
        for (Condition condition : mConditions) {
            if (!condition.test(object)) {
                return false;
            }
        }
        return true;
    }

    static boolean same(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            if (a instanceof Double || a instanceof Float || b instanceof Double || b instanceof Float) {
                return ((Number) a).doubleValue() == ((Number) b).doubleValue();
            }
            return ((Number) a).longValue() == ((Number) b).longValue();
        }
        return a == null ? b == null : a.equals(b);
    }

    @SuppressWarnings("unchecked")
    private static int compare(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a instanceof Number && b instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        return ((Comparable<Object>) a).compareTo(b);
    }
}
