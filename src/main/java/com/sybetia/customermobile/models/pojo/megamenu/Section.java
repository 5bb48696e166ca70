/*
 * Holds one mega-menu section as Gson maps it from JSON and as Parceler carries it between Android
 * components. Each field's @SerializedName gives the JSON key it maps to. Because of @Parcel,
 * Section$$Parcelable, in the same package, reads and writes these package-private fields directly
 * rather than through the accessors. The accessors are plain gets and sets with no checks.
 */
package com.sybetia.customermobile.models.pojo.megamenu;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class Section {

    /**
     * Nullable Boolean, so a missing value stays null instead of becoming false; the same holds
     * for seeAll, showOnDesktop and showOnMobile.
     */
    @Expose
    @SerializedName("active")
    Boolean active;

    /**
     * Nullable Long; a missing value stays null, and the parcel wrapper keeps null apart from
     * zero.
     */
    @Expose
    @SerializedName("activeEnd")
    Long activeEnd;

    @Expose
    @SerializedName("activeStart")
    Long activeStart;

    @Expose
    @SerializedName("category")
    Category category;

    @Expose
    @SerializedName("columnDesktop")
    String columnDesktop;

    @Expose
    @SerializedName("columnTablet")
    String columnTablet;

    @Expose
    @SerializedName("id")
    String id;

    @Expose
    @SerializedName("mobileAppLayout")
    String mobileAppLayout;

    @Expose
    @SerializedName("name")
    String name;

    @Expose
    @SerializedName("seeAll")
    Boolean seeAll;

    @Expose
    @SerializedName("showOnDesktop")
    Boolean showOnDesktop;

    @Expose
    @SerializedName("showOnMobile")
    Boolean showOnMobile;

    @Expose
    @SerializedName("title")
    String title;

    @Expose
    @SerializedName("titleDefault")
    String titleDefault;

    @Expose
    @SerializedName("url")
    String url;

    /**
     * Starts as an empty list, so a new Section has a list ready to fill. It can still become
     * null, from a JSON null, from setItems(null), or from a parcel that recorded null.
     */
    @Expose
    @SerializedName("items")
    List<Item_> items = new ArrayList<>();

    /**
     * Returns the Long typed as Object, so callers must cast it, while the setter takes a Long;
     * getActiveEnd has the same split.
     */
    public Object getActiveStart() {
        return activeStart;
    }

    public void setActiveStart(Long activeStart) {
        this.activeStart = activeStart;
    }

    public Object getActiveEnd() {
        return activeEnd;
    }

    public void setActiveEnd(Long activeEnd) {
        this.activeEnd = activeEnd;
    }

    public String getMobileAppLayout() {
        return mobileAppLayout;
    }

    public void setMobileAppLayout(String mobileAppLayout) {
        this.mobileAppLayout = mobileAppLayout;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getColumnDesktop() {
        return columnDesktop;
    }

    public void setColumnDesktop(String columnDesktop) {
        this.columnDesktop = columnDesktop;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitleDefault() {
        return titleDefault;
    }

    public void setTitleDefault(String titleDefault) {
        this.titleDefault = titleDefault;
    }

    public Category getCategory() {
        return category;
    }

    public void setCategory(Category category) {
        this.category = category;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it change this section.
     */
    public List<Item_> getItems() {
        return items;
    }

    public void setItems(List<Item_> items) {
        this.items = items;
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

    public Boolean getSeeAll() {
        return seeAll;
    }

    public void setSeeAll(Boolean seeAll) {
        this.seeAll = seeAll;
    }

    public String getColumnTablet() {
        return columnTablet;
    }

    public void setColumnTablet(String columnTablet) {
        this.columnTablet = columnTablet;
    }

    public Boolean getShowOnDesktop() {
        return showOnDesktop;
    }

    public void setShowOnDesktop(Boolean showOnDesktop) {
        this.showOnDesktop = showOnDesktop;
    }
}
