/*
 * Parses the whole brand-list JSON text and splits it into two models. The per-store brand lists
 * go to StoreBrands and the region-to-store table goes to Regions.
 */
package com.sybetia.customermobile.models.pojo.new_brandlist;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class BrandListPayload  {


   private StoreBrands storeBrands;
    private  Regions regions;

    public BrandListPayload() {
    }
    public BrandListPayload(String brandList) {
        // The root must be an object holding a "brands" object that has both "allStores" and
        // "regions" objects. If either is absent, getAsJsonObject yields null and the model
        // constructor fails.
        JsonElement root = new JsonParser().parse(brandList);
        JsonObject allStores = root.getAsJsonObject().getAsJsonObject("brands").getAsJsonObject("allStores");
        storeBrands = new StoreBrands(allStores);
        JsonObject regionsJson = root.getAsJsonObject().getAsJsonObject("brands").getAsJsonObject("regions");
        regions = new Regions(regionsJson);

    }

    public StoreBrands getStoreBrands() {
        return storeBrands;
    }

    public Regions getRegions() {
        return regions;
    }

    public void setStoreBrands(StoreBrands storeBrands) {
        this.storeBrands = storeBrands;
    }

}
