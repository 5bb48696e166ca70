/*
 * Selectable mega-menu tile that copies image, URL and title from an item into bound, notifying
 * properties.
 */
package com.sybetia.customermobile.viewmodel;

import android.view.View;

import com.sybetia.customermobile.models.pojo.megamenu.Item_;

public class MegaMenuItemViewModel extends SelectableViewModel<Item_> {

    private String imageUrl;
    private String url;
    private String title;
    private Item_ item;

    public MegaMenuItemViewModel(Item_ item){
        this.item = item;
        populate(item);
    }

    public void populate(Item_ source){
        // Each setter fires its own notification, so populate can be called again to refresh a
        // bound tile from another item.
        setImageUrl("http://media.shop.example" + source.getImage());
        setUrl(this.url = source.getUrl());
        setTitle(source.getTitle());
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        notifyPropertyChanged(39);
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
        notifyPropertyChanged(141);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(138);
    }

    public void onItemClick(View view){
        // Reports the item given to the constructor, not the last source passed to populate.
        select(this.item);
    }

}
