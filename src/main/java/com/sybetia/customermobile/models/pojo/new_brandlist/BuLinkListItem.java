package com.sybetia.customermobile.models.pojo.new_brandlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

/**
 * One business-unit link of a brand page: a tab title and the path it opens.
 */
@Parcel
public class BuLinkListItem {

    @Expose
    @SerializedName("title")
    String title;

    @Expose
    @SerializedName("url")
    String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
