/*
 * Binds one filter row to a CategoryItemViewModel: the item's name goes to tvValue, its label to
 * tvSubtitle, and the arrow icon depends on whether the label is empty. setItem registers the item
 * as observed object 0, and onChangeItem turns its property notifications into dirty bits that
 * executeBindings reads and clears, updating only the views whose inputs changed. Text edited in
 * tvSubtitle flows back into the item through mCallback, and row clicks go through
 * _internalCallbackOnClick to the item's onClick. Typefaces, the text watcher and the click
 * listener are installed only on the full-refresh pass from invalidateAll.
 */
package com.sybetia.customermobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sybetia.customermobile.R;
import com.sybetia.customermobile.utils.ViewBindings;
import com.sybetia.customermobile.viewmodel.CategoryItemViewModel;

public class ItemListFilterBinding extends ViewDataBinding implements OnClickListener.Listener  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    public final ImageView ivArrow;
    public final LinearLayout llContainer;
    private CategoryItemViewModel mItem;
    private final View.OnClickListener mItemClickListener;
    private final TextView tvSubtitle;
    public final TextView tvValue;
    private long mDirtyFlags = -1;

    /**
     * Two-way path for the subtitle: it reads the current text of tvSubtitle and writes it into
     * the item's label, and does nothing while no item is set.
     */
    private  InverseBindingListener mCallback = new  InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of item.getLabel()
            //         is item.setLabel((String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(tvSubtitle);
            CategoryItemViewModel item = mItem;
            boolean itemJavaLangObjectNull = false;

            itemJavaLangObjectNull = (item) != (null);
            if (itemJavaLangObjectNull) {
                item.setLabel(((String) (callbackArg_0)));
            }
        }
    };

    public ItemListFilterBinding(DataBindingComponent bindingComponent, View view) {
        // 1 is the number of observable objects tracked, namely the item at local id 0.
        super(bindingComponent, view, 1);
        // sViewsWithIds is null, so all 4 views are found through their tags.
        Object[] bindings = mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds);
        this.ivArrow = (ImageView) bindings[3];
        this.ivArrow.setTag(null);
        this.tvSubtitle = (TextView) bindings[2];
        this.tvSubtitle.setTag(null);
        this.llContainer = (LinearLayout) bindings[0];
        this.llContainer.setTag(null);
        this.tvValue = (TextView) bindings[1];
        this.tvValue.setTag(null);
        setRootTag(view);
        // Callback id 1 is what _internalCallbackOnClick receives when the container is clicked.
        mItemClickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-refresh bit; it falls inside every mask in executeBindings
                // (0x13, 0x15, 0x19), so all views update and the one-time setup runs.
                mDirtyFlags = 0x10L;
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
        // Swaps the observed object at local id 0, so the previous item's notifications stop
        // arriving and the new item's reach onFieldChange.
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
     * Bits: field 0 (all properties) sets 0x1, which is in every mask; field 58 sets 0x2, which
     * only feeds the name; field 23 sets 0x4, the label; field 24 sets 0x8, the empty-label arrow;
     * any other field returns false.
     */
    private boolean onChangeItem(CategoryItemViewModel Item, int fieldId) {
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
        else if (fieldId == 23) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 24) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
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
        java.lang.String itemName = null;
        com.sybetia.customermobile.viewmodel.CategoryItemViewModel item = mItem;
        java.lang.String itemLabel;
        Drawable ivArrowDrawable;

        if ((dirtyFlags & 0x1fL) != 0) {
            // Example: a field 24 notification leaves 0x8, and 0x8 & 0x19 is nonzero, so only the
            // arrow is recomputed; the name mask 0x13 and label mask 0x15 exclude 0x8.
            if ((dirtyFlags & 0x19L) != 0) {
                boolean itemLabelEmpty;
                if (item != null) {
                    // read item.labelEmpty
                    itemLabelEmpty = item.isLabelEmpty();
                } else {
                    // With no item the label counts as non-empty, so the country arrow is shown.
                    itemLabelEmpty = false;
                }
                if((dirtyFlags & 0x19L) != 0) {
                    if(itemLabelEmpty) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                // An empty label selects the list arrow; a non-empty one selects the country
                // arrow.
                ivArrowDrawable = itemLabelEmpty ? getDrawableFromResource(ivArrow, R.drawable.icn_list_arrow) : getDrawableFromResource(ivArrow, R.drawable.icn_country_arrow);
            } else {
                ivArrowDrawable = null;
            }
            // The name is read only for bits 0x1, 0x2 or 0x10; otherwise it stays null, and
            // tvValue is not touched because the same mask guards its setter.
            if ((dirtyFlags & 0x13L) != 0 && item != null) {
                // read item.name
                itemName = item.getName();
            }
            if ((dirtyFlags & 0x15L) != 0 && item != null) {
                // read item.label
                itemLabel = item.getLabel();
            } else {
                itemLabel = null;
            }
        } else {
            itemName = null;
            ivArrowDrawable = null;
            itemLabel = null;
        }
        // Each view setter is guarded by the same mask that computed its value, so views whose
        // inputs did not change are left alone.
        if ((dirtyFlags & 0x19L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.ivArrow, ivArrowDrawable);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            TextViewBindingAdapter.setText(this.tvSubtitle, itemLabel);
        }
        // One-time setup: mCallback is the only non-null text hook, so the item's label follows
        // what is typed after each change.
        if ((dirtyFlags & 0x10L) != 0) {
            ViewBindings.setTypefaceByName(this.tvSubtitle, "Sabon-Roman");
            TextViewBindingAdapter.setTextWatcher(this.tvSubtitle,(TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mCallback);
            this.llContainer.setOnClickListener(mItemClickListener);
            ViewBindings.setTypefaceByName(this.tvValue, "Lane_Crawford_med");
        }
        if ((dirtyFlags & 0x13L) != 0) {
            TextViewBindingAdapter.setText(this.tvValue, itemName);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int callbackId, android.view.View callbackArg_0) {
            // The item is read at click time, so a click acts on whichever item was last set; with
            // none set, the click is ignored.
            com.sybetia.customermobile.viewmodel.CategoryItemViewModel item = mItem;
            boolean itemJavaLangObjectNull = false;

            itemJavaLangObjectNull = (item) != (null);
            if (itemJavaLangObjectNull) {
                item.onClick();
            }
    }
    public static ItemListFilterBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other tag, including null, throws.
        if (!"layout/item_list_filter_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemListFilterBinding(bindingComponent, view);
    }
}
