/*
 * Binds the terms screen: a root RelativeLayout, two included layouts, and a MainWebView found by
 * id. The only variable is a ConnectivityViewModel. Setting it marks a dirty bit, and
 * executeBindings passes it to the child binding that has setWarningModel. Both children are
 * invalidated, checked for pending work and executed together with this binding.
 */
package com.sybetia.customermobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.sybetia.customermobile.views.MainWebView;
import com.sybetia.customermobile.viewmodel.ConnectivityViewModel;

public class TermsConditionBinding extends ViewDataBinding {

    /**
     * The included layouts are attached to the root at slot 0 and fill slots 1 and 2.
     */
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Holds the child NoInternetWarningBinding, which receives the connectivity model.
     */
    public final NoInternetWarningBinding toolbar;
    private final RelativeLayout rlRoot;
    /**
     * Holds the child ToolbarMainBinding. It is only invalidated and executed with this binding.
     */
    public final ToolbarMainBinding noInternetWarning;
    public final MainWebView wvItem;
    private ConnectivityViewModel navigationViewModel;
    /**
     * Bit meanings: 1 is observable slot 0, 2 is the navigation model, 4 is observable slot 2, and
     * 8 is a full invalidation.
     */
    private long mDirtyFlags = -1L;

    static {
        IncludedLayouts includedlayouts1;
        includedlayouts1 = new IncludedLayouts(4);
        sIncludes = includedlayouts1;
        includedlayouts1.setIncludes(0, new String[]{
      "toolbar_main", "layout_no_internet_warning"
      }, new int[] {
      1, 2
      }, new int[] {
      com.sybetia.customermobile.R.layout.toolbar_main, com.sybetia.customermobile.R.layout.layout_no_internet_warning
      });
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.sybetia.customermobile.R.id.wv_item, 3);
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        boolean flag;
        switch (i) {
            // Id 40 is the only accepted variable. Any other id returns false.
            case 40:
                setNavigationViewModel((ConnectivityViewModel) obj);
                flag = true;
                break;
            default:
                flag = false;
                break;
        }
        return flag;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the full-invalidation bit. Mask 10 includes it, so a full pass re-sends
            // the model.
            mDirtyFlags = 8L;
        }
        noInternetWarning.invalidateAll();
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // The screen counts as pending while either child has unapplied changes.
        if (noInternetWarning.hasPendingBindings() || toolbar.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int j) {
        boolean flag;
        // Slots match the constructor's count of 3. Slot 1 is the one that setNavigationViewModel
        // registers.
        switch (i) {
            case 0:
                flag = onToolbarChange((NoInternetWarningBinding) obj, j);
                break;
            case 1:
                flag = onNavigationChange((ConnectivityViewModel) obj, j);
                break;
            case 2:
                flag = onNoInternetChange((ToolbarMainBinding) obj, j);
                break;
            default:
                flag = false;
                break;
        }
        return flag;
    }

    private boolean onToolbarChange(NoInternetWarningBinding nointernetwarningbinding, int i) {
        boolean flag = true;
        switch (i) {
            case 0:
                synchronized (this) {
                    mDirtyFlags = mDirtyFlags | 1L;
                }
                break;
            default:
                flag = false;
                break;
        }
        return flag;
    }

    /**
     * Any property change on the model (id 0) marks bit 2, so the model is handed to the child
     * again.
     */
    private boolean onNavigationChange(ConnectivityViewModel connectivityviewmodel, int i) {
        boolean flag = true;
        switch (i) {
            case 0:
                synchronized (this) {
                    mDirtyFlags = mDirtyFlags | 2L;
                }
                break;
            default:
                flag = false;
                break;
        }
        return flag;
    }

    private boolean onNoInternetChange(ToolbarMainBinding toolbarmainbinding, int i) {
        boolean flag = true;
        switch (i) {
            case 0:
                synchronized (this) {
                    mDirtyFlags = mDirtyFlags | 4L;
                }
                break;
            default:
                flag = false;
                break;
        }
        return flag;
    }

    @Override
    protected void executeBindings() {
        long l;
        synchronized (this) {
            l = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ConnectivityViewModel connectivityviewmodel = navigationViewModel;
        // 10 is 8 or 2. For example, flags 0x2 after a model change give 0x2 & 10 = 2, so
        // setWarningModel runs. Flags 0x4 from slot 2 give 0, so it is skipped.
        if ((l & 10L) != 0L) {
            toolbar.setWarningModel(connectivityviewmodel);
        }
        // Children run after the model is passed on, so they apply it in the same pass.
        executeBindingsOn(noInternetWarning);
        executeBindingsOn(toolbar);
    }

    public TermsConditionBinding(DataBindingComponent bindingcomponent, View view) {
        super(bindingcomponent, view, 3);
        // Four slots: 0 is the root, 1 and 2 are the included bindings, and 3 is the web view
        // found by id.
        Object aobj[] = mapBindings(bindingcomponent, view, 4, sIncludes, sViewsWithIds);
        toolbar = (NoInternetWarningBinding) aobj[2];
        setContainedBinding(toolbar);
        rlRoot = (RelativeLayout) aobj[0];
        rlRoot.setTag(null);
        noInternetWarning = (ToolbarMainBinding) aobj[1];
        setContainedBinding(noInternetWarning);
        wvItem = (MainWebView) aobj[3];
        setRootTag(view);
        invalidateAll();
    }

    public void setNavigationViewModel(ConnectivityViewModel connectivityviewmodel) {
        // Replaces the observed model in slot 1, so property changes on the new model reach
        // onNavigationChange.
        updateRegistration(1, connectivityviewmodel);
        navigationViewModel = connectivityviewmodel;
        synchronized (this) {
            mDirtyFlags = mDirtyFlags | 2L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    public static TermsConditionBinding bind(View view, DataBindingComponent bindingcomponent) {
        // A tag mismatch or a null tag throws before any construction.
        if (!"layout/activity_terms_condition_0".equals(view.getTag())) {
            throw new RuntimeException((new StringBuilder()).append("view tag isn't correct on view:").append(view.getTag()).toString());
        } else {
            return new TermsConditionBinding(bindingcomponent, view);
        }
    }
}
