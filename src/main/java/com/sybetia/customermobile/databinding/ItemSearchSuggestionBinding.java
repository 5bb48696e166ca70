/*
 * Binds a search-suggestion row to a ClickableItem: the label fills tvTitle, and a click on the
 * root is forwarded to the item's onClick with the clicked view. setItem registers the item as
 * observed object 0, onChangeItem turns its notifications into dirty bits, and executeBindings
 * applies them. The click listener is one OnClickListenerImpl, created on first need and
 * re-pointed at the current item on each rebind that touches the item.
 */
package com.sybetia.customermobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sybetia.customermobile.viewmodel.ClickableItem;

public class ItemSearchSuggestionBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    private ClickableItem mItem;
    private OnClickListenerImpl mOnClickListener;
    public final RelativeLayout rootLayout;
    private final TextView tvTitle;
    private long mDirtyFlags = -1;

    public ItemSearchSuggestionBinding(DataBindingComponent bindingComponent, View view) {
        // 1 is the number of observable objects tracked, namely the item at local id 0.
        super(bindingComponent, view, 1);
        Object[] bindings = mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds);
        this.tvTitle = (TextView) bindings[1];
        this.tvTitle.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit, contained in both the label mask 0x7 and the
                // listener mask 0x5.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // This layout's item variable uses binding id 88; any other id returns false.
            case 88 :
                setItem((ClickableItem) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    public void setItem(ClickableItem Item) {
        // Moves the observation at local id 0 to the new item, so the old item's changes are no
        // longer reported.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(88);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((ClickableItem) object, fieldId);
        }
        return false;
    }
    /**
     * Field 0 (all properties) sets 0x1, which refreshes label and listener; field 58 sets 0x2,
     * which refreshes only the label; other fields return false.
     */
    private boolean onChangeItem(ClickableItem Item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 58) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemLabel = null;
        OnClickListenerImpl itemOnClick = null;
        com.sybetia.customermobile.viewmodel.ClickableItem item = mItem;

        // 0x7 covers every bit, so the label is re-read on any dirty pass and is null when there
        // is no item.
        if ((dirtyFlags & 0x7L) != 0) {
                if (item != null) {
                    // read item.label
                    itemLabel = item.getLabel();
                }

                // Example: a field 58 notification leaves 0x2, and 0x2 & 0x5 is zero, so a label
                // change keeps the existing click listener.
                if ((dirtyFlags & 0x5L) != 0) {
                        if (item != null) {
                            // read item::onClick, reusing the cached listener
                            OnClickListenerImpl listener;
                            // One listener instance is reused across rebinds, and init retargets
                            // it instead of allocating a new one.
                            if (mOnClickListener == null) {
                                listener = new OnClickListenerImpl();
                                mOnClickListener = listener;
                            } else {
                                listener = mOnClickListener;
                            }
                            // This runs only for a non-null item; otherwise itemOnClick stays
                            // null.
                            itemOnClick = listener.init(item);
                        }
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.tvTitle, itemLabel);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // A null itemOnClick, from a missing item, removes the click handler from the root.
            this.rootLayout.setOnClickListener(itemOnClick);
        }
    }

    /**
     * A reusable click adapter that holds one ClickableItem and forwards clicks to it.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private ClickableItem value;
        /**
         * Stores the item and returns itself, or null for a null item, so the result can go
         * straight to setOnClickListener.
         */
        public OnClickListenerImpl init(ClickableItem value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view through to the item's onClick.
            this.value.onClick(arg0); 
        }
    }
    public static ItemSearchSuggestionBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other tag, including null, throws.
        if (!"layout/item_search_suggestion_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSearchSuggestionBinding(bindingComponent, view);
    }
}
