/*
 * Expandable parent row for the mega menu. It wraps one menu item, derives its title and image
 * address, and turns its sub-items into child view models. Rows start collapsed. The children are
 * built once at construction and flagged first and last by position. Child selection listeners are
 * not set here, so a caller must set one on each child before clicks report anything.
 */
package com.sybetia.customermobile.viewmodel;

import android.databinding.BaseObservable;
import android.text.TextUtils;

import com.bignerdranch.expandablerecyclerview.Model.ParentListItem;
import com.sybetia.customermobile.models.pojo.megamenu.Category;
import com.sybetia.customermobile.models.pojo.megamenu.Item_;
import com.sybetia.customermobile.models.pojo.megamenu.SubItem;

import java.util.ArrayList;
import java.util.List;

public class MegaMenuGroupViewModel extends BaseObservable implements ParentListItem{

    private String imageUrl;
    private Category category;

    private Item_ item;
    private List<SubItemViewModel> subItems;

    public MegaMenuGroupViewModel(Item_ item){
        bind(item);
    }

    private void bind(Item_ item){
        this.item = item;
        // Prefixes a fixed media host to the item's image path; a null image path yields the host
        // followed by "null".
        this.imageUrl ="http://media.shop.example" + item.getImage();
        this.category = item.getCategory();
        this.subItems = new ArrayList<>();
        if(item.getSubItems() != null) {
            // With three sub-items, index 0 is first and index 2 last; a single sub-item is both.
            // A null list leaves the child list empty.
            int size = item.getSubItems().size();
            for (int i = 0; i < size; i++) {
                SubItem data = item.getSubItems().get(i);
                SubItemViewModel viewModel = new SubItemViewModel(data);
                viewModel.setFirst(i == 0);
                viewModel.setLast(i == size - 1);
                subItems.add(viewModel);
            }
        }
    }

    public Item_ getItem(){
        return item;
    }

    public String getTitle() {
        String title = item.getDisplayTitle();
        // A non-empty title wins over the display title; if both are missing, the result is "" and
        // never null.
        if(!TextUtils.isEmpty(item.getTitle())) title = item.getTitle();
        if(title == null) title = "";
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public List<?> getChildItemList() {
        return subItems;
    }

    @Override
    public boolean isInitiallyExpanded() {
        return false;
    }
}
