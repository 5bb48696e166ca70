/*
 * Gson- and Parceler-mapped category holding a default title and its list of BuLinkListItem
 * entries. The fields are package-private so NewBrandCategory$$Parcelable can read and assign them
 * directly. The list starts empty rather than null.
 */
package com.sybetia.customermobile.models.pojo.new_brandlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class NewBrandCategory {

    @Expose
    @SerializedName("plpDefaultTitle")
    String plpDefaultTitle;

    @Expose
    @SerializedName("buLinkList")
    List<BuLinkListItem> buLinkList = new ArrayList<>();

    public List<BuLinkListItem> getBuLinkList() {
        return buLinkList;
    }

    public void setBuLinkList(List<BuLinkListItem> buLinkList) {
        this.buLinkList = buLinkList;
    }

    public String getPlpDefaultTitle() {
        return plpDefaultTitle;
    }

    public void setPlpDefaultTitle(String plpDefaultTitle) {
        this.plpDefaultTitle = plpDefaultTitle;
    }
}
