/*
 * Flattens a Brand into an Android Parcel and rebuilds it from one, following the Parceler
 * ParcelWrapper contract. writeToParcel and the CREATOR each start with an empty
 * IdentityCollection and pass it to the static write or read. Those two methods walk the fields in
 * one fixed order and hand the same map to Store$$Parcelable for every store. The map gives each
 * instance a key, so an object met a second time is stored as its key alone and read back as the
 * same reference. Any change to the field order in write must be mirrored in read, or every later
 * value is misread.
 */
package com.sybetia.customermobile.models.pojo.megamenu;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Brand$$Parcelable
    implements Parcelable, ParcelWrapper<Brand>
{

    /**
     * The wrapped Brand: set by the constructor, written by writeToParcel and returned by
     * getParcel.
     */
    private Brand brand$$0;
    /**
     * Android finds the creator of a Parcelable through a public static field with exactly this
     * name.
     */
    public final static Brand$$Parcelable.BrandParcelCreator CREATOR = new Brand$$Parcelable.BrandParcelCreator();

    public Brand$$Parcelable(Brand brand$$2) {
        brand$$0 = brand$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        // A new identity map for each top-level write restarts key numbering for every parcel,
        // which matches the fresh map the creator uses when reading.
        write(brand$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * Boolean fields are written as a presence int (-1 for null, 1 for present) followed by 1 or
     * 0. Lists are written as their size, or -1 for null, followed by the elements. Strings go
     * straight to writeString, which carries null itself. Example: visible = false writes 1 then
     * 0; an empty stores list writes 0 and nothing more.
     */
    public static void write(Brand brand$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
        // an instance already written is referenced by its identity key only
        int identityKey$$0 = identityMap$$0 .getKey(brand$$1);
        if (identityKey$$0 != (-1)) {
            parcel$$1 .writeInt(identityKey$$0);
        } else {
            // The brand is registered before its fields are written, so any nested write given
            // this map already sees this brand as written.
            parcel$$1 .writeInt(identityMap$$0 .put(brand$$1));
            if (brand$$1 .visible == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(1);
                parcel$$1 .writeInt(((brand$$1 .visible)?1 : 0));
            }
            parcel$$1 .writeString(brand$$1 .displayName);
            if (brand$$1 .stores == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(brand$$1 .stores.size());
                // Each store is written in place with the shared map, so the reader must consume
                // exactly stores.size() store records at this point.
                for (Store store$$1 : brand$$1 .stores) {
                    Store$$Parcelable.write(store$$1, parcel$$1, flags, identityMap$$0);
                }
            }
            if (brand$$1 .isNewBrand == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(1);
                parcel$$1 .writeInt(((brand$$1 .isNewBrand)?1 : 0));
            }
            if (brand$$1 .online == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(1);
                parcel$$1 .writeInt(((brand$$1 .online)?1 : 0));
            }
            if (brand$$1 .linesInStock == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(brand$$1 .linesInStock.size());
                for (String string$$0 : brand$$1 .linesInStock) {
                    parcel$$1 .writeString(string$$0);
                }
            }
            parcel$$1 .writeString(brand$$1 .id);
            parcel$$1 .writeString(brand$$1 .buType);
            if (brand$$1 .whereToFind == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(brand$$1 .whereToFind.size());
                for (String string$$1 : brand$$1 .whereToFind) {
                    parcel$$1 .writeString(string$$1);
                }
            }
        }
    }

    @Override
    public int describeContents() {
        // 0 means the contents hold no file descriptors.
        return  0;
    }

    @Override
    public Brand getParcel() {
        return brand$$0;
    }

    /**
     * Mirrors write field by field. It returns the instance already registered under the leading
     * key, or else a new Brand filled from the stream.
     */
    public static Brand read(Parcel parcel$$2, IdentityCollection identityMap$$1) {
        Brand brand$$3;
        int identityKey$$1 = parcel$$2 .readInt();
        if (identityMap$$1 .containsKey(identityKey$$1)) {
            if (identityMap$$1 .isReserved(identityKey$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            brand$$3 = ((Brand) identityMap$$1 .get(identityKey$$1));
        } else {
            int key$$0 = identityMap$$1 .reserve();
            int visible$$0;
            List<Store> stores$$1;
            int linesInStock$$0;
            int online$$0;
            int linesInStock$$1;
            // new Brand() starts with empty lists, but every list field is overwritten below, so a
            // list written as -1 comes back null rather than empty.
            brand$$3 = new Brand();
            // The empty Brand is bound to its key before any field is read, so a nested read given
            // this map that meets the key again resolves to this same object.
            identityMap$$1 .put(key$$0, brand$$3);
            // a negative marker means null, otherwise the boolean value follows
            visible$$0 = parcel$$2 .readInt();
            brand$$3 .visible = ((visible$$0 < 0)?null:(parcel$$2 .readInt() == 1));
            brand$$3 .displayName = parcel$$2 .readString();
            // linesInStock$$0 holds the stores count here. With -1 the field becomes null; with 0
            // it becomes an empty list and no store records are read.
            linesInStock$$0 = parcel$$2 .readInt();
            if (linesInStock$$0 < 0) {
                stores$$1 = null;
            } else {
                stores$$1 = new ArrayList<Store>(linesInStock$$0);
                for (int i$$0 = 0; (i$$0 <linesInStock$$0); i$$0 ++) {
                    stores$$1 .add(Store$$Parcelable.read(parcel$$2, identityMap$$1));
                }
            }
            brand$$3 .stores = stores$$1;
            // online$$0 carries the isNewBrand marker and linesInStock$$1 the online marker, read
            // in the order isNewBrand, then online, as write emits them.
            online$$0 = parcel$$2 .readInt();
            brand$$3 .isNewBrand = ((online$$0 < 0)?null:(parcel$$2 .readInt() == 1));
            linesInStock$$1 = parcel$$2 .readInt();
            brand$$3 .online = ((linesInStock$$1 < 0)?null:(parcel$$2 .readInt() == 1));
            // id$$0 is the linesInStock size. It is read before id and buType because write puts
            // linesInStock ahead of them.
            int id$$0 = parcel$$2 .readInt();
            List<String> linesInStock$$2;
            if (id$$0 < 0) {
                linesInStock$$2 = null;
            } else {
                linesInStock$$2 = new ArrayList<String>(id$$0);
                for (int i$$1 = 0; (i$$1 <id$$0); i$$1 ++) {
                    linesInStock$$2 .add(parcel$$2 .readString());
                }
            }
            brand$$3 .linesInStock = linesInStock$$2;
            brand$$3 .id = parcel$$2 .readString();
            brand$$3 .buType = parcel$$2 .readString();
            // whereToFind is the last field write emits, so the stream position after this loop is
            // the end of this brand's record.
            int whereToFind$$0 = parcel$$2 .readInt();
            List<String> whereToFind$$1;
            if (whereToFind$$0 < 0) {
                whereToFind$$1 = null;
            } else {
                whereToFind$$1 = new ArrayList<String>(whereToFind$$0);
                for (int i$$2 = 0; (i$$2 <whereToFind$$0); i$$2 ++) {
                    whereToFind$$1 .add(parcel$$2 .readString());
                }
            }
            brand$$3 .whereToFind = whereToFind$$1;
        }
        return brand$$3;
    }

    public final static class BrandParcelCreator
        implements Parcelable.Creator<Brand$$Parcelable>
    {


        @Override
        public Brand$$Parcelable createFromParcel(Parcel parcel$$0) {
            // Each createFromParcel begins with its own identity map, so shared references are
            // kept only within one parcel.
            return new Brand$$Parcelable(read(parcel$$0, new IdentityCollection()));
        }

        @Override
        public Brand$$Parcelable[] newArray(int size) {
            // Required by Parcelable.Creator; every slot of the returned array starts as null.
            return new Brand$$Parcelable[size] ;
        }

    }

}
