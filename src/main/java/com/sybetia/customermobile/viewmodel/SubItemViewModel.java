/*
 * Selectable child row for a mega-menu group, carrying a title and first/last position flags that
 * the parent sets.
 */
package com.sybetia.customermobile.viewmodel;

import android.text.TextUtils;
import android.view.View;

import com.sybetia.customermobile.models.pojo.megamenu.SubItem;

public class SubItemViewModel extends SelectableViewModel<SubItem>{
    private SubItem item;
    private String id;
    private String title;
    private boolean first;
    private boolean last;

    public SubItemViewModel(SubItem data){
        super();
        bind(data);
    }

    private void bind(SubItem item){
        this.item = item;
        // The sub-item's own non-empty title overrides its category's display name; with neither,
        // the title is "" and never null.
        if(item.getCategory() != null) this.title = item.getCategory().getDisplayName();
        if(!TextUtils.isEmpty(item.getTitle())) this.title = item.getTitle();
        if(this.title == null) this.title = "";
        this.id = item.getId();
    }

    public String getTitle() {
        return title;
    }

    public void onClick(View view){
        select(item);
    }

    public boolean isLast() {
        return last;
    }

    /**
     * Plain fields without notification, set by the parent right after construction.
     */
    public void setLast(boolean last) {
        this.last = last;
    }

    public boolean isFirst() {
        return first;
    }

    public void setFirst(boolean first) {
        this.first = first;
    }
}
