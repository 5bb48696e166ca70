/*
 * Moves a TierExpirationDate into an Android Parcel and rebuilds it, keeping the difference
 * between a null time and a present one. write emits an identity int, then a presence flag, then
 * the long value only when the time is present. read takes the identity, then the flag, and reads
 * a long only when the flag allows it. One IdentityCollection per top-level operation makes an
 * instance written twice come back as the same object.
 */
package com.sybetia.customermobile.models.pojo.account;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TierExpirationDate$$Parcelable
    implements Parcelable, ParcelWrapper<TierExpirationDate>
{

    /**
     * Android locates the creator through this public static CREATOR field when unparcelling.
     */
    public static final ParcelCreator CREATOR = new ParcelCreator();
    private TierExpirationDate tierExpirationDate$$0;

    public TierExpirationDate$$Parcelable(TierExpirationDate obj)
    {
        tierExpirationDate$$0 = obj;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        write(tierExpirationDate$$0, parcel, i, new IdentityCollection());
    }

    public static void write(TierExpirationDate tierExpirationDate, Parcel parcel, int i, IdentityCollection identityMap)
    {
        // A key other than -1 means the instance was already written in this operation, so only
        // that key goes out and the rest of the body is skipped.
        int key = identityMap.getKey(tierExpirationDate);
        if (key != -1)
        {
            parcel.writeInt(key);
            return;
        } else
        {
            parcel.writeInt(identityMap.put(tierExpirationDate));
            // -1 marks a null time, 1 a present one
            if (tierExpirationDate.time == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(1);
                // Example: time 1500 is written as identity, 1, 1500; a null time is written as
                // identity, -1, with no long after it.
                parcel.writeLong(tierExpirationDate.time.longValue());
            }
            return;
        }
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public TierExpirationDate getParcel()
    {
        return tierExpirationDate$$0;
    }

    public static TierExpirationDate read(Parcel parcel, IdentityCollection identityMap)
    {
        int identity = parcel.readInt();
        // A known identity returns the earlier instance without consuming any flag or long, which
        // matches write emitting only the key for a repeat.
        if (identityMap.containsKey(identity))
        {
            if (identityMap.isReserved(identity))
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else
            {
                return (TierExpirationDate)identityMap.get(identity);
            }
        }
        // Reserving and binding before reading the flag keeps identity numbering in step with the
        // keys write assigned.
        int reservation = identityMap.reserve();
        TierExpirationDate tierExpirationDate = new TierExpirationDate();
        identityMap.put(reservation, tierExpirationDate);
        // Any flag of 0 or more counts as present, so only a negative flag such as the -1 written
        // for null skips the long; reading 1 then 1500 gives Long 1500.
        tierExpirationDate.time = parcel.readInt() >= 0 ? Long.valueOf(parcel.readLong()) : null;
        return tierExpirationDate;
    }


    public static final class ParcelCreator
        implements Parcelable.Creator
    {

        @Override
        public Object createFromParcel(Parcel parcel)
        {
            return createParcelable(parcel);
        }

        @Override
        public Object[] newArray(int i)
        {
            return newParcelableArray(i);
        }

        public TierExpirationDate$$Parcelable createParcelable(Parcel parcel)
        {
            // A fresh IdentityCollection per top-level read scopes identity keys to this one
            // parcel operation.
            return new TierExpirationDate$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public TierExpirationDate$$Parcelable[] newParcelableArray(int i)
        {
            return new TierExpirationDate$$Parcelable[i];
        }

        public ParcelCreator()
        {
        }
    }

}
