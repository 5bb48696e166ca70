/*
 * Binds a layout whose root is itself the sub-category RecyclerView, and holds a MegaMenuViewModel
 * that nothing here reads. invalidateAll sets a single full-refresh bit and executeBindings clears
 * the flags, but no view is updated. setViewModel stores the model without registering it, so the
 * onChangeViewModel path only runs if slot 0 is filled some other way.
 */
package com.sybetia.customermobile.databinding;

public class FragmentSubCategoriesListBinding extends android.databinding.ViewDataBinding  {

	private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
	private static final android.util.SparseIntArray sViewsWithIds;
	private long mDirtyFlags = 0xffffffffffffffffL;
	private com.sybetia.customermobile.viewmodel.MegaMenuViewModel mViewModel;
	public final android.support.v7.widget.RecyclerView subCategoriesList;


	public FragmentSubCategoriesListBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
		super(bindingComponent, root, 1);
		// There is one binding, the RecyclerView at index 0, which is the root itself and is found
		// by tag, so sViewsWithIds stays null.
		final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
		this.subCategoriesList = (android.support.v7.widget.RecyclerView) bindings[0];
		this.subCategoriesList.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// 0x2 is the full-refresh bit from the mapping below, and executeBindings only
				// clears it.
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
		switch (variableId) {
		
			// viewModel
			case 145 :
				setViewModel((com.sybetia.customermobile.viewmodel.MegaMenuViewModel) variable);
				break;
			default:
				variableSet = false;
				break;
		}
		return variableSet;
	}



	/**
	 * Only stores the model: nothing is registered and no rebind is requested here.
	 */
	public void setViewModel(com.sybetia.customermobile.viewmodel.MegaMenuViewModel ViewModel) {
		this.mViewModel = ViewModel;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0 :
				return onChangeViewModel((com.sybetia.customermobile.viewmodel.MegaMenuViewModel) object, fieldId);
		}
		return false;
	}
	private boolean onChangeViewModel(com.sybetia.customermobile.viewmodel.MegaMenuViewModel ViewModel, int fieldId) {
		// Field id 0 sets the viewModel bit 0x1; other ids return false without marking anything.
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
	public static FragmentSubCategoriesListBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
		// Throws RuntimeException unless the root tag equals
		// "layout/fragment_sub_categories_list_0".
		if (!"layout/fragment_sub_categories_list_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new FragmentSubCategoriesListBinding(bindingComponent, view);
	}
	/* flag mapping
		flag 0 (0x1L): viewModel
		flag 1 (0x2L): null
	flag mapping end*/
	static {
		sIncludes = null;
		sViewsWithIds = null;
	}
}
