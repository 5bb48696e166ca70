/*
 * Drives a brand-list screen with filter panels for category and store, and keeps a lettered list
 * of brand rows that can be searched and jumped through by a side index. The constructor builds
 * the filter groups, indexes the cached brand list for the current gender, and checks that every
 * category's brand list is cached, fetching them all through the fragment's API if any is missing.
 * Once the lists are ready, bindSelectedFilters picks a default category and store and fills the
 * Hong Kong and China store groups. Store and category clicks come back through onStoreClick,
 * which tells the listener or switches gender. The listener then hands a payload back to
 * applyBrandList, which filters the brands by the selected store and rebuilds the adapter rows and
 * side index.
 */
package com.sybetia.customermobile.viewmodel;

import static com.sybetia.customermobile.viewmodel.StoreItemViewModel.StoreType.CATEGORY;
import static com.sybetia.customermobile.viewmodel.StoreItemViewModel.StoreType.STORE_CHINA;
import static com.sybetia.customermobile.viewmodel.StoreItemViewModel.StoreType.STORE_OTHER;

import android.app.Activity;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.sybetia.customermobile.R;
import com.sybetia.customermobile.activities.MainActivity;
import com.sybetia.customermobile.adapters.FilterListAdapter;
import com.sybetia.customermobile.analytics.AnalyticsTracker;
import com.sybetia.customermobile.indexing.AppIndexingHelper;
import com.sybetia.customermobile.fragments.BrandListFragment;
import com.sybetia.customermobile.fragments.MegaMenuFragment;
import com.sybetia.customermobile.models.pojo.new_brandlist.Brand;
import com.sybetia.customermobile.models.pojo.new_brandlist.BrandListPayload;
import com.sybetia.customermobile.models.pojo.new_brandlist.Regions;
import com.sybetia.customermobile.models.pojo.new_brandlist.StoreBrands;
import com.sybetia.customermobile.utils.AppConstants;
import com.sybetia.customermobile.utils.AppPrefs;
import com.sybetia.customermobile.utils.BrandListRepository;
import com.sybetia.customermobile.utils.CallbackLinearLayoutManager;
import com.sybetia.customermobile.utils.LinkCallback;
import com.sybetia.customermobile.utils.logging.Logger;
import com.sybetia.customermobile.viewmodel.StoreItemViewModel.StoreType;
import com.sybetia.customermobile.views.SearchView;
import com.sybetia.customermobile.views.SideIndex;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action0;

