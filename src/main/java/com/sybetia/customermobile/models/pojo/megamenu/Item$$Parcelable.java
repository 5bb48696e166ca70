/*
 * Flattens an Item into an Android Parcel and rebuilds it from one, following the Parceler
 * ParcelWrapper contract. The static write and read walk the fields in the same fixed order. They
 * hand both TimeObject fields to TimeObject$$Parcelable and each section to Section$$Parcelable,
 * all with one shared IdentityCollection, so a repeated instance is stored once and read back as
 * one reference. writeToParcel and the CREATOR each begin with an empty map. Moving a field in
 * write without the same move in read shifts every later value.
 */
package com.sybetia.customermobile.models.pojo.megamenu;

import android.os.Parcel;
import android.os.Parcelable;

import com.sybetia.customermobile.models.pojo.TimeObject$$Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Item$$Parcelable
    implements Parcelable, ParcelWrapper<Item>
{

    /**
     * The wrapped Item, set by the constructor and returned by getParcel.
     */
    private Item item$$0;
    /**
     * Android finds the creator of a Parcelable through a public static field with exactly this
     * name.
     */
    public final static Item$$Parcelable.ItemParcelCreator CREATOR = new Item$$Parcelable.ItemParcelCreator();

    public Item$$Parcelable(Item item$$2) {
        item$$0 = item$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        // A fresh identity map for each top-level write keeps key numbering local to one parcel.
        write(item$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * Example: with showOnMobile = true and active = null, write emits 1 and 1, then -1. The
     * reader takes 1 and reads 1 to get true; on -1 it reads nothing more and leaves active null.
     */
    public static void write(Item item$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
        // an instance already written is referenced by its identity key only
        int identityKey$$0 = identityMap$$0 .getKey(item$$1);
        if (identityKey$$0 != (-1)) {
            parcel$$1 .writeInt(identityKey$$0);
        } else {
            // The item is registered before the nested TimeObject and Section writes, so any of
            // them given this map sees this item as already written.
            parcel$$1 .writeInt(identityMap$$0 .put(item$$1));
            // activeStart is written ahead of sortOrder and name, and activeEnd after active. read
            // takes both from exactly these positions.
            TimeObject$$Parcelable.write(item$$1 .activeStart, parcel$$1, flags, identityMap$$0);
            parcel$$1 .writeString(item$$1 .sortOrder);
            parcel$$1 .writeString(item$$1 .name);
            if (item$$1 .showOnMobile == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(1);
                parcel$$1 .writeInt(((item$$1 .showOnMobile)?1 : 0));
            }
            if (item$$1 .active == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(1);
                parcel$$1 .writeInt(((item$$1 .active)?1 : 0));
            }
            TimeObject$$Parcelable.write(item$$1 .activeEnd, parcel$$1, flags, identityMap$$0);
            parcel$$1 .writeString(item$$1 .id);
            if (item$$1 .showOnDesktop == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(1);
                parcel$$1 .writeInt(((item$$1 .showOnDesktop)?1 : 0));
            }
            parcel$$1 .writeString(item$$1 .title);
            parcel$$1 .writeString(item$$1 .buType);
            parcel$$1 .writeString(item$$1 .url);
            // A null sections list is written as -1, while an empty list is written as 0. The
            // reader keeps the two apart, giving null and an empty list respectively.
            if (item$$1 .sections == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(item$$1 .sections.size());
                for (Section section$$1 : item$$1 .sections) {
                    Section$$Parcelable.write(section$$1, parcel$$1, flags, identityMap$$0);
                }
            }
        }
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public Item getParcel() {
        return item$$0;
    }

    /**
     * Mirrors write field by field. It returns the instance already registered under the leading
     * key, or else a new Item filled from the stream.
     */
    public static Item read(Parcel parcel$$2, IdentityCollection identityMap$$1) {
        Item item$$3;
        int identityKey$$1 = parcel$$2 .readInt();
        if (identityMap$$1 .containsKey(identityKey$$1)) {
            if (identityMap$$1 .isReserved(identityKey$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            item$$3 = ((Item) identityMap$$1 .get(identityKey$$1));
        } else {
            int key$$0 = identityMap$$1 .reserve();
            int showOnMobile$$0;
            int active$$0;
            int showOnDesktop$$0;
            int sections$$0;
            List<Section> sections$$1;
            // new Item() starts with an empty sections list, but that list is overwritten below,
            // so a list written as -1 comes back null.
            item$$3 = new Item();
            // The empty Item is bound to its key before any nested read, so a reader given this
            // map that meets the key again gets this same object.
            identityMap$$1 .put(key$$0, item$$3);
            // The TimeObject reader shares this identity map, keeping its keys in step with the
            // ones assigned during write.
            item$$3.activeStart = TimeObject$$Parcelable.read(parcel$$2, identityMap$$1);
            item$$3 .sortOrder = parcel$$2 .readString();
            item$$3 .name = parcel$$2 .readString();
            // a negative marker means null, otherwise the boolean value follows
            showOnMobile$$0 = parcel$$2 .readInt();
            item$$3 .showOnMobile = ((showOnMobile$$0 < 0)?null:(parcel$$2 .readInt() == 1));
            active$$0 = parcel$$2 .readInt();
            item$$3 .active = ((active$$0 < 0)?null:(parcel$$2 .readInt() == 1));
            item$$3.activeEnd = TimeObject$$Parcelable.read(parcel$$2, identityMap$$1);
            item$$3 .id = parcel$$2 .readString();
            showOnDesktop$$0 = parcel$$2 .readInt();
            item$$3 .showOnDesktop = ((showOnDesktop$$0 < 0)?null:(parcel$$2 .readInt() == 1));
            item$$3 .title = parcel$$2 .readString();
            item$$3 .buType = parcel$$2 .readString();
            item$$3 .url = parcel$$2 .readString();
            // The sections count gives how many Section records follow. -1 yields null.
            sections$$0 = parcel$$2 .readInt();
            if (sections$$0 < 0) {
                sections$$1 = null;
            } else {
                sections$$1 = new ArrayList<Section>(sections$$0);
                for (int i$$0 = 0; (i$$0 <sections$$0); i$$0 ++) {
                    sections$$1 .add(Section$$Parcelable.read(parcel$$2, identityMap$$1));
                }
            }
            item$$3 .sections = sections$$1;
        }
        return item$$3;
    }

    public final static class ItemParcelCreator
        implements Parcelable.Creator<Item$$Parcelable>
    {


        @Override
        public Item$$Parcelable createFromParcel(Parcel parcel$$0) {
            // Each createFromParcel starts its own identity map, so shared references are kept
            // only within one parcel.
            return new Item$$Parcelable(read(parcel$$0, new IdentityCollection()));
        }

        @Override
        public Item$$Parcelable[] newArray(int size) {
            return new Item$$Parcelable[size] ;
        }

    }

}
