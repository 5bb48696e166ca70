/*
 * Holds a category id and two display names, each filled by Gson from the JSON key of the same
 * name, with plain getters and setters.
 */
package com.sybetia.customermobile.models.pojo.megamenu;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

/**
 * Category linked from a menu entry, parsed by Gson and parceled through Category$$Parcelable.
 */
@Parcel
public class Category {

    @Expose
    @SerializedName("id")
    String id;

    @Expose
    @SerializedName("displayName")
    String displayName;

    @Expose
    @SerializedName("displayNameDefault")
    String displayNameDefault;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayNameDefault() {
        return displayNameDefault;
    }

    public void setDisplayNameDefault(String displayNameDefault) {
        this.displayNameDefault = displayNameDefault;
    }

}
