/*
 * Moves a Store through an Android Parcel by writing and reading only an integer identity key.
 * writeToParcel and createFromParcel each start a new IdentityCollection, while the static write
 * and read take one in, so a caller can share a single collection across nested records. A repeat
 * of the same instance within one pass is written as its existing key and read back as that same
 * object.
 */
package com.sybetia.customermobile.models.pojo.megamenu;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper for Store. A Store has no fields, so its record is the identity key alone.
 */
public class Store$$Parcelable
        implements Parcelable, ParcelWrapper<Store> {
    public static final Store$$Parcelable.ParcelCreator CREATOR = new Store$$Parcelable.ParcelCreator();
    private Store store;

    public Store$$Parcelable(Store store) {
        this.store = store;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(this.store, parcel, flags, new IdentityCollection());
    }

    public static void write(Store store, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey gives -1 for an instance not yet in this collection, which is the signal to
        // assign a new key.
        int identity = identityMap.getKey(store);
        if (identity != -1) {
            // already written once: only its identity key is stored
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(store));
        }

    }

    public int describeContents() {
        return 0;
    }

    public Store getParcel() {
        return this.store;
    }

    public static Store read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        Store result;
        if (identityMap.containsKey(identity)) {
            // A present key that is still only reserved ends the read with
            // ParcelerRuntimeException instead of handing back its entry.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }

            result = (Store) identityMap.get(identity);
        } else {
            // The new Store is registered under the next key before returning, so later repeats of
            // that key in the parcel resolve to this object.
            int reservation = identityMap.reserve();
            Store store = new Store();
            identityMap.put(reservation, store);
            result = store;
        }

        return result;
    }

    public static final class ParcelCreator
            implements Parcelable.Creator<Store$$Parcelable> {

        public Store$$Parcelable createFromParcel(Parcel parcel) {
            return new Store$$Parcelable(Store$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public Store$$Parcelable[] newArray(int size) {
            return new Store$$Parcelable[size];
        }
    }
}
