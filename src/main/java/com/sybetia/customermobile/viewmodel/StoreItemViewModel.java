/*
 * Row model for a store or category list: it holds a name, code, type and flags. It builds a
 * gender-specific display name for known brand titles. On selection it asks its parent brand list
 * model to refresh the matching section. Both the parent and the click listener are held weakly. A
 * click on a non-clickable row marks it selected, and every click is then passed to the click
 * listener.
 */
package com.sybetia.customermobile.viewmodel;

import android.databinding.BaseObservable;
import android.view.View;

import com.sybetia.customermobile.MainApplication;
import com.sybetia.customermobile.R;
import com.sybetia.customermobile.utils.AppConstants;
import com.sybetia.customermobile.utils.AppPrefs;

import java.lang.ref.WeakReference;

public class StoreItemViewModel extends BaseObservable {
    /**
     * Every store kind except CATEGORY, in a fixed order.
     */
    public static StoreType[] storeTypes = {StoreType.STORE_OTHER, StoreType.STORE_HONG_KONG, StoreType.STORE_CHINA};

    private String name;
    private String code;
    private boolean selected;
    private boolean clickable;
    private boolean highlighted;
    private StoreType type;
    private WeakReference<BrandListViewModel> updateListener;
    private WeakReference<StoreClickListener> clickListener;

    StoreItemViewModel(String name, String code, boolean selected, boolean clickable, boolean highlighted,
                       StoreType type, BrandListViewModel updateListener, StoreClickListener clickListener) {
        this.name = name;
        this.code = code;
        this.selected = selected;
        this.clickable = clickable;
        this.highlighted = highlighted;
        this.type = type;
        this.updateListener = new WeakReference<>(updateListener);
        this.clickListener = new WeakReference<>(clickListener);
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getDisplayName() {
        // Compares the name, ignoring case, with each brand title string; on the first match the
        // name is slotted into the men's title when the selected gender is 0, otherwise into the
        // women's. A name matching no title is returned unchanged.
        for(int titleResId : AppConstants.brandTitleResIds){
            if(MainApplication.getAppComponent().getContext().getString(titleResId).equalsIgnoreCase(name)) {
                return MainApplication.getAppComponent().getContext().getString(AppPrefs.getInstance().getSelectedGender()==0? R.string.title_brand_list_mens :R.string.title_brand_list_womens, name);
            }
        }
        return name;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
        notifyPropertyChanged(90);
        // let the listener know to reformat the store list
        if(updateListener != null && updateListener.get() != null){
            // Category rows and store rows notify different properties on the parent, so each
            // refreshes its own binding there.
            updateListener.get().notifyPropertyChanged(getType() == StoreType.CATEGORY ? 15 : 132);
        }
    }

    public boolean isClickable() {
        return clickable;
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    public StoreType getType() {
        return type;
    }

    public void onClick(View view){
        // Clickable rows are not marked selected here; only the listener sees their clicks.
        if(!isClickable()){
            setSelected(true);
        }
        if(clickListener != null && clickListener.get() != null){
            clickListener.get().onStoreClick(this);
        }
    }

    interface StoreClickListener
    {
        void onStoreClick(StoreItemViewModel item);
    }

    public enum StoreType {
        CATEGORY, STORE_OTHER, STORE_HONG_KONG, STORE_CHINA
    }
}
