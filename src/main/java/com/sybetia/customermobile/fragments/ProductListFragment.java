/*
 * Drives a product listing screen made of a title header, a sort list, a filter button, a
 * scrolling product grid and a web view, with a presenter that loads pages. The factory methods
 * pack a page type, path or query into arguments. onCreate reads them, onCreateView builds the
 * binding and picks a presenter, and onViewCreated loads the first page and measures the header.
 * The measured headerHeight sizes the spacer given to the presenter and limits how far the header
 * shrinks on scroll. Sort rows are filled by updateSortOptions and applied by onLinkClicked, and
 * filter choices return through onActivityResult.
 */
package com.sybetia.customermobile.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.percent.PercentRelativeLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.github.ksoichiro.android.observablescrollview.ScrollUtils;
import com.sybetia.customermobile.MainApplication;
import com.sybetia.customermobile.R;
import com.sybetia.customermobile.adapters.FilterListAdapter;
import com.sybetia.customermobile.adapters.ProductListAdapter;
import com.sybetia.customermobile.analytics.AnalyticsTracker;
import com.sybetia.customermobile.databinding.ProductListBinding;
import com.sybetia.customermobile.models.pojo.plp.FilterGroup;
import com.sybetia.customermobile.models.pojo.plp.FilterValue;
import com.sybetia.customermobile.models.pojo.plp.PlpPage;
import com.sybetia.customermobile.utils.AppConstants;
import com.sybetia.customermobile.utils.AppPrefs;
import com.sybetia.customermobile.utils.BrandSearch;
import com.sybetia.customermobile.utils.FontManager;
import com.sybetia.customermobile.utils.LinkCallback;
import com.sybetia.customermobile.utils.logging.Logger;
import com.sybetia.customermobile.views.MainWebView;
import com.sybetia.customermobile.views.SmoothScrollerGridLayoutManager;
import com.sybetia.customermobile.viewmodel.CategoryItemViewModel;
import com.sybetia.customermobile.viewmodel.ProductListPresenter;
import com.lb.auto_fit_textview.AutoResizeTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives grid scroll callbacks to animate the header, and link callbacks from sort rows to apply
 * a sort.
 */
