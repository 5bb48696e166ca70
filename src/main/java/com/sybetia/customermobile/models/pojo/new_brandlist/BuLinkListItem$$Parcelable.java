/*
 * Copies a BuLinkListItem into and out of an Android Parcel as an identity key followed, on first
 * appearance, by title then url. write gives each new instance a key through the shared
 * IdentityCollection, and read creates and registers the object under a reserved key before
 * reading its strings. The record carries no length or type marker, so write and read must agree
 * exactly on field order.
 */
package com.sybetia.customermobile.models.pojo.new_brandlist;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class BuLinkListItem$$Parcelable
        implements Parcelable, ParcelWrapper<BuLinkListItem> {
    private BuLinkListItem buLinkListItem;
    /**
     * Android looks up this public static CREATOR field by name when it rebuilds the wrapper from
     * a parcel.
     */
    public static final ParcelableCreator CREATOR = new ParcelableCreator();

    public BuLinkListItem$$Parcelable(BuLinkListItem buLinkListItem) {
        this.buLinkListItem = buLinkListItem;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(buLinkListItem, parcel, flags, new IdentityCollection());
    }

    public static void write(BuLinkListItem item, Parcel parcel, int flags,
            IdentityCollection identityMap) {
        int identity = identityMap.getKey(item);
        // A repeat of an instance already written in this pass stores only its key, so the reader
        // returns the shared object rather than a copy.
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(item));
            // writeString accepts null, so a missing title or url round-trips as null.
            parcel.writeString(item.title);
            parcel.writeString(item.url);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public BuLinkListItem getParcel() {
        return buLinkListItem;
    }

    public static BuLinkListItem read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        BuLinkListItem item;
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException(
                        "An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            item = (BuLinkListItem) identityMap.get(identity);
        } else {
            int reservedKey = identityMap.reserve();
            item = new BuLinkListItem();
            identityMap.put(reservedKey, item);

            // Strings are read in the same title-then-url order write used; swapping either side
            // would put the url into title.
            item.title = parcel.readString();
            item.url = parcel.readString();
        }
        return item;
    }

    public static final class ParcelableCreator implements Parcelable.Creator<BuLinkListItem$$Parcelable> {
        @Override
        public BuLinkListItem$$Parcelable createFromParcel(Parcel parcel) {
            return new BuLinkListItem$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public BuLinkListItem$$Parcelable[] newArray(int size) {
            return new BuLinkListItem$$Parcelable[size];
        }
    }
}
