/*
 * A bindable list entry that shows a label. When its view is clicked, it hands its label and
 * target string to the callback given at construction, so that callback must be non-null.
 */
package com.sybetia.customermobile.viewmodel;

import android.databinding.BaseObservable;
import android.view.View;

import com.sybetia.customermobile.utils.LinkCallback;

public class ClickableItem extends BaseObservable {

    private String label;
    private String target;

    private LinkCallback listener;

    public ClickableItem(String label, String target, LinkCallback listener) {
        this.label = label;
        this.target = target;
        this.listener = listener;
    }

    public String getLabel() {
        return label;
    }

    public void onClick(View view) {
        listener.onLinkClicked(label, target);
    }
}
