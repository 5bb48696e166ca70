/*
 * Binds the mega-menu fragment layout to a GenderSelectViewModel and one included refresh layout.
 * Setters and observable callbacks OR bits into mDirtyFlags. executeBindings then refreshes the
 * two gender containers' click listener, the refresh include's model, the visibility of the gender
 * container and, on a full refresh only, the title typefaces. The single click adapter forwards
 * both the women and the men container clicks to the model's onGenderClick.
 */
package com.sybetia.customermobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.TabLayout;
import android.support.percent.PercentRelativeLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sybetia.customermobile.R;
import com.sybetia.customermobile.utils.ViewBindings;
import com.sybetia.customermobile.viewmodel.GenderSelectViewModel;

public class FragmentMegaMenuBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        // The refresh layout is included under view slot 0, the header FrameLayout, and fills
        // binding slot 6 of the 12 slots.
        INCLUDES = new ViewDataBinding.IncludedLayouts(12);
        INCLUDES.setIncludes(0,
                new String[]{"layout_refresh"},
                new int[]{6},
                new int[]{R.layout.layout_refresh});
        // These ids carry no binding expressions. They are mapped to slots 7 to 11 only so the
        // tabs, the pager, the gender chooser and both images can be looked up.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.mega_menu_tab_layout, 7);
        VIEWS_WITH_IDS.put(R.id.mega_menu_pager, 8);
        VIEWS_WITH_IDS.put(R.id.prl_choose_gender, 9);
        VIEWS_WITH_IDS.put(R.id.iv_shop_women, 10);
        VIEWS_WITH_IDS.put(R.id.iv_shop_men, 11);
    }

    public final LinearLayout genderContainer;
    public final ViewPager megaMenuPager;
    public final TabLayout megaMenuTabLayout;
    public final RefreshBinding refreshLayout;
    public final PercentRelativeLayout chooseGenderLayout;
    public final ImageView shopMenImage;
    public final ImageView shopWomenImage;
    private final FrameLayout headerContainer;
    private final TextView titleMen;
    private final TextView titleWomen;
    public final FrameLayout menContainer;
    public final FrameLayout womenContainer;
    private GenderSelectViewModel viewModel;
    private OnClickListenerImpl listener;
    /**
     * Bit layout: 0x1 refresh include changed, 0x2 view model replaced or changed, 0x4 view model
     * field 113, 0x8 full refresh.
     */
    private long mDirtyFlags = -1L;

    public FragmentMegaMenuBinding(DataBindingComponent bindingComponent, View root) {
        // The 2 is the number of observable local ids: 0 for the refresh include and 1 for the
        // view model.
        super(bindingComponent, root, 2);
        Object[] bindings = mapBindings(bindingComponent, root, 12, INCLUDES, VIEWS_WITH_IDS);
        this.womenContainer = (FrameLayout) bindings[3];
        this.womenContainer.setTag(null);
        this.menContainer = (FrameLayout) bindings[1];
        this.menContainer.setTag(null);
        this.shopMenImage = (ImageView) bindings[11];
        this.shopWomenImage = (ImageView) bindings[10];
        this.refreshLayout = (RefreshBinding) bindings[6];
        setContainedBinding(this.refreshLayout);
        this.genderContainer = (LinearLayout) bindings[5];
        this.genderContainer.setTag(null);
        this.headerContainer = (FrameLayout) bindings[0];
        this.headerContainer.setTag(null);
        this.titleMen = (TextView) bindings[2];
        this.titleMen.setTag(null);
        this.titleWomen = (TextView) bindings[4];
        this.titleWomen.setTag(null);
        this.megaMenuPager = (ViewPager) bindings[8];
        this.megaMenuTabLayout = (TabLayout) bindings[7];
        this.chooseGenderLayout = (PercentRelativeLayout) bindings[9];
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentMegaMenuBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/fragment_mega_menu_0".equals(view.getTag())) {
            return new FragmentMegaMenuBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:"
                                   + view.getTag());
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the full-refresh bit, 0x8, which every mask in executeBindings contains.
            // The include is invalidated directly.
            mDirtyFlags = 0x8;
        }
        refreshLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (refreshLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Only variable id 145 is handled. Any other id returns false, so the caller knows it
            // was not set.
            case 145:
                setViewModel((GenderSelectViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(GenderSelectViewModel viewModel) {
        // Moves the observable registration for local id 1 to the new model. After that, changes
        // on it arrive in onFieldChange as local id 1.
        updateRegistration(1, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2;
        }
        notifyPropertyChanged(145);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeRefreshLayout((RefreshBinding) object, fieldId);
            case 1:
                return onChangeViewModel((GenderSelectViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeRefreshLayout(RefreshBinding RefreshLayout, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeViewModel(GenderSelectViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x2;
                }
                return true;
            // Field 113 gets its own bit. A change to it alone updates the gender container's
            // visibility, and the listeners and the include's model are left as they are.
            case 113:
                synchronized (this) {
                    mDirtyFlags |= 0x4;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock. Bits set while the views are updated are kept for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean genderSelectVisibleViewPagerBooleanPagerViewModelGenderSelectVisibleJavaLangBoolean = false;
        com.sybetia.customermobile.viewmodel.GenderSelectViewModel viewModel =
                this.viewModel;
        OnClickListenerImpl
                viewModelOnGenderClickAndroidViewViewViewModelJavaLangObject = null;

        // 0xe covers full refresh, model replaced and field 113. Example: flags 0x4 pass this
        // check, but 0x4 & 0xa is 0, so only the visibility value is re-read.
        if ((dirtyFlags & 0xeL) != 0) {

            if (((dirtyFlags & 0xaL) != 0) && (viewModel != null)) {
                // read viewModel::onGenderClick
                viewModelOnGenderClickAndroidViewViewViewModelJavaLangObject =
                        (((this.listener == null) ? (this.listener =
                                new OnClickListenerImpl()) :
                                this.listener).setViewModel(viewModel));
            }
            // Re-reads the model's loading state on any of the 0xe bits. It stays false when the
            // model is null.
            if (viewModel != null) {
                // read viewModel::genderSelectVisible
                genderSelectVisibleViewPagerBooleanPagerViewModelGenderSelectVisibleJavaLangBoolean =
                        viewModel.getLoading();
            }
        }

        if ((dirtyFlags & 0xaL) != 0) {
            this.womenContainer.setOnClickListener(viewModelOnGenderClickAndroidViewViewViewModelJavaLangObject);
            this.menContainer.setOnClickListener(viewModelOnGenderClickAndroidViewViewViewModelJavaLangObject);
            // The same model is handed to the refresh include, which applies it when
            // executeBindingsOn runs at the end of this method.
            this.refreshLayout.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.genderContainer.setVisibility(ViewBindings.toVisibility(
                    genderSelectVisibleViewPagerBooleanPagerViewModelGenderSelectVisibleJavaLangBoolean));
        }
        // A fixed bold typeface is applied to both titles only on a full refresh, because it never
        // changes.
        if ((dirtyFlags & 0x8L) != 0) {
            ViewBindings.setTypefaceByName((View) this.titleMen, "Lane_Crawford_bld");
            ViewBindings.setTypefaceByName((View) this.titleWomen, "Lane_Crawford_bld");
        }
        executeBindingsOn(refreshLayout);
    }
    /**
     * A reusable click adapter shared by the women and the men containers. Each click goes to the
     * current model's onGenderClick with the clicked view, so the model can tell which container
     * was tapped.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private GenderSelectViewModel viewModel;
        public OnClickListenerImpl setViewModel(GenderSelectViewModel viewModel) {
            this.viewModel = viewModel;
            return (viewModel == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.viewModel.onGenderClick(arg0);
        }
    }
}
