/*
 * Holds references to the slide intro layout's root RelativeLayout and its ImageView, with no
 * variables and no observed fields. setVariable and onFieldChange return false, and
 * executeBindings only clears the dirty flags, so the single 0x1 bit set by invalidateAll is used
 * up without touching any view.
 */
package com.sybetia.customermobile.databinding;

import com.sybetia.customermobile.R;

public class FragmentSlideIntroBinding extends android.databinding.ViewDataBinding  {

	private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
	private static final android.util.SparseIntArray sViewsWithIds;
	private long mDirtyFlags = 0xffffffffffffffffL;
	private final android.widget.RelativeLayout rootLayout;
	public final android.widget.ImageView ivSlide;


	public FragmentSlideIntroBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
		super(bindingComponent, root, 0);
		// Index 0 is the root, found by tag, and its tag is then cleared; ivSlide at index 1 is
		// found through R.id.iv_slide in sViewsWithIds.
		final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
		this.ivSlide = (android.widget.ImageView) bindings[1];
		this.rootLayout = (android.widget.RelativeLayout) bindings[0];
		this.rootLayout.setTag(null);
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
	public static FragmentSlideIntroBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
		// Throws RuntimeException unless the root tag equals "layout/fragment_silde_intro_0"
		// exactly, with that spelling.
		if (!"layout/fragment_silde_intro_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new FragmentSlideIntroBinding(bindingComponent, view);
	}
	/* flag mapping
		flag 0 (0x1L): null
	flag mapping end*/
	static {
		sIncludes = null;
		sViewsWithIds = new android.util.SparseIntArray();
		sViewsWithIds.put(R.id.iv_slide, 1);
	}
}
