/*
 * Shows a count in countText from a plain Integer variable, beside a label view located by its id
 * rather than by a binding tag. totalItems is not observable, so nothing is registered and
 * onFieldChange never reports a change. The text updates only when setTotalItems or invalidateAll
 * is followed by executeBindings. The static inflate helpers build the layout through
 * DataBindingUtil, optionally with the default binding component.
 */
package com.sybetia.customermobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.view.View;

import com.sybetia.customermobile.R;

public class ItemTotalItemsBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final android.util.SparseIntArray viewsWithIds =
            new android.util.SparseIntArray();

    static {
        // Puts the label, found by view id, into slot 2 of the bindings array; its tag is left
        // unchanged in the constructor.
        viewsWithIds.put(R.id.tv_total_items_text, 2);
    }

    /**
     * 0x1 means a new count was set; 0x2 is a full refresh. The -1 is overwritten in the
     * constructor.
     */
    private long dirtyFlags = -1;

    // variables
    private Integer totalItems;

    // views
    private final android.widget.LinearLayout container;
    public final android.widget.TextView totalItemsText;
    public final android.widget.TextView countText;

    public ItemTotalItemsBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observable slots, since the count is a plain Integer.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewsWithIds);
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.totalItemsText = (android.widget.TextView) bindings[2];
        this.countText = (android.widget.TextView) bindings[1];
        this.countText.setTag(null);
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
            // totalItems
            case 46:
                setTotalItems((Integer) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * Plain assignment with no observer, so a new count appears only through this setter.
     */
    public void setTotalItems(Integer totalItems) {
        this.totalItems = totalItems;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String countTextJavaLangString = null;
        Integer totalItems = this.totalItems;


        // For example, a count of 12 becomes "12", and a null count shows "0" rather than a blank
        // text.
        if ((dirtyFlags & 0x3L) != 0) {

                // read totalItems, 0 when null
                countTextJavaLangString = String.valueOf(DynamicUtil.safeUnbox(totalItems));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.countText, countTextJavaLangString);
        }
    }

    public static ItemTotalItemsBinding bind(View view,
            DataBindingComponent bindingComponent) {
        Object tagView = view.getTag();
        if (!"layout/item_total_items_0".equals(tagView)) {
            throw new RuntimeException("view tag isn't correct on view:" + tagView);
        }
        return new ItemTotalItemsBinding(bindingComponent, view);
    }

    /**
     * Delegates with DataBindingUtil's default binding component.
     */
    public static ItemTotalItemsBinding inflate(android.view.LayoutInflater inflater,
            android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemTotalItemsBinding inflate(android.view.LayoutInflater inflater,
            android.view.ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        // Inflates the item_total_items layout and returns the binding that DataBindingUtil
        // creates for it.
        return DataBindingUtil.<ItemTotalItemsBinding>inflate(inflater,
                R.layout.item_total_items, root, attachToRoot, bindingComponent);
    }
}
