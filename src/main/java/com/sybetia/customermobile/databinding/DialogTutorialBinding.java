/*
 * Binds the tutorial dialog layout. The constructor maps the inflated view tree into typed view
 * fields, then calls invalidateAll, which sets the single dirty bit and schedules a rebind.
 * executeBindings then applies a bold typeface, looked up by name, to the close button and the
 * message text. The binding has no variables and observes nothing, so that first pass is the only
 * work it does unless invalidateAll is called again.
 */
package com.sybetia.customermobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.percent.PercentFrameLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.sybetia.customermobile.utils.ViewBindings;

public class DialogTutorialBinding extends ViewDataBinding {

    /**
     * Null because this layout includes no other layouts.
     */
    private static final IncludedLayouts sIncludes = null;
    /**
     * Sends each view id to its slot in the mapBindings array. Slots 3 to 5 are found by id; slots
     * 0 to 2 are the views that carry binding tags.
     */
    private static final SparseIntArray sViewsWithIds;
    public final Button btnClose;
    public final ImageView ivWallet;
    public final ImageView ivBarcode;
    public final TextView tvMessage;
    public final ImageView ivImage;
    private final PercentFrameLayout pflRoot;
    /**
     * Starts as -1, so every bit is dirty, until the constructor's invalidateAll narrows it to bit
     * 1, the only bit executeBindings tests.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.sybetia.customermobile.R.id.dialog_tutorial_wallet_image, 3);
        sViewsWithIds.put(com.sybetia.customermobile.R.id.dialog_tutorial_barcode_image, 4);
        sViewsWithIds.put(com.sybetia.customermobile.R.id.dialog_tutorial_image, 5);
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // No variables are declared, so every id is rejected.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean flag = mDirtyFlags != 0L;
            return flag;
        }
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int j) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long l;
        synchronized (this) {
            // Reads and clears the flags under the lock. A request that arrives during this pass
            // sets its bit again and schedules another rebind, so it is not lost.
            l = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Bit 1 is set only by invalidateAll, so the typefaces are reapplied on full passes only.
        if ((l & 1L) != 0L) {
            ViewBindings.setTypefaceByName(btnClose, "Lane_Crawford_bld");
            ViewBindings.setTypefaceByName(tvMessage, "Lane_Crawford_bld");
        }
    }

    public DialogTutorialBinding(DataBindingComponent bindingcomponent, View view) {
        super(bindingcomponent, view, 0);
        // Six slots: index 0 is the root, 1 and 2 are the tagged text views, and 3 to 5 are the
        // id-mapped images.
        Object aobj[] = mapBindings(bindingcomponent, view, 6, sIncludes, sViewsWithIds);
        btnClose = (Button) aobj[2];
        // Clears the tag that mapBindings used to locate this view.
        btnClose.setTag(null);
        ivWallet = (ImageView) aobj[3];
        ivBarcode = (ImageView) aobj[4];
        tvMessage = (TextView) aobj[1];
        tvMessage.setTag(null);
        ivImage = (ImageView) aobj[5];
        pflRoot = (PercentFrameLayout) aobj[0];
        pflRoot.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public static DialogTutorialBinding bind(View view, DataBindingComponent bindingcomponent) {
        // The root must carry this exact layout tag. Any other tag, including null, throws, and
        // the actual tag is put in the message.
        if (!"layout/dialog_tutorial_0".equals(view.getTag())) {
            throw new RuntimeException((new StringBuilder()).append("view tag isn't correct on view:").append(view.getTag()).toString());
        } else {
            return new DialogTutorialBinding(bindingcomponent, view);
        }
    }
}
