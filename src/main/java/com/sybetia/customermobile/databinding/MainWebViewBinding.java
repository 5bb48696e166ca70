/*
 * Binds a MainWebViewModel to a fragment layout that holds a web view, a content container, an
 * add-to-bag bar with a button, a price text and an included refresh layout. Setters and
 * view-model property callbacks OR bits into mDirtyFlags and then request a rebind.
 * executeBindings later takes and clears those bits and updates only the views whose masks they
 * hit. The included refresh binding gets the same view model and is rebound at the end of each
 * pass, and its pending work counts as pending work here too.
 */
package com.sybetia.customermobile.databinding;

public class MainWebViewBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The layout_refresh include is registered under the root view, index 0, and fills slot 6
        // of the seven-slot bindings array that the constructor reads.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[]{"layout_refresh"}, new int[]{6}, new int[]{com.sybetia.customermobile.R.layout.layout_refresh});
        sViewsWithIds = null;
    }
    public final android.widget.Button addToBagButton;
    public final com.sybetia.customermobile.databinding.RefreshBinding loadingLayout;
    public final android.widget.FrameLayout contentContainer;
    public final android.widget.TextView priceText;
    public final com.sybetia.customermobile.views.MainWebView webView;
    private final android.widget.FrameLayout rootLayout;
    private final android.widget.FrameLayout addToBagLayout;
    private com.sybetia.customermobile.viewmodel.MainWebViewModel viewModel;
    private MainWebViewBinding.OnClickListenerImpl listener;
    // One bit per binding expression that has to be re-evaluated; -1 marks all of them.
    private long mDirtyFlags = -1;

    public MainWebViewBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // The 2 is the number of observed local fields: 0 for the included layout and 1 for the
        // view model, matching the cases in onFieldChange.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.addToBagButton = (android.widget.Button) bindings[1];
        // The tags that mapBindings used to locate each view are cleared once the view is held in
        // a field.
        this.addToBagButton.setTag(null);
        this.loadingLayout = (com.sybetia.customermobile.databinding.RefreshBinding) bindings[6];
        setContainedBinding(this.loadingLayout);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.addToBagLayout = (android.widget.FrameLayout) bindings[5];
        this.addToBagLayout.setTag(null);
        this.contentContainer = (android.widget.FrameLayout) bindings[3];
        this.contentContainer.setTag(null);
        this.priceText = (android.widget.TextView) bindings[4];
        this.priceText.setTag(null);
        this.webView = (com.sybetia.customermobile.views.MainWebView) bindings[2];
        this.webView.setTag(null);
        setRootTag(root);
        // Starting fully dirty makes the first executeBindings pass set every view, including
        // priceText, which only the 0x40 bit reaches.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 is the one bit that every mask tested in executeBindings contains, so it forces
            // every view update. Plain assignment drops other pending bits, and 0x40 covers all of
            // those that any mask uses.
            mDirtyFlags = 0x40L;
        }
        // The included binding is invalidated as well, because its views are updated from its own
        // flags, not from these.
        loadingLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout also counts, since executeBindings here is what
        // drives that binding.
        if (loadingLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // variable id of the view model
            case 145:
                setViewModel((com.sybetia.customermobile.viewmodel.MainWebViewModel) variable);
                return true;
        }
        // Any other id is not a variable of this layout; returning false tells the caller the
        // value was ignored.
        return false;
    }

    /**
     * A new view model sets 0x2, which is in every view's mask, so all views are recomputed. Null
     * is accepted and gives the defaults in executeBindings().
     */
    public void setViewModel(com.sybetia.customermobile.viewmodel.MainWebViewModel viewModel) {
        // Registers the view model as observed local field 1, so its property notifications come
        // back through onFieldChange case 1.
        updateRegistration(1, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of this binding object itself that its view model variable, id 145,
        // changed.
        notifyPropertyChanged(145);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true tells the base class that the change dirtied something and a rebind is
        // needed; false leaves it ignored.
        switch (localFieldId) {
            case 0:
                return onChangeLoadingLayout((com.sybetia.customermobile.databinding.RefreshBinding) object, fieldId);
            case 1:
                return onChangeViewModel((com.sybetia.customermobile.viewmodel.MainWebViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLoadingLayout(com.sybetia.customermobile.databinding.RefreshBinding LoadingLayout, int fieldId) {
        switch (fieldId) {
            case 0:
            {
                synchronized (this) {
                    // Bit 0x1 appears in none of the masks in executeBindings; the included
                    // layout's views are refreshed by executeBindingsOn instead.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModel(com.sybetia.customermobile.viewmodel.MainWebViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            // Field id 0 signals a change to the whole view model and sets the same bit as
            // assigning a new one.
            case 0:
            {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            // Each specific property id sets its own bit, so only views whose mask holds that bit
            // are recomputed: 0x4 feeds the add-to-bag button, 0x8 the web view, 0x10 the content
            // container and 0x20 the add-to-bag layout.
            case 102:
            {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 119:
            {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case 44:
            {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case 113:
            {
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are read and cleared under the lock, so a change that arrives while views are
            // being set raises a new bit and a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelShowAddToBagButtonBoolean4 = false;
        MainWebViewBinding.OnClickListenerImpl viewModelOnClickContinueShoppingAndroidViewViewOnClickListener = null;
        boolean viewModelShowContentBoolean2 = false;
        boolean webViewVisibleBoolean3 = false;
        com.sybetia.customermobile.viewmodel.MainWebViewModel viewModel = this.viewModel;
        boolean viewModelPdpModeBoolean5 = false;

        // 0x7e is every bit except 0x1, and the view-model reads below run only if one of them is
        // set. Example: a notification with field id 119 sets 0x8, which only the 0x4a mask
        // contains, so only the web view's visibility is recomputed and applied.
        if ((dirtyFlags & 0x7eL) != 0) {

            if ((dirtyFlags & 0x4aL) != 0) {
                // Without a view model the web view stays visible; with one, it is visible exactly
                // when getMaintenance() is false.
                webViewVisibleBoolean3 = viewModel != null ? !viewModel.getMaintenance() : true;
            }
            if ((dirtyFlags & 0x46L) != 0) {

                if (viewModel != null) {
                    // The add-to-bag button's visibility follows isErrorShown() and defaults to
                    // false when there is no view model.
                    viewModelShowAddToBagButtonBoolean4 = viewModel.isErrorShown();
                }
            }
            if ((dirtyFlags & 0x42L) != 0) {

                if (viewModel != null) {
                    // One listener instance is kept per binding and is re-pointed at the current
                    // view model instead of being recreated.
                    if (listener == null) {
                        listener = new MainWebViewBinding.OnClickListenerImpl();
                    }
                    viewModelOnClickContinueShoppingAndroidViewViewOnClickListener = listener.setListener(viewModel);
                }
            }
            if ((dirtyFlags & 0x52L) != 0) {

                if (viewModel != null) {
                    // The content container follows isPageLoaded() and the add-to-bag layout
                    // follows getLoading(); both default to false without a view model.
                    viewModelShowContentBoolean2 = viewModel.isPageLoaded();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                if (viewModel != null) {
                    viewModelPdpModeBoolean5 = viewModel.getLoading();
                }
            }
        }
        if ((dirtyFlags & 0x42L) != 0) {

            // With a null view model the listener local stays null, so the button's click listener
            // is removed.
            this.addToBagButton.setOnClickListener(viewModelOnClickContinueShoppingAndroidViewViewOnClickListener);
            this.loadingLayout.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x46L) != 0) {
            this.addToBagButton.setVisibility(com.sybetia.customermobile.utils.ViewBindings.toVisibility(viewModelShowAddToBagButtonBoolean4));
        }
        if ((dirtyFlags & 0x62L) != 0) {
            this.addToBagLayout.setVisibility(com.sybetia.customermobile.utils.ViewBindings.toVisibility(viewModelPdpModeBoolean5));
        }
        if ((dirtyFlags & 0x52L) != 0) {
            this.contentContainer.setVisibility(com.sybetia.customermobile.utils.ViewBindings.toVisibility(viewModelShowContentBoolean2));
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // priceText receives the value for a false flag on every full invalidation and is not
            // tied to any view-model property.
            this.priceText.setVisibility(com.sybetia.customermobile.utils.ViewBindings.toVisibility(false));
        }
        if ((dirtyFlags & 0x4aL) != 0) {
            this.webView.setVisibility(com.sybetia.customermobile.utils.ViewBindings.toVisibility(webViewVisibleBoolean3));
        }
        // Runs the included refresh layout's pending bindings after the view model has been passed
        // to it above.
        executeBindingsOn(loadingLayout);
    }

    public static MainWebViewBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view with a different tag, or with none, fails here; a null tag gives a message ending
        // in null.
        if (!"layout/fragment_main_web_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MainWebViewBinding(bindingComponent, view);
    }

    /**
     * Click handler that forwards to onClickContinueShopping on the view model it was last pointed
     * at.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private com.sybetia.customermobile.viewmodel.MainWebViewModel viewModel;

        public OnClickListenerImpl setListener(com.sybetia.customermobile.viewmodel.MainWebViewModel viewModel) {
            this.viewModel = viewModel;
            // Returning null for a null view model keeps a handler that has no target from being
            // installed on the button.
            return this.viewModel == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            viewModel.onClickContinueShopping(arg0);
        }
    }
}
