/*
 * Converts a VipInfo to and from an Android Parcel, and wraps one instance so it can be passed
 * wherever a Parcelable is expected. writeToParcel and the creator's createFromParcel each start a
 * fresh IdentityCollection. They hand it to the static write and read, which pass it on to the
 * nested date types' own write and read. As a result, an object met twice in one parcel is stored
 * once and restored as the same instance. read must consume values in exactly the order write
 * emits them, so any change to one side needs the mirror change on the other, or every later value
 * is taken from the wrong position.
 */
package com.sybetia.customermobile.models.pojo.account;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class VipInfo$$Parcelable
    implements Parcelable, ParcelWrapper<com.sybetia.customermobile.models.pojo.account.VipInfo>
{

    /**
     * The wrapped model, set once by the constructor and returned unchanged by getParcel.
     */
    private com.sybetia.customermobile.models.pojo.account.VipInfo vipInfo;
    /**
     * Android rebuilds a Parcelable by looking up a public static field named CREATOR, so this
     * field's name and modifiers must stay as they are.
     */
    public final static VipInfo$$Parcelable.ParcelCreator CREATOR = new VipInfo$$Parcelable.ParcelCreator();

    public VipInfo$$Parcelable(com.sybetia.customermobile.models.pojo.account.VipInfo info) {
        vipInfo = info;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        // A new IdentityCollection for each top-level write keeps identity keys local to this one
        // parcel.
        write(vipInfo, parcel, flags, new IdentityCollection());
    }

    public static void write(com.sybetia.customermobile.models.pojo.account.VipInfo info, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey gives -1 for an object not yet recorded. Any other value means this same instance
        // was already written into this parcel, so only its key is written and its fields are not
        // repeated.
        int identity = identityMap .getKey(info);
        if ( identity != -1 ) {
            parcel .writeInt(identity);
        } else {
            // put records the instance and returns its new key. The key is written before the
            // fields, so read can register the object under it before reading anything nested.
            parcel .writeInt(identityMap .put(info));
            // A nullable number is written as a presence marker followed by the value:
            // currentBonusPoint 250 becomes ints 1 then 250, and null becomes just -1. The field
            // is read directly rather than through getCurrentBonusPoint, which would turn null
            // into 0 and lose the distinction.
            if ( info .currentBonusPoint == null ) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                parcel .writeInt(info .currentBonusPoint);
            }
            // Nested objects go through their own write with the shared identityMap, so each emits
            // either a back-reference key or its full contents.
            CardTierEndDate$$Parcelable.write(info .getCardTierEndDate(), parcel, flags, identityMap);
            CardTierStartDate$$Parcelable.write(info .getCardTierStartDate(), parcel, flags, identityMap);
            if ( info .getTierExpirationDaysLeft() == null ) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                parcel .writeInt(info .getTierExpirationDaysLeft());
            }
            // writeString also stores null, so strings need no presence marker.
            parcel .writeString(info .getExchangeCurrencyCode());
            TierExpirationDate$$Parcelable.write(info .getTierExpirationDate(), parcel, flags, identityMap);
            if ( info .exchangedRequiredAmountToRetain == null ) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                // Doubles use the same marker, followed by writeDouble: 12.5 becomes int 1 then
                // double 12.5, and null becomes just -1.
                parcel .writeDouble(info .exchangedRequiredAmountToRetain);
            }
            parcel .writeString(info .getCardTier());
            if ( info .exchangedTierQualification == null ) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                parcel .writeDouble(info .exchangedTierQualification);
            }
            if ( info .exchangedCurrentSpending == null ) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                parcel .writeDouble(info .exchangedCurrentSpending);
            }
            if ( info .currentSpending == null ) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                parcel .writeDouble(info .currentSpending);
            }
            parcel .writeString(info .getVipNumber());
            parcel .writeString(info .getLoyaltyProgramName());
            if ( info .exchangedRequiredAmountToReward == null ) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                parcel .writeDouble(info .exchangedRequiredAmountToReward);
            }
            if ( info .exchangedCurrentReward == null ) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                parcel .writeDouble(info .exchangedCurrentReward);
            }
            ExpirationDate$$Parcelable.write(info .getExpirationDate(), parcel, flags, identityMap);
        }
    }

    /**
     * 0 declares that the parcel carries no special objects such as file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    public com.sybetia.customermobile.models.pojo.account.VipInfo getParcel() {
        return vipInfo;
    }

    public static com.sybetia.customermobile.models.pojo.account.VipInfo read(Parcel parcel, IdentityCollection identityMap) {
        com.sybetia.customermobile.models.pojo.account.VipInfo result;
        // The first int is the identity key that write emitted for this object.
        int identity = parcel .readInt();
        if ( identityMap .containsKey(identity) ) {
            // A key that is known but only reserved points at an object whose construction has not
            // finished, so it cannot be handed out and a ParcelerRuntimeException is thrown
            // instead.
            if ( identityMap .isReserved(identity) ) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            // A key already bound to an instance means write emitted only a back-reference. The
            // earlier instance is reused and no fields follow in the parcel.
            result = ((com.sybetia.customermobile.models.pojo.account.VipInfo) identityMap .get(identity));
        } else {
            int reservedIdentity = identityMap .reserve();
            com.sybetia.customermobile.models.pojo.account.VipInfo info = new com.sybetia.customermobile.models.pojo.account.VipInfo();
            // The empty instance is bound to its key before any field is read, so a nested object
            // that refers back to this VipInfo resolves to this same instance.
            identityMap .put(reservedIdentity, info);
            Integer currentBonusPoint;
            // Any negative marker (write uses -1) means null and no value follows; otherwise the
            // next int is the value.
            if ( parcel .readInt() < 0 ) {
                currentBonusPoint = null;
            } else {
                currentBonusPoint = Integer.valueOf(parcel .readInt());
            }
            info .setCurrentBonusPoint(currentBonusPoint);
            // Each nested read is cast to its setter's type. The order here matches write exactly:
            // CardTierEndDate before CardTierStartDate, with tierExpirationDaysLeft after them.
            info .setCardTierEndDate(((com.sybetia.customermobile.models.pojo.account.CardTierEndDate) CardTierEndDate$$Parcelable.read(parcel, identityMap)));
            info .setCardTierStartDate(((com.sybetia.customermobile.models.pojo.account.CardTierStartDate) CardTierStartDate$$Parcelable.read(parcel, identityMap)));
            Integer tierExpirationDaysLeft;
            if ( parcel .readInt() < 0 ) {
                tierExpirationDaysLeft = null;
            } else {
                tierExpirationDaysLeft = Integer.valueOf(parcel .readInt());
            }
            info .setTierExpirationDaysLeft(tierExpirationDaysLeft);
            info .setExchangeCurrencyCode(parcel .readString());
            info .setTierExpirationDate(((com.sybetia.customermobile.models.pojo.account.TierExpirationDate) TierExpirationDate$$Parcelable.read(parcel, identityMap)));
            Double exchangedRequiredAmountToRetain;
            // Doubles follow the same rule: marker -1 gives null, and marker 1 is followed by the
            // double itself.
            if ( parcel .readInt() < 0 ) {
                exchangedRequiredAmountToRetain = null;
            } else {
                exchangedRequiredAmountToRetain = Double.valueOf(parcel .readDouble());
            }
            info .setExchangedRequiredAmountToRetain(exchangedRequiredAmountToRetain);
            info .setCardTier(parcel .readString());
            Double exchangedTierQualification;
            if ( parcel .readInt() < 0 ) {
                exchangedTierQualification = null;
            } else {
                exchangedTierQualification = Double.valueOf(parcel .readDouble());
            }
            info .setExchangedTierQualification(exchangedTierQualification);
            Double exchangedCurrentSpending;
            if ( parcel .readInt() < 0 ) {
                exchangedCurrentSpending = null;
            } else {
                exchangedCurrentSpending = Double.valueOf(parcel .readDouble());
            }
            info .setExchangedCurrentSpending(exchangedCurrentSpending);
            Double currentSpending;
            if ( parcel .readInt() < 0 ) {
                currentSpending = null;
            } else {
                currentSpending = Double.valueOf(parcel .readDouble());
            }
            info .setCurrentSpending(currentSpending);
            info .setVipNumber(parcel .readString());
            info .setLoyaltyProgramName(parcel .readString());
            Double exchangedRequiredAmountToReward;
            if ( parcel .readInt() < 0 ) {
                exchangedRequiredAmountToReward = null;
            } else {
                exchangedRequiredAmountToReward = Double.valueOf(parcel .readDouble());
            }
            info .setExchangedRequiredAmountToReward(exchangedRequiredAmountToReward);
            Double exchangedCurrentReward;
            if ( parcel .readInt() < 0 ) {
                exchangedCurrentReward = null;
            } else {
                exchangedCurrentReward = Double.valueOf(parcel .readDouble());
            }
            info .setExchangedCurrentReward(exchangedCurrentReward);
            info .setExpirationDate(((com.sybetia.customermobile.models.pojo.account.ExpirationDate) ExpirationDate$$Parcelable.read(parcel, identityMap)));
            result = info;
        }
        return result;
    }

    public static final class ParcelCreator
        implements android.os.Parcelable.Creator<VipInfo$$Parcelable>
    {


        public VipInfo$$Parcelable[] newArray(int size) {
            // Only allocates the array; every slot starts null.
            return new VipInfo$$Parcelable[size] ;
        }

        public VipInfo$$Parcelable createFromParcel(Parcel parcel) {
            // Each top-level read gets a fresh IdentityCollection, matching the one writeToParcel
            // starts with. The rebuilt VipInfo is wrapped in a new instance of this class.
            return new VipInfo$$Parcelable(read(parcel, new IdentityCollection()));
        }

    }

}
