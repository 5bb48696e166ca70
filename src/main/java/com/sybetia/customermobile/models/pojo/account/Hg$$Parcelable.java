/*
 * Hg has no fields, so a round trip through this wrapper keeps only object identity: how many
 * distinct Hg instances there were and which references share one. writeToParcel and CREATOR each
 * begin their own IdentityCollection, while nested callers pass theirs in.
 */
package com.sybetia.customermobile.models.pojo.account;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper for Hg. SecondaryAddresses$$Parcelable calls its static write and read to
 * nest this object in its parcel; the record is the identity int alone.
 */
public class Hg$$Parcelable implements Parcelable, ParcelWrapper<Hg> {
  private Hg hg;
  public static final Hg$$Parcelable.HgParcelCreator CREATOR = new Hg$$Parcelable.HgParcelCreator();

  public Hg$$Parcelable(Hg hg) {
    this.hg = hg;
  }

  public void writeToParcel(Parcel parcel, int flags) {
    write(hg, parcel, flags, new IdentityCollection());
  }

  public static void write(Hg hg, Parcel parcel, int flags, IdentityCollection identityMap) {
    // getKey gives -1 for an object not yet in this map. The same Hg written twice in one parcel
    // yields two equal ints and takes only one new key.
    int identity = identityMap.getKey(hg);
    if(identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(hg));
    }
  }

  public int describeContents() {
    return 0;
  }

  public Hg getParcel() {
    return hg;
  }

  public static Hg read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    if(identityMap.containsKey(identity)) {
      // A key that is still reserved means its object is still being built, and returning it would
      // hand out an unfinished instance, so the read stops with an exception.
      if(identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (Hg)identityMap.get(identity);
      }
    } else {
      int reservation = identityMap.reserve();
      Hg hg = new Hg();
      identityMap.put(reservation, hg);
      return hg;
    }
  }

  public static final class HgParcelCreator implements Creator<Hg$$Parcelable> {
    public Hg$$Parcelable createFromParcel(Parcel parcel) {
      return new Hg$$Parcelable(Hg$$Parcelable.read(parcel, new IdentityCollection()));
    }

    public Hg$$Parcelable[] newArray(int size) {
      return new Hg$$Parcelable[size];
    }
  }
}