public class ProductListFragment extends BaseFragment implements
        ObservableScrollViewCallbacks, LinkCallback {

    /**
     * Set in onCreateView; nearly every method reaches views through it, so those methods need the
     * view to exist first.
     */
    protected ProductListBinding binding;
    protected RecyclerView recyclerView;
    protected LinearLayout headerLayout;
    protected FilterListAdapter adapter;
    /**
     * Sort rows; this list is given to the sort adapter, and updateSortOptions and onLinkClicked
     * change it in place.
     */
    protected List<CategoryItemViewModel> products;
    protected String plpPath, searchQuery;
    protected int maxPrice;
    protected int minPrice;
    protected String currency;
    private PlpPage plpData;
    protected ProductListPresenter.PageSource plpType;
    protected BrandSearch.Brand buType;
    protected ProductListPresenter presenter;
    /**
     * Pixel height of the header anchor, or a fixed dimension for EMBEDDED pages; zero until
     * measured. It sizes the spacer and bounds the header shrink.
     */
    protected int headerHeight = 0;
    private String shoesSizeLabel, clothingSizeLabel;
    private String colorLabel, sortValue;

    /**
     * Cleared the first time a web view scroll finds content taller than the view; nothing in this
     * class sets it back to true.
     */
    private boolean scrollEnabled = true;

    /**
     * Filter values chosen on the filter screen; null until a filter result arrives.
     */
    @Nullable private List<String> selectedFilters;

    /**
     * Labels copied onto any category page opened from a filter result.
     */
    private TrackingInfo tracking;
    private boolean tracked;

    private ObservableRecyclerView observableRecyclerView;
    /**
     * Cached header view whose height is measured; resolved lazily by getScrollAnchorView and
     * dropped in onDestroyView.
     */
    private View scrollAnchorView;

    /**
     * SEARCH stores the text as the query. Every other type is stored as CATEGORY with the text as
     * the path, so EMBEDDED and BRAND requests reach onCreate as CATEGORY.
     */
    public static ProductListFragment newInstance(String category, ProductListPresenter.PageSource plpType) {
        ProductListFragment fragment = new ProductListFragment();
        Bundle bundle = new Bundle();
        switch (plpType) {
            case SEARCH:
                bundle.putSerializable("com.sybetia.customermobile.extra.PLP_TYPE", plpType);
                bundle.putString("com.sybetia.customermobile.extra.SEARCH_QUERY", category);
                break;
            case CATEGORY:
            case EMBEDDED:
            case BRAND:
            default:
                bundle.putSerializable("com.sybetia.customermobile.extra.PLP_TYPE", ProductListPresenter.PageSource.CATEGORY);
                bundle.putString("com.sybetia.customermobile.extra.PLP_PATH", category);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Carries an already loaded page along with the query and brand, so onCreateView can build the
     * presenter from that page when the query is non-empty.
     */
    public static ProductListFragment newFreeTextSearchInstance(PlpPage plpPOJO, String searchQuery, BrandSearch.Brand buType) {
        ProductListFragment fragment = new ProductListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("com.sybetia.customermobile.extra.PLP_TYPE", ProductListPresenter.PageSource.FREE_TEXT_SEARCH);
        bundle.putString("com.sybetia.customermobile.extra.SEARCH_QUERY", searchQuery);
        bundle.putSerializable("com.sybetia.customermobile.extra.PLP_POJO", plpPOJO);
        bundle.putSerializable("com.sybetia.customermobile.extra.BU_TYPE",  buType);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Runs after each layout pass, rereading the anchor height and giving the presenter a fresh
     * spacer of that height, even on the pass where it unregisters. Example: heights 150, 180, 180
     * produce three spacers, and the listener is removed on the third pass.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            int newHeight = getScrollAnchorView().getHeight();
            // stop listening once the height no longer changes
            if (headerHeight == newHeight) {
                getScrollAnchorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
            headerHeight = newHeight;
            presenter.setEmptyView(createSpacerView(headerHeight));
        }
    };

    /**
     * Finishes every add, remove and move at once and returns false, so RecyclerView never waits
     * on runPendingAnimations and items jump straight to their new state.
     */
    private class NoAnimationItemAnimator extends SimpleItemAnimator {

        @Override
        public void runPendingAnimations() {

        }

        @Override
        public boolean animateRemove(RecyclerView.ViewHolder holder) {
            dispatchRemoveFinished(holder);
            return false;
        }

        @Override
        public boolean animateAdd(RecyclerView.ViewHolder holder) {
            dispatchAddFinished(holder);
            return false;
        }

        @Override
        public void endAnimation(RecyclerView.ViewHolder holder) {

        }

        @Override
        public void endAnimations() {

        }

        @Override
        public boolean animateMove(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
            dispatchMoveFinished(holder);
            return false;
        }

        @Override
        public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder, int fromLeft, int fromTop, int toLeft, int toTop) {
            // With change animations off, a reused holder is finished once as the old item;
            // distinct holders are each finished separately, flagged by their role.
            if (!getSupportsChangeAnimations()) {
                if (oldHolder == newHolder) {
                    if (oldHolder != null) {
                        dispatchChangeFinished(oldHolder, true);
                    }
                } else {
                    if (oldHolder != null) {
                        dispatchChangeFinished(oldHolder, true);
                    }
                    if (newHolder != null) {
                        dispatchChangeFinished(newHolder, false);
                    }
                }
            }
            return false;
        }

        @Override
        public boolean isRunning() {
            return false;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments exist only when they were set by the factories or by setArguments; without
        // them the fields keep their defaults and plpType stays null.
        if (getArguments() != null) {
            readArguments(getArguments());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (ProductListBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_product_list, container, false);

        // Inflate the layout for this fragment
        View view = binding.getRoot();
        // Raises the sort wrapper above its siblings, since applyHeaderTransform later translates
        // it upward over neighbouring content.
        binding.sortWrapper.bringToFront();

        recyclerView = binding.sortRecyclerView;
        headerLayout = binding.bottomLayout;
        products = new ArrayList<>();
        // The adapter is handed the products list that updateSortOptions and onLinkClicked later
        // modify.
        adapter = new FilterListAdapter(products, 1);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        // SEARCH needs a non-empty query, and FREE_TEXT_SEARCH needs both a query and a preloaded
        // page. Every other case, including those types without their data, uses the path and the
        // current type.
        if (getPlpType() == ProductListPresenter.PageSource.SEARCH && !TextUtils.isEmpty(searchQuery)) {
            presenter = new ProductListPresenter(this, searchQuery);
        } else if (getPlpType() == ProductListPresenter.PageSource.FREE_TEXT_SEARCH && !TextUtils.isEmpty(searchQuery) && plpData != null) {
            presenter = new ProductListPresenter(this, plpData, searchQuery, buType);
        } else {
            presenter = new ProductListPresenter(this, null, plpPath, getPlpType());
        }

        binding.setViewModel(presenter);
        // the grid's adapter comes with the first binding; an offline page is applied at once
        binding.executePendingBindings();

        observableRecyclerView = binding.productRecyclerView;
        observableRecyclerView.setHasFixedSize(false);
        observableRecyclerView.setScrollViewCallbacks(this);
        // The animator is replaced before the next line's cast, which relies on it extending
        // SimpleItemAnimator; change animations are then disabled and given zero duration.
        observableRecyclerView.setItemAnimator(new NoAnimationItemAnimator());
        ((SimpleItemAnimator)observableRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        observableRecyclerView.getItemAnimator().setChangeDuration(0);

        // When the web view reports reaching its end while both the filter button and the content
        // panel are visible, the presenter toggles the product list.
        binding.webView.setOnScrolledEndCallback(new MainWebView.ScrollEndCallback() {
            @Override
            public void onScrolledToEnd() {
                boolean isFilterButtonOpen = binding.brandButton.getVisibility() == View.VISIBLE;
                boolean isProductListOpen  = binding.contentLayout.getVisibility() == View.VISIBLE;
                if (isFilterButtonOpen && isProductListOpen) {
                    presenter.onToggleProductListClicked(binding.brandButton);
                }
            }
        });

        // Only scrolls whose distanceY exceeds distanceX are handled, and only until scrollEnabled
        // is cleared; every scroll is reported as consumed.
        GestureDetector gestureDetector = new GestureDetector(getActivity(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (distanceY > distanceX && scrollEnabled) {
                    // When the web content fits inside the web view, a scroll toggles the product list;
                    // otherwise the web view stops intercepting touches.
                    int dpWidth = binding.webView.getContentHeight();
                    Double density = Math.floor(android.content.res.Resources.getSystem().getDisplayMetrics().density);

                    // getContentHeight is in CSS pixels, so it is scaled by the floored density
                    // before being compared with the view's pixel height. Example: density 2.625
                    // floors to 2, so content height 400 becomes 800; a view 900 tall holds it,
                    // and the list toggles.
                    if (binding.webView.getHeight() >= dpWidth * density) {
                        boolean isFilterButtonOpen = binding.brandButton.getVisibility() == View.VISIBLE;
                        boolean isProductListOpen  = binding.contentLayout.getVisibility() == View.VISIBLE;
                        if (isFilterButtonOpen && isProductListOpen) {
                            presenter.onToggleProductListClicked(binding.brandButton);
                        }
                    } else {
                        // Removing the listener returns touches to the web view for good, because
                        // nothing here attaches it again.
                        scrollEnabled = false;
                        binding.webView.setOnTouchListener(null);
                    }
                }
                return true;
            }
        });

        // A touch counts as consumed whenever the detector reports handling it, which includes
        // every scroll passed to onScroll above.
        binding.webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        });

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first page load starts before the header is measured; the spacer height follows once
        // a height is known.
        presenter.loadProductPage(0, 0, true, true, false);
        // EMBEDDED pages take a fixed button-height dimension instead of measuring; other types
        // wait for the layout listener to measure the anchor.
        if (getPlpType() == ProductListPresenter.PageSource.EMBEDDED) {
            headerHeight = getResources().getDimensionPixelSize(R.dimen.filter_button_height);
            presenter.setEmptyView(createSpacerView(headerHeight));
        } else {
            final ViewTreeObserver vto = getScrollAnchorView().getViewTreeObserver();
            // Registering on an observer that is no longer alive throws, so it is checked first.
            if (vto.isAlive()) {
                vto.addOnGlobalLayoutListener(layoutListener);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The callbacks and the layout listener are detached before the anchor is cleared, so the
        // removal uses the same anchor the listener was added to. The next view then resolves a
        // new anchor from its own binding.
        observableRecyclerView.setScrollViewCallbacks(null);
        getScrollAnchorView().getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        scrollAnchorView = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        // Only request code 321 with RESULT_OK is handled here; any other result goes only to the
        // superclass.
        if (requestCode == 321 && resultCode == Activity.RESULT_OK) {
            Bundle bundle = result.getExtras();
            if (bundle != null) {
                String header = bundle.getString("filterTitle");
                String url = bundle.getString("passUrl");
                Logger.getInstance().e("PLP Title: " + header + ", PLP URL: " + url);

                // A title and URL together mean a category was chosen, so a new CATEGORY page
                // opens for that URL and inherits the tracking info. The open is posted to the
                // main looper so that it runs after this callback returns.
                if (!TextUtils.isEmpty(header) && !TextUtils.isEmpty(url)) {
                    final ProductListFragment fragment = ProductListFragment.newInstance(url, ProductListPresenter.PageSource.CATEGORY);
                    if (tracking != null) fragment.setTrackingInfo(tracking.department, tracking.category, tracking.subcategory, true);

                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            tabNavigator.openCurrentTabFragment(fragment);
                        }
                    });
                } else {
                    // Otherwise the result holds filter state, which is stored for the getters and
                    // then applied to the presenter.
                    selectedFilters = bundle.getStringArrayList("selectedFilter");
                    maxPrice = bundle.getInt("maxPrice");
                    minPrice = bundle.getInt("minPrice");
                    currency = bundle.getString("currency");

                    String categoryParam = bundle.getString("filterListQuery");
                    String priceParam = bundle.getString("filterPriceQuery");
                    shoesSizeLabel = bundle.getString(".extraShoesSizeLabel", null);
                    clothingSizeLabel = bundle.getString(".extraClothingSizeLabel", null);
                    colorLabel = bundle.getString(".extraColorLabel", null);

                    if ((!TextUtils.isEmpty(categoryParam))
                        || (!TextUtils.isEmpty(priceParam))
                        || (TextUtils.isEmpty(categoryParam) && TextUtils.isEmpty(priceParam))) {
                        presenter.setGridVisible(true);
                        presenter.setCategoryParam(categoryParam);
                        presenter.setSortParam(priceParam);
                        presenter.resetFilters(null);
                    }

                    // The label counts each selected filter, plus one for a non-empty price query.
                    // Example: two filters and a price query give the filter text followed by "
                    // (3)"; a count of zero gives the bare text.
                    int count = selectedFilters.size() + (TextUtils.isEmpty(priceParam) ? 0 : 1);
                    String filterText = this.getString(R.string.filter);
                    String filterWithNumberIndication = filterText + ((count == 0) ? "" : " (" + count + ")");
                    binding.iconButtonPrimary.setText(filterWithNumberIndication);
                }
            }
        }
    }

    protected ProductListPresenter.PageSource getPlpType() {
        return plpType;
    }

    /**
     * Needs the view and the presenter to exist; the height is reread and a new spacer is set at
     * once. The anchor is cached, so once resolved it does not change with the new type.
     */
    public void setPlpType(final ProductListPresenter.PageSource plpType) {
        this.plpType = plpType;
        headerHeight = getScrollAnchorView().getHeight();
        presenter.setEmptyView(createSpacerView(headerHeight));
    }

    /**
     * These getters return the filter state last stored by onActivityResult: null text and lists
     * and zero prices before any result.
     */
    @Nullable
    public List<String> getSelectedFilters() {
        return selectedFilters;
    }

    public int getMaxPrice() {
        return maxPrice;
    }

    public int getMinPrice() {
        return minPrice;
    }

    public String getCurrency() {
        return currency;
    }

    public String getShoesSizeLabel() {
        return shoesSizeLabel;
    }

    public String getClothingSizeLabel() {
        return clothingSizeLabel;
    }

    public String getColorLabel() {
        return colorLabel;
    }

    /**
     * Both casts depend on the binding having installed exactly these types on the product grid.
     */
    public ProductListAdapter getProductAdapter() {
        return (ProductListAdapter)binding.productRecyclerView.getAdapter();
    }

    public SmoothScrollerGridLayoutManager getGridLayoutManager() {
        return (SmoothScrollerGridLayoutManager)binding.productRecyclerView.getLayoutManager();
    }

    public ProductListBinding getBinding() {
        return binding;
    }

    public int getHeaderHeight() {
        return headerHeight;
    }


    /** Helper Methods */

    private void applyHeaderTransform(int oldTop, int top) {
        // Maps the grid offset top onto the header: the translation is top clamped to
        // 0..headerHeight, and the titles scale from 1.0 down to 0.5 about a pivot at
        // headerHeight. Example with a header of 200: top 0 gives scale 1.0; top 50 gives
        // transition 50, offset 75, y 0.375 and scale 0.875; top 200 or more gives scale 0.5 and
        // moves the sort wrapper up 200.
        AutoResizeTextView subtitleText = binding.subtitleText;
        PercentRelativeLayout sortHeaderView = binding.sortWrapper;
        AutoResizeTextView brandText = binding.titleText;

        int headerVisibleHeight = headerHeight;

        // Translate the PLP Header as list scrolls back
        int headerTransition = (int) ScrollUtils.getFloat(top, 0, headerVisibleHeight);

        // Add additional scale and translation to title as list scrolls up but starts at 50%
        float headerOffset = (headerVisibleHeight - headerTransition) * 0.5f;
        float y = ScrollUtils.getFloat(headerOffset / headerVisibleHeight, 0, 0.5f);
        float titleScale =  0.5f + y;

        /** Animate Title and Subtitle */
        com.nineoldandroids.view.ViewHelper.setPivotX(subtitleText, subtitleText.getMeasuredWidth() / 2);
        com.nineoldandroids.view.ViewHelper.setPivotY(subtitleText, headerVisibleHeight);
        com.nineoldandroids.view.ViewHelper.setScaleX(subtitleText, titleScale);
        com.nineoldandroids.view.ViewHelper.setScaleY(subtitleText, titleScale);

        com.nineoldandroids.view.ViewHelper.setPivotX(brandText, brandText.getMeasuredWidth() / 2);
        com.nineoldandroids.view.ViewHelper.setPivotY(brandText, headerVisibleHeight);
        com.nineoldandroids.view.ViewHelper.setScaleX(brandText, titleScale);
        com.nineoldandroids.view.ViewHelper.setScaleY(brandText, titleScale);

        // paging is only enabled while the title is not fully shrunk
        presenter.setPagingEnabled(titleScale != 0.5);

        /** Animate Sort Filter Buttons */
        com.nineoldandroids.view.ViewHelper.setTranslationY(sortHeaderView, -headerTransition);

        // The overlay frame moves by a negative top margin rather than by translation, so it is
        // laid out again and follows the sort wrapper.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.overlayFrame.getLayoutParams();
        params.topMargin = -headerTransition;
        binding.overlayFrame.setLayoutParams(params);
    }

    /**
     * Picks the view whose height defines the header: the subtitle for CATEGORY, FREE_TEXT_SEARCH
     * and SEARCH, the primary icon button for EMBEDDED, and the title for BRAND. The choice is
     * cached until onDestroyView.
     */
    private View getScrollAnchorView() {
        if (scrollAnchorView == null) {
            View view = binding.subtitleText;
            switch (getPlpType()) {
                case CATEGORY:
                case FREE_TEXT_SEARCH:
                case SEARCH:
                    break;
                case EMBEDDED:
                    view = binding.iconButtonPrimary;
                    break;
                case BRAND:
                    view = binding.titleText;
                    break;
            }
            scrollAnchorView = view;
        }
        return scrollAnchorView;
    }

    /**
     * Returns a blank view of the given height, built from the application context when the
     * fragment has no context of its own.
     */
    private View createSpacerView(int height) {
        Context context = getContext();
        if (context == null) context = MainApplication.getAppComponent().getContext();
        View emptyView = new View(context);
        emptyView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height));
        return emptyView;
    }

    /**
     * Collects the grid layout's direct Button children in child order, skipping image buttons.
     */
    public List<Button> getFilterButtons() {
        ArrayList<Button> list = new ArrayList<>(5);
        for (int i = 0; i < binding.gridLayout.getChildCount(); i++) {
            View view = binding.gridLayout.getChildAt(i);
            if (view instanceof ImageButton) continue;
            if (view instanceof Button) list.add((Button)view);
        }
        return list;
    }

    /**
     * Rebuilds the sort rows only when the page has filter groups; an empty group list leaves the
     * current rows and skips the notify. Rows come only from groups whose type matches the
     * localized sort text, checked only while attached. Each value the server marks selected is
     * also sent to the presenter, so the last such value wins.
     */
    public void updateSortOptions(PlpPage plpPage) {
        if (!plpPage.getFilters().isEmpty()) {
            products.clear();
            for (FilterGroup filterGroup : plpPage.getFilters()) {
                if (isAdded() && filterGroup.getType().equalsIgnoreCase(getString(R.string.sort))) {
                    for (FilterValue filterValue : filterGroup.getContent()) {
                        boolean isSelected = filterValue.getSelected().equalsIgnoreCase("true");
                        // Each value passes through unescapeDots before both the presenter and the
                        // new row receive it.
                        String category = CategoryItemViewModel.unescapeDots((String) filterValue.getValue());
                        if (isSelected) {
                            presenter.setFilterParam(category);
                        }
                        CategoryItemViewModel categoryItemViewModel = new CategoryItemViewModel(filterValue.getName(), category, isSelected, this, true, false);
                        products.add(categoryItemViewModel);
                    }
                    // The last option is always marked selected as well, whatever the server
                    // flagged. A sort group with no options marks nothing.
                    if (!products.isEmpty()) {
                        products.get(products.size()- 1).setSelected(true);
                    }
                }
            }

            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Chinese locales keep the default typeface and apply the bold style; other locales load a
     * named font at style 0. The text is black in both cases.
     */
    public void setTitleBold(boolean isBold) {

        int style = 0;
        // Change font for Chinese characters
        if (AppPrefs.isChineseLocale()) {
            style = isBold ? Typeface.BOLD : 0;
            binding.iconButtonSecondary.setTypeface(null, style);
            binding.iconButtonSecondary.setTextColor(Color.BLACK);
        } else {
            String font = isBold ? "Lane_Crawford_bld" : "Lane_Crawford_reg";
            Typeface type = FontManager.getInstance().getTypeface(font);
            binding.iconButtonSecondary.setTypeface(type, style);
            binding.iconButtonSecondary.setTextColor(Color.BLACK);
        }
    }

    /**
     * Missing arguments fall back to a templated path and an empty query. plpType is overwritten
     * only when present, and the brand and page stay null unless newFreeTextSearchInstance
     * supplied them.
     */
    protected void readArguments(Bundle arguments) {
        plpPath = arguments.getString("com.sybetia.customermobile.extra.PLP_PATH", "category/Men{capital_category}/men/clothing/{category}/");
        searchQuery = arguments.getString("com.sybetia.customermobile.extra.SEARCH_QUERY", "");
        if (arguments.get("com.sybetia.customermobile.extra.PLP_TYPE") != null) {
            plpType = (ProductListPresenter.PageSource) arguments.get("com.sybetia.customermobile.extra.PLP_TYPE");
        }
        buType = (BrandSearch.Brand) arguments.get("com.sybetia.customermobile.extra.BU_TYPE");
        plpData = (PlpPage)arguments.getSerializable("com.sybetia.customermobile.extra.PLP_POJO");
    }

    /** Public Utility Methods */

    public void setFilterButtonText(int stringResId) {
        binding.brandButton.setText(stringResId);
    }

    public void setFilterButtonBorderTop() {
        binding.brandButton.setBackgroundResource(R.drawable.btn_border_top);
    }

    public void setFilterButtonBorderTopWhite() {
        binding.brandButton.setBackgroundResource(R.drawable.btn_border_top_white);
    }

    public void hideFilterButtonIcon() {
        // Contract view after removing icon
        binding.brandButton.setLayoutParams(new LinearLayout.LayoutParams(10, 10));
        binding.brandButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }

    public void showFilterButtonArrow() {
        binding.brandButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.img_us67_uparrow, 0);
    }

    public String getSortValue() {
        return sortValue;
    }

    public void setSortValue(String value) {
        sortValue = value;
    }

    public String getBrandText() {
        return binding.titleText.getText().toString();
    }

    /** ObservableScrollViewCallbacks */

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        // Skipped when the fragment has no view, since the transform reads the binding; the grid's
        // computed scroll offset is what drives the header.
        if (getView() != null) {
            applyHeaderTransform(scrollY, binding.productRecyclerView.computeVerticalScrollOffset());
        }
    }

    /**
     * Touch start and end need no work, because only the scroll position drives the header.
     */
    @Override
    public void onDownMotionEvent() {

    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {

    }

    /** LinkCallback */

    @Override
    public void onLinkClicked(String value, String category) {
        // Marks as expanded only the row whose name matches the tapped value, ignoring case; every
        // other row collapses.
        for (CategoryItemViewModel itemViewModel:products) {
            itemViewModel.setExpanded(itemViewModel.getName().equalsIgnoreCase(value));
        }

        // Closes the filter panel and applies the sort before resetting the filters.
        presenter.setFilterOpen(false);
        Logger.getInstance().e("Sort by: " + value + ", Value: " + category);
        presenter.setFilterParam(category);
        presenter.resetFilters(null);

        // The analytics label is the translation of the value when a non-empty one exists, and the
        // value itself otherwise.
        String translation = value;
        if (!TextUtils.isEmpty(AppConstants.translations.get(value))) {
            translation = AppConstants.translations.get(value);
        }
        AnalyticsTracker.getInstance().trackEvent(getContext(), R.string.ga_category_plp_sortby, R.string.ga_action_selected, translation);
    }

    /**
     * Does nothing; no nested scroll is stopped here.
     */
    public void stopNestedScroll() {

    }

    /**
     * The country slot is filled from the current gender name in preferences, and tracked records
     * wasClicked.
     */
    public void setTrackingInfo(String department, String category, String subCat, boolean wasClicked) {
        this.tracking = new TrackingInfo(AppPrefs.getCurrentGenderName(), department, category, subCat);
        this.tracked = wasClicked;
    }

    /**
     * Holds the four labels in lower case; each constructor argument must be non-null, since each
     * one is lowercased.
     */
    private static class TrackingInfo {
        private String country, department, category, subcategory;

        TrackingInfo(String country, String department, String category, String subcategory) {
            this.country = country.toLowerCase();
            this.department = department.toLowerCase();
            this.category = category.toLowerCase();
            this.subcategory = subcategory.toLowerCase();
        }
    }
}
