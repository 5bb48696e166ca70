/*
 * Flattens a Profile into an Android Parcel and rebuilds it, always in one fixed field order. The
 * static write and read pass one shared Parceler IdentityCollection down into the Subscription,
 * SecondaryAddresses, TimeObject and VipInfo helpers. That way an object met twice in one pass is
 * stored once and afterwards referenced by its key. writeToParcel and the CREATOR each start a new
 * map, and read must consume values in exactly the order write emits them.
 */
package com.sybetia.customermobile.models.pojo.account;

import android.os.Parcel;
import android.os.Parcelable;

import com.sybetia.customermobile.models.pojo.TimeObject$$Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Profile$$Parcelable implements Parcelable, ParcelWrapper<Profile> {
  private Profile profile;
  /**
   * Android finds this public static field by name when rebuilding the wrapper from a parcel; its
   * createFromParcel delegates to read.
   */
  public static final Profile$$Parcelable.ProfileParcelCreator CREATOR = new Profile$$Parcelable.ProfileParcelCreator();

  public Profile$$Parcelable(Profile profile) {
    this.profile = profile;
  }

  public void writeToParcel(Parcel parcel, int flags) {
    write(profile, parcel, flags, new IdentityCollection());
  }

  public static void write(Profile profile, Parcel parcel, int flags, IdentityCollection identityMap) {
    // getKey gives -1 for an object not yet written in this pass. Any other key means only that
    // key is emitted, and read hands back the instance it built earlier under it.
    int identity = identityMap.getKey(profile);
    if(identity != -1) {
      parcel.writeInt(identity);
    } else {
      // The new key goes out before the fields, so read can register the instance before reading
      // its contents.
      parcel.writeInt(identityMap.put(profile));
      parcel.writeString(profile.lastName);
      // -1 marks a null list. Otherwise the size comes first, so an empty list writes 0 and no
      // entries, and read can tell the two cases apart.
      if(profile.subscriptions == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(profile.subscriptions.size());
        Iterator iterator = profile.subscriptions.iterator();

        while(iterator.hasNext()) {
          Subscription subscription = (Subscription)iterator.next();
          Subscription$$Parcelable.write(subscription, parcel, flags, identityMap);
        }
      }

      parcel.writeString(profile.city);
      SecondaryAddresses$$Parcelable.write(profile.secondaryAddresses, parcel, flags, identityMap);
      parcel.writeString(profile.login);
      // A marker int comes before the nullable Long: -1 for null, or 1 followed by the value. A
      // securityStatus of 3 is written as 1 then 3L.
      if(profile.securityStatus == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeLong(profile.securityStatus.longValue());
      }

      parcel.writeString(profile.vipLevel);
      parcel.writeString(profile.countryCode);
      parcel.writeString(profile.residentDistrict);
      parcel.writeString(profile.vipNumber);
      parcel.writeString(profile.residentCountry);
      parcel.writeString(profile.state);
      parcel.writeString(profile.id);
      parcel.writeString(profile.email);
      parcel.writeString(profile.residentState);
      TimeObject$$Parcelable.write(profile.dateOfBirth, parcel, flags, identityMap);
      parcel.writeString(profile.saleStatus);
      parcel.writeString(profile.mobilePhonePrefix);
      parcel.writeString(profile.languagePreference);
      parcel.writeString(profile.staffDiscountLevel);
      parcel.writeString(profile.firstName);
      VipInfo$$Parcelable.write(profile.vipInfo, parcel, flags, identityMap);
      parcel.writeString(profile.residentCity);
      parcel.writeString(profile.mobilePhone);
      parcel.writeString(profile.district);
      parcel.writeString(profile.salutation);
      parcel.writeString(profile.staffId);
    }
  }

  public int describeContents() {
    return 0;
  }

  public Profile getParcel() {
    return profile;
  }

  /**
   * Any change to the order or set of values in write must be matched here, or every later field
   * is read from the wrong position.
   */
  public static Profile read(Parcel parcel, IdentityCollection identityMap) {
    ArrayList list;
    int identity = parcel.readInt();
    // A key already in the map is a back-reference. If the key is only reserved, no finished
    // instance exists for it yet, so read throws; otherwise it returns the stored instance.
    if(identityMap.containsKey(identity)) {
      if(identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (Profile)identityMap.get(identity);
      }
    } else {
      // The empty Profile is stored under its key before its fields are read, so nested objects
      // that point back at it resolve to this same instance.
      int reservation = identityMap.reserve();
      Profile profile = new Profile();
      identityMap.put(reservation, profile);
      profile.lastName = parcel.readString();
      int size = parcel.readInt();
      if(size < 0) {
        list = null;
      } else {
        list = new ArrayList(size);

        for(int i = 0; i < size; ++i) {
          list.add(Subscription$$Parcelable.read(parcel, identityMap));
        }
      }

      profile.subscriptions = list;
      profile.city = parcel.readString();
      profile.secondaryAddresses = SecondaryAddresses$$Parcelable.read(parcel, identityMap);
      profile.login = parcel.readString();
      // The long is read only when the marker is not negative, matching the -1 or 1 that write
      // puts first.
      profile.securityStatus = parcel.readInt() < 0?null:Long.valueOf(parcel.readLong());
      profile.vipLevel = parcel.readString();
      profile.countryCode = parcel.readString();
      profile.residentDistrict = parcel.readString();
      profile.vipNumber = parcel.readString();
      profile.residentCountry = parcel.readString();
      profile.state = parcel.readString();
      profile.id = parcel.readString();
      profile.email = parcel.readString();
      profile.residentState = parcel.readString();
      profile.dateOfBirth = TimeObject$$Parcelable.read(parcel, identityMap);
      profile.saleStatus = parcel.readString();
      profile.mobilePhonePrefix = parcel.readString();
      profile.languagePreference = parcel.readString();
      profile.staffDiscountLevel = parcel.readString();
      profile.firstName = parcel.readString();
      profile.vipInfo = VipInfo$$Parcelable.read(parcel, identityMap);
      profile.residentCity = parcel.readString();
      profile.mobilePhone = parcel.readString();
      profile.district = parcel.readString();
      profile.salutation = parcel.readString();
      profile.staffId = parcel.readString();
      return profile;
    }
  }

  public static final class ProfileParcelCreator implements Creator<Profile$$Parcelable> {
    public Profile$$Parcelable createFromParcel(Parcel parcel) {
      return new Profile$$Parcelable(Profile$$Parcelable.read(parcel, new IdentityCollection()));
    }

    public Profile$$Parcelable[] newArray(int size) {
      return new Profile$$Parcelable[size];
    }
  }
}
