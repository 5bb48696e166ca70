/*
 * Binds a CategoryItemViewModel to a sort-option row. Two text views show the same name, and the
 * item's expanded state decides which one is shown. A divider follows the item's selected state,
 * and a click on the root reaches the item. setItem and the item's property notifications set bits
 * in dirtyFlags under the object's lock. A rebind then runs executeBindings, which takes and
 * clears those bits and updates only the views their masks cover.
 */
package com.sybetia.customermobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.view.View;

import com.sybetia.customermobile.utils.AppPrefs;
import com.sybetia.customermobile.utils.ViewBindings;
import com.sybetia.customermobile.viewmodel.CategoryItemViewModel;

public class ItemSortByBinding extends ViewDataBinding implements OnClickListener.Listener {
    /**
     * Both are null because every view here is found by its binding tag; there are no included
     * layouts and no views located only by id.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final android.util.SparseIntArray viewsWithIds = null;

    /**
     * Bits are 0x1 for the item replaced or changed as a whole, 0x2 for name, 0x4 for expanded,
     * 0x8 for selected and 0x10 for a full refresh. The initial -1 is overwritten by invalidateAll
     * in the constructor.
     */
    private long dirtyFlags = -1;

    private CategoryItemViewModel item;

    // views
    public final android.widget.RelativeLayout rootLayout;

    private final android.widget.TextView titleText;
    private final android.widget.TextView subtitleText;
    private final View.OnClickListener clickListener;
    private final View divider;

    public ItemSortByBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observable slot, slot 0, which setItem uses for the item.
        super(bindingComponent, root, 1);
        // Collects the four tagged views of the layout into an array indexed by their tag
        // positions; each tag is cleared once its view is captured.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, includes, viewsWithIds);
        this.titleText = (android.widget.TextView) bindings[1];
        this.titleText.setTag(null);
        this.subtitleText = (android.widget.TextView) bindings[2];
        this.subtitleText.setTag(null);
        this.divider = (View) bindings[3];
        this.divider.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning 0x10 instead of OR-ing it is enough, because 0x10 is part of every mask
            // tested in executeBindings.
            dirtyFlags = 0x10L;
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
            case 145:
                setItem((CategoryItemViewModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setItem(CategoryItemViewModel item) {
        // Moves the property listener to the new item, so its later notifications arrive in
        // onFieldChange with local slot 0.
        updateRegistration(0, item);
        this.item = item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(145);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((CategoryItemViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each watched property id to its own dirty bit so that only the views reading that
     * property are refreshed. Any other id returns false, and no rebind is requested.
     */
    private boolean onChangeItem(CategoryItemViewModel item, int fieldId) {
        // whole item
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        // item.name
        else if (fieldId == 58) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        // item.expanded
        else if (fieldId == 90) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        // item.selected
        else if (fieldId == 42) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change arriving during this
            // pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String belItemName = null;
        boolean belItemExpanded = false;
        boolean notItemExpanded = false;
        boolean gbItemSelected = false;
        boolean notItemSelected = false;
        CategoryItemViewModel item = this.item;

        // 0x1f covers all five bits. Each inner mask is one property bit plus 0x1 and 0x10. For
        // example, a name-only change (0x2) passes 0x13 but fails 0x15 and 0x19, so only the two
        // texts are reset.
        if ((dirtyFlags & 0x1fL) != 0) {


            // With a null item belItemExpanded stays false, so titleText gets toVisibility(true)
            // and subtitleText gets toVisibility(false).
            if (((dirtyFlags & 0x15L) != 0)) {


                if (item != null) {
                    // read item.expanded
                    belItemExpanded = item.isExpanded();
                }


                    // read !item.expanded
                    notItemExpanded = !belItemExpanded;
            }
            if (((dirtyFlags & 0x13L) != 0)) {


                if (item != null) {
                    // read item.name
                    belItemName = item.getName();
                }
            }
            if (((dirtyFlags & 0x19L) != 0)) {


                if (item != null) {
                    // read item.selected
                    gbItemSelected = item.isSelected();
                }


                    // read !item.selected, true without an item
                    notItemSelected = !gbItemSelected;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x13L) != 0) {

            // Both views receive the same name; the visibility block below decides which one is
            // shown.
            TextViewBindingAdapter.setText(this.titleText, belItemName);
            TextViewBindingAdapter.setText(this.subtitleText, belItemName);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            this.titleText.setVisibility(ViewBindings.toVisibility(notItemExpanded));
            this.subtitleText.setVisibility(ViewBindings.toVisibility(belItemExpanded));
        }
        // This block runs only on a full invalidation. The locale check for bold is therefore read
        // at that moment and not again until the next invalidateAll. The typeface is chosen by a
        // fixed name.
        if ((dirtyFlags & 0x10L) != 0) {

            ViewBindings.setBoldStyle(this.subtitleText, AppPrefs.isChineseLocale());
            ViewBindings.setTypefaceByName(this.subtitleText, "Lane_Crawford_bld");
            this.rootLayout.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // A null item leaves notItemSelected true.
            this.divider.setVisibility(ViewBindings.toVisibility(notItemSelected));
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // item, item.onClick()
        CategoryItemViewModel item1 = this.item;
        // item != null

        boolean itemJavaLangObjectNull = false;

        // this.item is read at click time, so a click always goes to the current item and is
        // dropped while no item is set.
        itemJavaLangObjectNull = (item1) != (null);
        if (itemJavaLangObjectNull) {

            item1.onClick();
        }
    }

    public static ItemSortByBinding bind(View view, DataBindingComponent bindingComponent) {
        Object tagView = view.getTag();
        // Confirms the view was inflated from the matching layout before its views are cast by
        // index.
        if (!"layout/item_sort_by_0".equals(tagView)) {
            throw new RuntimeException("view tag isn't correct on view:" + tagView);
        }
        return new ItemSortByBinding(bindingComponent, view);
    }
}
