/*
 * Holds one mega-menu sub-item as Gson maps it from JSON, with @SerializedName naming each field's
 * key, and as Parceler carries it through SubItem$$Parcelable. The wrapper works on the
 * package-private fields directly. The accessors are plain gets and sets, except the image size
 * getters, which turn null into 0.
 */
package com.sybetia.customermobile.models.pojo.megamenu;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class SubItem {

    /**
     * A primitive boolean, so a missing value leaves it false, and the parcel stores it without a
     * null marker.
     */
    @Expose
    @SerializedName("active")
    boolean active;

    @Expose
    @SerializedName("activeEnd")
    Long activeEnd;

    @Expose
    @SerializedName("activeStart")
    Long activeStart;

    /**
     * The brand, category and subCategory objects can be shared with other menu objects;
     * parcelling keeps shared instances as one object.
     */
    @Expose
    @SerializedName("brand")
    Brand brand;

    @Expose
    @SerializedName("buType")
    String buType;

    @Expose
    @SerializedName("category")
    Category category;

    @Expose
    @SerializedName("id")
    String id;

    @Expose
    @SerializedName("image")
    String image;

    /**
     * Nullable, so a missing height stays null in the field even though getImageHeight reports 0.
     */
    @Expose
    @SerializedName("imageHeight")
    Integer imageHeight;

    @Expose
    @SerializedName("imageWidth")
    Integer imageWidth;

    boolean isSeeAllItem;

    @Expose
    @SerializedName("name")
    String name;

    @Expose
    @SerializedName("subCategory")
    Category subCategory;

    @Expose
    @SerializedName("title")
    String title;

    @Expose
    @SerializedName("titleDefault")
    String titleDefault;

    @Expose
    @SerializedName("url")
    String url;

    public boolean isActive() {
        return this.active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public Long getActiveEnd() {
        return this.activeEnd;
    }

    public void setActiveEnd(Long activeEnd) {
        this.activeEnd = activeEnd;
    }

    public Long getActiveStart() {
        return this.activeStart;
    }

    public void setActiveStart(Long activeStart) {
        this.activeStart = activeStart;
    }

    public Brand getBrand() {
        return this.brand;
    }

    public void setBrand(Brand brand) {
        this.brand = brand;
    }

    public String getBuType() {
        return this.buType;
    }

    public void setBuType(String buType) {
        this.buType = buType;
    }

    public Category getCategory() {
        return this.category;
    }

    public void setCategory(Category category) {
        this.category = category;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImage() {
        return this.image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * Returns 0 for a null height, so a SubItem without a height and one with height 0 look the
     * same to callers; for example, after setImageHeight(null) this returns 0, while the field
     * itself stays null.
     */
    public Integer getImageHeight() {
        return this.imageHeight == null ? 0 : this.imageHeight;
    }

    public void setImageHeight(Integer imageHeight) {
        this.imageHeight = imageHeight;
    }

    /**
     * Same null-to-0 rule as getImageHeight, applied to the width.
     */
    public Integer getImageWidth() {
        return this.imageWidth == null ? 0 : this.imageWidth;
    }

    public void setImageWidth(Integer imageWidth) {
        this.imageWidth = imageWidth;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Category getSubCategory() {
        return this.subCategory;
    }

    public void setSubCategory(Category subCategory) {
        this.subCategory = subCategory;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitleDefault() {
        return this.titleDefault;
    }

    public void setTitleDefault(String titleDefault) {
        this.titleDefault = titleDefault;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Returns the flag set through setSeeAllItem or restored from a parcel; it is false if neither
     * happened.
     */
    public boolean isSeeAllItem() {
        return isSeeAllItem;
    }

    public void setSeeAllItem(boolean isSeeAllItem) {
        this.isSeeAllItem = isSeeAllItem;
    }
}
