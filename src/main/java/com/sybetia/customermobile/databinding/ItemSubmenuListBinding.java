/*
 * Dirty bit 0x1 is set when the item is replaced or reports a whole-object change, and
 * invalidateAll sets 0x2. Either bit makes executeBindings read the image URL and title, when an
 * item is present, and push them to the icon and label. Single-property notifications from the
 * item do not trigger a rebind.
 */
package com.sybetia.customermobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.view.View;

import com.sybetia.customermobile.R;
import com.sybetia.customermobile.utils.ViewBindings;
import com.sybetia.customermobile.viewmodel.MegaMenuGroupViewModel;

/**
 * Binds a MegaMenuGroupViewModel to a submenu row: an icon loaded from a URL and a text label.
 */
public class ItemSubmenuListBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final android.util.SparseIntArray viewsWithIds = null;

    /**
     * 0x1 means the item was set or changed as a whole; 0x2 is a full refresh. The -1 is replaced
     * in the constructor.
     */
    private long dirtyFlags = -1;
    private MegaMenuGroupViewModel item;

    // views
    public final android.widget.FrameLayout container;
    public final android.widget.ImageView icon;
    public final android.widget.TextView label;

    public ItemSubmenuListBinding(DataBindingComponent bindingComponent, View root) {
        // Reserves one observable slot, slot 0, for the item.
        super(bindingComponent, root, 1);
        // Collects the three tagged views by tag index; each tag is cleared once its view is
        // captured.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewsWithIds);
        this.container = (android.widget.FrameLayout) bindings[0];
        this.container.setTag(null);
        this.icon = (android.widget.ImageView) bindings[1];
        this.icon.setTag(null);
        this.label = (android.widget.TextView) bindings[2];
        this.label.setTag(null);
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
            case 134:
                setItem((MegaMenuGroupViewModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setItem(MegaMenuGroupViewModel item) {
        // Registers on the new item so its notifications arrive in onFieldChange through slot 0.
        updateRegistration(0, item);
        this.item = item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((MegaMenuGroupViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only id 0 counts. A notification naming a single property, such as the title, returns false
     * and does not refresh the row.
     */
    private boolean onChangeItem(MegaMenuGroupViewModel item, int fieldId) {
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
        java.lang.String itemImageUrl = null;
        java.lang.String itemTitle = null;
        MegaMenuGroupViewModel item = this.item;


        // Both values stay null for a null item, so the loader gets a null URL and the label is
        // cleared.
        if ((dirtyFlags & 0x3L) != 0) {

                if (item != null) {
                        // read item.imageUrl
                        itemImageUrl = item.getImageUrl();
                        // read item.title
                        itemTitle = item.getTitle();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // The placeholder colour is resolved from the color resource on every pass, together
            // with the URL.
            ViewBindings.loadImageUrl(this.icon, itemImageUrl, getColorFromResource(icon, R.color.imagePlaceHolder));
            TextViewBindingAdapter.setText(this.label, itemTitle);
        }
    }

    public static ItemSubmenuListBinding bind(View view, DataBindingComponent bindingComponent) {
        Object tagView = view.getTag();
        // Rejects views not inflated from this layout before casting them by index.
        if (!"layout/item_submenu_list_0".equals(tagView)) {
            throw new RuntimeException("view tag isn't correct on view:" + tagView);
        }
        return new ItemSubmenuListBinding(bindingComponent, view);
    }
}
