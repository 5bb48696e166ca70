/*
 * Handles Parcel writing and reading of an ExpirationDate for Parceler. The layout is an identity
 * key, then, only when the instance is new to this parcel, a presence int and the Long time. read
 * reads the same fields in the same order, and it reuses the instance already built when a key
 * appears again. Each top-level call creates its own IdentityCollection. Example: a null time
 * gives key, -1 and no long; a time of 7 gives key, 1, 7L.
 */
package com.sybetia.customermobile.models.pojo.account;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ExpirationDate$$Parcelable implements Parcelable, ParcelWrapper<ExpirationDate> {
    private ExpirationDate expirationDate$$0;

    public ExpirationDate$$Parcelable(ExpirationDate expirationDate) {
        expirationDate$$0 = expirationDate;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        org.parceler.IdentityCollection identityMap = new org.parceler.IdentityCollection();
        write(expirationDate$$0, parcel, flags, identityMap);
    }

    public static void write(ExpirationDate expirationDate, Parcel parcel, int flags, org.parceler.IdentityCollection identityMap) {
        // -1 from getKey means the instance hasn't been written into this parcel yet. Any other
        // number is its earlier key.
        int identity = identityMap.getKey(expirationDate);
        if (identity != -1) {
            // Already written: store only its reference
            parcel.writeInt(identity);
        } else {
            // The instance gets its key before the field goes out, so repeated references in the
            // same parcel become key-only entries.
            parcel.writeInt(identityMap.put(expirationDate));
            // -1 marks a null time
            if (expirationDate.time == null) {
                parcel.writeInt(-1);
            } else {
                // The flag 1 marks that a long follows. The reader only tests whether the flag is
                // negative.
                parcel.writeInt(1);
                parcel.writeLong(expirationDate.time);
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public ExpirationDate getParcel() {
        return expirationDate$$0;
    }

    public static ExpirationDate read(Parcel parcel, org.parceler.IdentityCollection identityMap) {
        int identity = parcel.readInt();
        ExpirationDate expirationDate;
        if (identityMap.containsKey(identity)) {
            // A reserved but unfilled key means the parcel points back at an object that is still
            // being built.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            expirationDate = (ExpirationDate) identityMap.get(identity);
        } else {
            // Claiming the key and storing the instance first keeps keys in the same order the
            // writer assigned them.
            int key = identityMap.reserve();
            expirationDate = new ExpirationDate();
            identityMap.put(key, expirationDate);
            // The flag is read before the long. A negative flag means null with no long to read,
            // and reading one anyway would shift all later reads.
            expirationDate.time = parcel.readInt() < 0 ? null : Long.valueOf(parcel.readLong());
        }
        return expirationDate;
    }

    public static final ParcelCreator CREATOR = new ParcelCreator();

    public static final class ParcelCreator implements Parcelable.Creator<ExpirationDate$$Parcelable> {
        @Override
        public ExpirationDate$$Parcelable createFromParcel(Parcel parcel) {
            // Each top-level read uses a new identity map, just as writeToParcel does.
            return new ExpirationDate$$Parcelable(ExpirationDate$$Parcelable.read(parcel, new org.parceler.IdentityCollection()));
        }

        @Override
        public ExpirationDate$$Parcelable[] newArray(int size) {
            return new ExpirationDate$$Parcelable[size];
        }
    }
}
