/*
 * Moves a Subscription into an Android Parcel and rebuilds it from one, so it can be passed
 * between components. On the write side, writeToParcel calls the static write, which puts out an
 * identity int followed by the nested SubscriptionType, the id and the status. On the read side,
 * CREATOR calls createParcelable, then the static read, which takes the same values back in the
 * same order. Each top-level write or read shares one IdentityCollection with its nested calls, so
 * an instance met twice is written once and read back as a single object.
 */
package com.sybetia.customermobile.models.pojo.account;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Subscription$$Parcelable
    implements Parcelable, ParcelWrapper<Subscription>
{

    /**
     * Android finds the creator through this public static field named CREATOR when it unparcels a
     * value of this type.
     */
    public static final ParcelCreator CREATOR = new ParcelCreator();
    private Subscription subscription$$0;

    public Subscription$$Parcelable(Subscription obj)
    {
        subscription$$0 = obj;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        write(subscription$$0, parcel, i, new IdentityCollection());
    }

    public static void write(Subscription subscription, Parcel parcel, int i, IdentityCollection identityMap)
    {
        // A key other than -1 means this instance was already written in the current operation, so
        // only its key is emitted and read hands back the earlier object.
        int key = identityMap.getKey(subscription);
        if (key != -1)
        {
            parcel.writeInt(key);
            return;
        } else
        {
            parcel.writeInt(identityMap.put(subscription));
            // This order is the wire format: read must take subscriptionType, id and status in
            // exactly this sequence, or every later value shifts.
            SubscriptionType$$Parcelable.write(subscription.subscriptionType, parcel, i, identityMap);
            parcel.writeString(subscription.id);
            parcel.writeString(subscription.status);
            return;
        }
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public Subscription getParcel()
    {
        return subscription$$0;
    }

    public static Subscription read(Parcel parcel, IdentityCollection identityMap)
    {
        int identity = parcel.readInt();
        // A known identity resolves to the object already built in this read, which keeps shared
        // references shared.
        if (identityMap.containsKey(identity))
        {
            if (identityMap.isReserved(identity))
            {
                // Thrown for an identity that is reserved but not yet bound to an object; this
                // method binds the new instance straight after reserving it.
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else
            {
                return (Subscription)identityMap.get(identity);
            }
        }
        // The slot is reserved and filled before any field is read, so a nested reference to this
        // identity finds the partly built object.
        int reservation = identityMap.reserve();
        Subscription subscription = new Subscription();
        identityMap.put(reservation, subscription);
        subscription.subscriptionType = SubscriptionType$$Parcelable.read(parcel, identityMap);
        subscription.id = parcel.readString();
        subscription.status = parcel.readString();
        return subscription;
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

        public Subscription$$Parcelable createParcelable(Parcel parcel)
        {
            // Each top-level read starts a fresh IdentityCollection, so identity keys only mean
            // something within one parcel operation.
            return new Subscription$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public Subscription$$Parcelable[] newParcelableArray(int i)
        {
            return new Subscription$$Parcelable[i];
        }

        public ParcelCreator()
        {
        }
    }

}
