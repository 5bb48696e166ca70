/*
 * Parcelable wrapper that stores the three string fields of a Category behind an identity key. A
 * Category referenced twice within one shared IdentityCollection is written once and read back as
 * one instance. The static write and read are the nested entry point, and writeToParcel and
 * ParcelCreator each wrap them with a new map.
 */
package com.sybetia.customermobile.models.pojo.megamenu;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper for Category. write and read keep the same field order: identity key,
 * displayNameDefault, displayName, id.
 */
public class Category$$Parcelable
        implements Parcelable, ParcelWrapper<Category> {
    public static final Category$$Parcelable.ParcelCreator CREATOR = new Category$$Parcelable.ParcelCreator();
    private Category category;

    public Category$$Parcelable(Category category) {
        this.category = category;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(this.category, parcel, flags, new IdentityCollection());
    }

    public static void write(Category category, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(category);
        if (identity != -1) {
            // already written once: only its identity key is stored
            parcel.writeInt(identity);
        } else {
            // For example, a first write of a Category with displayNameDefault null, displayName
            // "Shoes" and id "c1" stores the key, null, "Shoes", "c1"; Parcel.writeString accepts
            // null and readString gives it back as null.
            parcel.writeInt(identityMap.put(category));
            parcel.writeString(category.displayNameDefault);
            parcel.writeString(category.displayName);
            parcel.writeString(category.id);
        }

    }

    public int describeContents() {
        return 0;
    }

    public Category getParcel() {
        return this.category;
    }

    public static Category read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        Category result;
        // A key already in the map reuses that Category without reading any strings, matching the
        // repeat case in write, which stored the key alone.
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }

            result = (Category) identityMap.get(identity);
        } else {
            // The instance is registered before its strings are read. The three reads must run in
            // the same order as the writes above, or each string would land in the wrong field.
            int reservation = identityMap.reserve();
            Category category = new Category();
            identityMap.put(reservation, category);
            category.displayNameDefault = parcel.readString();
            category.displayName = parcel.readString();
            category.id = parcel.readString();
            result = category;
        }

        return result;
    }

    public static final class ParcelCreator
            implements Parcelable.Creator<Category$$Parcelable> {

        public Category$$Parcelable createFromParcel(Parcel parcel) {
            return new Category$$Parcelable(Category$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public Category$$Parcelable[] newArray(int size) {
            return new Category$$Parcelable[size];
        }
    }
}
