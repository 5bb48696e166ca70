/*
 * Parceler wrapper for TimeObject. writeToParcel and CREATOR each start a fresh
 * IdentityCollection, while the static write and read share one map, so repeated references inside
 * a larger parcel become a single key.
 */
package com.sybetia.customermobile.models.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Record layout: an identity int, then a marker int, then the long only when present. Profile and
 * megamenu Item nest this record in their own parcels through write and read.
 */
public class TimeObject$$Parcelable implements Parcelable, ParcelWrapper<TimeObject> {
    private TimeObject timeObject$$0;

    public TimeObject$$Parcelable(TimeObject timeObject) {
        timeObject$$0 = timeObject;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(timeObject$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(TimeObject timeObject, Parcel parcel, int flags, IdentityCollection identityMap) {
        // For example, with time 5000 a first write emits the key, then 1, then the long 5000; a
        // null time emits the key and -1; a second write of the same object emits the key alone.
        int identity = identityMap.getKey(timeObject);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(timeObject));
            // -1 marks a null time
            if (timeObject.time == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeLong(timeObject.time);
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public TimeObject getParcel() {
        return timeObject$$0;
    }

    public static TimeObject read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        TimeObject timeObject;
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            timeObject = (TimeObject) identityMap.get(identity);
        } else {
            // The slot is reserved and the new instance put before its field is read, so later
            // records that repeat this key resolve to the same object.
            int key = identityMap.reserve();
            timeObject = new TimeObject();
            identityMap.put(key, timeObject);
            // Any marker of 0 or more counts as present, so the 1 written above leads to reading
            // the long, while -1 gives null.
            timeObject.time = parcel.readInt() < 0 ? null : Long.valueOf(parcel.readLong());
        }
        return timeObject;
    }

    public static final ParcelCreator CREATOR = new ParcelCreator();

    public static final class ParcelCreator implements Parcelable.Creator<TimeObject$$Parcelable> {
        @Override
        public TimeObject$$Parcelable createFromParcel(Parcel parcel) {
            // A fresh map here means keys only link records within this one parcel.
            return new TimeObject$$Parcelable(TimeObject$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public TimeObject$$Parcelable[] newArray(int size) {
            return new TimeObject$$Parcelable[size];
        }
    }
}
