/*
 * Parcel serializer for CardTierStartDate, with the same layout as the other date wrappers: an
 * identity key first, then, for a first occurrence only, a presence int and the Long time. write
 * and read must stay in step, field for field. Each top-level writeToParcel or createFromParcel
 * builds its own IdentityCollection, so repeated references are collapsed only within one parcel.
 * Example: the same instance written twice gives key, 1, time for the first copy and only the key
 * for the second. read then returns one shared object for both.
 */
package com.sybetia.customermobile.models.pojo.account;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CardTierStartDate$$Parcelable implements Parcelable, ParcelWrapper<CardTierStartDate> {
    private CardTierStartDate cardTierStartDate$$0;

    public CardTierStartDate$$Parcelable(CardTierStartDate cardTierStartDate) {
        cardTierStartDate$$0 = cardTierStartDate;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        org.parceler.IdentityCollection identityMap = new org.parceler.IdentityCollection();
        write(cardTierStartDate$$0, parcel, flags, identityMap);
    }

    public static void write(CardTierStartDate cardTierStartDate, Parcel parcel, int flags, org.parceler.IdentityCollection identityMap) {
        // getKey gives -1 for an object not yet written into this parcel. Otherwise it gives the
        // key it was assigned before.
        int identity = identityMap.getKey(cardTierStartDate);
        if (identity != -1) {
            // Already written: store only its reference
            parcel.writeInt(identity);
        } else {
            // Recording the instance before writing its field means any later mention of it in the
            // same parcel is written as just this key.
            parcel.writeInt(identityMap.put(cardTierStartDate));
            // -1 marks a null time
            if (cardTierStartDate.time == null) {
                parcel.writeInt(-1);
            } else {
                // Presence flag 1, followed by the long value. The reader treats any negative flag
                // as null and any other value as "a long follows".
                parcel.writeInt(1);
                parcel.writeLong(cardTierStartDate.time);
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public CardTierStartDate getParcel() {
        return cardTierStartDate$$0;
    }

    public static CardTierStartDate read(Parcel parcel, org.parceler.IdentityCollection identityMap) {
        int identity = parcel.readInt();
        CardTierStartDate cardTierStartDate;
        if (identityMap.containsKey(identity)) {
            // A key that exists but is still reserved refers to an object under construction,
            // which this reader can't finish.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            cardTierStartDate = (CardTierStartDate) identityMap.get(identity);
        } else {
            // The key is reserved and the empty instance stored before its field is filled. This
            // keeps the numbering aligned with the writer's put calls.
            int key = identityMap.reserve();
            cardTierStartDate = new CardTierStartDate();
            identityMap.put(key, cardTierStartDate);
            // Reads the flag, then the long only when the flag is non-negative. Skipping or
            // reordering either read would misalign everything after it.
            cardTierStartDate.time = parcel.readInt() < 0 ? null : Long.valueOf(parcel.readLong());
        }
        return cardTierStartDate;
    }

    public static final ParcelCreator CREATOR = new ParcelCreator();

    public static final class ParcelCreator implements Parcelable.Creator<CardTierStartDate$$Parcelable> {
        @Override
        public CardTierStartDate$$Parcelable createFromParcel(Parcel parcel) {
            // Starts a new identity map for every top-level parcel, matching the one writeToParcel
            // creates.
            return new CardTierStartDate$$Parcelable(CardTierStartDate$$Parcelable.read(parcel, new org.parceler.IdentityCollection()));
        }

        @Override
        public CardTierStartDate$$Parcelable[] newArray(int size) {
            return new CardTierStartDate$$Parcelable[size];
        }
    }
}
