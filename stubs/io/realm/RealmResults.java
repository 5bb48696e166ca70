// Stands in for Realm Java's io.realm.RealmResults: the objects a query matched, in store order,
// sortable by a field of the model.
package io.realm;

import java.lang.reflect.Field;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Holds a fixed snapshot of the matched objects, unlike Realm's live RealmResults, which follow
 * later changes to the store; sort copies this list and returns a new snapshot.
 */
public class RealmResults<E extends RealmObject> extends AbstractList<E> {

    private final Class<E> clazz;
    private final List<E> rows;

    RealmResults(Class<E> clazz, List<E> rows) {
        this.clazz = clazz;
        this.rows = rows;
    }

    @Override
    public E get(int location) {
        return rows.get(location);
    }

    @Override
    public int size() {
        return rows.size();
    }

    /** Returns these results ordered by the field (nulls first in ascending order). */
    public RealmResults<E> sort(String fieldName, final Sort sortOrder) {
        final Field field = Realm.field(clazz, fieldName);
        if (!field.getType().isPrimitive() && !Comparable.class.isAssignableFrom(field.getType())) {
            throw new IllegalArgumentException(String.format("Field '%s' cannot be sorted.", fieldName));
        }
        List<E> sorted = new ArrayList<>(rows);
        Collections.sort(sorted, new Comparator<E>() {
            @Override
            @SuppressWarnings("unchecked")
            public int compare(E left, E right) {
                try {
                    Comparable<Object> a = (Comparable<Object>) field.get(left);
                    Object b = field.get(right);
                    int order = a == null ? (b == null ? 0 : -1) : (b == null ? 1 : a.compareTo(b));
                    return sortOrder == Sort.DESCENDING ? -order : order;
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
        return new RealmResults<>(clazz, sorted);
    }
}
