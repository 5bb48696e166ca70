/*
 * Holds a primary and a secondary string for data binding; each setter stores its value and
 * notifies its own binding id, 52 or 50, so bound views refresh.
 */
package com.sybetia.customermobile.viewmodel;

import android.databinding.BaseObservable;

public class NameViewModel extends BaseObservable {

    private String primary;
    private String secondary;

    public NameViewModel(String primary, String secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    public String getPrimary() {
        return primary;
    }

    public void setPrimary(String primary) {
        this.primary = primary;
        notifyPropertyChanged(52);
    }

    public String getSecondary() {
        return secondary;
    }

    public void setSecondary(String secondary) {
        this.secondary = secondary;
        notifyPropertyChanged(50);
    }
}
