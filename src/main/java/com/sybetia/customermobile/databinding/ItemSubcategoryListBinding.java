/*
 * Binds a SubItemViewModel to a subcategory row. nameText shows the item's title, spacers above
 * and below follow its first and last flags, and a click on the name is forwarded to the item
 * together with the clicked view. setItem sets bit 0x1 and invalidateAll sets 0x2. Either bit
 * makes executeBindings reread all three properties and rebind every view. A single ClickHandler
 * is created on first use and re-pointed at whichever item is current.
 */
package com.sybetia.customermobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.view.View;

import com.sybetia.customermobile.utils.ViewBindings;
import com.sybetia.customermobile.viewmodel.SubItemViewModel;

public class ItemSubcategoryListBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final android.util.SparseIntArray viewsWithIds = null;

    /**
     * 0x1 means the item was set or changed as a whole; 0x2 is a full refresh. The -1 is
     * overwritten in the constructor.
     */
    private long dirtyFlags = -1;

    // views
    private final android.widget.LinearLayout container;
    public final android.widget.TextView nameText;
    private final android.support.v4.widget.Space topSpacer;
    private final android.support.v4.widget.Space bottomSpacer;

    private SubItemViewModel item;

    /**
     * Kept across passes so that each rebind reuses one listener object instead of allocating a
     * new one.
     */
    private ClickHandler clickHandler;

    public ItemSubcategoryListBinding(DataBindingComponent bindingComponent, View root) {
        // One observable slot, slot 0, for the item.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, includes, viewsWithIds);
        this.nameText = (android.widget.TextView) bindings[2];
        this.nameText.setTag(null);
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.topSpacer = (android.support.v4.widget.Space) bindings[1];
        this.topSpacer.setTag(null);
        this.bottomSpacer = (android.support.v4.widget.Space) bindings[3];
        this.bottomSpacer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            // item
            case 133:
                setItem((SubItemViewModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setItem(SubItemViewModel item) {
        // Watches the new item so its change notifications reach onFieldChange through slot 0.
        updateRegistration(0, item);
        this.item = item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(133);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((SubItemViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 marks the row dirty. A notification for a single property returns false and
     * leaves the row unchanged until the item changes as a whole or is replaced.
     */
    private boolean onChangeItem(SubItemViewModel item, int fieldId) {
        // whole item
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean itemLast = false;
        boolean itemFirst = false;
        java.lang.String itemTitle = null;
        SubItemViewModel item = this.item;
        ClickHandler javaLangObjectNullClickViewOnClickJavaLangObjectNullItem = null;


        // Properties are read only for a non-null item. Otherwise the defaults hold: the text is
        // cleared, the click listener is removed and both spacers get toVisibility(false).
        if ((dirtyFlags & 0x3L) != 0 && item != null) {
            // read item.last
            itemLast = item.isLast();
            // read item.first
            itemFirst = item.isFirst();
            // read item.title
            itemTitle = item.getTitle();

                if (clickHandler == null) {
                        clickHandler = new ClickHandler();
                }
                // The item is non-null here, so setItem returns the handler itself.
                javaLangObjectNullClickViewOnClickJavaLangObjectNullItem = clickHandler.setItem(item);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // This is null when there is no item, which detaches any listener set by an earlier
            // pass.
            this.nameText.setOnClickListener(javaLangObjectNullClickViewOnClickJavaLangObjectNullItem);
            TextViewBindingAdapter.setText(this.nameText, itemTitle);
            this.topSpacer.setVisibility(ViewBindings.toVisibility(itemFirst));
            this.bottomSpacer.setVisibility(ViewBindings.toVisibility(itemLast));
        }
    }

    /**
     * Its setItem returns null for a null item, so the result can go straight to
     * setOnClickListener.
     */
    public static class ClickHandler implements android.view.View.OnClickListener {
        private SubItemViewModel item;
        public ClickHandler setItem(SubItemViewModel item) {
            this.item = item;
            return (item == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Relies on the last setItem call having received a non-null item; executeBindings
            // attaches the handler only in that case.
            this.item.onClick(view);
        }
    }

    public static ItemSubcategoryListBinding bind(View view, DataBindingComponent bindingComponent) {
        Object tagView = view.getTag();
        // Rejects views not inflated from this layout before casting them by index.
        if (!"layout/item_subcategory_list_0".equals(tagView)) {
            throw new RuntimeException("view tag isn't correct on view:" + tagView);
        }
        return new ItemSubcategoryListBinding(bindingComponent, view);
    }
}
