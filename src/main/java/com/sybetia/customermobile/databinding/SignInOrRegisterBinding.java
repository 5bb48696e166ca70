/*
 * Binds the sign-in or register screen to a SignInActivityViewModel and a ConnectivityViewModel,
 * and drives two included layouts. Setters and observable callbacks record what changed as bits in
 * mDirtyFlags. executeBindings later snapshots those bits, reads the model values they select,
 * updates only the views that depend on them, and then executes the two child bindings. The
 * loading state controls llContainer visibility, wishlist mode controls tvContent visibility, and
 * the connectivity model is passed into the child binding that exposes setWarningModel.
 */
package com.sybetia.customermobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.TabLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sybetia.customermobile.utils.ViewBindings;
import com.sybetia.customermobile.viewmodel.ConnectivityViewModel;
import com.sybetia.customermobile.viewmodel.SignInActivityViewModel;
import com.sybetia.customermobile.views.NonSwipeableViewPager;

public class SignInOrRegisterBinding extends ViewDataBinding {

    /**
     * Describes the layouts included inside the view at slot 1 (rlWarning). They fill slots 4 and
     * 5.
     */
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Holds the child NoInternetWarningBinding, which receives the connectivity model in
     * executeBindings.
     */
    public final NoInternetWarningBinding toolbar;
    public final LinearLayout llContainer;
    public final LinearLayout llSignInOrRegisterWrapper;
    private final FrameLayout flRoot;
    private final RelativeLayout rlWarning;
    public final TabLayout tabsSignInOrRegister;
    /**
     * Holds the child ToolbarMainBinding. It is only invalidated and executed along with this
     * binding.
     */
    public final ToolbarMainBinding noInternetWarning;
    public final TextView tvContent;
    public final NonSwipeableViewPager vpSignInOrRegister;
    private SignInActivityViewModel signInViewModel;
    private ConnectivityViewModel navigationViewModel;
    /**
     * Bit meanings: 1 is observable slot 0, 2 is the navigation model, 4 is observable slot 2, 8
     * is the sign-in model, 0x10 is property 112, 0x20 is property 113, and 0x40 is a full
     * invalidation.
     */
    private long mDirtyFlags = -1L;

    static {
        IncludedLayouts includedlayouts1;
        includedlayouts1 = new IncludedLayouts(9);
        sIncludes = includedlayouts1;
        includedlayouts1.setIncludes(1, new String[]{
      "toolbar_main", "layout_no_internet_warning"
      }, new int[] {
      4, 5
      }, new int[] {
      com.sybetia.customermobile.R.layout.toolbar_main, com.sybetia.customermobile.R.layout.layout_no_internet_warning
      });
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.sybetia.customermobile.R.id.ll_sign_in_or_register_wrapper, 6);
        sViewsWithIds.put(com.sybetia.customermobile.R.id.tabs_sign_in_or_register, 7);
        sViewsWithIds.put(com.sybetia.customermobile.R.id.view_pager_sign_in_or_register, 8);
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        boolean flag = true;
        // Variable id 40 goes to the connectivity model and id 145 to the sign-in model. Any other
        // id returns false and leaves the binding unchanged.
        switch (i) {
            default:
                flag = false;
                break;

            case 40:
                setNavigationViewModel((ConnectivityViewModel) obj);
                break;

            case 145:
                setSignInViewModel((SignInActivityViewModel) obj);
                break;
        }

