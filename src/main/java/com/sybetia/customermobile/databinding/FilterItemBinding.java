/*
 * Binds the filter screen layout to a NameViewModel. A primary text and a secondary text are
 * pushed into two TextViews, and edits in those views are written back into the model. Property
 * changes reach onFieldChange through the registration made in setViewModel and set bits in
 * mDirtyFlags. requestRebind later runs executeBindings, which snapshots and clears the flags and
 * redraws only the views whose bits were set. The included toolbar binding is invalidated, checked
 * and executed together with this one.
 */
package com.sybetia.customermobile.databinding;

import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;

import com.sybetia.customermobile.R;
import com.sybetia.customermobile.viewmodel.NameViewModel;
import com.sybetia.customermobile.views.SearchView;
import com.sybetia.customermobile.views.SideIndex;
import com.sybetia.customermobile.views.thirdparty.RangeSeekBar;

public class FilterItemBinding extends ViewDataBinding  {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Fifteen binding slots. The toolbar layout is included in the root at slot 0 and lands in
        // slot 6, after the tagged views in slots 1 to 5.
        sIncludes = new IncludedLayouts(15);
        sIncludes.setIncludes(0,
                new String[] {"toolbar_main"},
                new int[] {6},
                new int[] {R.layout.toolbar_main});
        // Views known only by id map to slots 7 to 14; mapBindings uses these indexes to fill the
        // array that the constructor reads.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_view, 7);
        sViewsWithIds.put(R.id.fl_spinner_country, 8);
        sViewsWithIds.put(R.id.spinner_country, 9);
        sViewsWithIds.put(R.id.ll_filter_item_list, 10);
        sViewsWithIds.put(R.id.list_filter, 11);
        sViewsWithIds.put(R.id.side_index, 12);
        sViewsWithIds.put(R.id.ll_filter_price, 13);
        sViewsWithIds.put(R.id.range_bar_price, 14);
    }
    // views
    public final Button applyButton;
    public final Button resetButton;
    public final FrameLayout spinnerCountryContainer;
    public final RecyclerView listFilter;
    public final FrameLayout filterItemListContainer;
    public final LinearLayout filterPriceLayout;
    private final LinearLayout mboundView0;
    private final TextView mboundView1;
    private final TextView mboundView2;
    private final TextView mboundView3;
    public final RangeSeekBar priceRangeBar;
    public final SearchView searchView;
    public final SideIndex sideIndex;
    public final AppCompatSpinner countrySpinner;
    public final ToolbarMainBinding toolbarMain;
    // variables
    private NameViewModel mViewModel;
    // listeners
    private InverseBindingListener titleText1androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the current text of mboundView1 and writes it to the model's primary value. If
            // no view model is set, the edit is dropped. The watcher attached in executeBindings
            // calls this on each text change.
            String titleTextsand01 = TextViewBindingAdapter.getTextString(mboundView1);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            NameViewModel viewModel = mViewModel;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.setPrimary(titleTextsand01);
            }
        }
    };
    private InverseBindingListener tvPriceandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Works like the listener above, but for mboundView3, and feeds the model's secondary
            // value.
            String subtitleTextsand01 = TextViewBindingAdapter.getTextString(mboundView3);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            NameViewModel viewModel = mViewModel;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.setSecondary(subtitleTextsand01);
            }
        }
    };
    // State
    private long mDirtyFlags = -1L;

    /**
     * The 2 passed to super is the number of local field ids that onFieldChange routes: 0 for the
     * toolbar, 1 for the view model. Tags are cleared only on slots 0 to 5, the views tagged for
     * binding. invalidateAll then schedules the first full bind.
     */
    public FilterItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.applyButton = (Button) bindings[4];
        this.applyButton.setTag(null);
        this.resetButton = (Button) bindings[5];
        this.resetButton.setTag(null);
        this.spinnerCountryContainer = (FrameLayout) bindings[8];
        this.listFilter = (RecyclerView) bindings[11];
        this.filterItemListContainer = (FrameLayout) bindings[10];
        this.filterPriceLayout = (LinearLayout) bindings[13];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.priceRangeBar = (RangeSeekBar) bindings[14];
        this.searchView = (SearchView) bindings[7];
        this.sideIndex = (SideIndex) bindings[12];
        this.countrySpinner = (AppCompatSpinner) bindings[9];
        this.toolbarMain = (ToolbarMainBinding) bindings[6];
        // Links the toolbar binding to this one, and executeBindings runs it through
        // executeBindingsOn.
        setContainedBinding(this.toolbarMain);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x10 is the full-bind bit, which every mask in
                // executeBindings includes, so all texts and the one-time setup run. Before this,
                // the initial -1 also counts as pending.
                mDirtyFlags = 0x10L;
        }
        toolbarMain.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the toolbar-only bit 0x1; the toolbar's own
            // pending state is checked next.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarMain.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 145 is accepted. Other ids return false, so the caller can tell the
        // variable is not part of this layout. A value of the wrong class fails the cast with
        // ClassCastException.
        switch (variableId) {
            // variable id of the view model
            case 145 :
                setViewModel((NameViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(NameViewModel ViewModel) {
        // Registers the new model under local field id 1 before storing it, so its property
        // changes route to onChangeViewModel. Bit 0x2 then forces both texts to be re-read on the
        // next bind.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(145);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes by the local id given at registration: 0 is the toolbar and 1 the view model.
        // Unknown ids report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarMain((ToolbarMainBinding) object, fieldId);
            case 1 :
                return onChangeViewModel((NameViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarMain(ToolbarMainBinding ToolbarMain, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // Bit 0x1 is tested by no mask in executeBindings. The toolbar is redrawn by
                    // executeBindingsOn, which runs on every pass.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    // field ids: 0 = whole view model, 50 = secondary, 52 = primary
    private boolean onChangeViewModel(NameViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            // A secondary change sets only 0x8, so the next bind re-reads the secondary text and
            // leaves the primary text alone.
            case 50: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case 52: {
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
        java.lang.String viewModelPrimary = null;
        java.lang.String viewModelSecondary = null;
        synchronized(this) {
            // Takes and clears the flags under the lock. Changes that arrive during the bind set
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel
        NameViewModel viewModel = mViewModel;

        // 0x1e is the union of the model bits 0x2, 0x4, 0x8 and 0x10; 0x1a selects the secondary
        // read and 0x16 the primary read. Example: only field 52 changed, so the flags are 0x4.
        // 0x4 & 0x1a is 0 and 0x4 & 0x16 is 0x4, so only getPrimary runs and only mboundView1 is
        // set. With no view model, both strings stay null and are set as null.
        if ((dirtyFlags & 0x1eL) != 0) {
                if ((dirtyFlags & 0x1aL) != 0) {
                        if (viewModel != null) {
                            viewModelSecondary = viewModel.getSecondary();
                        }
                }
                if ((dirtyFlags & 0x16L) != 0) {
                        if (viewModel != null) {
                            viewModelPrimary = viewModel.getPrimary();
                        }
                }
        }
        // Runs only on a full bind. It sets the bold style from the locale check and the fixed
        // typefaces, and attaches the two text watchers that feed the listeners above.
        if ((dirtyFlags & 0x10L) != 0) {
            com.sybetia.customermobile.utils.ViewBindings.setBoldStyle(this.applyButton, com.sybetia.customermobile.utils.AppPrefs.isChineseLocale());
            com.sybetia.customermobile.utils.ViewBindings.setBoldStyle(this.resetButton, com.sybetia.customermobile.utils.AppPrefs.isChineseLocale());
            com.sybetia.customermobile.utils.ViewBindings.setTypefaceByName((View) this.mboundView1, "Lane_Crawford_bld");
            TextViewBindingAdapter.setTextWatcher(this.mboundView1, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, titleText1androidTextAttrChanged);
            com.sybetia.customermobile.utils.ViewBindings.setTypefaceByName((View) this.mboundView2, "Lane_Crawford_bld");
            com.sybetia.customermobile.utils.ViewBindings.setTypefaceByName((View) this.mboundView3, "Lane_Crawford_bld");
            TextViewBindingAdapter.setTextWatcher(this.mboundView3, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, tvPriceandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, viewModelPrimary);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, viewModelSecondary);
        }
        // The included toolbar is bound last, on every pass, whatever bits were set.
        executeBindingsOn(toolbarMain);
    }
    public static FilterItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry exactly this layout tag. Any other tag, or none, throws, so a view
        // from another layout is never cast into these fields.
        if (!"layout/activity_filter_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FilterItemBinding(bindingComponent, view);
    }
}
