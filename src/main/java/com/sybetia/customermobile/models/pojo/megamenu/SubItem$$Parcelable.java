/*
 * Converts a SubItem, and the objects it holds, to an Android Parcel and back, keyed by Parceler's
 * IdentityCollection so that an instance met twice is written once and later appears only as its
 * key. write and read must keep one fixed field order, because the parcel stores no names.
 * Nullable numbers carry a -1 or 1 marker, and primitive booleans are a single 0 or 1 int. The
 * subCategory, category and brand fields delegate to the Category and Brand wrappers with the same
 * map. Each top-level writeToParcel or createFromParcel starts a fresh map.
 */
package com.sybetia.customermobile.models.pojo.megamenu;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SubItem$$Parcelable
        implements Parcelable, ParcelWrapper<SubItem> {
    public static final SubItem$$Parcelable.ParcelCreator CREATOR = new SubItem$$Parcelable.ParcelCreator();
    private SubItem subItem;

    public SubItem$$Parcelable(SubItem item) {
        this.subItem = item;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(this.subItem, parcel, flags, new IdentityCollection());
    }

    /**
     * Changing, adding or removing a field here needs the same change at the same position in
     * read, or every later value will be read from the wrong slot.
     */
    public static void write(SubItem item, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(item);
        if (identity != -1) {
            // already written once: only its identity key is stored
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(item));
            // nullable values: -1 marks null, otherwise 1 followed by the value
            if (item.imageWidth == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                // For example, a width of 120 writes 1 then 120, and null writes only -1.
                parcel.writeInt(item.imageWidth.intValue());
            }

            parcel.writeString(item.image);
            // subCategory and category both go through the Category wrapper with one map; if they
            // are the same instance, the second write stores just its key, and read gives back one
            // shared object for both.
            Category$$Parcelable.write(item.subCategory, parcel, flags, identityMap);
            // Primitive booleans cannot be null, so no marker is written, only 1 for true or 0 for
            // false.
            parcel.writeInt(item.active ? 1 : 0);
            parcel.writeString(item.title);
            if (item.imageHeight == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(item.imageHeight.intValue());
            }

            parcel.writeString(item.url);
            if (item.activeStart == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeLong(item.activeStart.longValue());
            }

            parcel.writeString(item.name);
            if (item.activeEnd == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeLong(item.activeEnd.longValue());
            }

            parcel.writeString(item.id);
            Category$$Parcelable.write(item.category, parcel, flags, identityMap);
            parcel.writeString(item.titleDefault);
            Brand$$Parcelable.write(item.brand, parcel, flags, identityMap);
            parcel.writeString(item.buType);
            // isSeeAllItem has no Gson annotations, yet it is carried through the parcel like the
            // other fields.
            parcel.writeInt(item.isSeeAllItem ? 1 : 0);
        }

    }

    public int describeContents() {
        return 0;
    }

    public SubItem getParcel() {
        return this.subItem;
    }

    public static SubItem read(Parcel parcel, IdentityCollection identityMap) {
        // Stays null throughout; it is the value activeEnd gets when its marker is negative.
        Long noValue = null;
        int identity = parcel.readInt();
        SubItem result;
        if (identityMap.containsKey(identity)) {
            // A key that is reserved but not yet filled belongs to an object still being built,
            // and this wrapper cannot return it in that state.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }

            result = (SubItem) identityMap.get(identity);
        } else {
            int reservation = identityMap.reserve();
            SubItem item = new SubItem();
            // The new SubItem is registered before its fields are read, so a nested object that
            // points back to it gets this same instance.
            identityMap.put(reservation, item);
            Integer imageWidth;
            if (parcel.readInt() < 0) {
                imageWidth = null;
            } else {
                imageWidth = Integer.valueOf(parcel.readInt());
            }

            item.imageWidth = imageWidth;
            item.image = parcel.readString();
            item.subCategory = Category$$Parcelable.read(parcel, identityMap);
            // Only the int 1 gives true; any other value read here gives false.
            item.active = parcel.readInt() == 1;
            item.title = parcel.readString();
            Integer imageHeight;
            if (parcel.readInt() < 0) {
                imageHeight = null;
            } else {
                imageHeight = Integer.valueOf(parcel.readInt());
            }

            item.imageHeight = imageHeight;
            item.url = parcel.readString();
            Long activeStart;
            if (parcel.readInt() < 0) {
                activeStart = null;
            } else {
                activeStart = Long.valueOf(parcel.readLong());
            }

            item.activeStart = activeStart;
            item.name = parcel.readString();
            Long activeEnd;
            // Any negative marker means no value follows, so the readLong is skipped.
            if (parcel.readInt() < 0) {
                activeEnd = noValue;
            } else {
                activeEnd = Long.valueOf(parcel.readLong());
            }

            item.activeEnd = activeEnd;
            item.id = parcel.readString();
            item.category = Category$$Parcelable.read(parcel, identityMap);
            item.titleDefault = parcel.readString();
            item.brand = Brand$$Parcelable.read(parcel, identityMap);
            item.buType = parcel.readString();
            item.isSeeAllItem = parcel.readInt() == 1;
            result = item;
        }

        return result;
    }

    public static final class ParcelCreator
            implements Parcelable.Creator<SubItem$$Parcelable> {

        /**
         * Each call uses a new identity map, so keys from one parcel are never matched against
         * objects from another.
         */
        public SubItem$$Parcelable createFromParcel(Parcel parcel) {
            return new SubItem$$Parcelable(SubItem$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public SubItem$$Parcelable[] newArray(int size) {
            return new SubItem$$Parcelable[size];
        }
    }
}
