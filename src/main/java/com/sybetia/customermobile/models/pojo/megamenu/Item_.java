package com.sybetia.customermobile.models.pojo.megamenu;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

/**
 * Entry inside a Section (a banner, a carousel or a menu row), filled by Gson and parceled through
 * Item_$$Parcelable. Not the top-level Item, which holds the sections. The image size getters never
 * return null.
 */
@Parcel
public class Item_ {

    @Expose
    @SerializedName("category")
    Category category;

    @Expose
    @SerializedName("displayTitle")
    String displayTitle;

    @Expose
    @SerializedName("image")
    String image;

    @Expose
    @SerializedName("imageHeight")
    Integer imageHeight;

    @Expose
    @SerializedName("imageWidth")
    Integer imageWidth;

    /**
     * Starts empty, so a missing key gives an empty list. A JSON null still leaves null.
     */
    @Expose
    @SerializedName("subItems")
    List<SubItem> subItems = new ArrayList<>();

    @Expose
    @SerializedName("title")
    String title;

    @Expose
    @SerializedName("titleDefault")
    String titleDefault;

    @Expose
    @SerializedName("url")
    String url;

    public Category getCategory() {
        return this.category;
    }

    public void setCategory(Category category) {
        this.category = category;
    }

    public String getDisplayTitle() {
        return this.displayTitle;
    }

    public void setDisplayTitle(String displayTitle) {
        this.displayTitle = displayTitle;
    }

    public String getImage() {
        return this.image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * Maps a missing height to 0, as SubItem does. The field itself, and the parcel, keep the null.
     */
    public Integer getImageHeight() {
        return this.imageHeight == null ? 0 : this.imageHeight;
    }

    public void setImageHeight(Integer imageHeight) {
        this.imageHeight = imageHeight;
    }

    /**
     * Same null-to-0 mapping as getImageHeight.
     */
    public Integer getImageWidth() {
        return this.imageWidth == null ? 0 : this.imageWidth;
    }

    public void setImageWidth(Integer imageWidth) {
        this.imageWidth = imageWidth;
    }

    public List<SubItem> getSubItems() {
        return this.subItems;
    }

    public void setSubItems(List<SubItem> subItems) {
        this.subItems = subItems;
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
}
