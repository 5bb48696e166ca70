/*
 * Writes a CardTierEndDate to an Android Parcel and rebuilds it, for Parceler. write puts out an
 * identity key from the shared IdentityCollection. Only for an instance's first appearance does it
 * then write a presence flag and the Long time. read consumes the same sequence, and it returns
 * the instance already built when a key repeats. Example: a first-seen instance with time 42
 * writes the key, then 1, then 42L; writing it again in the same parcel adds only the key.
 */
package com.sybetia.customermobile.models.pojo.account;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CardTierEndDate$$Parcelable implements Parcelable, ParcelWrapper<CardTierEndDate> {
    private CardTierEndDate cardTierEndDate$$0;

    public CardTierEndDate$$Parcelable(CardTierEndDate cardTierEndDate) {
        cardTierEndDate$$0 = cardTierEndDate;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        org.parceler.IdentityCollection identityMap = new org.parceler.IdentityCollection();
        write(cardTierEndDate$$0, parcel, flags, identityMap);
    }

    public static void write(CardTierEndDate cardTierEndDate, Parcel parcel, int flags, org.parceler.IdentityCollection identityMap) {
        // -1 means this instance has not yet been written into the current parcel.
        int identity = identityMap.getKey(cardTierEndDate);
        if (identity != -1) {
            // Already written: store only its reference
            parcel.writeInt(identity);
        } else {
            // put records the instance and returns its new key. The reader's reserve call hands
            // out keys in the same order, so the numbers line up.
            parcel.writeInt(identityMap.put(cardTierEndDate));
            // -1 marks a null time
            if (cardTierEndDate.time == null) {
                parcel.writeInt(-1);
            } else {
                // The flag 1 comes before the long. The reader only checks whether the flag is
                // negative, so any non-negative flag means a value follows.
                parcel.writeInt(1);
                parcel.writeLong(cardTierEndDate.time);
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public CardTierEndDate getParcel() {
        return cardTierEndDate$$0;
    }

    public static CardTierEndDate read(Parcel parcel, org.parceler.IdentityCollection identityMap) {
        int identity = parcel.readInt();
        CardTierEndDate cardTierEndDate;
        if (identityMap.containsKey(identity)) {
            // A reserved key without a finished object means the graph refers back to an instance
            // still being built.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            cardTierEndDate = (CardTierEndDate) identityMap.get(identity);
        } else {
            // The key is claimed and the instance stored before its field is read, so the reader's
            // numbering matches the writer's order of put calls.
            int key = identityMap.reserve();
            cardTierEndDate = new CardTierEndDate();
            identityMap.put(key, cardTierEndDate);
            // The flag must be read before the long. A negative flag means null and no long
            // follows, so reading a long anyway would shift every later read in the parcel.
            cardTierEndDate.time = parcel.readInt() < 0 ? null : Long.valueOf(parcel.readLong());
        }
        return cardTierEndDate;
    }

    public static final ParcelCreator CREATOR = new ParcelCreator();

    public static final class ParcelCreator implements Parcelable.Creator<CardTierEndDate$$Parcelable> {
        @Override
        public CardTierEndDate$$Parcelable createFromParcel(Parcel parcel) {
            // A fresh identity map per top-level read, matching the one writeToParcel created.
            return new CardTierEndDate$$Parcelable(CardTierEndDate$$Parcelable.read(parcel, new org.parceler.IdentityCollection()));
        }

        @Override
        public CardTierEndDate$$Parcelable[] newArray(int size) {
            return new CardTierEndDate$$Parcelable[size];
        }
    }
}