public class BrandListViewModel extends BaseObservable
        implements StoreItemViewModel.StoreClickListener,
        CallbackLinearLayoutManager.ScrollListener,
        LinkCallback {

    /**
     * Callbacks the owning screen implements; it is held weakly, so every call site checks that it
     * is still reachable.
     */
    public interface Listener {

        void onGroupChanged(StoreItemViewModel.StoreType groupType);

        void onBrandListLoaded(BrandListPayload brandList);

        void onBrandSelected(String name, String link);

        void onSearchStarted();
    }

    /**
     * Set by initBrandLists from the cache check; it stays false after a network load, so
     * reloadFilters only rebinds when everything was cached at construction.
     */
    private boolean allBrandListPresent = true;

    private WeakReference<BrandListFragment> fragmentRef;
    private WeakReference<Listener> listenerRef;

    private boolean error, noResults, loading;

    /**
     * One list per store type; all four keys are put in the constructor before any method reads
     * them with get, which would otherwise return null.
     */
    private Map<StoreType, List<StoreItemViewModel>> filterGroups = new EnumMap<>(StoreType.class);
    private int pageIndex = 0;
    private boolean showBrands = true;
    private boolean categoryExpanded = false;
    private boolean storeExpanded = false;
    private boolean searchActive = false;

    /**
     * Maps each section letter to its position in the adapter rows; it stays null until
     * populateBrands first runs, and bindSideIndex waits for it.
     */
    private Map<String, Integer> sectionIndex;
    /**
     * Parallel to rows: each header and each brand adds one entry to both, so an index in this
     * list is also an adapter position.
     */
    private List<String> sectionLabels = new ArrayList<>();
    private List<CategoryItemViewModel> rows = new ArrayList<>();
    private FilterListAdapter mAdapter = new FilterListAdapter(rows, 3);

    private BrandListViewModel() {
    }

    public BrandListViewModel(BrandListFragment fragment, Listener listener) {
        this();

        // Both references are set before loadCategories runs, because it reads the fragment's
        // strings.
        fragmentRef = new WeakReference<>(fragment);
        listenerRef = new WeakReference<>(listener);

        filterGroups.put(CATEGORY, new ArrayList<>());
        loadCategories(AppPrefs.getInstance().getSelectedGender());

        filterGroups.put(STORE_OTHER, new ArrayList<>());
        // Two fixed entries: the first candidate is flagged first and is the entry
        // filterBrandsByStore treats as no store filter; the second is flagged as a middle item.
        List<String> otherStoreList = Arrays.asList(AppPrefs.isChineseLocale() ? Regions.OTHER_CANDIDATES_CHINESE
                : Regions.OTHER_CANDIDATES_ENGLISH);
        filterGroups.get(STORE_OTHER).add(new StoreItemViewModel(otherStoreList.get(0),
                null, true, false, false, STORE_OTHER, this, this));
        filterGroups.get(STORE_OTHER).add(new StoreItemViewModel(otherStoreList.get(1),
                null, false, false, true, STORE_OTHER, this, this));

        // The Hong Kong and China groups stay empty until loadStoreFilters fills them from the
        // cached payload.
        filterGroups.put(StoreType.STORE_HONG_KONG, new ArrayList<>());
        filterGroups.put(STORE_CHINA, new ArrayList<>());

        initBrandLists();
    }

    /**
     * Rebuilds the category group for a gender and then indexes that gender's brand list. Gender 1
     * picks the women's tabs, any other value the men's, and an empty country TLD picks the tab
     * sets without beauty or grooming. Each item gets position flags: with four keys, index 0 is
     * first, index 3 is last, and 1 and 2 are middle. A single key is both first and last and not
     * middle.
     */
    private void loadCategories(int gender) {

        boolean noCountryTld = AppPrefs.getInstance().getCountryTld().equalsIgnoreCase("");

        List<String> categoryKeys = Arrays.asList(gender == 1
                ? noCountryTld ? AppConstants.womenTabs : AppConstants.womenTabsWithBeauty
                : noCountryTld ? AppConstants.menTabs : AppConstants.menTabsWithGrooming);

        filterGroups.get(CATEGORY).clear();

        for (int i = 0; i < categoryKeys.size(); i++) {

            String categoryKey = categoryKeys.get(i);
            String categoryText = fragmentRef.get().getString(AppConstants.categoryTitleResIds.get(categoryKey));
            boolean first = i == 0;
            boolean last = i == categoryKeys.size() - 1;
            boolean middle = i > 0 && i < categoryKeys.size() - 1;

            filterGroups.get(CATEGORY).add(new StoreItemViewModel(categoryText,
                    categoryKey, first, last, middle, CATEGORY, this, this));
        }

        // categories populated, load new brand list by current gender
        loadBrandList(gender);
    }

    /**
     * Loads the cached all-brands payload for the gender and registers each brand with app
     * indexing. Nothing happens when there is no cached payload.
     */
    private void loadBrandList(int gender) {

        // check payload exist for gender
        BrandListPayload brandList = BrandListRepository.loadCachedBrandList(
                gender == 1 ? "all_women" : "all_men");

        if (brandList != null && brandList.getStoreBrands() != null) {

            for (Iterator<Brand> iterator = brandList.getStoreBrands().getBrands().iterator();
                 iterator.hasNext(); ) {

                Brand brand = iterator.next();
                String brandName = brand.getBrandName();
                String brandLink = brand.getLandingPageUrl();
                // Strips a leading slash so it is not doubled when appended to the web URL, for
                // example "/abc" becomes "abc".
                if (brandLink.startsWith("/")) {
                    brandLink = brandLink.substring(1);
                }

                // index each brand item with its full web link
                AppIndexingHelper.startIndexing(brandName, AppPrefs.getInstance().getWebUrl() + brandLink);
            }
        }
    }

    /**
     * Refills the Hong Kong and China store groups from the regions of the cached "women" payload,
     * tells the listener both groups changed, and opens the China tab when the country is "cn" and
     * the Hong Kong tab otherwise. When there is no payload or it has no regions, both groups are
     * left empty and no listener call or tab change happens.
     */
    private void loadStoreFilters() {

        filterGroups.get(StoreType.STORE_HONG_KONG).clear();
        filterGroups.get(StoreType.STORE_CHINA).clear();

        BrandListPayload brandList = BrandListRepository.loadCachedBrandList("women");

        if (brandList != null && brandList.getRegions() != null) {

            List<String> stores = brandList.getRegions().getHKStoreList();
            for (String store : stores) {

                filterGroups.get(StoreType.STORE_HONG_KONG).add(new StoreItemViewModel(
                        store,
                        null,
                        false,
                        false,
                        true,
                        StoreType.STORE_HONG_KONG,
                        this,
                        this));
            }

            stores = brandList.getRegions().getChinaStoreList();
            for (String store : stores) {

                filterGroups.get(STORE_CHINA).add(new StoreItemViewModel(
                        store,
                        null,
                        false,
                        false,
                        true,
                        STORE_CHINA,
                        this,
                        this));
            }

            Logger.getInstance().error("initStoreFilters: " + getFilterGroups().toString());

            if (listenerRef != null && listenerRef.get() != null) {
                listenerRef.get().onGroupChanged(StoreType.STORE_HONG_KONG);
                listenerRef.get().onGroupChanged(STORE_CHINA);
            }
            String country2 = AppPrefs.getInstance().getCountry();

            setPageIndex(!country2.equalsIgnoreCase("cn") ? 0 : 1);
        }
    }

    /**
     * Returns the first selected category, or the first category when none is selected, so the
     * category group must not be empty.
     */
    private StoreItemViewModel findSelectedCategory() {

        List<StoreItemViewModel> categories = getFilterGroups().get(CATEGORY);
        for (StoreItemViewModel category : categories) {

            if (category.getSelected()) {
                return category;
            }
        }
        return getFilterGroups().get(CATEGORY).get(0);
    }

    public String getSelectedCategory() {

        return findSelectedCategory().getDisplayName();
    }

    /**
     * Searches the groups in the order other, Hong Kong, China and returns the first selected
     * item, falling back to the first "other" entry.
     */
    private StoreItemViewModel findSelectedStore() {

        for (StoreType groupType : new StoreType[]{STORE_OTHER, StoreType.STORE_HONG_KONG, STORE_CHINA}) {

            List<StoreItemViewModel> items = getFilterGroups().get(groupType);
            for (StoreItemViewModel category : items) {

                if (category.getSelected()) {
                    return category;
                }
            }
        }

        return getFilterGroups().get(STORE_OTHER).get(0);
    }

    /**
     * The raw name is used for filtering, while getSelectedStore returns the display name for the
     * screen and analytics.
     */
    private String getSelectedStoreName() {

        return findSelectedStore().getName();
    }

    public String getSelectedStore() {

        return findSelectedStore().getDisplayName();
    }

    /**
     * Entry point for a loaded payload: filters its brands by the currently selected store and
     * rebuilds the rows from the result.
     */
    public void applyBrandList(BrandListPayload brandList) {

        String selectedStore = getSelectedStoreName();
        List<Brand> brands = filterBrandsByStore(brandList, selectedStore);

        // populate brands
        populateBrands(brands);
    }

    /**
     * Builds the rows in the order the brands arrive. A header row is inserted only the first time
     * an initial is seen, and any digit initial shares the "#" header. For example, the brands
     * Apple, Acme and 3M give the rows A, APPLE, ACME, #, 3M and the side index {A=0, #=3}.
     */
    private void populateBrands(List<Brand> brands) {

        sectionLabels.clear();
        rows.clear();
        List<String> symbols = new ArrayList<>();
        for (Brand brand : brands) {

            String brandName = brand.getBrandName().toUpperCase();
            String labelSymbol = brandName.substring(0, 1);
            if (TextUtils.isDigitsOnly(labelSymbol)) {
                labelSymbol = "#";
            }

            // add a section title
            if (!symbols.contains(labelSymbol)) {

                sectionLabels.add(labelSymbol);
                symbols.add(labelSymbol);
                // The last constructor argument is true for header rows and false for brand rows.
                rows.add(new CategoryItemViewModel(
                        labelSymbol,
                        "",
                        false,
                        this,
                        false,
                        true));
            }

            sectionLabels.add(brandName);
            CategoryItemViewModel viewModel = new CategoryItemViewModel(
                    brandName,
                    brand.getLandingPageUrl(),
                    false,
                    this,
                    false,
                    false);
            rows.add(viewModel);
        }

        // update side index list
        sectionIndex = new LinkedHashMap<>();
        // Only one-character labels become index keys. indexOf returns the first match, which is
        // the header position. The LinkedHashMap keeps the letters in row order.
        for (String label : sectionLabels) {

            if (label.length() == 1) {
                sectionIndex.put(label, sectionLabels.indexOf(label));
            }
        }

        mAdapter.setItems(rows);
    }

    public void setupRecyclerView(RecyclerView listView) {

        listView.setAdapter(mAdapter);
    }

    /**
     * Does nothing until the activity exists and populateBrands has built the index; after binding
     * it marks search as active.
     */
    public void bindSideIndex(Activity activity, SideIndex sideIndex, RecyclerView scroller) {

        if (activity == null || sectionIndex == null) return;

        sideIndex.bindIndex(scroller, sectionIndex);

        setSearchActive(true);
    }

    public void setupSearch(final SearchView searchView) {

        searchView.setOnQueryTextListener(new SearchView.QueryListener() {

            // Length of the query seen on the last change, used to skip re-filtering when the
            // length has not changed.
            int lastLength = 0;

            @Override
            public void onQuerySubmitted(String query) {

                // The search-started notification and the filtering are both skipped once the
                // listener has been released.
                if (listenerRef == null || listenerRef.get() == null) {
                    return;
                }

                listenerRef.get().onSearchStarted();

                // trigger search
                if (!TextUtils.isEmpty(query)) {

                    mAdapter.filterByName(query);
                }

                // A no-results state means the adapter holds rows but none pass the filter; an
                // empty adapter is never reported as having no results.
                boolean hasNoResults = mAdapter.getAllCount() > 0 && mAdapter.getItemCount() == 0;
                setNoResults(hasNoResults);
            }

            @Override
            public void onQueryChanged(String query) {

                // search only when the text length changed
                if (lastLength != query.length()) {

                    lastLength = query.length();
                    // trigger search
                    mAdapter.filterByName(query);
                }

                // Despite its name, hasResults is true when rows exist but none match the query.
                boolean hasResults = mAdapter.getAllCount() > 0
                        && mAdapter.getItemCount() == 0;
                setNoResults(hasResults);

                if (!query.isEmpty() && hasResults) {

                    // Builds a label such as "abc_bags_online" from the query, then the lowercased
                    // category and store display names.
                    String gaLabel = com.squareup.phrase.Phrase.from("{searchinput}_{category}_{store}")
                            .put("searchinput", query)
                            .put("category", getSelectedCategory().toLowerCase())
                            .put("store", getSelectedStore().toLowerCase())
                            .format().toString();

                    AnalyticsTracker.getInstance().trackEvent(fragmentRef.get().getContext(),
                            R.string.ga_category_shop, R.string.ga_action_brands_error, gaLabel);
                }
            }
        });

        searchView.setOnEditTextFocusChangeListener(new View.OnFocusChangeListener() {

            // Makes the focus-gain branch run once per search session; it is reset only when focus
            // is lost with empty text.
            boolean testFlag;

            @Override
            public void onFocusChange(final View view, final boolean hasFocus) {

                // Losing focus with empty text restores the brand view and includes unavailable
                // items again. Losing focus with text left in the box matches neither branch, so
                // the search state stays.
                if (TextUtils.isEmpty(searchView.getCurrentSearchText()) && !hasFocus) {
                    setSearchActive(true);
                    mAdapter.setIncludeUnavailable(true);
                    setShowBrands(true);
                    testFlag = false;
                } else if (!testFlag && hasFocus) {
                    testFlag = true;
                    setSearchActive(false);
                    mAdapter.setIncludeUnavailable(false);
                    setShowBrands(false);
                }
            }
        });
    }

    @Override
    public void onLinkClicked(String name, String url) {

        if (listenerRef != null && listenerRef.get() != null) {

            listenerRef.get().onBrandSelected(name, url);
        }
    }

    @Bindable
    public boolean getError() {
        return error;
    }

    @Bindable
    public boolean hasErrorOrNoResults() {
        return error || noResults;
    }

    /**
     * Notifies its own property and a second id; setNoResults notifies the same second id.
     */
    public void setError(boolean error) {
        this.error = error;
        notifyPropertyChanged(16);
        notifyPropertyChanged(8);
    }

    @Bindable
    public boolean getNoResults() {
        return noResults;
    }

    public void setNoResults(boolean noResults) {
        this.noResults = noResults;
        notifyPropertyChanged(89);
        notifyPropertyChanged(8);
    }

    /**
     * Decides whether the brand lists can be used at once or must be fetched. Every category id in
     * categoryKeyMap must be cached, and the first men's-with-grooming or women's-with-beauty tab
     * list must also be cached. When the fragment or listener is already gone, nothing is checked
     * and no default filters are bound.
     */
    private void initBrandLists() {

        if (listenerRef == null || listenerRef.get() == null
                || fragmentRef == null || fragmentRef.get() == null) {

            return;
        }

        for (String categoryId : AppConstants.categoryKeyMap.values()) {

            if (!BrandListRepository.hasCachedBrandList(categoryId)) {

                Logger.getInstance().info(String.format("categoryId: %s not present in database", categoryId));

                allBrandListPresent = false;
                // One missing category is enough to force a full reload, so the rest are not
                // checked.
                break;
            }
        }

        if (BrandListRepository.hasCachedBrandList(AppConstants.menTabsWithGrooming[0])
                || BrandListRepository.hasCachedBrandList(AppConstants.womenTabsWithBeauty[0])) {
            // at least one full tab list is cached
        } else {

            allBrandListPresent = false;
        }

        Logger.getInstance().info("mAllBrandListPresent: " + allBrandListPresent);

        // determine whether to show progress bar
        final boolean finalFlag = allBrandListPresent;
        if (finalFlag) {

            setLoading(false);
            bindSelectedFilters();
        } else {

            BrandListRepository.loadAllBrandLists(fragmentRef.get().getApi())
                    .doOnSubscribe(new Action0() {

                        @Override
                        public void call() {

                            Logger.getInstance().error("doOnSubscribe");
                            // Runs only on the fetch path, where finalFlag is false, so this
                            // always turns loading on.
                            setLoading(!finalFlag);
                        }
                    })
                    .doAfterTerminate(new Action0() {

                        @Override
                        public void call() {

                            Logger.getInstance().error("doAfterTerminate");
                            // Rebuilds the cache and binds the default filters after the stream
                            // ends, whether it completed or failed.
                            BrandListRepository.rebuildBrandCache();

                            setLoading(false);
                            if (!finalFlag) {
                                bindSelectedFilters();
                            }
                        }
                    })
                    .subscribe(BrandListRepository.createBrandListSubscriber());
        }
    }

    public void reloadFilters() {

        if (allBrandListPresent) {
            bindSelectedFilters();
        }
    }

    /**
     * Clicks the first category, then the second "other" store entry when the country TLD is empty
     * and the first entry otherwise, and only then loads the regional store groups.
     */
    private void bindSelectedFilters() {
        // select the default category and store
        filterGroups.get(CATEGORY).get(0).onClick(null);
        filterGroups.get(STORE_OTHER).get(AppPrefs.getInstance().getCountryTld()
                .equalsIgnoreCase("") ? 1 : 0).onClick(null);
        loadStoreFilters();
    }

    /**
     * Reports a missing cached payload as an error without calling the listener. Otherwise it
     * hands the payload to the listener and clears the error.
     */
    private void loadBrandsForCategory(String categoryName) {

        BrandListPayload brandList = BrandListRepository.loadCachedBrandList(categoryName);
        if (brandList == null) {

            Logger.getInstance().warn("brand list is null for category: " + categoryName);
            setError(true);
            return;
        }

        if (listenerRef != null && listenerRef.get() != null) {

            listenerRef.get().onBrandListLoaded(brandList);
        }
        setError(false);
    }

    /**
     * Maps the store name to the value used in the brand store lists: "online" in any case becomes
     * "Online Store", and the first "other" candidate becomes empty, meaning every brand is kept.
     * Any other name keeps only the brands with a matching store, after trimming and ignoring
     * case. A payload without store brands gives an empty list.
     */
    private List<Brand> filterBrandsByStore(BrandListPayload brandList, String selectedStore) {
        Logger.getInstance().error("queryBrandList, selectedStore: " + selectedStore);

        String[] otherOptions = AppPrefs.isChineseLocale() ? Regions.OTHER_CANDIDATES_CHINESE
                : Regions.OTHER_CANDIDATES_ENGLISH;

        if (selectedStore.equalsIgnoreCase("online")) {
            selectedStore = "Online Store";
        } else if (selectedStore.equalsIgnoreCase(otherOptions[0])) {
            // no store filter
            selectedStore = "";
        }

        List<Brand> brands = new ArrayList<>();
        StoreBrands storeBrands = brandList.getStoreBrands();
        if (storeBrands != null) {

            if (TextUtils.isEmpty(selectedStore)) {

                brands = storeBrands.getBrands();
            } else {

                for (Brand brand : storeBrands.getBrands()) {

                    for (String store : brand.getStoreList()) {

                        if (store.trim().equalsIgnoreCase(selectedStore)) {

                            brands.add(brand);
                            // Stops at the first matching store so a brand listed under the store
                            // twice is added once.
                            break;
                        }
                    }
                }
            }
        }

        return brands;
    }

    @Bindable
    public boolean getLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        notifyPropertyChanged(75);
    }

    @Bindable
    public boolean getShowBrands() {
        return showBrands;
    }

    public void setShowBrands(boolean showBrands) {
        this.showBrands = showBrands;
        notifyPropertyChanged(105);
    }

    @Bindable
    public boolean getStoreExpanded() {
        return storeExpanded;
    }

    public void setStoreExpanded(boolean storeExpanded) {
        this.storeExpanded = storeExpanded;
        notifyPropertyChanged(125);
    }

    @Bindable
    public boolean getCategoryExpanded() {
        return categoryExpanded;
    }

    public void setCategoryExpanded(boolean categoryExpanded) {
        this.categoryExpanded = categoryExpanded;
        notifyPropertyChanged(100);
    }

    @Bindable
    public boolean getSearchActive() {
        return searchActive;
    }

    public void setSearchActive(boolean searchActive) {
        this.searchActive = searchActive;
        notifyPropertyChanged(122);
    }

    public Map<StoreType, List<StoreItemViewModel>> getFilterGroups() {
        return filterGroups;
    }

    /**
     * The two panels are kept exclusive: the category button toggles its panel and closes the
     * store panel, and any other view does the reverse.
     */
    public void onFilterToggle(View v) {

        if (v.getId() == R.id.btn_brand_list_filter_category) {
            setCategoryExpanded(!getCategoryExpanded());
            setStoreExpanded(false);
        } else {
            setCategoryExpanded(false);
            setStoreExpanded(!getStoreExpanded());
        }
    }

    /**
     * Any view other than the Hong Kong tab selects page 1, the same page loadStoreFilters uses
     * for China.
     */
    public void onStoreTabClick(View v) {

        if (v.getId() == R.id.btn_brand_list_store_hong_kong) {
            setPageIndex(0);
        } else {
            setPageIndex(1);
        }
    }

    public void onDismissClick(View view) {

        setCategoryExpanded(false);
        setStoreExpanded(false);
    }

    @Bindable
    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {

        this.pageIndex = pageIndex;
        notifyPropertyChanged(94);
    }

    /**
     * Deselects the other items in the clicked item's scope: only categories for a category click,
     * every store type for a store click. Items with the same name are left untouched. A clickable
     * item inside a MegaMenuFragment switches to the other gender and returns before the listener
     * is told anything. Otherwise the listener gets the changed group, and a non-clickable item
     * also loads the brands of the selected category.
     */
    @Override
    public void onStoreClick(StoreItemViewModel item) {

        if (fragmentRef == null || fragmentRef.get() == null) return;

        BrandListFragment fragment = fragmentRef.get();
        StoreType groupType = item.getType();

        // ga event
        if (groupType == CATEGORY) {

            // track ga
            AnalyticsTracker.getInstance().trackEvent(fragment.getContext(),
                    R.string.ga_category_search,
                    R.string.ga_action_brands,
                    item.getName());

            for (StoreItemViewModel category : filterGroups.get(groupType)) {

                if (!category.getName().equalsIgnoreCase(item.getName())) {

                    category.setSelected(false);
                }
            }
        } else {

            // track ga
            AnalyticsTracker.getInstance().trackEvent(fragment.getContext(),
                    R.string.ga_category_search,
                    R.string.ga_action_all_stores,
                    item.getName());

            // unselect stores in all groups
            for (StoreType storeType : StoreItemViewModel.storeTypes) {
                for (StoreItemViewModel store : filterGroups.get(storeType)) {

                    if (!store.getName().equalsIgnoreCase(item.getName())) {

                        store.setSelected(false);
                    }
                }
            }
        }

        if (item.isClickable()) {

            // Flips between 0 and 1: (1 + 1) % 2 = 0 and (0 + 1) % 2 = 1.
            int gender = (AppPrefs.getInstance().getSelectedGender() + 1) % 2; // the other gender
            if (fragment.getParentFragment() instanceof MegaMenuFragment) {
                ((MainActivity) fragment.getActivity()).setLoading(true);
                Logger.getInstance().warn("setProgressBarShow(true)");

                ((MegaMenuFragment) fragmentRef.get().getParentFragment()).switchGender(gender, false);
                return;
            }
        }

        if (listenerRef != null && listenerRef.get() != null) {

            listenerRef.get().onGroupChanged(groupType);
            if (!item.isClickable()) {

                loadBrandsForCategory(findSelectedCategory().getCode());
            }
        }
    }

    @Override
    public void onNoVisibleItems() {

        Logger.getInstance().error("didStartLayout");
    }

    @Override
    public void onAtTop() {

        // Collapses both filter panels when the list reaches the top.
        onDismissClick(null);
    }
}
