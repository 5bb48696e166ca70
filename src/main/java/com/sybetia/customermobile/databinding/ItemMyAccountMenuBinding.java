/*
 * Binds one my-account menu row to a CategoryItemViewModel: the name fills tvTitle, the position
 * picks the icon through ViewBindings.loadImageRes, and a click on the root calls the item's
 * onClick. setItem registers the item as observed object 0, onChangeItem maps its notifications to
 * dirty bits, and executeBindings consumes them and refreshes only the views whose inputs changed.
 * The click listener is attached only on the full-refresh pass started by invalidateAll.
 */
package com.sybetia.customermobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sybetia.customermobile.utils.ViewBindings;
import com.sybetia.customermobile.viewmodel.CategoryItemViewModel;

public class ItemMyAccountMenuBinding extends ViewDataBinding implements OnClickListener.Listener  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    private CategoryItemViewModel mItem;
    public final ImageView ivIcon;
    public final RelativeLayout mboundView0;
    private final View.OnClickListener mOnClickListener;
    private final TextView tvTitle;
    private long mDirtyFlags = -1;

    public ItemMyAccountMenuBinding(DataBindingComponent bindingComponent, View view) {
        // 1 is the number of observable objects tracked, namely the item at local id 0.
        super(bindingComponent, view, 1);
        Object[] bindings = mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds);
        this.ivIcon = (ImageView) bindings[1];
        this.ivIcon.setTag(null);
        this.tvTitle = (TextView) bindings[2];
        this.tvTitle.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(view);
        // Callback id 1 is what _internalCallbackOnClick receives when the row is clicked.
        mOnClickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit, contained in both the icon mask 0xb and the title
                // mask 0xd.
                mDirtyFlags = 0x8L;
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
            // 145 is the binding id for the item; any other id returns false.
            case 145 :
                setItem((CategoryItemViewModel) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    public void setItem(CategoryItemViewModel Item) {
        // Moves the observation at local id 0 to the new item, so notifications from a replaced
        // item no longer reach onFieldChange.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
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
     * Bits: field 0 (all properties) sets 0x1, in both masks; field 38 sets 0x2, which only feeds
     * the icon position; field 58 sets 0x4, which only feeds the name; other fields return false.
     */
    private boolean onChangeItem(CategoryItemViewModel Item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        switch (fieldId) {
                case 38 :
                    {
                            synchronized(this) {
                                    mDirtyFlags |= 0x2L;
                            }
                        return true;
                    }
                case 58 :
                    {
                            synchronized(this) {
                                    mDirtyFlags |= 0x4L;
                            }
                        return true;
                    }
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
        java.lang.String itemName = null;
        // Stays 0 when there is no item, so loadImageRes is then called with position 0.
        int itemPosition = 0;
        com.sybetia.customermobile.viewmodel.CategoryItemViewModel item = mItem;

        // 0xf covers all four bits; if none is set, no value is read and no view is touched.
        if ((dirtyFlags & 0xfL) != 0) {
                // Example: a field 58 notification leaves 0x4; 0x4 & 0xd is nonzero, so the name
                // is re-read, while 0x4 & 0xb is zero, so the icon is left as is.
                if ((dirtyFlags & 0xdL) != 0 && item != null) {
                        // read item.name
                        itemName = item.getName();
                }
                if ((dirtyFlags & 0xbL) != 0 && item != null) {
                        // read item.position
                        itemPosition = item.getPosition();
                }
        }
        if ((dirtyFlags & 0xbL) != 0) {
            ViewBindings.loadImageRes(this.ivIcon, itemPosition);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.tvTitle, itemName);
        }
        // Set only on the full-refresh pass; the same listener then serves every later item.
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView0.setOnClickListener(mOnClickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int callbackId, android.view.View callbackArg_0) {
            // The item is read at click time, so the click goes to the latest item set; with none
            // set, the click is ignored.
            com.sybetia.customermobile.viewmodel.CategoryItemViewModel item = mItem;
            boolean itemJavaLangObjectNull = false;

            itemJavaLangObjectNull = (item) != (null);
            if (itemJavaLangObjectNull) {
                item.onClick();
            }
    }
    public static ItemMyAccountMenuBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other tag, including null, throws.
        if (!"layout/item_my_account_menu_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemMyAccountMenuBinding(bindingComponent, view);
    }
}
