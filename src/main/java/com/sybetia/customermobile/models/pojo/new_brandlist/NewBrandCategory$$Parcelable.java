/*
 * Parceler-style wrapper that writes a NewBrandCategory into an Android Parcel and rebuilds it
 * from one. An IdentityCollection maps each object to an int key. The first time an object is
 * written, its new key is written, then its fields. Any later write of the same object emits only
 * that key. Reads mirror this, so shared instances come back shared.
 */
package com.sybetia.customermobile.models.pojo.new_brandlist;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class NewBrandCategory$$Parcelable
        implements Parcelable, ParcelWrapper<NewBrandCategory> {
    private NewBrandCategory newBrandCategory;
    public static final ParcelableCreator CREATOR = new ParcelableCreator();

    public NewBrandCategory$$Parcelable(NewBrandCategory newBrandCategory) {
        this.newBrandCategory = newBrandCategory;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(newBrandCategory, parcel, flags, new IdentityCollection());
    }

    public static void write(NewBrandCategory category, Parcel parcel, int flags,
            IdentityCollection identityMap) {
        // getKey gives -1 for an object not yet written. Any other value means this instance is
        // already in the parcel, so only its key is written.
        int identity = identityMap.getKey(category);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(category));
            // The field order here (title, list size, items) is the exact order read() consumes.
            // Changing one side without the other corrupts every value read after it.
            parcel.writeString(category.plpDefaultTitle);
            if (category.buLinkList == null) {
                // -1 marks a null list, so it stays distinct from an empty list, which is written
                // as 0.
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(category.buLinkList.size());
                for (BuLinkListItem buLinkListItem : category.buLinkList) {
                    BuLinkListItem$$Parcelable.write(buLinkListItem, parcel, flags,
                            identityMap);
                }
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public NewBrandCategory getParcel() {
        return newBrandCategory;
    }

    public static NewBrandCategory read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        NewBrandCategory category;
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException(
                        "An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            category = (NewBrandCategory) identityMap.get(identity);
        } else {
            // The key is reserved before the object's fields are read. A nested read that meets
            // this key while it is still reserved has found a cycle and throws.
            int reservedKey = identityMap.reserve();
            category = new NewBrandCategory();
            identityMap.put(reservedKey, category);

            category.plpDefaultTitle = parcel.readString();

            int size = parcel.readInt();
            ArrayList<BuLinkListItem> list;
            // A negative size restores a null list, matching the -1 written for null.
            if (size < 0) {
                list = null;
            } else {
                list = new ArrayList<BuLinkListItem>(size);
                for (int i = 0; i < size; i++) {
                    BuLinkListItem buLinkListItem = BuLinkListItem$$Parcelable.read(parcel,
                            identityMap);
                    list.add(buLinkListItem);
                }
            }
            category.buLinkList = list;
        }
        return category;
    }

    /**
     * Each top-level unparcel starts with a fresh IdentityCollection, so keys are shared only
     * within one parcel.
     */
    public static final class ParcelableCreator implements Parcelable.Creator<NewBrandCategory$$Parcelable> {
        @Override
        public NewBrandCategory$$Parcelable createFromParcel(Parcel parcel) {
            return new NewBrandCategory$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public NewBrandCategory$$Parcelable[] newArray(int size) {
            return new NewBrandCategory$$Parcelable[size];
        }
    }
}
