/*
 * Writes a Regions object into an Android Parcel and reads it back, using an IdentityCollection so
 * one instance is written once and later referenced by key. Five collections are written in a
 * fixed order: other stores, China stores, region list, Hong Kong stores, then the region map.
 * read() consumes them in that same order, so the two methods must change together. A null
 * collection is written as size -1 and read back as null. An empty one is written as 0 and read
 * back empty.
 */
package com.sybetia.customermobile.models.pojo.new_brandlist;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Regions$$Parcelable
        implements Parcelable, ParcelWrapper<Regions> {
    private Regions regions;
    public static final ParcelableCreator CREATOR = new ParcelableCreator();

    public Regions$$Parcelable(Regions regions) {
        this.regions = regions;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(regions, parcel, flags, new IdentityCollection());
    }

    public static void write(Regions regions, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey returns -1 when this instance has not been written yet in the current parcel.
        // Otherwise only its existing key is written.
        int identity = identityMap.getKey(regions);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // put assigns a new key and records the instance. The key precedes the fields so
            // read() can register the object before filling it.
            parcel.writeInt(identityMap.put(regions));

            if (regions.mOtherStoreList == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(regions.mOtherStoreList.size());
                for (String store : regions.mOtherStoreList) {
                    parcel.writeString(store);
                }
            }

            if (regions.mChinaStoreList == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(regions.mChinaStoreList.size());
                for (String store : regions.mChinaStoreList) {
                    parcel.writeString(store);
                }
            }

            if (regions.mRegionList == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(regions.mRegionList.size());
                for (String region : regions.mRegionList) {
                    parcel.writeString(region);
                }
            }

            if (regions.mHKStoreList == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(regions.mHKStoreList.size());
                for (String store : regions.mHKStoreList) {
                    parcel.writeString(store);
                }
            }

            if (regions.mRegionMap == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(regions.mRegionMap.size());
                // Each map entry is laid out as the region key, then the store count or -1, then
                // that many store strings. For example, {"R": ["a","b"]} becomes "R", 2, "a", "b".
                for (Map.Entry<String, List<String>> entry : regions.mRegionMap.entrySet()) {
                    parcel.writeString(entry.getKey());

                    if (entry.getValue() == null) {
                        parcel.writeInt(-1);
                    } else {
                        parcel.writeInt(entry.getValue().size());
                        for (String store : entry.getValue()) {
                            parcel.writeString(store);
                        }
                    }

                }
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Regions getParcel() {
        return this.regions;
    }

    public static Regions read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        Regions regions;
        if (identityMap.containsKey(identity)) {
            // A key that is reserved but not yet filled means a nested read came back to an object
            // still being built. That cycle cannot be resolved, so the read stops.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            regions = (Regions)identityMap.get(identity);
        } else {
            // The key is reserved and the empty Regions is stored under it before any fields are
            // read, so later references to the same key resolve to this instance.
            int reservedKey = identityMap.reserve();
            // The no-arg constructor's default empty collections are all replaced below, with null
            // where the parcel held -1.
            regions = new Regions();
            identityMap.put(reservedKey, regions);
            // The first block read is the other-store list, matching the first block written.
            int size = parcel.readInt();
            List<String> list;
            if (size < 0) {
                list = null;
            } else {
                list = new ArrayList<String>(size);
                for (int i = 0; i < size; ++i) {
                    list.add(parcel.readString());
                }
            }
            regions.mOtherStoreList = list;

            size = parcel.readInt();
            if (size < 0) {
                list = null;
            } else {
                list = new ArrayList<String>(size);
                for (int i = 0; i < size; ++i) {
                    list.add(parcel.readString());
                }
            }
            regions.mChinaStoreList = list;

            size = parcel.readInt();
            if (size < 0) {
                list = null;
            } else {
                list = new ArrayList<String>(size);
                for (int i = 0; i < size; ++i) {
                    list.add(parcel.readString());
                }
            }
            regions.mRegionList = list;

            size = parcel.readInt();
            if (size < 0) {
                list = null;
            } else {
                list = new ArrayList<String>(size);
                for (int i = 0; i < size; ++i) {
                    list.add(parcel.readString());
                }
            }
            regions.mHKStoreList = list;

            int mapSize = parcel.readInt();
            Map<String, List<String>> map;
            if (mapSize < 0) {
                map = null;
            } else {
                // The map is rebuilt as a HashMap, so its iteration order can differ from the
                // ArrayMap built from JSON.
                map = new HashMap<String, List<String>>(mapSize);
                for (int i = 0; i < mapSize; i++) {
                    String regionKey = parcel.readString();
                    List<String> values;
                    List<String> storeList;
                    // Each region's store count is read right after its key, and a negative count
                    // restores a null store list for that key.
                    int storeCount = parcel.readInt();
                    if (storeCount < 0) {
                        storeList = null;
                    } else {
                        storeList = new ArrayList<String>(storeCount);
                        for (int j = 0; j < storeCount; j++) {
                            storeList.add(parcel.readString());
                        }
                    }
                    values = storeList;
                    map.put(regionKey, values);
                }
            }
            regions.mRegionMap = map;
        }
        return regions;
    }

    public static final class ParcelableCreator implements Parcelable.Creator<Regions$$Parcelable> {
        @Override
        public Regions$$Parcelable createFromParcel(Parcel parcel) {
            // A new IdentityCollection per createFromParcel keeps keys from one parcel from
            // leaking into another.
            return new Regions$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public Regions$$Parcelable[] newArray(int size) {
            return new Regions$$Parcelable[size];
        }
    }
}
