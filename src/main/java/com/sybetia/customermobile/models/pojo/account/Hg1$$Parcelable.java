/*
 * Parcelable wrapper for Hg1 in which only identity survives, because Hg1 declares no fields. A
 * standalone parcel goes through writeToParcel and Hg1ParcelCreator, each with a new
 * IdentityCollection. A nesting parcel calls write and read with its own shared map, so repeated
 * references collapse to one key.
 */
package com.sybetia.customermobile.models.pojo.account;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper for Hg1. SecondaryAddresses$$Parcelable calls its static write and read to
 * nest this object in its parcel; the record is the identity int alone.
 */
public class Hg1$$Parcelable implements Parcelable, ParcelWrapper<Hg1> {
  private Hg1 hg1;
  public static final Hg1$$Parcelable.Hg1ParcelCreator CREATOR = new Hg1$$Parcelable.Hg1ParcelCreator();

  public Hg1$$Parcelable(Hg1 hg1) {
    this.hg1 = hg1;
  }

  public void writeToParcel(Parcel parcel, int flags) {
    write(hg1, parcel, flags, new IdentityCollection());
  }

  public static void write(Hg1 hg1, Parcel parcel, int flags, IdentityCollection identityMap) {
    // A result of -1 from getKey means the object is unseen, so it is registered and its new key
    // written; any other value is a repeat and writes the earlier key.
    int identity = identityMap.getKey(hg1);
    if(identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(hg1));
    }
  }

  public int describeContents() {
    return 0;
  }

  public Hg1 getParcel() {
    return hg1;
  }

  public static Hg1 read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    if(identityMap.containsKey(identity)) {
      // A key that is found but still reserved points to an object whose read has not finished,
      // and the wrapper throws here rather than return a partial instance.
      if(identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (Hg1)identityMap.get(identity);
      }
    } else {
      int reservation = identityMap.reserve();
      Hg1 hg1 = new Hg1();
      identityMap.put(reservation, hg1);
      return hg1;
    }
  }

  public static final class Hg1ParcelCreator implements Creator<Hg1$$Parcelable> {
    public Hg1$$Parcelable createFromParcel(Parcel parcel) {
      return new Hg1$$Parcelable(Hg1$$Parcelable.read(parcel, new IdentityCollection()));
    }

    public Hg1$$Parcelable[] newArray(int size) {
      return new Hg1$$Parcelable[size];
    }
  }
}
