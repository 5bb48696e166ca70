/*
 * Builds region data from the "regions" JSON object, where each key names a region and each value
 * is an array of store strings. Every region name is kept in order and its stores are stored in a
 * map. Each region's stores are also filed into a Hong Kong list or a China list by checking the
 * key against the candidate name arrays. The other-store list is filled with the candidate names
 * for the current locale, not with stores from the JSON. Fields are package-private for
 * Regions$$Parcelable.
 */
package com.sybetia.customermobile.models.pojo.new_brandlist;

import android.util.ArrayMap;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.sybetia.customermobile.utils.AppPrefs;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.ArrayUtils;
import org.parceler.Parcel;

@Parcel
public class Regions {
    /**
     * The Gson target type used to turn each region's JSON array into an ArrayList of strings.
     */
    private static final Type listType = new TypeToken<ArrayList<String>>(){}.getType();

    public static final String[] OTHER_CANDIDATES_ENGLISH = {"", ""};
    public static final String[] OTHER_CANDIDATES_CHINESE = {"", ""};
    public static final String[] HONG_KONG_CANDIDATES = {"", ""};

    /**
     * These defaults make a no-arg Regions hold empty collections rather than null.
     */
    List<String> mRegionList = new ArrayList<>();
    List<String> mHKStoreList = new ArrayList<>();
    List<String> mChinaStoreList = new ArrayList<>();
    List<String> mOtherStoreList = new ArrayList<>();
    Map<String, List<String>> mRegionMap = new ArrayMap<>();

    public Regions() {
    }

    public Regions(JsonObject regions) {
        Gson gson = new GsonBuilder().create();
        Set<Map.Entry<String, JsonElement>> entrySet = regions.entrySet();

        for(Map.Entry<String, JsonElement> countrySet :  entrySet){
            String key = countrySet.getKey();
            mRegionList.add(key);
            // The value is re-serialised to text so Gson can bind it to listType.
            String regionJson = regions.get(key).toString();

            // JsonObject keys are unique, so each region gets exactly one list here, and that list
            // receives its stores below.
            if(!mRegionMap.containsKey(key)){
                mRegionMap.put(key, new ArrayList<>());
            }
            List<String> storeList = gson.fromJson(regionJson, listType);
            // Gson returns null for a JSON null value, so that region is treated as having no
            // stores.
            if (storeList == null) {
                storeList = new ArrayList<>();
            }
            mRegionMap.get(key).addAll(storeList);

            // The combined array holds the Hong Kong, English and Chinese candidates, so any
            // listed key is kept out of the China list below. It is rebuilt on every loop
            // iteration with the same result.
            String[] otherCandidates = ArrayUtils.addAll(OTHER_CANDIDATES_ENGLISH, OTHER_CANDIDATES_CHINESE);
            otherCandidates = ArrayUtils.addAll(HONG_KONG_CANDIDATES, otherCandidates);

            // Worked example: a key not in any candidate array, with value ["a","b"], adds the key
            // to mRegionList, maps it to [a, b] and appends a and b to mChinaStoreList. A key in
            // HONG_KONG_CANDIDATES sends them to mHKStoreList instead.
            if(Arrays.asList(HONG_KONG_CANDIDATES).contains(key) ){
                mHKStoreList.addAll(storeList);
            }else{
                // Anything that is neither Hong Kong nor one of the "other" regions counts as China
                if(!Arrays.asList(otherCandidates).contains(key)){
                    mChinaStoreList.addAll(storeList);
                }
            }
        }

        // This runs once after the loop and depends on the locale at build time, via
        // AppPrefs.isChineseLocale.
        mOtherStoreList.addAll(Arrays.asList(AppPrefs.isChineseLocale() ?  OTHER_CANDIDATES_CHINESE : OTHER_CANDIDATES_ENGLISH));

    }


    public List<String> getHKStoreList() {
        return mHKStoreList;
    }

    public List<String> getChinaStoreList() {
        return mChinaStoreList;
    }

    public List<String> getOtherStoreList() {
        return mOtherStoreList;
    }
    public Map<String, List<String>> getRegionMap() {
        return mRegionMap;
    }

    public List<String> getRegionList() {
        return mRegionList;
    }

    public void setRegionList(List<String> regionList) {
        mRegionList = regionList;
    }

    public void setHKStoreList(List<String> HKStoreList) {
        mHKStoreList = HKStoreList;
    }

    public void setChinaStoreList(List<String> chinaStoreList) {
        mChinaStoreList = chinaStoreList;
    }

    public void setOtherStoreList(List<String> otherStoreList) {
        mOtherStoreList = otherStoreList;
    }

    public void setRegionMap(Map<String, List<String>> regionMap) {
        mRegionMap = regionMap;
    }
}
