/*
 * Moves an Item_ into and out of an Android Parcel by hand, so the menu item can travel in an
 * Intent or Bundle. writeToParcel starts an IdentityCollection and calls write, which stores the
 * item's identity key, then its fields in a fixed order, and hands the category and each sub-item
 * to their own wrappers with the same map. read walks the same order, and createFromParcel starts
 * its own map and wraps the item it returns. Any change to the field order here must be matched on
 * both sides and against the nested wrappers' layouts.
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

/**
 * Parcelable wrapper for Item_. write and read must keep the same field order and markers, since
 * each value is located only by its position in the parcel.
 */
public class Item_$$Parcelable
        implements Parcelable, ParcelWrapper<Item_> {
    /**
     * Android finds the creator through this static field named CREATOR when it rebuilds the
     * wrapper from a parcel.
     */
    public static final Item_$$Parcelable.ParcelCreator CREATOR = new Item_$$Parcelable.ParcelCreator();
    private Item_ item;

    public Item_$$Parcelable(Item_ item) {
        this.item = item;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        // A new map for each writeToParcel call means repeats are detected only within this one
        // parcel.
        write(this.item, parcel, flags, new IdentityCollection());
    }

    /**
     * Same layout rules as SubItem$$Parcelable.write: the identity key comes first, and a repeat
     * within one parcel is stored as the key alone.
     */
    public static void write(Item_ item, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(item);
        if (identity != -1) {
            // already written once: only its identity key is stored
            parcel.writeInt(identity);
        } else {
            // put registers the item and returns its new key, so a later reference to the same
            // item in this parcel is written as that key alone.
            parcel.writeInt(identityMap.put(item));
            // nullable values: -1 marks null, otherwise 1 followed by the value
            if (item.imageWidth == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(item.imageWidth.intValue());
            }

            parcel.writeString(item.image);
            parcel.writeString(item.title);
            if (item.imageHeight == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(item.imageHeight.intValue());
            }

            parcel.writeString(item.url);
            parcel.writeString(item.displayTitle);
            // Passing the shared map lets a category already written in this parcel come out as
            // its key instead of in full.
            Category$$Parcelable.write(item.category, parcel, flags, identityMap);
            parcel.writeString(item.titleDefault);
            // -1 marks a null list; otherwise the size comes before the elements.
            if (item.subItems == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(item.subItems.size());
                Iterator<SubItem> iterator = item.subItems.iterator();

                while (iterator.hasNext()) {
                    SubItem subItem = iterator.next();
                    SubItem$$Parcelable.write(subItem, parcel, flags, identityMap);
                }
            }
        }

    }

    public int describeContents() {
        return 0;
    }

    public Item_ getParcel() {
        return this.item;
    }

    public static Item_ read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        Item_ result;
        // A key seen earlier in this parcel returns the item already built; a key still only
        // reserved throws instead.
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }

            result = (Item_) identityMap.get(identity);
        } else {
            // Reserve and register before reading fields, so references back to this item among
            // the nested records resolve to it.
            int reservation = identityMap.reserve();
            Item_ item = new Item_();
            identityMap.put(reservation, item);
            Integer imageWidth;
            // Any negative marker reads as null. Example: the ints -1, then the string "img", give
            // imageWidth null and image "img".
            if (parcel.readInt() < 0) {
                imageWidth = null;
            } else {
                imageWidth = Integer.valueOf(parcel.readInt());
            }

            item.imageWidth = imageWidth;
            item.image = parcel.readString();
            item.title = parcel.readString();
            Integer imageHeight;
            if (parcel.readInt() < 0) {
                imageHeight = null;
            } else {
                imageHeight = Integer.valueOf(parcel.readInt());
            }

            item.imageHeight = imageHeight;
            item.url = parcel.readString();
            item.displayTitle = parcel.readString();
            item.category = Category$$Parcelable.read(parcel, identityMap);
            item.titleDefault = parcel.readString();
            // Example: a count of 2 reads two SubItems in order; 0 gives an empty list, while -1
            // gives null.
            int subItemCount = parcel.readInt();
            List<SubItem> subItems;
            if (subItemCount < 0) {
                subItems = null;
            } else {
                subItems = new ArrayList<>(subItemCount);

                for (int index = 0; index < subItemCount; ++index) {
                    subItems.add(SubItem$$Parcelable.read(parcel, identityMap));
                }
            }

            item.subItems = subItems;
            result = item;
        }

        return result;
    }

    public static final class ParcelCreator
            implements Parcelable.Creator<Item_$$Parcelable> {

        public Item_$$Parcelable createFromParcel(Parcel parcel) {
            // Each rebuild starts a fresh map, matching the fresh map writeToParcel starts, so
            // keys line up between writer and reader.
            return new Item_$$Parcelable(Item_$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public Item_$$Parcelable[] newArray(int size) {
            return new Item_$$Parcelable[size];
        }
    }
}
