/*
 * Moves a SubscriptionType into an Android Parcel and rebuilds it, either on its own through
 * CREATOR or nested inside a Subscription's stream. write emits an identity int and then name,
 * channel and subscriptionTypeID; read consumes them in the same order into a new instance. The
 * IdentityCollection passed in is shared with the caller, so an instance already handled in the
 * same operation is written as its key alone and read back as that same object.
 */
package com.sybetia.customermobile.models.pojo.account;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SubscriptionType$$Parcelable
    implements Parcelable, ParcelWrapper<SubscriptionType>
{

    /**
     * Android looks up this public static CREATOR field when it unparcels a standalone value of
     * this type.
     */
    public static final ParcelCreator CREATOR = new ParcelCreator();
    private SubscriptionType subscriptionType$$0;

    public SubscriptionType$$Parcelable(SubscriptionType obj)
    {
        subscriptionType$$0 = obj;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        write(subscriptionType$$0, parcel, i, new IdentityCollection());
    }

    public static void write(SubscriptionType subscriptionType, Parcel parcel, int i, IdentityCollection identityMap)
    {
        // -1 means this instance has not been written yet in this operation; any other key is
        // written by itself and read returns the earlier object for it.
        int key = identityMap.getKey(subscriptionType);
        if (key != -1)
        {
            parcel.writeInt(key);
            return;
        } else
        {
            parcel.writeInt(identityMap.put(subscriptionType));
            // The three strings are also part of Subscription's wire format whenever this type is
            // nested, so reordering them here changes both formats.
            parcel.writeString(subscriptionType.name);
            parcel.writeString(subscriptionType.channel);
            parcel.writeString(subscriptionType.subscriptionTypeID);
            return;
        }
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public SubscriptionType getParcel()
    {
        return subscriptionType$$0;
    }

    public static SubscriptionType read(Parcel parcel, IdentityCollection identityMap)
    {
        int identity = parcel.readInt();
        // A known identity returns the stored instance, so a SubscriptionType referenced twice
        // under one IdentityCollection comes back as a single object.
        if (identityMap.containsKey(identity))
        {
            if (identityMap.isReserved(identity))
            {
                // Thrown for an identity that is reserved but has no object yet; in this method
                // the new instance is bound immediately after the reservation.
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else
            {
                return (SubscriptionType)identityMap.get(identity);
            }
        }
        // Reserving and binding before the strings are read keeps the identity numbering aligned
        // with the order write assigned keys in.
        int reservation = identityMap.reserve();
        SubscriptionType subscriptionType = new SubscriptionType();
        identityMap.put(reservation, subscriptionType);
        subscriptionType.name = parcel.readString();
        subscriptionType.channel = parcel.readString();
        subscriptionType.subscriptionTypeID = parcel.readString();
        return subscriptionType;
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

        public SubscriptionType$$Parcelable createParcelable(Parcel parcel)
        {
            // A fresh IdentityCollection is used here because a standalone read starts its own
            // identity numbering.
            return new SubscriptionType$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public SubscriptionType$$Parcelable[] newParcelableArray(int i)
        {
            return new SubscriptionType$$Parcelable[i];
        }

        public ParcelCreator()
        {
        }
    }

}
