// Stands in for Realm Java's io.realm.RealmQuery: the conditions are checked against the named
// fields of the objects the store holds for the queried model class.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Conditions are checked in Java by reflection against every stored object of the model class when
 * findFirst or findAll runs, and findAll returns a fixed list, unlike Realm, whose RealmResults
 * update live.
 */
public class RealmQuery<E extends RealmObject> {

    private final Realm realm;
    private final Class<E> clazz;
    private final List<Field> fields = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        Field field = Realm.field(clazz, fieldName);
        if (field.getType() != String.class) {
            throw new IllegalArgumentException(String.format("Field '%s' is not a String field.", fieldName));
        }
        fields.add(field);
        values.add(value);
        return this;
    }

    public E findFirst() {
        List<E> matches = matches(true);
        return matches.isEmpty() ? null : matches.get(0);
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(clazz, matches(false));
    }

    private List<E> matches(boolean firstOnly) {
        List<E> matches = new ArrayList<>();
        try {
            for (RealmObject row : realm.rows(clazz)) {
                boolean match = true;
                for (int i = 0; i < fields.size() && match; i++) {
                    Object actual = fields.get(i).get(row);
                    match = actual == null ? values.get(i) == null : actual.equals(values.get(i));
                }
                if (match) {
                    matches.add(clazz.cast(row));
                    if (firstOnly) {
                        break;
                    }
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return matches;
    }
}
