/*
 * Binds a filter screen made of an apply button, a clear button, a RecyclerView list and an
 * included toolbar layout whose own binding is held in toolbarMain. The constructor maps five
 * slots, registers the toolbar binding as contained and calls invalidateAll(), which also
 * invalidates the toolbar. On a full rebind, executeBindings() sets the bold style on both buttons
 * from the current locale. It then runs the toolbar's bindings on every pass. hasPendingBindings()
 * reports work waiting in either binding.
 */
package com.sybetia.customermobile.databinding;

import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.sybetia.customermobile.R;
import com.sybetia.customermobile.utils.AppPrefs;

public class FilterBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root, includes the toolbar_main layout, whose binding lands in slot 3. The
        // list takes slot 4, for five slots in all.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[] {"toolbar_main"}, new int[] {3}, new int[] {R.layout.toolbar_main});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.list_filter, 4);
    }
    // views
    public final Button applyButton;
    public final Button clearButton;
    public final RecyclerView filterList;
    private final LinearLayout rootLayout;
    public final ToolbarMainBinding toolbarMain;
    private long dirtyFlags = -1L;

    public FilterBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 is the count of observed-field slots, and onFieldChange() reads slot 0 as the
        // toolbar binding.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.applyButton = (Button) bindings[1];
        this.applyButton.setTag(null);
        this.clearButton = (Button) bindings[2];
        this.clearButton.setTag(null);
        this.filterList = (RecyclerView) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.toolbarMain = (ToolbarMainBinding) bindings[3];
        // Makes this binding the toolbar's container, so a rebind request from the toolbar is
        // routed through this binding.
        setContainedBinding(this.toolbarMain);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the full-rebind bit. 0x1 comes only from a toolbar field change.
            dirtyFlags = 0x2L;
        }
        // The included toolbar is invalidated as well, so its typefaces are reapplied in the same
        // pass.
        toolbarMain.invalidateAll();

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside this binding's lock, since the toolbar guards its own flags with its own
        // lock.
        if (toolbarMain.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = false;
            // No variables are declared, so every id returns false.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.sybetia.customermobile.databinding.ToolbarMainBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.sybetia.customermobile.databinding.ToolbarMainBinding Toolbar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // Nothing in executeBindings() checks 0x1, so this bit only forces a pass.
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
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Each button's bold flag comes from AppPrefs.isChineseLocale() at bind time. A later
            // locale change shows only after another invalidateAll().
            com.sybetia.customermobile.utils.ViewBindings.setBoldStyle(applyButton, AppPrefs.isChineseLocale());
            com.sybetia.customermobile.utils.ViewBindings.setBoldStyle(clearButton, AppPrefs.isChineseLocale());
        }
        // Runs on every pass, even when no bit here is set, so the toolbar applies whatever it has
        // pending.
        executeBindingsOn(toolbarMain);
    }
    public static FilterBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Any other root tag, or none, raises a RuntimeException that shows the tag found.
        if (!"layout/activity_filter_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
            return new FilterBinding(bindingComponent, view);
    }

}
