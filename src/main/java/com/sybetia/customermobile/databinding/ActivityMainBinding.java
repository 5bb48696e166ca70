/*
 * Binds the main activity layout: it holds the root frame, two containers, an image, a pager, tabs
 * and four included layouts, and keeps three view-model variables in step with them. Setters and
 * the onChange handlers only OR bits into dirtyFlags and ask for a rebind. executeBindings() later
 * snapshots those bits and re-reads just the model getters whose masks they hit. The three models
 * set the main image's visibility, the right container's visibility and the variables handed to
 * three of the includes, and every pass ends by running the four includes' own bindings.
 */
package com.sybetia.customermobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

/**
 * Each bit of dirtyFlags marks one source to re-read. 0x1 is noInternetLayout, 0x2
 * appRatingLayout, 0x4 viewModel, 0x8 messageModel, 0x10 countryChangeLayout, 0x20 countryModel
 * and 0x40 toolbarLayout. 0x80 is networkModel, 0x100 countryModel field 113, 0x200 networkModel
 * field 113 and 0x400 networkModel field 98. 0x800 means everything. 0x1000 and 0x2000 exist only
 * in the local copy inside executeBindings().
 */
public class ActivityMainBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;
    static {
        // Index 2 (containerFrame) hosts the includes at indices 6, 7 and 8, and index 1
        // (leftContainer) hosts the toolbar at 5. The eleven slots match the array size passed to
        // mapBindings in the constructor.
        INCLUDES = new android.databinding.ViewDataBinding.IncludedLayouts(11);
        INCLUDES.setIncludes(2,
            new String[] {"layout_no_internet_warning", "layout_on_country_change", "layout_app_rating"},
            new int[] {6, 7, 8},
            new int[] {com.sybetia.customermobile.R.layout.layout_no_internet_warning, com.sybetia.customermobile.R.layout.layout_on_country_change, com.sybetia.customermobile.R.layout.layout_app_rating});
        INCLUDES.setIncludes(1,
            new String[] {"toolbar_main"},
            new int[] {5},
            new int[] {com.sybetia.customermobile.R.layout.toolbar_main});
        // The pager (9) and the tabs (10) are found by id only. No binding in this class writes to
        // them, so the constructor leaves their tags as they are.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(com.sybetia.customermobile.R.id.view_pager_main, 9);
        VIEWS_WITH_IDS.put(com.sybetia.customermobile.R.id.tabs_bottom_main, 10);
    }
    // views
    public final android.widget.FrameLayout rootLayout;
    public final android.widget.ImageView mainImage;
    public final com.sybetia.customermobile.databinding.LayoutAppRatingBinding appRatingLayout;
    public final com.sybetia.customermobile.databinding.NoInternetWarningBinding noInternetLayout;
    public final com.sybetia.customermobile.databinding.OnCountryChangeBinding countryChangeLayout;
    public final android.widget.LinearLayout leftContainer;
    public final android.widget.LinearLayout rightContainer;
    public final android.support.design.widget.TabLayout tabsBottom;
    public final com.sybetia.customermobile.databinding.ToolbarMainBinding toolbarLayout;
    public final com.sybetia.customermobile.views.NonSwipeableViewPager viewPagerMain;
    private final android.widget.FrameLayout containerFrame;
    // variables
    private com.sybetia.customermobile.viewmodel.AppRatingBanner viewModel;
    private com.sybetia.customermobile.viewmodel.CountryPopupViewModel countryModel;
    private com.sybetia.customermobile.viewmodel.LocationViewModel networkModel;
    /**
     * -1 sets every bit, so the binding counts as dirty from construction until the first executeBindings()
     * clears it.
     */
    private long dirtyFlags = -1;
    public ActivityMainBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 8 is the number of observable slots, covering the local field ids 0 to 7 that
        // onFieldChange switches on.
        super(bindingComponent, root, 8);
        // The array has 11 entries, indexed as the casts below use them; the include indices come
        // back as binding objects rather than views.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, INCLUDES, VIEWS_WITH_IDS);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // Each tagged view has its tag cleared once it is captured; tabsBottom and viewPagerMain,
        // located by id, are skipped.
        this.rootLayout.setTag(null);
        this.mainImage = (android.widget.ImageView) bindings[4];
        this.mainImage.setTag(null);
        this.appRatingLayout = (com.sybetia.customermobile.databinding.LayoutAppRatingBinding) bindings[8];
        setContainedBinding(appRatingLayout);
        this.noInternetLayout = (com.sybetia.customermobile.databinding.NoInternetWarningBinding) bindings[6];
        setContainedBinding(noInternetLayout);
        this.countryChangeLayout = (com.sybetia.customermobile.databinding.OnCountryChangeBinding) bindings[7];
        setContainedBinding(countryChangeLayout);
        this.leftContainer = (android.widget.LinearLayout) bindings[1];
        this.leftContainer.setTag(null);
        this.rightContainer = (android.widget.LinearLayout) bindings[3];
        this.rightContainer.setTag(null);
        this.containerFrame = (android.widget.FrameLayout) bindings[2];
        this.containerFrame.setTag(null);
        this.tabsBottom = (android.support.design.widget.TabLayout) bindings[10];
        this.toolbarLayout = (com.sybetia.customermobile.databinding.ToolbarMainBinding) bindings[5];
        setContainedBinding(toolbarLayout);
        this.viewPagerMain = (com.sybetia.customermobile.views.NonSwipeableViewPager) bindings[9];
        setRootTag(root);
        // Must stay last, because invalidateAll() dereferences the four include fields, which are
        // only assigned above. It also replaces the initial -1 with the full-refresh bit and
        // requests the first pass.
        invalidateAll();
    }
    /**
     * Replaces the flags with 0x800 rather than OR-ing. Every read mask in executeBindings() contains 0x800. The
     * call also cascades to the four includes so they refresh fully too.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x800L;
        }
        toolbarLayout.invalidateAll();
        noInternetLayout.invalidateAll();
        countryChangeLayout.invalidateAll();
        appRatingLayout.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        // The own flags are read under the same lock the writers use. Each include is then asked
        // in turn, so a change pending in any one of them also counts.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarLayout.hasPendingBindings()) {
            return true;
        }
        if (noInternetLayout.hasPendingBindings()) {
            return true;
        }
        if (countryChangeLayout.hasPendingBindings()) {
            return true;
        }
        if (appRatingLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Ids 4, 21 and 145 select the three variables. Any other id returns false without
        // touching state, and an object of the wrong type fails at the cast with
        // ClassCastException.
        boolean variableSet = true;
        switch(variableId) {
            case 4 :
                setViewModel((com.sybetia.customermobile.viewmodel.AppRatingBanner) variable);
                break;
            case 21 :
                setCountryModel((com.sybetia.customermobile.viewmodel.CountryPopupViewModel) variable);
                break;
            case 145 :
                setNetworkModel((com.sybetia.customermobile.viewmodel.LocationViewModel) variable);
                break;
            default :
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * Local field 2 gets the new object before it is stored. Bit 0x4 is the same one
     * onChangeViewModel sets for field 0, so executeBindings() treats a new model and a changed one alike.
     */
    public void setViewModel(com.sybetia.customermobile.viewmodel.AppRatingBanner ViewModel) {
        updateRegistration(2, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setCountryModel(com.sybetia.customermobile.viewmodel.CountryPopupViewModel CountryModel) {
        // Slot 5 is re-pointed at the new object, so its later changes arrive through
        // onChangeCountryModel. Bit 0x20 reaches masks 0x820 and 0xba0, which refreshes
        // countryChangeLayout's variable and the right container.
        updateRegistration(5, CountryModel);
        this.countryModel = CountryModel;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    public void setNetworkModel(com.sybetia.customermobile.viewmodel.LocationViewModel NetworkModel) {
        // Bit 0x80 sits in masks 0xc80, 0x888 and 0xba0, so a new network model re-reads resolved,
        // messageModel and updating in one pass.
        updateRegistration(7, NetworkModel);
        this.networkModel = NetworkModel;
        synchronized(this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(145);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateRegistration. In every handler, fieldId
        // 0 sets the same bit as the matching setter, and a false return reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeNoInternetLayout((com.sybetia.customermobile.databinding.NoInternetWarningBinding) object, fieldId);
            case 1 :
                return onChangeAppRatingLayout((com.sybetia.customermobile.databinding.LayoutAppRatingBinding) object, fieldId);
            case 2 :
                return onChangeViewModel((com.sybetia.customermobile.viewmodel.AppRatingBanner) object, fieldId);
            case 3 :
                return onChangeMessageModel((com.sybetia.customermobile.viewmodel.ConnectivityViewModel) object, fieldId);
            case 4 :
                return onChangeCountryChangeLayout((com.sybetia.customermobile.databinding.OnCountryChangeBinding) object, fieldId);
            case 5 :
                return onChangeCountryModel((com.sybetia.customermobile.viewmodel.CountryPopupViewModel) object, fieldId);
            case 6 :
                return onChangeToolbarLayout((com.sybetia.customermobile.databinding.ToolbarMainBinding) object, fieldId);
            case 7 :
                return onChangeNetworkModel((com.sybetia.customermobile.viewmodel.LocationViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Bits 0x1, 0x2, 0x10 and 0x40 from the include handlers appear in no mask in
     * executeBindings(). They only keep hasPendingBindings() true and lead to a pass whose visible
     * work is the executeBindingsOn calls at the end.
     */
    private boolean onChangeNoInternetLayout(com.sybetia.customermobile.databinding.NoInternetWarningBinding NoInternetLayout, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeAppRatingLayout(com.sybetia.customermobile.databinding.LayoutAppRatingBinding AppRatingLayout, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModel(com.sybetia.customermobile.viewmodel.AppRatingBanner ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 3 holds networkModel's messageModel, passed in during executeBindings(). Bit 0x8 only re-sends it to
     * noInternetLayout, through mask 0x888.
     */
    private boolean onChangeMessageModel(com.sybetia.customermobile.viewmodel.ConnectivityViewModel MessageModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeCountryChangeLayout(com.sybetia.customermobile.databinding.OnCountryChangeBinding CountryChangeLayout, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Field 113 sets 0x100, which is only in mask 0xba0. It refreshes the right container but does
     * not re-send countryModel to countryChangeLayout, as 0x20 does.
     */
    private boolean onChangeCountryModel(com.sybetia.customermobile.viewmodel.CountryPopupViewModel CountryModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x20L;
                }
                return true;
            }
            case 113: {
                synchronized(this) {
                        dirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeToolbarLayout(com.sybetia.customermobile.databinding.ToolbarMainBinding ToolbarLayout, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Field 113 (0x200) feeds only mask 0xba0 and field 98 (0x400) only mask 0xc80, so each
     * re-reads one getter; field 0 (0x80) re-reads all three.
     */
    private boolean onChangeNetworkModel(com.sybetia.customermobile.viewmodel.LocationViewModel NetworkModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x80L;
                }
                return true;
            }
            case 113: {
                synchronized(this) {
                        dirtyFlags |= 0x200L;
                }
                return true;
            }
            case 98: {
                synchronized(this) {
                        dirtyFlags |= 0x400L;
                }
                return true;
            }
        }
        return false;
    }
    @Override
    protected void executeBindings() {
        // Taking and zeroing the flags under the lock means a change that arrives mid-pass sets
        // fresh bits for the next pass instead of being wiped by this one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.sybetia.customermobile.viewmodel.AppRatingBanner viewModelObj = this.viewModel;
        boolean countryModelUpdating = false;
        com.sybetia.customermobile.viewmodel.CountryPopupViewModel countryModelObj = this.countryModel;
        boolean networkModelUpdatingOrCountryModelUpdating = false;
        com.sybetia.customermobile.viewmodel.LocationViewModel networkModelObj = this.networkModel;
        boolean networkModelThemeResolved = false;
        com.sybetia.customermobile.viewmodel.ConnectivityViewModel messageModelObj = null;
        boolean networkModelUpdating = false;

        // 0xfa8 is the union of the masks handled inside. A change only to viewModel (0x804)
        // therefore skips the whole block.
        if ((dirtyFlags & 0xfa8L) != 0) {
            if ((dirtyFlags & 0xc80L) != 0) {
                if (networkModelObj != null) {
                    // read networkModel.resolved
                    networkModelThemeResolved = networkModelObj.isSettingsResolved();
                }
            }
            if ((dirtyFlags & 0x888L) != 0) {
                if (networkModelObj != null) {
                    // read networkModel.messageModel
                    messageModelObj = networkModelObj.getConnectivity();
                }
                // Slot 3 is re-pointed at whatever messageModel was read, including null when
                // networkModel is null, so bit 0x8 follows the current connectivity object.
                updateRegistration(3, messageModelObj);
            }
            if ((dirtyFlags & 0xba0L) != 0) {
                if (networkModelObj != null) {
                    // read networkModel.updating
                    networkModelUpdating = networkModelObj.isLocationEnabled();
                }
                // The branch bits decide whether countryModel.updating must be read: 0x2000 is set
                // when networkModel.updating is true, 0x1000 when it is false.
                if((dirtyFlags & 0xba0L) != 0) {
                    if(networkModelUpdating) {
                            dirtyFlags |= 0x2000L;
                    } else {
                            dirtyFlags |= 0x1000L;
                    }
                }
            }
        }
        // Only the false branch reads countryModel, matching how || short-circuits. Example:
        // location enabled gives 0x2000, countryModelUpdating stays false and the result is true.
        // Location disabled gives 0x1000, and the result equals countryModel.getUpdating(), or
        // false when countryModel is null.
        if ((dirtyFlags & 0x1000L) != 0) {

                if (countryModelObj != null) {
                    // read countryModel.updating
                    countryModelUpdating = countryModelObj.getUpdating();
                }
        }
        if ((dirtyFlags & 0xba0L) != 0) {
                // networkModel.updating || countryModel.updating
                networkModelUpdatingOrCountryModelUpdating = networkModelUpdating ? true : countryModelUpdating;
        }
        if ((dirtyFlags & 0xc80L) != 0) {
            // A null networkModel leaves the flag at its default false, so the image gets
            // toVisibility(false).
            this.mainImage.setVisibility(com.sybetia.customermobile.utils.ViewBindings.toVisibility(networkModelThemeResolved));
        }
        if ((dirtyFlags & 0x804L) != 0) {
            this.appRatingLayout.setAppRatingModel(viewModelObj);
        }
        if ((dirtyFlags & 0x888L) != 0) {
            this.noInternetLayout.setWarningModel(messageModelObj);
        }
        if ((dirtyFlags & 0x820L) != 0) {
            this.countryChangeLayout.setCountryModel(countryModelObj);
        }
        if ((dirtyFlags & 0xba0L) != 0) {
            this.rightContainer.setVisibility(com.sybetia.customermobile.utils.ViewBindings.toVisibility(networkModelUpdatingOrCountryModelUpdating));
        }
        // The includes run after this binding has pushed their variables above, so their own
        // passes see the values set in this one.
        executeBindingsOn(toolbarLayout);
        executeBindingsOn(noInternetLayout);
        executeBindingsOn(countryChangeLayout);
        executeBindingsOn(appRatingLayout);
    }
    public static ActivityMainBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. Any other tag, including null, throws before a
        // binding is built.
        if (!"layout/activity_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMainBinding(bindingComponent, view);
    }
    
}
