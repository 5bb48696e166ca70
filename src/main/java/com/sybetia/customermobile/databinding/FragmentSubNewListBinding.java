/*
 * Binds a layout whose NestedScrollView root contains a FlowLayout, with no variables and no
 * observed fields. The constructor finds the FlowLayout through R.id.flow_layout, and
 * executeBindings only clears the single bit set by invalidateAll, so callers fill flowLayout
 * themselves.
 */
package com.sybetia.customermobile.databinding;

import com.sybetia.customermobile.R;

public class FragmentSubNewListBinding extends android.databinding.ViewDataBinding  {

	private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
	private static final android.util.SparseIntArray sViewsWithIds;
	private long mDirtyFlags = 0xffffffffffffffffL;
	private final android.support.v4.widget.NestedScrollView rootScrollView;
	public final org.apmem.tools.layouts.FlowLayout flowLayout;


	public FragmentSubNewListBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
		super(bindingComponent, root, 0);
		// There are two bindings: the root at index 0, located by tag and then untagged, and the
		// FlowLayout at index 1, found through sViewsWithIds.
		final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
		this.flowLayout = (org.apmem.tools.layouts.FlowLayout) bindings[1];
		this.rootScrollView = (android.support.v4.widget.NestedScrollView) bindings[0];
		this.rootScrollView.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				mDirtyFlags = 0x1L;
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
			// No variables exist, so every id is refused.
			return false;
	}



	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
	public static FragmentSubNewListBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
		// Throws RuntimeException unless the root tag equals "layout/fragment_sub_new_list_0".
		if (!"layout/fragment_sub_new_list_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new FragmentSubNewListBinding(bindingComponent, view);
	}
	/* flag mapping
		flag 0 (0x1L): null
	flag mapping end*/
	static {
		sIncludes = null;
		sViewsWithIds = new android.util.SparseIntArray();
		sViewsWithIds.put(R.id.flow_layout, 1);
	}
}
