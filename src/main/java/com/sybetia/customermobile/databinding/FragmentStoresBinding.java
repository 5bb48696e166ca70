/*
 * Binds the stores layout, exposing its TabLayout and ViewPager and holding an AccountViewModel.
 * setViewModel only keeps the reference: it neither registers the model for change callbacks nor
 * requests a rebind. executeBindings reads nothing from the model, so the bits set by
 * invalidateAll or onChangeViewModel are simply cleared. Callers work with storeTabLayout and
 * storeViewPager directly.
 */
package com.sybetia.customermobile.databinding;

import com.sybetia.customermobile.R;

public class FragmentStoresBinding extends android.databinding.ViewDataBinding  {

	private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
	private static final android.util.SparseIntArray sViewsWithIds;
	private long mDirtyFlags = 0xffffffffffffffffL;
	private com.sybetia.customermobile.viewmodel.AccountViewModel mViewModel;
	private final android.widget.LinearLayout rootLayout;
	public final android.support.design.widget.TabLayout storeTabLayout;
	public final android.support.v4.view.ViewPager storeViewPager;


	public FragmentStoresBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
		// Reserves one observer slot for the view model. Index 0 is the root, found by tag and
		// then untagged, and indexes 1 and 2 are found through the ids in sViewsWithIds.
		super(bindingComponent, root, 1);
		final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
		this.rootLayout = (android.widget.LinearLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.storeTabLayout = (android.support.design.widget.TabLayout) bindings[1];
		this.storeViewPager = (android.support.v4.view.ViewPager) bindings[2];
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// 0x2 is flag 1, the full-refresh bit in the mapping below; executeBindings has no
				// view to refresh, so the bit is only cleared.
				mDirtyFlags = 0x2L;
		}
		requestRebind();
	}






	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable)  {
		boolean variableSet = true;
		// Variable id 145 is the only accepted id and goes to setViewModel; any other id returns
		// false.
		switch (variableId) {
		
			// viewModel
			case 145 :
				setViewModel((com.sybetia.customermobile.viewmodel.AccountViewModel) variable);
				break;
			default:
				variableSet = false;
				break;
		}
		return variableSet;
	}



	public void setViewModel(com.sybetia.customermobile.viewmodel.AccountViewModel ViewModel) {
		this.mViewModel = ViewModel;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0 :
				return onChangeViewModel((com.sybetia.customermobile.viewmodel.AccountViewModel) object, fieldId);
		}
		return false;
	}
	private boolean onChangeViewModel(com.sybetia.customermobile.viewmodel.AccountViewModel ViewModel, int fieldId) {
		// Field id 0 sets the viewModel bit 0x1 and returns true; every other id is ignored and
		// returns false.
		switch (fieldId) {
			case 0: {
				synchronized(this) {
						mDirtyFlags |= 0x1L;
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
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
	}
	public static FragmentStoresBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
		// Throws RuntimeException unless the root tag equals "layout/fragment_stores_0", so a view
		// from a different layout cannot be bound.
		if (!"layout/fragment_stores_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new FragmentStoresBinding(bindingComponent, view);
	}
	/* flag mapping
		flag 0 (0x1L): viewModel
		flag 1 (0x2L): null
	flag mapping end*/
	static {
		sIncludes = null;
		sViewsWithIds = new android.util.SparseIntArray();
		sViewsWithIds.put(R.id.store_tab_layout, 1);
		sViewsWithIds.put(R.id.store_view_pager, 2);
	}
}
