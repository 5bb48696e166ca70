/*
 * Binds the search screen layout to a SearchPresenter, turning each presenter property into one
 * view's visibility. The constructor finds the views once and calls invalidateAll. After that,
 * setViewModel and onFieldChange only set bits in the shared dirtyFlags mask while holding the
 * instance lock. executeBindings later takes a snapshot of that mask, clears it, and updates only
 * the views whose bits are set. The full-invalidate bit also attaches the two click listeners, and
 * clicks on them come back through _internalCallbackOnClick to whatever presenter is current.
 */
package com.sybetia.customermobile.databinding;

import android.view.View;

import com.sybetia.customermobile.R;

public class SearchFragmentBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views with no binding expression are found by id. These entries map each id to a slot in
        // the bindings array, and slots 11 to 13 are later read into searchInput, qrIcon and
        // recentSearchRecyclerView.
        sViewsWithIds.put(R.id.search_input, 11);
        sViewsWithIds.put(R.id.iv_qr_icon, 12);
        sViewsWithIds.put(R.id.recent_search_recycler_view, 13);
    }

    /**
     * Bit mask of pending work: 0x1 is the presenter itself, 0x2 to 0x40 stand for one presenter
     * field each, and 0x80 means a full invalidate. Bits 0x100 and 0x200 are only ever set on a
     * local copy inside executeBindings. The -1 start value is replaced by invalidateAll in the
     * constructor, and every write happens under synchronized(this).
     */
    private long dirtyFlags = -1;
    private final android.widget.LinearLayout headerContainer;
    private final android.widget.LinearLayout resultsContainer;
    private final com.sybetia.customermobile.views.ProgressBar progressBar;
    private com.sybetia.customermobile.viewmodel.SearchPresenter viewModel;


    private final android.widget.LinearLayout backButton;
    private final android.widget.TextView titleText;
    private final android.widget.LinearLayout recentSearchContainer;
    public final android.support.v7.widget.RecyclerView recentSearchRecyclerView;
    public final com.sybetia.customermobile.views.SearchView searchInput;
    public final android.support.v7.widget.RecyclerView suggestionsRecyclerView;
    public final android.widget.TextView subtitleText;
    public final android.view.View clearHistoryButton;
    public final com.sybetia.customermobile.views.MainWebView webView;
    public final android.widget.ImageView qrIcon;
    public final android.widget.LinearLayout searchHistoryContainer;
    private final android.view.View.OnClickListener clearHistoryListener;
    private final android.view.View.OnClickListener backListener;

    public SearchFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The last argument counts observed local fields; only slot 0, the presenter, is
        // registered, in setViewModel.
        super(bindingComponent, root, 1);
        // mapBindings fills 14 slots. Slots 0 to 10 are tagged views whose tags are cleared below
        // with setTag(null), while slots 11 to 13 come from sViewsWithIds and keep their tags.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.qrIcon = (android.widget.ImageView) bindings[12];
        this.searchHistoryContainer = (android.widget.LinearLayout) bindings[4];
        this.searchHistoryContainer.setTag(null);
        this.headerContainer = (android.widget.LinearLayout) bindings[0];
        this.headerContainer.setTag(null);
        this.resultsContainer = (android.widget.LinearLayout) bindings[1];
        this.resultsContainer.setTag(null);
        this.progressBar = (com.sybetia.customermobile.views.ProgressBar) bindings[10];
        this.progressBar.setTag(null);
        this.backButton = (android.widget.LinearLayout) bindings[2];
        this.backButton.setTag(null);
        this.titleText = (android.widget.TextView) bindings[5];
        this.titleText.setTag(null);
        this.recentSearchContainer = (android.widget.LinearLayout) bindings[6];
        this.recentSearchContainer.setTag(null);
        this.recentSearchRecyclerView = (android.support.v7.widget.RecyclerView) bindings[13];
        this.searchInput = (com.sybetia.customermobile.views.SearchView) bindings[11];
        this.suggestionsRecyclerView = (android.support.v7.widget.RecyclerView) bindings[9];
        this.suggestionsRecyclerView.setTag(null);
        this.subtitleText = (android.widget.TextView) bindings[3];
        this.subtitleText.setTag(null);
        this.clearHistoryButton = (android.view.View) bindings[7];
        this.clearHistoryButton.setTag(null);
        this.webView = (com.sybetia.customermobile.views.MainWebView) bindings[8];
        this.webView.setTag(null);
        setRootTag(root);
        // listeners
        this.clearHistoryListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        this.backListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                    // This assigns rather than ORs, dropping earlier bits. That loses nothing,
                    // because 0x80 is in every view mask in executeBindings, so all views refresh
                    // anyway.
                    dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true until executeBindings clears the mask.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Any other id returns false, telling the caller this layout has no such variable; a
            // value of the wrong type fails the cast with ClassCastException.
            case 145 :
                setViewModel((com.sybetia.customermobile.viewmodel.SearchPresenter) variable);
                return true;
        }
        return false;
    }

    public void setViewModel(com.sybetia.customermobile.viewmodel.SearchPresenter viewModel) {
        // Points the property-change registration for local field 0 at the new presenter, so its
        // later changes reach onFieldChange.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x1 is in every view mask, so a new presenter refreshes every presenter-driven
            // view.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(145);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.sybetia.customermobile.viewmodel.SearchPresenter) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.sybetia.customermobile.viewmodel.SearchPresenter viewModel, int fieldId) {
        // Each field id maps to one dirty bit, and the masks in executeBindings decide which views
        // depend on it. For example, 121 sets 0x4, which lies in 0x85 (recentSearchContainer) and
        // 0x87 (resultsContainer) but not in 0x83.
        switch (fieldId) {
            case 121 :
                {
                    synchronized(this) {
                        dirtyFlags |= 0x4L;
                    }
                    return true;
                }
            case 87 :
                {
                    synchronized(this) {
                        dirtyFlags |= 0x2L;
                    }
                    return true;
                }
            case 107:
                {
                    synchronized(this) {
                        dirtyFlags |= 0x8L;
                    }
                    return true;
                }
            case 86:
                {
                    synchronized(this) {
                        dirtyFlags |= 0x10L;
                    }
                    return true;
                }
            case 45 :
                {
                    synchronized(this) {
                        dirtyFlags |= 0x20L;
                    }
                    return true;
                }
            case 116 :
                {
                    synchronized(this) {
                        dirtyFlags |= 0x40L;
                    }
                    return true;
                }
            // Field id 0 reports a change to the whole presenter, so it sets 0x1 and refreshes
            // every view, as setViewModel does.
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        // Unknown field ids return false and set no bits, so they cause no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and the clear happen under one lock, so a change arriving during
            // binding sets fresh bits for the next pass instead of being wiped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean viewModelInteractiveOrLocked = false;
        boolean viewModelLocked = false;
        boolean viewModelInteractive = false;
        boolean viewModelEmpty = false;
        boolean viewModelSearching = false;
        boolean viewModelFilters = false;
        com.sybetia.customermobile.viewmodel.SearchPresenter viewModel = this.viewModel;
        boolean viewModelOffline = false;

        // 0xff covers every bit a caller can set. Each read below happens only when one of its
        // bits is set; locals that are not read keep false and their views are not touched.
        if ((dirtyFlags & 0xffL) != 0) {
            // 0x85 means the presenter changed, field 121 changed, or a full invalidate.
            if ((dirtyFlags & 0x85L) != 0) {
                if (viewModel != null) {
                    // read viewModel.locked
                    viewModelLocked = viewModel.isLocked();
                }
            }
            if ((dirtyFlags & 0x87L) != 0) {
                if (viewModel != null) {
                    // read viewModel.interactive
                    viewModelInteractive = viewModel.isInteractive();
                }
                // Records which branch was taken: 0x200 for interactive and 0x100 for not. Only
                // 0x100 is tested afterwards.
                if((dirtyFlags & 0x87L) != 0) {
                    if(viewModelInteractive) {
                        dirtyFlags |= 0x200L;
                    }
                    else {
                        dirtyFlags |= 0x100L;
                    }
                }
            }
            if ((dirtyFlags & 0xc1L) != 0) {
                if (viewModel != null) {
                    // read viewModel.empty
                    viewModelEmpty = viewModel.isEmpty();
                }
            }
            if ((dirtyFlags & 0xa1L) != 0) {
                if (viewModel != null) {
                    // read viewModel.searching
                    viewModelSearching = viewModel.isSearching();
                }
            }
            if ((dirtyFlags & 0x91L) != 0) {
                if (viewModel != null) {
                    // read viewModel.filters
                    viewModelFilters = viewModel.hasFilters();
                }
            }
            if ((dirtyFlags & 0x89L) != 0) {
                if (viewModel != null) {
                    // read viewModel.offline
                    viewModelOffline = viewModel.isOffline();
                }
            }
        }
        // viewModel.locked is only needed here when viewModel.interactive is false
        if ((dirtyFlags & 0x100L) != 0) {
            if (viewModel != null) {
                // read viewModel.locked
                viewModelLocked = viewModel.isLocked();
            }
        }
        // Example: if only field 87 changes (0x2), the 0x85 check misses and locked is not read in
        // the first block. If interactive is false, 0x100 makes the later block read locked, and
        // resultsContainer follows it; if interactive is true, the result is true without reading
        // locked.
        if ((dirtyFlags & 0x87L) != 0) {
            // read viewModel.interactive ? true : viewModel.locked
            viewModelInteractiveOrLocked = viewModelInteractive ? true : viewModelLocked;
        }
        // batch finished
        if ((dirtyFlags & 0x83L) != 0) {
            // Refreshed only for the presenter (0x1), field 87 (0x2) or an invalidate. interactive
            // has already been read because 0x83 lies inside 0x87.
            this.searchHistoryContainer.setVisibility(com.sybetia.customermobile.utils.ViewBindings.toVisibility(viewModelInteractive));
        }
        if ((dirtyFlags & 0x87L) != 0) {
            this.resultsContainer.setVisibility(com.sybetia.customermobile.utils.ViewBindings.toVisibility(viewModelInteractiveOrLocked));
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            this.progressBar.setVisibility(com.sybetia.customermobile.utils.ViewBindings.toVisibility(viewModelEmpty));
        }
        // 0x80 is set only by invalidateAll, so listeners and typefaces are applied on the first
        // pass or after a full invalidate, never on a field change.
        if ((dirtyFlags & 0x80L) != 0) {
            this.backButton.setOnClickListener(this.backListener);
            com.sybetia.customermobile.utils.ViewBindings.setTypefaceByName(this.titleText, "Lane_Crawford_bld");
            com.sybetia.customermobile.utils.ViewBindings.setTypefaceByName(this.subtitleText, "Lane_Crawford_med");
            this.clearHistoryButton.setOnClickListener(this.clearHistoryListener);
        }
        if ((dirtyFlags & 0x85L) != 0) {
            this.recentSearchContainer.setVisibility(com.sybetia.customermobile.utils.ViewBindings.toVisibility(viewModelLocked));
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            this.suggestionsRecyclerView.setVisibility(com.sybetia.customermobile.utils.ViewBindings.toVisibility(viewModelSearching));
        }
        if ((dirtyFlags & 0x89L) != 0) {
            // During a full invalidate, clearHistoryButton gets both its listener (0x80) and its
            // visibility from offline (0x89) in the same pass.
            this.clearHistoryButton.setVisibility(com.sybetia.customermobile.utils.ViewBindings.toVisibility(viewModelOffline));
        }
        if ((dirtyFlags & 0x91L) != 0) {
            this.webView.setVisibility(com.sybetia.customermobile.utils.ViewBindings.toVisibility(viewModelFilters));
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // sourceId 1 comes from backListener on backButton and calls onScanClicked; sourceId 2
        // comes from clearHistoryListener on clearHistoryButton and calls onRefresh. The presenter
        // is read at click time, and a click with no presenter set does nothing.
        switch(sourceId) {
            case 1: {
                com.sybetia.customermobile.viewmodel.SearchPresenter viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onScanClicked();
                }
                break;
            }
            case 2: {
                com.sybetia.customermobile.viewmodel.SearchPresenter viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onRefresh();
                }
                break;
            }
        }
    }
    public static SearchFragmentBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A root inflated from a different layout carries a different tag, and casting its views
        // by slot would fail. On a mismatch this throws a RuntimeException showing the tag that
        // was found.
        if (!"layout/fragment_search_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SearchFragmentBinding(bindingComponent, view);
    }
}
