/*
 * Holds one entry parsed from JSON by Gson and carried in Parcels by Item$$Parcelable. An entry
 * has a title and name, a url, a sortOrder kept as text, flags for mobile and desktop display, an
 * active flag with TimeObject start and end values, and a list of Sections. The fields are
 * package-private so the wrapper in the same package sets them directly. The accessors do no
 * checking.
 */
package com.sybetia.customermobile.models.pojo.megamenu;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.sybetia.customermobile.models.pojo.TimeObject;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

/**
 * Item$$Parcelable covers these fields in a fixed order, so a new field is parceled only once both
 * its write and its read handle it.
 */
@Parcel
public class Item {

    /**
     * activeStart and activeEnd are parceled through TimeObject$$Parcelable with the same identity
     * map as the item.
     */
    @Expose
    @SerializedName("activeStart")
    TimeObject activeStart;
    @Expose
    @SerializedName("buType")
    String buType;
    @Expose
    @SerializedName("activeEnd")
    TimeObject activeEnd;
    @Expose
    @SerializedName("sortOrder")
    String sortOrder;
    @Expose
    @SerializedName("url")
    String url;
    /**
     * The flags use Boolean so that null survives; the parcel wrapper keeps it with a -1 marker
     * instead of turning it into false.
     */
    @Expose
    @SerializedName("showOnMobile")
    Boolean showOnMobile;
    @Expose
    @SerializedName("id")
    String id;
    /**
     * The list starts empty for a new Item(), but the parcel reader replaces it and may set null
     * when -1 was written.
     */
    @Expose
    @SerializedName("sections")
    List<Section> sections = new ArrayList<Section>();
    @Expose
    @SerializedName("title")
    String title;
    @Expose
    @SerializedName("name")
    String name;
    @Expose
    @SerializedName("active")
    Boolean active;
    @Expose
    @SerializedName("showOnDesktop")
    Boolean showOnDesktop;

    public Object getActiveStart() {
        return activeStart;
    }

    public void setActiveStart(TimeObject activeStart) {
        this.activeStart = activeStart;
    }

    public String getBuType() {
        return buType;
    }

    public void setBuType(String buType) {
        this.buType = buType;
    }

    public Object getActiveEnd() {
        return activeEnd;
    }

    public void setActiveEnd(TimeObject activeEnd) {
        this.activeEnd = activeEnd;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

    public Object getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Boolean getShowOnMobile() {
        return showOnMobile;
    }

    public void setShowOnMobile(Boolean showOnMobile) {
        this.showOnMobile = showOnMobile;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns the live list, so a caller that changes it changes this Item.
     */
    public List<Section> getSections() {
        return sections;
    }

    /**
     * Keeps the caller's list reference; later changes to that list show through this Item.
     */
    public void setSections(List<Section> sections) {
        this.sections = sections;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Boolean getActive() {
        return active;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public Boolean getShowOnDesktop() {
        return showOnDesktop;
    }

    public void setShowOnDesktop(Boolean showOnDesktop) {
        this.showOnDesktop = showOnDesktop;
    }

}