        return flag;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the full-invalidation bit, 0x40. Every mask tested in executeBindings
            // contains it, so a full pass refreshes every dependent view.
            mDirtyFlags = 64L;
        }
        // Children are invalidated too, so their own views are rebuilt when executeBindings runs
        // them.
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
        // Pending work in either child counts as pending for this binding, because executeBindings
        // drives them.
        if (noInternetWarning.hasPendingBindings() || toolbar.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int j) {
        boolean flag;
        // The slot number is the index given to updateRegistration: 1 is the navigation model and
        // 3 is the sign-in model. The constructor passes 4 as the slot count.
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
            case 3:
                flag = onSignInChange((SignInActivityViewModel) obj, j);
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

    private boolean onSignInChange(SignInActivityViewModel signinactivityviewmodel, int i) {
        boolean flag = true;
        switch (i) {
            case 0:
                synchronized (this) {
                    mDirtyFlags = mDirtyFlags | 8L;
                }
                break;
            // Property 112 feeds only the wishlist-mode read, through mask 0x58.
            case 112:
                synchronized (this) {
                    mDirtyFlags = mDirtyFlags | 0x10L;
                }
                break;
            // Property 113 feeds only the loading read, through mask 0x68.
            case 113:
                synchronized (this) {
                    mDirtyFlags = mDirtyFlags | 0x20L;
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
        boolean flag = false;
        boolean flag1 = false;
        SignInActivityViewModel signinactivityviewmodel = signInViewModel;
        // 0x78 covers the sign-in model bit, both of its properties and full invalidation. If none
        // is set, the getters are skipped. A null model leaves both flags false.
        if ((0x78L & l) != 0L) {
            // For example, if only property 113 changed, the flags are 0x20. 0x20 & 0x68 is
            // nonzero, so isLoading is read and llContainer is updated. 0x20 & 0x58 is zero, so
            // tvContent is left alone.
            if ((0x68L & l) != 0L && signinactivityviewmodel != null) {
                flag1 = signinactivityviewmodel.isLoading();
            }
            if ((0x58L & l) != 0L && signinactivityviewmodel != null) {
                flag = signinactivityviewmodel.isWishlistMode();
            }
        }
        // 0x42 is the navigation model bit plus full invalidation, so a null model is passed
        // through as well.
        if ((0x42L & l) != 0L) {
            toolbar.setWarningModel(connectivityviewmodel);
        }
        if ((0x68L & l) != 0L) {
            llContainer.setVisibility(ViewBindings.toVisibility(flag1));
        }
        if ((0x58L & l) != 0L) {
            tvContent.setVisibility(ViewBindings.toVisibility(flag));
        }
        // The typeface is applied only on full invalidation, not on model changes.
        if ((0x40L & l) != 0L) {
            ViewBindings.setTypefaceByName(tvContent, "Lane_Crawford_bld");
        }
        // Children run after this binding's own updates, so the warning model set above is applied
        // in the same pass.
        executeBindingsOn(noInternetWarning);
        executeBindingsOn(toolbar);
    }

    public SignInOrRegisterBinding(DataBindingComponent bindingcomponent, View view) {
        // Four observable slots, matching the cases in onFieldChange.
        super(bindingcomponent, view, 4);
        // Nine slots: 0 to 3 are tagged views, 4 and 5 are the included bindings, and 6 to 8 are
        // found by id.
        Object aobj[] = mapBindings(bindingcomponent, view, 9, sIncludes, sViewsWithIds);
        toolbar = (NoInternetWarningBinding) aobj[5];
        // Registers the child so it is tied to this binding's lifecycle and rebinding.
        setContainedBinding(toolbar);
        llContainer = (LinearLayout) aobj[3];
        llContainer.setTag(null);
        llSignInOrRegisterWrapper = (LinearLayout) aobj[6];
        flRoot = (FrameLayout) aobj[0];
        flRoot.setTag(null);
        rlWarning = (RelativeLayout) aobj[1];
        rlWarning.setTag(null);
        tabsSignInOrRegister = (TabLayout) aobj[7];
        noInternetWarning = (ToolbarMainBinding) aobj[4];
        setContainedBinding(noInternetWarning);
        tvContent = (TextView) aobj[2];
        tvContent.setTag(null);
        vpSignInOrRegister = (NonSwipeableViewPager) aobj[8];
        setRootTag(view);
        invalidateAll();
    }

    public void setNavigationViewModel(ConnectivityViewModel connectivityviewmodel) {
        // Moves the change listener from the old model to the new one in slot 1, so its property
        // changes reach onNavigationChange.
        updateRegistration(1, connectivityviewmodel);
        navigationViewModel = connectivityviewmodel;
        synchronized (this) {
            mDirtyFlags = mDirtyFlags | 2L;
        }
        // Tells observers of this binding that variable 40 changed, then schedules a rebind.
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    public void setSignInViewModel(SignInActivityViewModel signinactivityviewmodel) {
        // Slot 3 routes this model's property 112 and 113 notifications into onSignInChange.
        updateRegistration(3, signinactivityviewmodel);
        signInViewModel = signinactivityviewmodel;
        synchronized (this) {
            mDirtyFlags = mDirtyFlags | 8L;
        }
        notifyPropertyChanged(145);
        super.requestRebind();
    }

    public static SignInOrRegisterBinding bind(View view, DataBindingComponent bindingcomponent) {
        if (!"layout/activity_sign_in_or_register_0".equals(view.getTag())) {
            throw new RuntimeException((new StringBuilder()).append("view tag isn't correct on view:").append(view.getTag()).toString());
        } else {
            return new SignInOrRegisterBinding(bindingcomponent, view);
        }
    }
}
