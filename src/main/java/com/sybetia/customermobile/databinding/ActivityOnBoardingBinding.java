/*
 * Binds the onboarding screen: it exposes the pager, background and button-row layouts by id, sets
 * the bottom bar's visibility and sets the three buttons' bold style. Setting the view model, or a
 * change reported on it, ORs a bit into dirtyFlags and requests a rebind. executeBindings() then
 * snapshots and clears the flags, reads getCompleted() when any of the three bits is set, and
 * applies the locale-dependent styling only on a full refresh.
 */
package com.sybetia.customermobile.databinding;

import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.sybetia.customermobile.R;

public class ActivityOnBoardingBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;
    static {
        INCLUDES = null;
        // Indices 5 to 8 are found by id only. Nothing here binds to them, so the constructor does
        // not clear their tags.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.vp_intro_slides, 5);
        VIEWS_WITH_IDS.put(R.id.rl_background_activity_onboarding, 6);
        VIEWS_WITH_IDS.put(R.id.ll_horizontal_buttons, 7);
        VIEWS_WITH_IDS.put(R.id.ll_indicator_wrapper, 8);
    }
    // views
    public final Button previousButton;
    public final Button skipButton;
    public final Button nextButton;
    public final LinearLayout horizontalButtonsLayout;
    public final LinearLayout indicatorWrapper;
    public final LinearLayout bottomBar;
    private final FrameLayout rootFrame;
    public final RelativeLayout backgroundLayout;
    public final ViewPager introSlidesPager;
    // variables
    private com.sybetia.customermobile.viewmodel.OnBoardingViewModel viewModel;
    private long dirtyFlags = -1;
    public ActivityOnBoardingBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One observable slot, slot 0, is used by setViewModel's registration.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, INCLUDES, VIEWS_WITH_IDS);
        this.previousButton = (Button) bindings[1];
        this.previousButton.setTag(null);
        this.skipButton = (Button) bindings[2];
        this.skipButton.setTag(null);
        this.nextButton = (Button) bindings[3];
        this.nextButton.setTag(null);
        this.horizontalButtonsLayout = (LinearLayout) bindings[7];
        this.indicatorWrapper = (LinearLayout) bindings[8];
        this.bottomBar = (LinearLayout) bindings[4];
        this.bottomBar.setTag(null);
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.backgroundLayout = (RelativeLayout) bindings[6];
        this.introSlidesPager = (ViewPager) bindings[5];
        setRootTag(root);
        // Requests the first pass. Until it runs, dirtyFlags is non-zero (-1, then 0x4), so
        // hasPendingBindings() reports true.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit. It is also part of mask 0x7, so a full refresh
                // recomputes the bottom bar as well as the button styles.
                dirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 145 is accepted, the same id setViewModel passes to notifyPropertyChanged. Any
        // other id returns false, and an object of the wrong type fails at the cast.
        switch(variableId) {
            case 145 :
                setViewModel((com.sybetia.customermobile.viewmodel.OnBoardingViewModel) variable);
                break;
            default :
                variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(com.sybetia.customermobile.viewmodel.OnBoardingViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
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
                return onChangeViewModel((com.sybetia.customermobile.viewmodel.OnBoardingViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Field 0 and field 113 set different bits, but both bits fall only in mask 0x7, so either one
     * leads to the same work: re-reading completed and setting the bar's visibility.
     */
    private boolean onChangeViewModel(com.sybetia.customermobile.viewmodel.OnBoardingViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
            case 113: {
                synchronized(this) {
                        dirtyFlags |= 0x2L;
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
            // Snapshot-and-clear under the lock keeps any change made during the pass for the next
            // one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.sybetia.customermobile.viewmodel.OnBoardingViewModel viewModelObj = this.viewModel;
        int viewModelCompletedVISIBLEGONE = 0;
        boolean viewModelCompleted = false;
        if ((dirtyFlags & 0x7L) != 0) {


                // With no view model, completed stays false and the bar is given
                // toVisibility(false).
                if (viewModelObj != null) {
                    // read viewModel.completed
                    viewModelCompleted = viewModelObj.getCompleted();
                }
            if ((dirtyFlags & 0x7L) != 0) {

                    viewModelCompletedVISIBLEGONE = com.sybetia.customermobile.utils.ViewBindings.toVisibility(viewModelCompleted);
            }
        }
        // The locale is read only on the full refresh (0x4). A later locale change leaves the
        // button styles as they are until invalidateAll() runs again.
        if ((dirtyFlags & 0x4L) != 0) {

            com.sybetia.customermobile.utils.ViewBindings.setBoldStyle(this.previousButton, com.sybetia.customermobile.utils.AppPrefs.isChineseLocale());
            com.sybetia.customermobile.utils.ViewBindings.setBoldStyle(this.skipButton, com.sybetia.customermobile.utils.AppPrefs.isChineseLocale());
            com.sybetia.customermobile.utils.ViewBindings.setBoldStyle(this.nextButton, com.sybetia.customermobile.utils.AppPrefs.isChineseLocale());
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.bottomBar.setVisibility(viewModelCompletedVISIBLEGONE);
        }
    }
    public static ActivityOnBoardingBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag, otherwise construction is refused with an
        // exception.
        if (!"layout/activity_on_boarding_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityOnBoardingBinding(bindingComponent, view);
    }
    
}
