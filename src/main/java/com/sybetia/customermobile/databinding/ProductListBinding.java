/*
 * Connects a product-list screen's views to a ProductListPresenter. The constructor pulls 37 views
 * out of the inflated layout. setViewModel registers the presenter as an observable, and
 * executeBindings pushes presenter values and click handlers into the views. Changes are tracked
 * in one long of dirty bits: bit 0x1 means the presenter itself changed, bit 0x2000000 means a
 * full rebind, and each bit from 0x2 to 0x1000000 stands for one presenter property reported
 * through onFieldChange. executeBindings copies and clears those bits, then updates only the views
 * whose masks overlap them. The nested listener classes hold the current presenter and forward
 * each click to one presenter method.
 */
package com.sybetia.customermobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.support.constraint.ConstraintLayout;
import android.support.percent.PercentRelativeLayout;
import android.support.v7.widget.GridLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;
import com.sybetia.customermobile.models.pojo.plp.PlpPage;
import com.sybetia.customermobile.utils.ViewBindings;
import com.sybetia.customermobile.viewmodel.ProductListPresenter;
import com.sybetia.customermobile.views.MainWebView;
import com.lb.auto_fit_textview.AutoResizeTextView;
import com.phillipcalvin.iconbutton.IconButton;

public class ProductListBinding extends ViewDataBinding {

    /**
     * No included layouts, so mapBindings has nothing of that kind to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps the ids of views that carry no binding tag to their slot in the bindings array. Slots
     * 33 to 36 are found by id rather than by tag, which is why those four views get no
     * setTag(null) in the constructor.
     */
    private static final SparseIntArray viewIdIndex = new SparseIntArray();
    static {
        viewIdIndex.put(com.sybetia.customermobile.R.id.webview_main, 33);
        viewIdIndex.put(com.sybetia.customermobile.R.id.rl_title_wrapper, 34);
        viewIdIndex.put(com.sybetia.customermobile.R.id.filter_button_group, 35);
        viewIdIndex.put(com.sybetia.customermobile.R.id.rv_list_sort_by, 36);
    }
    /**
     * Public views can be reached by callers through this binding; the private ones below are
     * touched only inside this class.
     */
    public final Button embeddedButton;
    public final IconButton iconButtonPrimary;
    public final Button shopButton;
    public final Button wishlistButton;
    public final ImageButton cartImageButton;
    public final Button sortButton;
    public final ImageButton closeImageButton;
    public final Button filterButton;
    public final Button clearButton;
    public final Button brandButton;
    public final ImageButton searchImageButton;
    public final IconButton iconButtonSecondary;
    public final PercentRelativeLayout filterButtonGroup;
    public final FrameLayout overlayFrame;
    public final LinearLayout loadingLayout;
    public final LinearLayout errorLayout;
    public final LinearLayout bottomLayout;
    public final LinearLayout emptyLayout;
    public final LinearLayout contentLayout;
    public final GridLayout gridLayout;
    private final RelativeLayout rootLayout;
    private final FrameLayout containerFrame;
    private final ConstraintLayout listContainer;
    private final LinearLayout footerLayout;
    private final Button retryButton;
    private final View dividerView;
    public final PercentRelativeLayout sortWrapper;
    public final RelativeLayout backLayout;
    public final RelativeLayout titleWrapper;
    public final RecyclerView sortRecyclerView;
    public final ObservableRecyclerView productRecyclerView;
    public final AutoResizeTextView titleText;
    public final AutoResizeTextView subtitleText;
    public final TextView countText;
    public final TextView priceText;
    public final TextView emptyText;
    public final MainWebView webView;
    /**
     * Last presenter given to setViewModel; executeBindings copies it into a local once per pass.
     */
    private com.sybetia.customermobile.viewmodel.ProductListPresenter viewModel;
    /**
     * Listener objects are created on first need in executeBindings and reused on later passes;
     * init points them at the current presenter, so a view keeps the same listener instance across
     * rebinds.
     */
    private ScrollToTopClickListener scrollToTopClickListener;
    private PreviousPageClickListener previousPageClickListener;
    private NextPageClickListener nextPageClickListener;
    private PageButtonClickListener pageButtonClickListener;
    private ResetFiltersClickListener resetFiltersClickListener;
    private CloseFilterClickListener closeFilterClickListener;
    private ToggleProductListClickListener toggleProductListClickListener;
    private FilterClickListener filterClickListener;
    private ToggleFilterClickListener toggleFilterClickListener;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with only the
     * full-rebind bit before the first pass.
     */
    private long mDirtyFlags = -1L;

