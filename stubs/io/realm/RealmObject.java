// Stands in for Realm Java's io.realm.RealmObject, the base class of the app's Realm models. A
// model becomes managed when it is copied into a Realm; the managed copy is the object the store
// keeps and that queries hand back.
package io.realm;

public abstract class RealmObject {

    /** The store that keeps this object, or null while it is a plain (unmanaged) object. */
    transient Realm.Store store;
}
