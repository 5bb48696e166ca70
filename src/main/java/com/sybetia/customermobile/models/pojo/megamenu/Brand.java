/*
 * Holds one brand record read from JSON by Gson and carried in Parcels by Brand$$Parcelable. The
 * fields are package-private so that wrapper, in the same package, reads and writes them directly.
 * The getters and setters are plain accessors with no checks.
 */
package com.sybetia.customermobile.models.pojo.megamenu;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

/**
 * Brand$$Parcelable reads and writes these fields in a fixed order, so a field added here is
 * parceled only once both its write and its read cover it.
 */
@Parcel
public class Brand {

    /**
     * The flags use Boolean rather than boolean, so a null value stays null. The parcel wrapper
     * preserves that null with a -1 marker.
     */
    @Expose
    @SerializedName("visible")
    Boolean visible;
    /**
     * The lists start empty, so a Brand made with new Brand() returns an empty list until a setter
     * or the parcel reader replaces it. The reader may set null.
     */
    @Expose
    @SerializedName("linesInStock")
    List<String> linesInStock = new ArrayList<String>();
    @Expose
    @SerializedName("whereToFind")
    List<String> whereToFind = new ArrayList<String>();
    @Expose
    @SerializedName("id")
    String id;
    @Expose
    @SerializedName("buType")
    String buType;
    @Expose
    @SerializedName("online")
    Boolean online;
    @Expose
    @SerializedName("isNewBrand")
    Boolean isNewBrand;
    @Expose
    @SerializedName("displayName")
    String displayName;
    @Expose
    @SerializedName("stores")
    List<Store> stores = new ArrayList<Store>();

    /**
     * Returns the live list, not a copy, so a caller that changes it changes this Brand.
     */
    public List<String> getLinesInStock() {
        return linesInStock;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through this Brand.
     */
    public void setLinesInStock(List<String> linesInStock) {
        this.linesInStock = linesInStock;
    }

    public Boolean getVisible() {
        return visible;
    }

    public void setVisible(Boolean visible) {
        this.visible = visible;
    }

    public Object getBuType() {
        return buType;
    }

    public void setBuType(String buType) {
        this.buType = buType;
    }

    public Boolean getOnline() {
        return online;
    }

    public void setOnline(Boolean online) {
        this.online = online;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<String> getWhereToFind() {
        return whereToFind;
    }

    public void setWhereToFind(List<String> whereToFind) {
        this.whereToFind = whereToFind;
    }

    public Boolean getIsNewBrand() {
        return isNewBrand;
    }

    public void setIsNewBrand(Boolean isNewBrand) {
        this.isNewBrand = isNewBrand;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public List<Store> getStores() {
        return stores;
    }

    public void setStores(List<Store> stores) {
        this.stores = stores;
    }

}
