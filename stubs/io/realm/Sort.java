// Stands in for Realm Java's io.realm.Sort, the order used by RealmResults.sort.
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