    public ProductListBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observable slot, slot 0, which setViewModel fills with the presenter.
        super(bindingComponent, root, 1);
        // Walks the root's view hierarchy and returns 37 views indexed by binding slot, using tags
        // for most and viewIdIndex for slots 33 to 36.
        final Object[] bindings = mapBindings(bindingComponent, root, 37, includes, viewIdIndex);
        this.embeddedButton = (Button) bindings[9];
        // Clears the binding tag that let mapBindings find this view; the same step repeats for
        // every tagged view below.
        this.embeddedButton.setTag(null);
        this.iconButtonPrimary = (IconButton) bindings[10];
        this.iconButtonPrimary.setTag(null);
        this.shopButton = (Button) bindings[24];
        this.shopButton.setTag(null);
        this.wishlistButton = (Button) bindings[23];
        this.wishlistButton.setTag(null);
        this.cartImageButton = (ImageButton) bindings[25];
        this.cartImageButton.setTag(null);
        this.sortButton = (Button) bindings[20];
        this.sortButton.setTag(null);
        this.closeImageButton = (ImageButton) bindings[19];
        this.closeImageButton.setTag(null);
        this.filterButton = (Button) bindings[22];
        this.filterButton.setTag(null);
        this.clearButton = (Button) bindings[21];
        this.clearButton.setTag(null);
        this.brandButton = (Button) bindings[2];
        this.brandButton.setTag(null);
        this.searchImageButton = (ImageButton) bindings[26];
        this.searchImageButton.setTag(null);
        this.iconButtonSecondary = (IconButton) bindings[11];
        this.iconButtonSecondary.setTag(null);
        this.filterButtonGroup = (PercentRelativeLayout) bindings[35];
        this.overlayFrame = (FrameLayout) bindings[30];
        this.overlayFrame.setTag(null);
        this.loadingLayout = (LinearLayout) bindings[27];
        this.loadingLayout.setTag(null);
        this.errorLayout = (LinearLayout) bindings[31];
        this.errorLayout.setTag(null);
        this.bottomLayout = (LinearLayout) bindings[12];
        this.bottomLayout.setTag(null);
        this.emptyLayout = (LinearLayout) bindings[32];
        this.emptyLayout.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.gridLayout = (GridLayout) bindings[18];
        this.gridLayout.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.containerFrame = (FrameLayout) bindings[13];
        this.containerFrame.setTag(null);
        this.listContainer = (ConstraintLayout) bindings[15];
        this.listContainer.setTag(null);
        this.footerLayout = (LinearLayout) bindings[28];
        this.footerLayout.setTag(null);
        this.retryButton = (Button) bindings[29];
        this.retryButton.setTag(null);
        this.dividerView = (View) bindings[8];
        this.dividerView.setTag(null);
        this.sortWrapper = (PercentRelativeLayout) bindings[4];
        this.sortWrapper.setTag(null);
        this.backLayout = (RelativeLayout) bindings[3];
        this.backLayout.setTag(null);
        this.titleWrapper = (RelativeLayout) bindings[34];
        this.sortRecyclerView = (RecyclerView) bindings[36];
        this.productRecyclerView = (ObservableRecyclerView) bindings[14];
        this.productRecyclerView.setTag(null);
        this.titleText = (AutoResizeTextView) bindings[7];
        this.titleText.setTag(null);
        this.subtitleText = (AutoResizeTextView) bindings[6];
        this.subtitleText.setTag(null);
        this.countText = (TextView) bindings[16];
        this.countText.setTag(null);
        this.priceText = (TextView) bindings[17];
        this.priceText.setTag(null);
        this.emptyText = (TextView) bindings[5];
        this.emptyText.setTag(null);
        this.webView = (MainWebView) bindings[33];
        // Links the root view back to this binding.
        setRootTag(root);
        // Schedules the first pass so every view receives its initial values, listeners and fonts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs: bit 0x2000000 is part of every mask executeBindings
                // checks, so this single bit refreshes every view, and it is the only bit that
                // triggers the typeface calls.
                mDirtyFlags = 0x2000000L;
        }
        // Schedules executeBindings instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones starting value, means a pass is still due;
            // executeBindings sets the field back to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            // 145 is the id this binding uses for its presenter variable; any other id returns
            // false so the caller can tell it was not handled.
            case 145 :
                setViewModel((com.sybetia.customermobile.viewmodel.ProductListPresenter) variable);
                return true;
        }
        return false;
    }

    public void setViewModel(com.sybetia.customermobile.viewmodel.ProductListPresenter ViewModel) {
        // Stops observing the previous presenter in slot 0 and observes this one, so its property
        // changes arrive in onFieldChange with localFieldId 0.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in every mask in executeBindings, so swapping the presenter, even to
            // null, refreshes every presenter-driven view. With null, the locals keep their
            // defaults: listeners null and flags false.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that variable 145 changed.
        notifyPropertyChanged(145);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered, so any other local field id returns false and schedules no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onFieldChange((com.sybetia.customermobile.viewmodel.ProductListPresenter) object, fieldId);
        }
        return false;
    }

    // Marks the dirty flag that belongs to the changed property id.
    private boolean onFieldChange(com.sybetia.customermobile.viewmodel.ProductListPresenter ViewModel, int fieldId) {
        // Returning true tells the base class a rebind is needed; unlisted property ids return
        // false and change nothing. Example: property 60 sets 0x400, which appears only in the
        // masks 0x3ffffff and 0x2000401. The next pass then re-reads isLoadingInProgress and
        // updates just listContainer and productRecyclerView.
        switch (fieldId) {
            // Id 0 sets the same bit setViewModel uses, so every presenter-driven view is
            // recomputed.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // Bit 0x100 is in mask 0x2000111 but not 0x2000011. It re-evaluates
            // iconButtonPrimary's listener and clickability without touching loadingLayout,
            // containerFrame, sortWrapper or iconButtonSecondary.
            case 33: {
                synchronized(this) {
                        mDirtyFlags |= 0x100L;
                }
                return true;
            }
            case 36: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
            // Bits 0x800 and 0x1000 (ids 37 and 70) both fall in mask 0x2001801, so either one
            // re-reads plpPage and emptyView and resets the product adapter.
            case 37: {
                synchronized(this) {
                        mDirtyFlags |= 0x800L;
                }
                return true;
            }
            case 59: {
                synchronized(this) {
                        mDirtyFlags |= 0x100000L;
                }
                return true;
            }
            case 60: {
                synchronized(this) {
                        mDirtyFlags |= 0x400L;
                }
                return true;
            }
            case 61: {
                synchronized(this) {
                        mDirtyFlags |= 0x4000L;
                }
                return true;
            }
            case 62: {
                synchronized(this) {
                        mDirtyFlags |= 0x2000L;
                }
                return true;
            }
            case 70: {
                synchronized(this) {
                        mDirtyFlags |= 0x1000L;
                }
                return true;
            }
            // Bit 0x20 is in masks 0x2000021 and 0x20000a1, so it re-derives every page-type flag
            // and the views driven by them.
            case 71: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
            case 72: {
                synchronized(this) {
                        mDirtyFlags |= 0x10000L;
                }
                return true;
            }
            case 99: {
                synchronized(this) {
                        mDirtyFlags |= 0x200000L;
                }
                return true;
            }
            // Bit 0x80 is only in mask 0x20000a1, so it re-derives brandPageType and the divider
            // but not the category, search or embedded visibilities.
            case 103: {
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
            }
            case 104: {
                synchronized(this) {
                        mDirtyFlags |= 0x80000L;
                }
                return true;
            }
            case 106: {
                synchronized(this) {
                        mDirtyFlags |= 0x40000L;
                }
                return true;
            }
            // Bit 0x10 is in masks 0x2000011 and 0x2000111, so it refreshes the grid-visibility
            // group and also iconButtonPrimary's clickability.
            case 111: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case 113: {
                synchronized(this) {
                        mDirtyFlags |= 0x800000L;
                }
                return true;
            }
            case 114: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case 115: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 118: {
                synchronized(this) {
                        mDirtyFlags |= 0x400000L;
                }
                return true;
            }
            case 123: {
                synchronized(this) {
                        mDirtyFlags |= 0x200L;
                }
                return true;
            }
            // Bit 0x1000000 together with 0x2000000 forms the leading 3 in mask 0x3000001, which
            // drives only pagerShown and emptyLayout.
            case 124: {
                synchronized(this) {
                        mDirtyFlags |= 0x1000000L;
                }
                return true;
            }
            case 127: {
                synchronized(this) {
                        mDirtyFlags |= 0x20000L;
                }
                return true;
            }
            case 128: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 140: {
                synchronized(this) {
                        mDirtyFlags |= 0x8000L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change arriving during the pass sets fresh
        // bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults (false, null, 0) reach the views only when the presenter is null, because
        // each setter block below uses the same mask as the block that computes its value.
        boolean categoryPage = false;
        boolean fourthPageButtonShown = false;
        boolean endReached = false;
        PreviousPageClickListener previousPageOnClick = null;
        NextPageClickListener nextPageOnClick = null;
        boolean embeddedExpanded = false;
        boolean loadingInProgress = false;
        boolean notLoading = false;
        boolean hasPreviousPage = false;
        boolean brandPage = false;
        // Read once so the whole pass uses one presenter even if setViewModel runs on another
        // thread meanwhile.
        ProductListPresenter presenter = viewModel;
        boolean fifthPageButtonShown = false;
        boolean catalogPage = false;
        ResetFiltersClickListener resetFiltersOnClick = null;
        CloseFilterClickListener closeFilterOnClick = null;
        boolean embeddedOrBeauty = false;
        boolean multiplePages = false;
        PlpPage plpPage = null;
        boolean hasNextPage = false;
        String headerTitle = null;
        FilterClickListener filterOnClick = null;
        ToggleProductListClickListener toggleProductListOnClick = null;
        boolean searchPage = false;
        boolean embeddedPage = false;
        PageButtonClickListener pageButtonOnClick = null;
        int gridHiddenVisibility = 0;
        boolean gridHidden = false;
        boolean filterOpen = false;
        boolean thirdPageButtonShown = false;
        String subHeaderTitle = null;
        boolean hasNoResults = false;
        String searchTerm = null;
        boolean pagerShown = false;
        View emptyView = null;
        ScrollToTopClickListener scrollToTopOnClick = null;
        boolean brandPageType = false;
        boolean gridVisible = false;
        ToggleFilterClickListener toggleFilterOnClick = null;

        // 0x3ffffff covers bits 0 to 25, every bit setViewModel, invalidateAll and onFieldChange
        // can set; the higher bits set inside this block exist only in the local copy.
        if ((dirtyFlags & 0x3ffffffL) != 0) {
            // emptyView and plpPage are read together because both feed the single
            // setRecyclerAdapter call below.
            if ((dirtyFlags & 0x2001801L) != 0 && presenter != null) {
                emptyView = presenter.getEmptyView();
                plpPage = presenter.getPlpPojo();
            }
            // These five listeners depend only on which presenter is bound, so they are refreshed
            // just for a new presenter or a full rebind.
            if ((dirtyFlags & 0x2000001L) != 0 && presenter != null) {
                if (scrollToTopClickListener == null) {
                    scrollToTopClickListener = new ScrollToTopClickListener();
                }
                scrollToTopOnClick = scrollToTopClickListener.init(presenter);
                if (pageButtonClickListener == null) {
                    pageButtonClickListener = new PageButtonClickListener();
                }
                pageButtonOnClick = pageButtonClickListener.init(presenter);
                if (resetFiltersClickListener == null) {
                    resetFiltersClickListener = new ResetFiltersClickListener();
                }
                resetFiltersOnClick = resetFiltersClickListener.init(presenter);
                if (closeFilterClickListener == null) {
                    closeFilterClickListener = new CloseFilterClickListener();
                }
                closeFilterOnClick = closeFilterClickListener.init(presenter);
                if (toggleProductListClickListener == null) {
                    toggleProductListClickListener = new ToggleProductListClickListener();
                }
                toggleProductListOnClick = toggleProductListClickListener.init(presenter);
            }
            if ((dirtyFlags & 0x2000041L) != 0 && presenter != null) {
                searchTerm = presenter.getSearchTerm();
            }
            if ((dirtyFlags & 0x3000001L) != 0 && presenter != null) {
                pagerShown = presenter.getPagerShown();
            }
            if ((dirtyFlags & 0x2004001L) != 0 && presenter != null) {
                subHeaderTitle = presenter.getSubHeaderTitle();
            }
            if ((dirtyFlags & 0x2400001L) != 0 && presenter != null) {
                hasNoResults = presenter.getHasNoResults();
            }
            if ((dirtyFlags & 0x2000201L) != 0 && presenter != null) {
                filterOpen = presenter.getFilterOpen();
            }
            if ((dirtyFlags & 0x2020001L) != 0 && presenter != null) {
                thirdPageButtonShown = presenter.getThirdPageButtonShown();
            }
            if ((dirtyFlags & 0x2040001L) != 0 && presenter != null) {
                fourthPageButtonShown = presenter.getFourthPageButtonShown();
            }
            if ((dirtyFlags & 0x2200001L) != 0 && presenter != null) {
                endReached = presenter.getEndReached();
            }
            if ((dirtyFlags & 0x2010001L) != 0 && presenter != null) {
                if (previousPageClickListener == null) {
                    previousPageClickListener = new PreviousPageClickListener();
                }
                // The listener and hasPreviousPage are computed together because closeImageButton
                // gets both in one setOnClick call.
                previousPageOnClick = previousPageClickListener.init(presenter);
                hasPreviousPage = presenter.hasPreviousPage();
            }
            if ((dirtyFlags & 0x2100001L) != 0 && presenter != null) {
                if (nextPageClickListener == null) {
                    nextPageClickListener = new NextPageClickListener();
                }
                nextPageOnClick = nextPageClickListener.init(presenter);
                hasNextPage = presenter.hasNextPage();
            }
            if ((dirtyFlags & 0x2800001L) != 0 && presenter != null) {
                embeddedExpanded = presenter.getEmbeddedExpanded();
            }
            if ((dirtyFlags & 0x2000401L) != 0) {
                if (presenter != null) {
                    loadingInProgress = presenter.isLoadingInProgress();
                }
                // Computed even for a null presenter, where loadingInProgress stays false and
                // notLoading becomes true.
                notLoading = !loadingInProgress;
            }
            if ((dirtyFlags & 0x2000005L) != 0 && presenter != null) {
                brandPage = presenter.isBrandPage();
            }
            if ((dirtyFlags & 0x2008001L) != 0) {
                // Example: 3 total pages gives true, 1 gives false, and a null presenter counts as
                // 0 pages, giving false.
                multiplePages = (presenter != null ? presenter.getTotalPageCount() : 0) > 1;
            }
            if ((dirtyFlags & 0x2080001L) != 0 && presenter != null) {
                fifthPageButtonShown = presenter.getFifthPageButtonShown();
            }
            if ((dirtyFlags & 0x2000009L) != 0 && presenter != null) {
                catalogPage = presenter.isCatalogPage();
            }
            if ((dirtyFlags & 0x2000003L) != 0 && presenter != null) {
                embeddedOrBeauty = presenter.isEmbeddedOrBeauty();
            }
            if ((dirtyFlags & 0x20000a1L) != 0) {
                // Read once for both branches below; a null presenter gives a null pageType, so
                // every page-type comparison is false.
                ProductListPresenter.PageSource pageType = presenter != null ? presenter.getPageType() : null;

                // Bit 0x20 or a presenter change refreshes the category, search and embedded
                // flags; bit 0x80 alone skips this branch.
                if ((dirtyFlags & 0x2000021L) != 0) {
                    categoryPage = pageType == ProductListPresenter.PageSource.CATEGORY;
                    searchPage = pageType == ProductListPresenter.PageSource.SEARCH;
                    embeddedPage = pageType == ProductListPresenter.PageSource.EMBEDDED;

                    if ((dirtyFlags & 0x2000021L) != 0) {
                        if (categoryPage) {
                                dirtyFlags |= 0x80000000L;
                        }
                        else {
                                dirtyFlags |= 0x40000000L;
                        }
                    }
                }

                // Computed whenever the outer block runs, since both bit 0x20 and bit 0x80 affect
                // it.
                brandPageType = pageType == ProductListPresenter.PageSource.BRAND;

                if ((dirtyFlags & 0x20000a1L) != 0) {
                    // Setting local bit 0x8000000 for brand pages gates the later getPagingEnabled
                    // read, so that getter is called only when the page type is BRAND.
                    if (brandPageType) {
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000L;
                    }
                }
            }
            if ((dirtyFlags & 0x2000111L) != 0) {
                // gridVisible and the filter listener are refreshed for either bit 0x10 or bit
                // 0x100, since iconButtonPrimary needs both.
                if (presenter != null) {
                    gridVisible = presenter.getGridVisible();
                    if (filterClickListener == null) {
                        filterClickListener = new FilterClickListener();
                    }
                    filterOnClick = filterClickListener.init(presenter);
                }

                if ((dirtyFlags & 0x2000011L) != 0) {
                    if (gridVisible) {
                            dirtyFlags |= 0x200000000L;
                    }
                    else {
                            dirtyFlags |= 0x100000000L;
                    }
                }

                if ((dirtyFlags & 0x2000011L) != 0) {
                    // Inverse mapping: when the grid is visible, containerFrame and sortWrapper
                    // become INVISIBLE (space kept), otherwise VISIBLE.
                    gridHiddenVisibility = gridVisible ? View.INVISIBLE : View.VISIBLE;
                }

                gridHidden = !gridVisible;

                if ((dirtyFlags & 0x2000111L) != 0) {
                    // Setting local bit 0x20000000 while the grid is hidden gates the later
                    // isFilterEnabled read, so that getter is skipped while the grid is visible.
                    if (gridHidden) {
                            dirtyFlags |= 0x20000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000L;
                    }
                }
            }
            if ((dirtyFlags & 0x2002001L) != 0 && presenter != null) {
                headerTitle = presenter.getHeaderTitle();
            }
            // Refreshed for bit 0x10 or a new presenter, matching the iconButtonSecondary block
            // that uses it.
            if ((dirtyFlags & 0x2000011L) != 0 && presenter != null) {
                if (toggleFilterClickListener == null) {
                    toggleFilterClickListener = new ToggleFilterClickListener();
                }
                toggleFilterOnClick = toggleFilterClickListener.init(presenter);
            }
        }

        // True for CATEGORY or SEARCH pages; false when the page-type mask did not fire, in which
        // case subtitleText is not updated anyway.
        boolean categoryOrSearchPage = (dirtyFlags & 0x2000021L) != 0 ? (categoryPage ? true : searchPage) : false;
        // && binds tighter than ?:, so the getter runs only when the brand bit was set and a
        // presenter exists. Example: a BRAND page with paging enabled gives true; a CATEGORY page
        // never sets 0x8000000 and gives false.
        boolean brandDividerVisible = (dirtyFlags & 0x8000000L) != 0 && presenter != null ? presenter.getPagingEnabled() : false;
        // Only called while the grid is hidden, through the 0x20000000 bit set above.
        boolean filterEnabled = (dirtyFlags & 0x20000000L) != 0 && presenter != null ? presenter.isFilterEnabled() : false;
        // Divider shows only on BRAND pages, and only when paging is enabled.
        boolean dividerVisible = (dirtyFlags & 0x20000a1L) != 0 ? (brandPageType ? brandDividerVisible : false) : false;
        // Example: grid hidden and filter enabled gives true; grid visible gives false without
        // consulting isFilterEnabled.
        boolean filterClickable = (dirtyFlags & 0x2000111L) != 0 ? (gridHidden ? filterEnabled : false) : false;

        // With a null presenter every listener local is null, so these calls detach the old
        // handlers.
        if ((dirtyFlags & 0x2000001L) != 0) {
            // embeddedButton, brandButton and titleText share one listener object, and the five
            // page buttons share another.
            this.embeddedButton.setOnClickListener(toggleProductListOnClick);
            this.shopButton.setOnClickListener(pageButtonOnClick);
            this.wishlistButton.setOnClickListener(pageButtonOnClick);
            this.sortButton.setOnClickListener(pageButtonOnClick);
            this.filterButton.setOnClickListener(pageButtonOnClick);
            this.clearButton.setOnClickListener(pageButtonOnClick);
            this.brandButton.setOnClickListener(toggleProductListOnClick);
            this.searchImageButton.setOnClickListener(scrollToTopOnClick);
            this.overlayFrame.setOnClickListener(closeFilterOnClick);
            this.retryButton.setOnClickListener(resetFiltersOnClick);
            this.titleText.setOnClickListener(toggleProductListOnClick);
        }
        // Page-type visibilities; titleText follows BRAND even though the mask is the 0x20-based
        // one, since brandPageType is computed in the same block.
        if ((dirtyFlags & 0x2000021L) != 0) {
            this.embeddedButton.setVisibility(ViewBindings.toVisibility(embeddedPage));
            this.titleText.setVisibility(ViewBindings.toVisibility(brandPageType));
            this.subtitleText.setVisibility(ViewBindings.toVisibility(categoryOrSearchPage));
            this.emptyText.setVisibility(ViewBindings.toVisibility(searchPage));
        }
        // Fonts are applied only on the first full binding.
        if ((dirtyFlags & 0x2000000L) != 0) {
            ViewBindings.setTypefaceByName(this.embeddedButton, "Lane_Crawford_bld");
            ViewBindings.setTypefaceByName(this.iconButtonPrimary, "Lane_Crawford_reg");
            ViewBindings.setTypefaceByName(this.brandButton, "Lane_Crawford_bld");
            ViewBindings.setTypefaceByName(this.iconButtonSecondary, "Lane_Crawford_reg");
            ViewBindings.setTypefaceByName(this.titleText, "Lane_Crawford_reg");
            ViewBindings.setTypefaceByName(this.subtitleText, "Lane_Crawford_reg");
            ViewBindings.setTypefaceByName(this.countText, "Lane_Crawford_bld");
            ViewBindings.setTypefaceByName(this.priceText, "Sabon-Roman");
        }
        if ((dirtyFlags & 0x2000111L) != 0) {
            // The adapter attaches the listener and then applies the clickable flag, because
            // attaching a listener alone would make the view clickable. Example: grid visible
            // gives filterClickable false, so the button keeps its listener but ignores taps.
            ViewBindingAdapter.setOnClick(this.iconButtonPrimary, filterOnClick, filterClickable);
        }
        if ((dirtyFlags & 0x2080001L) != 0) {
            this.shopButton.setVisibility(ViewBindings.toVisibility(fifthPageButtonShown));
        }
        if ((dirtyFlags & 0x2040001L) != 0) {
            this.wishlistButton.setVisibility(ViewBindings.toVisibility(fourthPageButtonShown));
        }
        if ((dirtyFlags & 0x2100001L) != 0) {
            // Next-page handler on cartImageButton, clickable only while the presenter reports a
            // next page.
            ViewBindingAdapter.setOnClick(this.cartImageButton, nextPageOnClick, hasNextPage);
        }
        if ((dirtyFlags & 0x2010001L) != 0) {
            // Previous-page handler on closeImageButton, clickable only while a previous page
            // exists.
            ViewBindingAdapter.setOnClick(this.closeImageButton, previousPageOnClick, hasPreviousPage);
        }
        if ((dirtyFlags & 0x2020001L) != 0) {
            this.filterButton.setVisibility(ViewBindings.toVisibility(thirdPageButtonShown));
        }
        if ((dirtyFlags & 0x2000005L) != 0) {
            this.brandButton.setVisibility(ViewBindings.toVisibility(brandPage));
        }
        if ((dirtyFlags & 0x2200001L) != 0) {
            this.searchImageButton.setVisibility(ViewBindings.toVisibility(endReached));
        }
        if ((dirtyFlags & 0x2000011L) != 0) {
            // iconButtonSecondary is clickable only while the grid is hidden; containerFrame and
            // sortWrapper receive the raw visibility constant computed above rather than going
            // through toVisibility.
            ViewBindingAdapter.setOnClick(this.iconButtonSecondary, toggleFilterOnClick, gridHidden);
            this.loadingLayout.setVisibility(ViewBindings.toVisibility(gridVisible));
            this.containerFrame.setVisibility(gridHiddenVisibility);
            this.sortWrapper.setVisibility(gridHiddenVisibility);
        }
        if ((dirtyFlags & 0x2000201L) != 0) {
            this.overlayFrame.setVisibility(ViewBindings.toVisibility(filterOpen));
            this.bottomLayout.setVisibility(ViewBindings.toVisibility(filterOpen));
        }
        if ((dirtyFlags & 0x2800001L) != 0) {
            this.errorLayout.setVisibility(ViewBindings.toVisibility(embeddedExpanded));
        }
        if ((dirtyFlags & 0x3000001L) != 0) {
            this.emptyLayout.setVisibility(ViewBindings.toVisibility(pagerShown));
        }
        if ((dirtyFlags & 0x2000003L) != 0) {
            this.contentLayout.setVisibility(ViewBindings.toVisibility(embeddedOrBeauty));
        }
        if ((dirtyFlags & 0x2008001L) != 0) {
            this.gridLayout.setVisibility(ViewBindings.toVisibility(multiplePages));
        }
        if ((dirtyFlags & 0x2000401L) != 0) {
            // listContainer and productRecyclerView always get opposite flags from one loading
            // value.
            this.listContainer.setVisibility(ViewBindings.toVisibility(loadingInProgress));
            this.productRecyclerView.setVisibility(ViewBindings.toVisibility(notLoading));
        }
        if ((dirtyFlags & 0x2400001L) != 0) {
            this.footerLayout.setVisibility(ViewBindings.toVisibility(hasNoResults));
        }
        if ((dirtyFlags & 0x20000a1L) != 0) {
            this.dividerView.setVisibility(ViewBindings.toVisibility(dividerVisible));
        }
        if ((dirtyFlags & 0x2000009L) != 0) {
            this.backLayout.setVisibility(ViewBindings.toVisibility(catalogPage));
        }
        if ((dirtyFlags & 0x2001801L) != 0) {
            // With a null presenter, plpPage, emptyView and the presenter argument are all null.
            ViewBindings.setRecyclerAdapter(this.productRecyclerView, plpPage, emptyView, presenter);
        }
        if ((dirtyFlags & 0x2000041L) != 0) {
            // subtitleText shows the search term; its visibility is handled separately in the
            // page-type block.
            TextViewBindingAdapter.setText(this.subtitleText, searchTerm);
        }
        if ((dirtyFlags & 0x2002001L) != 0) {
            TextViewBindingAdapter.setText(this.countText, headerTitle);
        }
        if ((dirtyFlags & 0x2004001L) != 0) {
            TextViewBindingAdapter.setText(this.priceText, subHeaderTitle);
        }
    }

    /**
     * Accepts only a root whose tag equals this layout's tag; any other view, including one with a
     * null tag, throws with the tag it found.
     */
    public static ProductListBinding bind(View view, DataBindingComponent component) {
        if ("layout/fragment_product_list_0".equals(view.getTag())) {
            return new ProductListBinding(component, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    /**
     * Each listener class below follows the same pattern: init stores the presenter and returns
     * null for a null presenter, so its result can go straight to setOnClickListener. In this
     * class init is only called with a non-null presenter. onClick passes the clicked view to one
     * presenter method.
     */
    public static class ScrollToTopClickListener implements View.OnClickListener{
        private com.sybetia.customermobile.viewmodel.ProductListPresenter viewModel;
        public ScrollToTopClickListener init(com.sybetia.customermobile.viewmodel.ProductListPresenter value) {
            this.viewModel = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Uses the presenter stored by the last init; the instance is reused, so a rebind with
            // a new presenter redirects later clicks.
            viewModel.scrollToTop( arg0);
        }
    }
    public static class PreviousPageClickListener implements View.OnClickListener{
        private com.sybetia.customermobile.viewmodel.ProductListPresenter viewModel;
        public PreviousPageClickListener init(com.sybetia.customermobile.viewmodel.ProductListPresenter value) {
            this.viewModel = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Reached from closeImageButton, which is clickable only while hasPreviousPage was
            // true at the last pass.
            viewModel.onPreviousPageClicked( arg0);
        }
    }
    public static class ResetFiltersClickListener implements View.OnClickListener{
        private com.sybetia.customermobile.viewmodel.ProductListPresenter viewModel;
        public ResetFiltersClickListener init(com.sybetia.customermobile.viewmodel.ProductListPresenter value) {
            this.viewModel = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Attached to retryButton.
            viewModel.resetFilters( arg0);
        }
    }
    public static class PageButtonClickListener implements View.OnClickListener{
        private com.sybetia.customermobile.viewmodel.ProductListPresenter viewModel;
        public PageButtonClickListener init(com.sybetia.customermobile.viewmodel.ProductListPresenter value) {
            this.viewModel = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // One instance serves shopButton, wishlistButton, sortButton, filterButton and
            // clearButton; the presenter can tell them apart by the view passed in.
            viewModel.onPageButtonClicked( arg0);
        }
    }
    public static class CloseFilterClickListener implements View.OnClickListener{
        private com.sybetia.customermobile.viewmodel.ProductListPresenter viewModel;
        public CloseFilterClickListener init(com.sybetia.customermobile.viewmodel.ProductListPresenter value) {
            this.viewModel = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Attached to overlayFrame, whose visibility follows getFilterOpen.
            viewModel.onCloseFilterClicked( arg0);
        }
    }
    public static class ToggleProductListClickListener implements View.OnClickListener{
        private com.sybetia.customermobile.viewmodel.ProductListPresenter viewModel;
        public ToggleProductListClickListener init(com.sybetia.customermobile.viewmodel.ProductListPresenter value) {
            this.viewModel = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Shared by embeddedButton, brandButton and titleText.
            viewModel.onToggleProductListClicked( arg0);
        }
    }
    public static class FilterClickListener implements View.OnClickListener{
        private com.sybetia.customermobile.viewmodel.ProductListPresenter viewModel;
        public FilterClickListener init(com.sybetia.customermobile.viewmodel.ProductListPresenter value) {
            this.viewModel = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Attached to iconButtonPrimary, clickable only while the grid is hidden and filtering
            // is enabled.
            viewModel.onFilterClicked( arg0);
        }
    }
    public static class NextPageClickListener implements View.OnClickListener{
        private com.sybetia.customermobile.viewmodel.ProductListPresenter viewModel;
        public NextPageClickListener init(com.sybetia.customermobile.viewmodel.ProductListPresenter value) {
            this.viewModel = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Reached from cartImageButton, which is clickable only while hasNextPage was true at
            // the last pass.
            viewModel.onNextPageClicked( arg0);
        }
    }
    public static class ToggleFilterClickListener implements View.OnClickListener{
        private com.sybetia.customermobile.viewmodel.ProductListPresenter viewModel;
        public ToggleFilterClickListener init(com.sybetia.customermobile.viewmodel.ProductListPresenter value) {
            this.viewModel = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Attached to iconButtonSecondary, clickable only while the grid is hidden.
            viewModel.onToggleFilterClicked( arg0);
        }
    }
}
