/*
 * Identity-only Parcelable wrapper for Hg0, which declares no fields. The parcel record is one
 * int, and reading either builds a new empty Hg0 or reuses the instance already made for that key.
 * Keys are scoped to the IdentityCollection passed in, so separate writeToParcel calls never share
 * instances.
 */
package com.sybetia.customermobile.models.pojo.account;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper for Hg0. SecondaryAddresses$$Parcelable calls its static write and read to
 * nest this object in its parcel; the record is the identity int alone.
 */
public class Hg0$$Parcelable implements Parcelable, ParcelWrapper<Hg0> {
  private Hg0 hg0;
  public static final Hg0$$Parcelable.Hg0ParcelCreator CREATOR = new Hg0$$Parcelable.Hg0ParcelCreator();

  public Hg0$$Parcelable(Hg0 hg0) {
    this.hg0 = hg0;
  }

  public void writeToParcel(Parcel parcel, int flags) {
    write(hg0, parcel, flags, new IdentityCollection());
  }

  public static void write(Hg0 hg0, Parcel parcel, int flags, IdentityCollection identityMap) {
    // A first write puts the object and stores the new key. Later writes of the same object store
    // that key again, so both references read back as one Hg0.
    int identity = identityMap.getKey(hg0);
    if(identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(hg0));
    }
  }

  public int describeContents() {
    return 0;
  }

  public Hg0 getParcel() {
    return hg0;
  }

  public static Hg0 read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    if(identityMap.containsKey(identity)) {
      if(identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (Hg0)identityMap.get(identity);
      }
    } else {
      // Reserving a slot before constructing the object keeps the keys assigned on read in step
      // with the puts made on write.
      int reservation = identityMap.reserve();
      Hg0 hg0 = new Hg0();
      identityMap.put(reservation, hg0);
      return hg0;
    }
  }

  public static final class Hg0ParcelCreator implements Creator<Hg0$$Parcelable> {
    public Hg0$$Parcelable createFromParcel(Parcel parcel) {
      return new Hg0$$Parcelable(Hg0$$Parcelable.read(parcel, new IdentityCollection()));
    }

    public Hg0$$Parcelable[] newArray(int size) {
      return new Hg0$$Parcelable[size];
    }
  }
}
