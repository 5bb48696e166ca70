package com.sybetia.customermobile.models.pojo.megamenu;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Root of the shop and discover menus parsed by Gson: one Item per gender, in the order the
 * selected gender indexes them.
 */
public class MegaMenu {

    @Expose
    @SerializedName("items")
    List<Item> items = new ArrayList<Item>();

    public List<Item> getItems() {
        return items;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }

}
