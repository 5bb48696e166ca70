/*
 * Turns the "allStores" JSON object into Brand lists. Each key's array is parsed with Gson and
 * stored under the lower-cased key, and every brand is also appended to one flat list. The flat
 * list is passed to BrandListRepository.sortBrands once the loop ends. The per-key lists and the
 * flat list hold the same Brand instances. The no-arg constructor leaves both fields null.
 */
package com.sybetia.customermobile.models.pojo.new_brandlist;

import android.util.ArrayMap;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.sybetia.customermobile.utils.BrandListRepository;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class StoreBrands {

    /**
     * The Gson target type used to parse each store's JSON array into an ArrayList of Brand.
     */
    private static final Type brandListType = new TypeToken<ArrayList<Brand>>() {
    }.getType();

    private Map<String, List<Brand>> brandsByRegion;
    private List<Brand> brands;

    public StoreBrands() {
    }

    public StoreBrands(JsonObject allStores) {
        Gson gson = new GsonBuilder().create();
        Set<Map.Entry<String, JsonElement>> entrySet;
        brandsByRegion = new ArrayMap<>();
        brands = new ArrayList<>();

        entrySet = allStores.entrySet();

        for (Map.Entry<String, JsonElement> countrySet : entrySet) {
            // Keys are lower-cased, so "HK" and "hk" merge into one list and their brands are
            // appended in iteration order.
            String key = countrySet.getKey().toLowerCase();
            String regionJson = allStores.get(countrySet.getKey()).toString();

            if (!brandsByRegion.containsKey(key)) {
                brandsByRegion.put(key, new ArrayList<>());
            }
            List<Brand> brandList = gson.fromJson(regionJson, brandListType);
            // A JSON null value parses to null. The key then keeps an empty list and adds nothing
            // to the flat list.
            if(brandList != null) {
                brandsByRegion.get(key).addAll(brandList);
                brands.addAll(brandList);
            }
        }
        // Only the flat list is handed to sortBrands. The per-key lists keep their JSON order.
        BrandListRepository.sortBrands(brands);
    }

    public Map<String, List<Brand>> getBrandsByRegion() {
        return brandsByRegion;
    }

    public List<Brand> getBrands() {
        return brands;
    }

    public void setBrandsByRegion(Map<String, List<Brand>> brandsByRegion) {
        this.brandsByRegion = brandsByRegion;
    }

    public void setBrands(List<Brand> brands) {
        this.brands = brands;
    }

}
