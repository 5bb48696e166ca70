/*
 * Writes a SecondaryAddresses into a Parcel and rebuilds it with the same identity-key scheme used
 * for Profile. The leading int is either a back-reference key or a new key, and a new key is
 * followed by the contents. The three nested values go to their own helpers in the order hg0, hg1,
 * hg, and read takes them in that same order.
 */
package com.sybetia.customermobile.models.pojo.account;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SecondaryAddresses$$Parcelable implements Parcelable, ParcelWrapper<SecondaryAddresses> {
  private SecondaryAddresses secondaryAddresses;
  public static final SecondaryAddresses$$Parcelable.SecondaryAddressesParcelCreator CREATOR = new SecondaryAddresses$$Parcelable.SecondaryAddressesParcelCreator();

  public SecondaryAddresses$$Parcelable(SecondaryAddresses secondaryAddresses) {
    this.secondaryAddresses = secondaryAddresses;
  }

  public void writeToParcel(Parcel parcel, int flags) {
    write(secondaryAddresses, parcel, flags, new IdentityCollection());
  }

  public static void write(SecondaryAddresses secondaryAddresses, Parcel parcel, int flags, IdentityCollection identityMap) {
    int identity = identityMap.getKey(secondaryAddresses);
    if(identity != -1) {
      parcel.writeInt(identity);
    } else {
      // Records this object before writing its children, so a later reference to it in the same
      // pass is written as just its key. The child order here fixes the layout read expects.
      parcel.writeInt(identityMap.put(secondaryAddresses));
      Hg0$$Parcelable.write(secondaryAddresses.hg0, parcel, flags, identityMap);
      Hg1$$Parcelable.write(secondaryAddresses.hg1, parcel, flags, identityMap);
      Hg$$Parcelable.write(secondaryAddresses.hg, parcel, flags, identityMap);
    }
  }

  public int describeContents() {
    return 0;
  }

  public SecondaryAddresses getParcel() {
    return secondaryAddresses;
  }

  public static SecondaryAddresses read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // A key already seen returns the instance built earlier in this read, or throws if that key is
    // only reserved with no instance yet.
    if(identityMap.containsKey(identity)) {
      if(identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (SecondaryAddresses)identityMap.get(identity);
      }
    } else {
      // Registers the empty object under its key before reading the children, so back-references
      // from within them resolve to it.
      int reservation = identityMap.reserve();
      SecondaryAddresses secondaryAddresses = new SecondaryAddresses();
      identityMap.put(reservation, secondaryAddresses);
      secondaryAddresses.hg0 = Hg0$$Parcelable.read(parcel, identityMap);
      secondaryAddresses.hg1 = Hg1$$Parcelable.read(parcel, identityMap);
      secondaryAddresses.hg = Hg$$Parcelable.read(parcel, identityMap);
      return secondaryAddresses;
    }
  }

  public static final class SecondaryAddressesParcelCreator implements Creator<SecondaryAddresses$$Parcelable> {
    public SecondaryAddresses$$Parcelable createFromParcel(Parcel parcel) {
      // Each top-level unparcel starts with an empty identity map, matching writeToParcel.
      return new SecondaryAddresses$$Parcelable(SecondaryAddresses$$Parcelable.read(parcel, new IdentityCollection()));
    }

    public SecondaryAddresses$$Parcelable[] newArray(int size) {
      return new SecondaryAddresses$$Parcelable[size];
    }
  }
}
