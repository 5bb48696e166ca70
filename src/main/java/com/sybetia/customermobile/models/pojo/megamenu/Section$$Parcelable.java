/*
 * Converts a Section, and the objects it holds, to an Android Parcel and back using Parceler's
 * IdentityCollection. The first time an instance is met, its fields are written in full; after
 * that, only its identity key is written. write and read must visit the fields in exactly the same
 * order, because the parcel stores no field names. Nested Category and Item_ values go through
 * their own wrappers' write and read with the same identity map, so an instance shared across the
 * graph comes back as one object. writeToParcel and ParcelCreator each start a fresh map for every
 * top-level call.
 */
package com.sybetia.customermobile.models.pojo.megamenu;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Section$$Parcelable
        implements Parcelable, ParcelWrapper<Section> {
    /**
     * Android finds this public static CREATOR field when it rebuilds the wrapper from a parcel.
     */
    public static final Section$$Parcelable.ParcelCreator CREATOR = new Section$$Parcelable.ParcelCreator();
    private Section section;

    public Section$$Parcelable(Section section) {
        this.section = section;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(this.section, parcel, flags, new IdentityCollection());
    }

    /**
     * getKey returns -1 for an instance not yet in this map; any other value means the instance
     * was written earlier in the same pass.
     */
    public static void write(Section section, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(section);
        if (identity != -1) {
            // already written once: only its identity key is stored
            parcel.writeInt(identity);
        } else {
            // The key that put assigns is written before any field, so read can register the new
            // object under that key before it reads the fields.
            parcel.writeInt(identityMap.put(section));
            parcel.writeString(section.mobileAppLayout);
            // nullable values: -1 marks null, otherwise 1 followed by the value
            if (section.showOnMobile == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                // A Boolean takes two ints, for example FALSE is written as 1 then 0, while null
                // takes only the -1, so read must check the marker before it reads a value.
                parcel.writeInt(section.showOnMobile.booleanValue() ? 1 : 0);
            }

            if (section.active == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(section.active.booleanValue() ? 1 : 0);
            }

            parcel.writeString(section.title);
            parcel.writeString(section.columnDesktop);
            parcel.writeString(section.url);
            if (section.activeStart == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                // Longs follow the same marker scheme but the value is written with writeLong, so
                // read must use readLong here and not readInt.
                parcel.writeLong(section.activeStart.longValue());
            }

            parcel.writeString(section.columnTablet);
            if (section.seeAll == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(section.seeAll.booleanValue() ? 1 : 0);
            }

            parcel.writeString(section.name);
            if (section.activeEnd == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeLong(section.activeEnd.longValue());
            }

            parcel.writeString(section.id);
            if (section.showOnDesktop == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(section.showOnDesktop.booleanValue() ? 1 : 0);
            }

            parcel.writeString(section.titleDefault);
            // The Category is written in place, between titleDefault and the item count, with the
            // shared identity map; read takes it back at the same point.
            Category$$Parcelable.write(section.category, parcel, flags, identityMap);
            // The size is written first so read knows how many elements follow; an empty list
            // writes 0 and reads back as an empty list, while a null list writes -1 and reads back
            // as null.
            if (section.items == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(section.items.size());
                Iterator<Item_> iterator = section.items.iterator();

                while (iterator.hasNext()) {
                    Item_ item = iterator.next();
                    Item_$$Parcelable.write(item, parcel, flags, identityMap);
                }
            }
        }

    }

    public int describeContents() {
        return 0;
    }

    public Section getParcel() {
        return this.section;
    }

    /**
     * Mirrors write field for field; if the key is already known, the object built earlier is
     * returned and no further fields are read for it.
     */
    public static Section read(Parcel parcel, IdentityCollection identityMap) {
        ArrayList<Item_> itemList = null;
        int identity = parcel.readInt();
        Section result;
        if (identityMap.containsKey(identity)) {
            // A key that is reserved but not yet filled belongs to an object still being built,
            // and this wrapper cannot return it in that state.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }

            result = (Section) identityMap.get(identity);
        } else {
            int reservation = identityMap.reserve();
            Section section = new Section();
            // The Section is stored under its reservation before any field is read, so a nested
            // Category or Item_ that points back to it resolves to this same object instead of
            // hitting the reserved-key exception.
            identityMap.put(reservation, section);
            section.mobileAppLayout = parcel.readString();
            Boolean showOnMobile;
            // Any negative marker means null; otherwise the next int is the value, and only 1
            // gives true.
            if (parcel.readInt() < 0) {
                showOnMobile = null;
            } else {
                showOnMobile = Boolean.valueOf(parcel.readInt() == 1);
            }

            section.showOnMobile = showOnMobile;
            Boolean active;
            if (parcel.readInt() < 0) {
                active = null;
            } else {
                active = Boolean.valueOf(parcel.readInt() == 1);
            }

            section.active = active;
            section.title = parcel.readString();
            section.columnDesktop = parcel.readString();
            section.url = parcel.readString();
            Long activeStart;
            if (parcel.readInt() < 0) {
                activeStart = null;
            } else {
                activeStart = Long.valueOf(parcel.readLong());
            }

            section.activeStart = activeStart;
            section.columnTablet = parcel.readString();
            Boolean seeAll;
            if (parcel.readInt() < 0) {
                seeAll = null;
            } else {
                seeAll = Boolean.valueOf(parcel.readInt() == 1);
            }

            section.seeAll = seeAll;
            section.name = parcel.readString();
            Long activeEnd;
            if (parcel.readInt() < 0) {
                activeEnd = null;
            } else {
                activeEnd = Long.valueOf(parcel.readLong());
            }

            section.activeEnd = activeEnd;
            section.id = parcel.readString();
            Boolean showOnDesktop;
            if (parcel.readInt() < 0) {
                showOnDesktop = null;
            } else {
                showOnDesktop = Boolean.valueOf(parcel.readInt() == 1);
            }

            section.showOnDesktop = showOnDesktop;
            section.titleDefault = parcel.readString();
            section.category = Category$$Parcelable.read(parcel, identityMap);
            // A negative count sets items to null, which overrides the empty list that Section's
            // field initializer creates.
            int itemCount = parcel.readInt();
            List<Item_> items;
            if (itemCount < 0) {
                items = null;
            } else {
                // The list is sized to the count, and elements are added in the order write
                // emitted them.
                itemList = new ArrayList<>(itemCount);

                for (int index = 0; index < itemCount; ++index) {
                    Item_ item = Item_$$Parcelable.read(parcel, identityMap);
                    itemList.add(item);
                }

                items = itemList;
            }

            section.items = items;
            result = section;
        }

        return result;
    }

    /**
     * Rebuilds the wrapper from a parcel by reading a Section with a new, empty identity map.
     */
    public static final class ParcelCreator
            implements Parcelable.Creator<Section$$Parcelable> {

        public Section$$Parcelable createFromParcel(Parcel parcel) {
            return new Section$$Parcelable(Section$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public Section$$Parcelable[] newArray(int size) {
            // The array slots start as null, as Parcelable.Creator expects.
            return new Section$$Parcelable[size];
        }
    }
}
