/*
 * Wraps the main toolbar layout and exposes its buttons, icons, title parts and Toolbar as public
 * fields for callers to wire up. Only the three text views are bound: executeBindings() gives each
 * a named typeface when the full-rebind bit 0x2 is set. invalidateAll() raises that bit from the
 * constructor and from a containing binding such as FilterBinding. A LocationViewModel can be
 * stored under variable id 145, and onFieldChange() handles slot 0, but neither changes any view.
 */
package com.sybetia.customermobile.databinding;

import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.sybetia.customermobile.R;
import com.sybetia.customermobile.viewmodel.LocationViewModel;

public class ToolbarMainBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Seventeen views found only by id take slots 4 to 20. Slots 0 to 3 are the root and the three
     * bound text views.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_main, 4);
        sViewsWithIds.put(R.id.btn_account, 5);
        sViewsWithIds.put(R.id.ll_toolbar_title, 6);
        sViewsWithIds.put(R.id.iv_down_arrow, 7);
        sViewsWithIds.put(R.id.iv_lc_logo, 8);
        sViewsWithIds.put(R.id.btn_wishlist, 9);
        sViewsWithIds.put(R.id.ib_wishlist, 10);
        sViewsWithIds.put(R.id.iv_anim_icon_wishlist, 11);
        sViewsWithIds.put(R.id.btn_shopping_bag, 12);
        sViewsWithIds.put(R.id.ib_shopping_bag, 13);
        sViewsWithIds.put(R.id.iv_anim_icon_bag, 14);
        sViewsWithIds.put(R.id.tl_toolbar_title, 15);
        sViewsWithIds.put(R.id.btn_menu, 16);
        sViewsWithIds.put(R.id.btn_search, 17);
        sViewsWithIds.put(R.id.btn_back, 18);
        sViewsWithIds.put(R.id.btn_close, 19);
        sViewsWithIds.put(R.id.btn_share, 20);
    }
    // views
    public final ImageButton accountButton;
    public final FrameLayout shoppingBagFrame;
    public final FrameLayout wishlistFrame;
    public final ImageButton shoppingBagButton;
    public final ImageButton wishlistButton;
    public final ImageView shoppingBagIcon;
    public final ImageView wishlistIcon;
    public final ImageView downArrowIcon;
    public final ImageView logoIcon;
    public final LinearLayout titleLayout;
    private final RelativeLayout rootLayout;
    public final TableLayout titleTable;
    public final Toolbar toolbar;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView footerText;
    public final ImageButton menuButton;
    public final ImageButton searchButton;
    public final ImageButton backButton;
    public final ImageButton closeButton;
    public final ImageButton shareButton;
    // variables
    private LocationViewModel viewModel;
    /**
     * 0x2 is the full-rebind bit, and 0x1 comes only from onChangeViewModel(). The value -1 lasts
     * only until the constructor's invalidateAll().
     */
    private long dirtyFlags = -1L;

    public ToolbarMainBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One observed slot, which onFieldChange() reads as the location model.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
        this.accountButton = (ImageButton) bindings[5];
        this.shoppingBagFrame = (FrameLayout) bindings[12];
        this.wishlistFrame = (FrameLayout) bindings[9];
        this.shoppingBagButton = (ImageButton) bindings[13];
        this.wishlistButton = (ImageButton) bindings[10];
        this.shoppingBagIcon = (ImageView) bindings[14];
        this.wishlistIcon = (ImageView) bindings[11];
        this.downArrowIcon = (ImageView) bindings[7];
        this.logoIcon = (ImageView) bindings[8];
        this.titleLayout = (LinearLayout) bindings[6];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleTable = (TableLayout) bindings[15];
        this.toolbar = (Toolbar) bindings[4];
        // Slot 3 is the title, 2 the subtitle and 1 the footer. These are the only views given
        // typefaces.
        this.titleText = (TextView) bindings[3];
        this.titleText.setTag(null);
        this.subtitleText = (TextView) bindings[2];
        this.subtitleText.setTag(null);
        this.footerText = (TextView) bindings[1];
        this.footerText.setTag(null);
        this.menuButton = (ImageButton) bindings[16];
        this.searchButton = (ImageButton) bindings[17];
        this.backButton = (ImageButton) bindings[18];
        this.closeButton = (ImageButton) bindings[19];
        this.shareButton = (ImageButton) bindings[20];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        // Only schedules a pass. When this binding is contained, as in FilterBinding, the request
        // is routed through the container.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Uses the same id, 145, as RefreshBinding's model. Here the object must be a
        // LocationViewModel, or the cast throws ClassCastException. Any other id returns false.
        boolean variableSet = true;
        switch (variableId) {
            case 145 :
                setViewModel((com.sybetia.customermobile.viewmodel.LocationViewModel) variable);
                break;
            default :
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only stores the reference. No dirty bit is raised and executeBindings() never reads the view model, so
     * setting it changes no view.
     */
    public void setViewModel(LocationViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.sybetia.customermobile.viewmodel.LocationViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.sybetia.customermobile.viewmodel.LocationViewModel ViewModel, int fieldId) {
        // Any field other than 0 returns false.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // executeBindings() only acts on 0x2, so this bit schedules a pass that updates nothing.
                    dirtyFlags |= 0x1L;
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
            dirtyFlags = this.dirtyFlags;
            // Flags are cleared under the lock before any view is touched, so a bit raised
            // mid-pass is kept for the next pass.
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            com.sybetia.customermobile.utils.ViewBindings.setTypefaceByName((View)this.titleText, "Lane_Crawford_bld");
            // The subtitle gets its own typeface name, while the title and footer share one.
            com.sybetia.customermobile.utils.ViewBindings.setTypefaceByName((View)this.subtitleText, "Lane_Crawford_reg");
            com.sybetia.customermobile.utils.ViewBindings.setTypefaceByName((View)this.footerText, "Lane_Crawford_bld");
        }
    }
    public static ToolbarMainBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Any other root tag, or none, raises a RuntimeException that shows the tag found.
        if (!"layout/toolbar_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
            return new ToolbarMainBinding(bindingComponent, view);
    }

}
