/*
 * Lets item view models report a selection to one listener: select forwards the item, and does
 * nothing while no listener is set.
 */
package com.sybetia.customermobile.viewmodel;

import android.databinding.BaseObservable;

public abstract class SelectableViewModel <T> extends BaseObservable {

    public interface SelectionListener<T> {
        void onSelected(T selected);
    }

    private SelectionListener<T> listener;

    /**
     * A new listener replaces the previous one.
     */
    public void setListener(SelectionListener<T> listener) {
        this.listener = listener;
    }

    public void select(T item){
        if(listener != null) {
            listener.onSelected(item);
        }
    }
}
