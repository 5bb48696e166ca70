/*
 * Turns an AccountProfile into an Android Parcel and back, so it can be passed through Parceler's
 * wrapper interface. Both directions use the same layout: first an int identity key from an
 * IdentityCollection, then, only the first time an instance appears, the nested Profile, handled
 * by Profile$$Parcelable with the same identity map. writeToParcel and createFromParcel each start
 * a new map, so a key only means something inside one parcel. read must consume exactly what write
 * produced, in the same order.
 */
package com.sybetia.customermobile.models.pojo.account;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class AccountProfile$$Parcelable implements Parcelable, ParcelWrapper<AccountProfile> {
    private AccountProfile accountProfile$$0;

    public AccountProfile$$Parcelable(AccountProfile accountProfile) {
        accountProfile$$0 = accountProfile;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        org.parceler.IdentityCollection identityMap = new org.parceler.IdentityCollection();
        write(accountProfile$$0, parcel, flags, identityMap);
    }

    public static void write(AccountProfile accountProfile, Parcel parcel, int flags, org.parceler.IdentityCollection identityMap) {
        // getKey returns -1 for an instance not yet recorded in this parcel; any other value is
        // the key it got when first written.
        int identity = identityMap.getKey(accountProfile);
        if (identity != -1) {
            // Already written: store only its reference
            parcel.writeInt(identity);
        } else {
            // put records the instance and assigns its key before the profile is written, so a
            // later reference back to this object is written as that key alone.
            parcel.writeInt(identityMap.put(accountProfile));
            Profile$$Parcelable.write(accountProfile.profile, parcel, flags, identityMap);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public AccountProfile getParcel() {
        return accountProfile$$0;
    }

    public static AccountProfile read(Parcel parcel, org.parceler.IdentityCollection identityMap) {
        int identity = parcel.readInt();
        AccountProfile accountProfile;
        if (identityMap.containsKey(identity)) {
            // A key that is reserved but not yet filled points to an object still being built,
            // which can't be handed out yet, so deserialization stops.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            accountProfile = (AccountProfile) identityMap.get(identity);
        } else {
            // Reserving the key first keeps the numbering in step with the writer's put calls;
            // storing the new instance before reading Profile lets nested references to it resolve
            // to this same object.
            int key = identityMap.reserve();
            accountProfile = new AccountProfile();
            identityMap.put(key, accountProfile);
            accountProfile.profile = Profile$$Parcelable.read(parcel, identityMap);
        }
        return accountProfile;
    }

    public static final ParcelCreator CREATOR = new ParcelCreator();

    public static final class ParcelCreator implements Parcelable.Creator<AccountProfile$$Parcelable> {
        @Override
        public AccountProfile$$Parcelable createFromParcel(Parcel parcel) {
            // Each top-level read gets its own identity map, matching the fresh map that
            // writeToParcel used.
            return new AccountProfile$$Parcelable(AccountProfile$$Parcelable.read(parcel, new org.parceler.IdentityCollection()));
        }

        @Override
        public AccountProfile$$Parcelable[] newArray(int size) {
            return new AccountProfile$$Parcelable[size];
        }
    }
}
