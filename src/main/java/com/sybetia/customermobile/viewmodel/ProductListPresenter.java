/*
 * Drives a paged product grid for data binding. It requests product pages from the web API, or,
 * when offline, reads responses saved earlier in Realm. It buffers each page in pageCache and
 * splices it into the adapter's product list below or above what is already shown, while keeping
 * pager buttons, loading flags and header texts in step. Scroll callbacks in the inner listener
 * and the page, previous and next buttons either use a cached page directly or call
 * loadProductPage, whose response passes through onLoadCompleted to appendPages or prependPages. A
 * page is first cached and then marked in pageAppended once its products sit in the adapter list.
 * The fragment is held weakly, and initRecyclerView must create the scroll listener before a page
 * with products is set.
 */
package com.sybetia.customermobile.viewmodel;

import android.content.Context;
import android.content.Intent;
import android.databinding.BaseObservable;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;
import com.sybetia.customermobile.R;
import com.sybetia.customermobile.activities.FilterActivity;
import com.sybetia.customermobile.adapters.ProductListAdapter;
import com.sybetia.customermobile.analytics.AnalyticsTracker;
import com.sybetia.customermobile.fragments.MainWebViewFragment;
import com.sybetia.customermobile.fragments.ProductListFragment;
import com.sybetia.customermobile.models.pojo.plp.PlpPage;
import com.sybetia.customermobile.models.pojo.plp.Product;
import com.sybetia.customermobile.models.realm.CodedRecord;
import com.sybetia.customermobile.network.ApiCallback;
import com.sybetia.customermobile.network.NetworkChangeReceiver;
import com.sybetia.customermobile.utils.AppPrefs;
import com.sybetia.customermobile.utils.BrandSearch;
import com.sybetia.customermobile.utils.FontManager;
import com.sybetia.customermobile.utils.logging.Logger;
import com.sybetia.customermobile.views.EndlessScrollListener;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.ResponseBody;

/**
 * Bound to layouts as a BaseObservable: each setter stores its value and then notifies data
 * binding with a generated property id, so writing a field directly instead of calling its setter
 * leaves bound views stale. Also receives product taps from the adapter's view holders.
 */
public class ProductListPresenter extends BaseObservable implements ProductListAdapter.ProductViewHolder.OnItemClickListener {
    /**
     * Set by the scroll listener when scrolling stops: true whenever the first adapter position is
     * not fully visible.
     */
    private boolean endReached = false;
    /**
     * Products per page. It starts at 27 and is replaced by the product count of the first page
     * passed to setPlpPojo. Every page-to-position calculation multiplies by this value.
     */
    private int pageSize = 27;
    /**
     * Zero-based page index; loadProductPage turns it into the one-based number the API expects.
     */
    private int currentPage = 0;
    private boolean gridVisible = true;
    private boolean hasNoResults = false;
    private boolean embeddedExpanded = false;
    private boolean pagerShown = false;
    private boolean forceBrandPage = false;
    /**
     * These three flags hide pager buttons beyond the total page count, e.g. a result with 4 pages
     * shows the third and fourth buttons but not the fifth.
     */
    private boolean thirdPageButtonShown = false;
    private boolean fourthPageButtonShown = false;
    private boolean fifthPageButtonShown = false;
    private boolean filterOpen = false;
    private boolean hasResults = false;

    /**
     * Lowered each time a request is sent and raised when the no-results header is shown.
     */
    private boolean loadingInProgress = false;
    /**
     * Held weakly so the presenter doesn't keep a destroyed fragment alive; most paths re-check
     * get() for null before touching views.
     */
    private WeakReference<ProductListFragment> productListFragment;
    public PlpPage plpPojo;
    private EndlessScrollListener pagingListener;
    private String headerTitle;
    private String subHeaderTitle;
    /**
     * Only the most recent request is kept; loadProductPage cancels an unfinished one before
     * sending the next, and the cancelled callback only logs.
     */
    private retrofit2.Call<ResponseBody> pendingCall;
    private String categoryParam;
    private String sortParam;
    private String filterParam;
    /**
     * Raw JSON handed to the filter screen. Online it is filled only while still empty, so later
     * pages don't replace it.
     */
    private String rawFilterList;
    /**
     * Captured from network availability when the recycler view is set up and not re-read
     * afterwards; onFilterClicked does nothing while it is false.
     */
    private boolean filterEnabled;
    private String searchTerm;
    private PageSource pageType;
    /**
     * Path appended to the web URL for category and brand requests, prefix of the offline record
     * key, and rewritten when the server redirects.
     */
    private String requestPath;
    /**
     * Ensures at most one view_screen analytics event per presenter, sent for the first loaded
     * page that yields a brand or category id.
     */
    private boolean productsTracked;
    /**
     * Counts consecutive 302 responses; after the fourth the load fails and the count returns to
     * 0.
     */
    private int redirectCount = 0;
    private String filterBreadCrumb;
    private String filterNavigation;
    /**
     * Page selected before a page button click, used to decide whether the target can be reached
     * by scrolling alone.
     */
    private int selectedPageBeforeSwitch = 0;
    private View emptyView;
    private boolean pagingEnabled = true;

    private String searchKeyword;
    /**
     * Key into BrandSearch.brandSlugs that picks the brand slug for sub-brand searches.
     */
    private BrandSearch.Brand sortOptionTransform;

    /**
     * The page cache map is a buffer that is used for facilitating the loading
     * of data from the api. In fact the ultimate plp data container is
     * the product list of the adapter. The sequence of usage is as
     * follows:
     *
     * 1. Data from the api is fed to this map first. 2. Data is then checked if
     * it's already in data container by using pageAppended.
     */

    private SparseArray<List<Product>> pageCache = new SparseArray<List<Product>>();
    /**
     * Marks, per page index, whether that page's products are already in the adapter list; a page
     * can be cached without being appended, e.g. while it waits for a neighbouring page.
     */
    private SparseBooleanArray pageAppended = new SparseBooleanArray();

    /**
     * initRecyclerView runs before setPlpPojo because a page with products sets the visible
     * threshold on the paging listener it creates. Embedded pages start with the embedded view
     * expanded and the pager shown.
     */
    public ProductListPresenter(ProductListFragment productListFragment, PlpPage plpPage, String url,
                                ProductListPresenter.PageSource type) {
        this.productListFragment = new WeakReference<>(productListFragment);
        initRecyclerView();
        setPlpPojo(plpPage);
        setPageType(type);
        requestPath = url;
        setEmbeddedExpanded(getPageType() == ProductListPresenter.PageSource.EMBEDDED);
        setPagerShown(getPageType() == ProductListPresenter.PageSource.EMBEDDED);
    }

    /**
     * sub brand
     * @param productListFragment
     * @param plpPage
     * @param subBrandName
     * @param brand
     */
    public ProductListPresenter(ProductListFragment productListFragment, PlpPage plpPage, String subBrandName, BrandSearch.Brand brand) {
        // setPageType runs first and updates the filter button through the fragment, so the
        // fragment must still be alive here. Requests later use searchKeyword and the slug looked
        // up for brand.
        this.productListFragment = new WeakReference<>(productListFragment);
        setPageType(ProductListPresenter.PageSource.FREE_TEXT_SEARCH);
        this.searchKeyword = subBrandName;
        this.sortOptionTransform = brand;
        setEmbeddedExpanded(false);
        setPagerShown(false);
        initRecyclerView();
        setPlpPojo(plpPage);
    }

    /**
     * search
     * @param productListFragment
     * @param q
     */
    public ProductListPresenter(ProductListFragment productListFragment, String q) {
        // setPlpPojo(null) may run before initRecyclerView because the null path only clears the
        // adapter and never touches the paging listener. The term is shown in quotes, e.g. q "red
        // bag" becomes "'red bag'"; the constructor itself requests nothing.
        this.productListFragment = new WeakReference<>(productListFragment);
        setPlpPojo(null);
        setPageType(ProductListPresenter.PageSource.SEARCH);
        this.searchKeyword = q;
        setSearchTerm(String.format("'%s'", q));
        initRecyclerView();
    }

    /**
     * Returns early when the fragment is gone, leaving pagingListener unset.
     */
    private void initRecyclerView() {
        if (this.productListFragment.get() == null) {
            return;
        }
        filterEnabled = NetworkChangeReceiver.isNetworkAvailable();
        final GridLayoutManager layoutManager = productListFragment.get().getGridLayoutManager();
        // headers and placeholders take the full row, products take a single span
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                final ProductListAdapter adapter = getAdapter();
                final boolean isPlaceholder = adapter != null ? adapter.isPlaceholderAt(i - 2) : false;
                // Positions 0 and 1 are header rows, so position i maps to product index i - 2.
                // For example, with a span count of 3, position 5 (product 3) takes one cell,
                // while positions 0 and 1 and any placeholder row take all 3.
                return i >= 2 && !isPlaceholder ? 1 : layoutManager.getSpanCount();
            }
        });

        // A fresh listener per presenter starts with its own page counters.
        pagingListener = new PagingScrollListener(layoutManager);

        final ObservableRecyclerView ryvwPlpItems = productListFragment.get().getBinding().productRecyclerView;
        if (ryvwPlpItems != null) {
            // Clearing first keeps a listener from an earlier presenter on the same recycler view
            // from also firing.
            ryvwPlpItems.clearOnScrollListeners();
            ryvwPlpItems.addOnScrollListener(pagingListener);
        }
    }

    public PlpPage getPlpPojo() {
        return plpPojo;
    }

    /**
     * Replaces the whole data set and forgets every cached or appended page, so page indexes from
     * an earlier result set can't be mistaken for current ones.
     */
    public void setPlpPojo(PlpPage plpPojo) {
        pageCache.clear();
        pageAppended.clear();

        this.plpPojo = plpPojo;
        final ProductListAdapter adapter = getAdapter();
        if (plpPojo != null && plpPojo.getProducts() != null) {
            // The first page's size becomes the page size, e.g. 27 products gives pageSize 27 and
            // a visible threshold of 26.
            setPageSize(plpPojo.getProducts().size());
            // Page 0 is cached as a separate list and counted as already in the adapter, so scroll
            // callbacks never append it a second time.
            pageCache.put(0, new ArrayList<>(plpPojo.getProducts()));
            pageAppended.put(0, true);

            pagingListener.setVisibleThreshold(getPageSize() - 1);
            setCurrentPage(0);
            if (adapter != null) {
                adapter.setProductList(plpPojo);
                adapter.notifyDataSetChanged();
            }
        } else if (adapter != null) {
            adapter.clearProducts();
        }

        notifyPropertyChanged(70);
        notifyPropertyChanged(140);
    }

    public boolean getPagingEnabled() {
        return pagingEnabled;
    }

    public void setPagingEnabled(boolean pagingEnabled) {
        this.pagingEnabled = pagingEnabled;
        notifyPropertyChanged(103);
    }

    public boolean getHasResults() {
        return hasResults;
    }

    public boolean isFilterEnabled() {
        return filterEnabled;
    }

    public void setHasResults(boolean hasResults) {
        this.hasResults = hasResults;
        notifyPropertyChanged(33);
    }

    /**
     * Null once the fragment is gone; callers check before scrolling.
     */
    private ObservableRecyclerView getRecyclerView() {
        return this.productListFragment.get() != null ? this.productListFragment.get().getBinding().productRecyclerView : null;
    }

    private ProductListAdapter getAdapter() {
        return this.productListFragment.get() != null ? this.productListFragment.get().getProductAdapter() : null;
    }

    /**
     * Lazily creates a zero-height placeholder view; the first call needs a live fragment for its
     * context.
     */
    public View getEmptyView() {
        if (emptyView == null) {
            emptyView = new View(productListFragment.get().getContext());
            emptyView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 0));
        }

        return emptyView;
    }

    /**
     * The view becomes the adapter's header, at adapter position 0, which is then refreshed.
     */
    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        final ProductListAdapter productListAdapter = getAdapter();
        if (productListAdapter != null) {
            productListAdapter.setHeaderView(emptyView);
            productListAdapter.notifyItemChanged(0);
        }
    }

    public boolean getEndReached() {
        return endReached;
    }

    public void setEndReached(boolean endReached) {
        this.endReached = endReached;
        notifyPropertyChanged(99);
    }

    public boolean getGridVisible() {
        return gridVisible;
    }

    public void setGridVisible(boolean gridVisible) {
        this.gridVisible = gridVisible;
        notifyPropertyChanged(111);
    }

    public boolean getHasNoResults() {
        return hasNoResults;
    }

    public void setHasNoResults(boolean hasNoResults) {
        this.hasNoResults = hasNoResults;
        notifyPropertyChanged(118);
    }

    public boolean isEmbeddedOrBeauty() {
        // True for embedded pages and for brand pages whose path matches the beauty brand pattern.
        return getPageType() == ProductListPresenter.PageSource.EMBEDDED || isBeautyBrandUrl();
    }

    public boolean isCatalogPage() {
        // Because of operator precedence, a path containing goto=shop always counts; otherwise
        // category, brand and both search types count unless the path is a beauty brand URL, and
        // embedded pages never do.
        return isGotoShop() || (getPageType() == ProductListPresenter.PageSource.CATEGORY || getPageType() == ProductListPresenter.PageSource.BRAND ||
                getPageType() == ProductListPresenter.PageSource.SEARCH || getPageType() == ProductListPresenter.PageSource.FREE_TEXT_SEARCH) && !isBeautyBrandUrl();
    }

    public boolean getEmbeddedExpanded() {
        return embeddedExpanded;
    }

    public void setEmbeddedExpanded(boolean embeddedExpanded) {
        this.embeddedExpanded = embeddedExpanded;
        notifyPropertyChanged(113);
    }

    public PageSource getPageType() {
        return pageType;
    }

    /**
     * Uses the fragment without a null check, so it must only be called while the fragment is
     * alive. Brand pages get a blank filter label with no icon; every other type shows the
     * shop-the-edit label with an arrow.
     */
    public void setPageType(PageSource type) {
        this.pageType = type;

        // change shop the edit button text and button appearance based on
        // different situations
        if (type == PageSource.BRAND) {
            productListFragment.get().setFilterButtonText(R.string.empty_space);
            productListFragment.get().setFilterButtonBorderTopWhite();
            productListFragment.get().hideFilterButtonIcon();
        } else {
            productListFragment.get().setFilterButtonText(R.string.shop_the_edit);
            productListFragment.get().showFilterButtonArrow();
            productListFragment.get().setFilterButtonBorderTop();
        }

        notifyPropertyChanged(71);
        notifyPropertyChanged(114);
        notifyPropertyChanged(128);
    }

    public String getSearchTerm() {
        return searchTerm;
    }

    /**
     * Null or empty values are ignored and the previous term stays. Others are URL-decoded, e.g.
     * "red%20bag" becomes "red bag"; if decoding fails, the raw text is kept.
     */
    public void setSearchTerm(String searchTerm) {
        if (!TextUtils.isEmpty(searchTerm)) {
            try {
                searchTerm = URLDecoder.decode(searchTerm, "UTF-8");
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                e.printStackTrace();
            }

            this.searchTerm = searchTerm;
            notifyPropertyChanged(36);
        }
    }

    public boolean getPagerShown() {
        return pagerShown;
    }

    public void setPagerShown(boolean pagerShown) {
        this.pagerShown = pagerShown;
        notifyPropertyChanged(124);
    }

    public boolean isBrandPage() {
        // forceBrandPage lets embedded pages behave as brand pages once a page has loaded.
        return forceBrandPage || getPageType() == ProductListPresenter.PageSource.BRAND;
    }

    public void setForceBrandPage(boolean forceBrandPage) {
        this.forceBrandPage = forceBrandPage;
        notifyPropertyChanged(115);
    }

    /**
     * These three parameters are stored only; they take effect on the next request, and a
     * non-empty category or sort also makes empty results show the no-results header.
     */
    public void setCategoryParam(String category) {
        categoryParam = category;
    }

    public void setSortParam(String sort) {
        sortParam = sort;
    }

    public void setFilterParam(String filter) {
        filterParam = filter;
    }

    public int getTotalPageCount() {
        // Reads the pagination length of the current page data, or 0 when no page is set.
        return plpPojo != null ? plpPojo.getPagination().getLength() : 0;
    }

    public boolean getThirdPageButtonShown() {
        return thirdPageButtonShown;
    }

    public void setThirdPageButtonShown(boolean thirdPageButtonShown) {
        this.thirdPageButtonShown = thirdPageButtonShown;
        notifyPropertyChanged(127);
    }

    public boolean getFourthPageButtonShown() {
        return fourthPageButtonShown;
    }

    public void setFourthPageButtonShown(boolean fourthPageButtonShown) {
        this.fourthPageButtonShown = fourthPageButtonShown;
        notifyPropertyChanged(106);
    }

    public boolean getFifthPageButtonShown() {
        return fifthPageButtonShown;
    }

    public void setFifthPageButtonShown(boolean fifthPageButtonShown) {
        this.fifthPageButtonShown = fifthPageButtonShown;
        notifyPropertyChanged(104);
    }

    public boolean getFilterOpen() {
        return filterOpen;
    }

    public void setFilterOpen(boolean filterOpen) {
        this.filterOpen = filterOpen;
        notifyPropertyChanged(123);

        // The title is bold while the filter panel is open.
        this.productListFragment.get().setTitleBold(filterOpen);
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getAdapterItemCount() {
        // 0 when the fragment or adapter is gone, so position arithmetic doesn't fail after the
        // view is torn down.
        if (this.productListFragment.get() != null) {
            ProductListAdapter adapter = getAdapter();
            return adapter != null ? adapter.getItemCount() : 0;
        }
        return 0;
    }

    public void scrollToTop(View view) {
        ObservableRecyclerView recyclerView = getRecyclerView();
        if (recyclerView != null) {
            recyclerView.smoothScrollToPosition(0);
        }
    }

    /**
     * page is zero-based. append chooses whether the result goes below (true) or above (false) the
     * shown pages. setData replaces everything through setPlpPojo. takeCareOfNeighbours also
     * splices an adjacent cached page. totalItemsCount is only logged.
     */
    public void loadProductPage(final int page, final int totalItemsCount, final boolean append, final boolean setData,
                                final boolean takeCareOfNeighbours) {

        Logger.getInstance().debug("loadMoreDataFromApi, page: " + page + "; totalItemsCount: " + totalItemsCount + "; shouldAppend: " + append + "; shouldSetPojo: "
                + setData);
        if (this.productListFragment.get() == null) {
            Logger.getInstance().debug("skip loadMoreDataFromApi: mProductListFragment.get() is null");
            return;
        }

        final ProductListFragment fragment = this.productListFragment.get();
        // Cancelling the unfinished request makes its callback land in onFailure as a
        // cancellation, which only logs, so switching pages quickly doesn't show the no-results
        // screen.
        if (pendingCall != null && !pendingCall.isExecuted()) {
            pendingCall.cancel();
        }

        Integer apiPageNumber = null;
        // The first page is sent without a page number, and later pages are one-based, e.g.
        // internal page 2 is requested as 3.
        if (page > 0) {
            apiPageNumber = page + 1;
        }

        String country = null;
        // The country is sent only when no country TLD is stored; it is also part of the offline
        // record key.
        if (AppPrefs.getInstance().getCountryTld().equalsIgnoreCase("")) {
            country = AppPrefs.getInstance().getCountry();
        }
        // Offline, the last saved response for this path, page, country and locale is used. With no
        // record, the request is still attempted.
        if (!NetworkChangeReceiver.isNetworkAvailable()) {
            final io.realm.Realm realm = fragment.getRealm();
            CodedRecord record = realm.where(CodedRecord.class)
                    .equalTo("plpPath", requestPath + "#" + page)
                    .equalTo("countryParam", country)
                    .equalTo("localeParam", AppPrefs.getInstance().getLocaleCode()).findFirst();
            if (record != null) {
                rawFilterList = record.getCode();
                // The saved record holds the full page JSON, which is parsed exactly like a live
                // response.
                PlpPage cachedPlp = new com.google.gson.GsonBuilder().create().fromJson(record.getCode(), PlpPage.class);
                // The realm is closed before onLoadCompleted, so nothing after this point may read
                // Realm-managed objects.
                realm.close();
                setHasResults(cachedPlp.getResultCount().getLength() != null && cachedPlp.getResultCount().getLength() > 0);
                onLoadCompleted(page, append, cachedPlp, setData, takeCareOfNeighbours);
                return;
            } else {
                realm.close();
            }
        }

        // Search and sub-brand search send the keyword to search endpoints; every other page type
        // requests the web URL plus requestPath.
        final String webUrl = AppPrefs.getInstance().getWebUrl();
        if (this.pageType == PageSource.SEARCH) {
            pendingCall = fragment.getCategoryManager().searchProducts(webUrl, "1", "ajax",
                    System.currentTimeMillis(), apiPageNumber, searchKeyword, categoryParam, sortParam, filterParam, country,
                    AppPrefs.getInstance().getLocaleCode()
            );
        } else if (this.pageType == PageSource.FREE_TEXT_SEARCH) {
            pendingCall = fragment.getCategoryManager()
                    .searchBrandProducts(webUrl, BrandSearch.brandSlugs.get(sortOptionTransform),
                            "1",
                            "ajax",
                            System.currentTimeMillis(), apiPageNumber,
                            searchKeyword, categoryParam, sortParam, filterParam, country, AppPrefs.getInstance().getLocaleCode());
        } else {
            String url = AppPrefs.getInstance().getWebUrl() + this.requestPath;
            try {
                final URI uri = new URI(url);
                // Normalising removes dot segments, e.g. a path with "/a/../category/x" becomes
                // "/category/x"; on a syntax error the unnormalised URL is used.
                url = uri.normalize().toString();
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }

            pendingCall = fragment.getCategoryManager().getCategoryProducts(url, "ajax",
                    System.currentTimeMillis(), apiPageNumber, categoryParam, sortParam, filterParam, country, AppPrefs.getInstance().getLocaleCode());
        }

        setLoadingInProgress(false);
        // Copied into a final local so the callback saves the response under the same country key
        // it was requested with.
        final String realCountry = country;
        pendingCall.enqueue(new ApiCallback<ResponseBody>() {
            @Override
            public void onResponse(retrofit2.Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                if (response != null && response.isSuccessful()) {
                    try {
                        String jsonString = response.body().string();
                        final com.google.gson.Gson gson = new com.google.gson.GsonBuilder().create();
                        PlpPage plpPojo = gson.fromJson(jsonString, PlpPage.class);
                        // An empty body parses to null and is routed to onFailure, which reports a
                        // load failure because the call isn't cancelled.
                        if (plpPojo == null) {
                            onFailure(call, new Throwable("null PLPPojo"));
                        } else {
                            final ProductListFragment currentFragment = productListFragment.get();
                            // The response can arrive after the fragment is gone, in which case
                            // nothing is saved or shown.
                            if (currentFragment == null) {
                                Logger.getInstance().info("skipped as productListFragment is null");
                                return;
                            }
                            // The sort value, when set, takes precedence over the page title as
                            // the search term shown in the header.
                            String title = currentFragment.getSortValue();
                            if (TextUtils.isEmpty(title)) {
                                title = plpPojo.getTitle();
                            }

                            setSearchTerm(title);
                            // Saving before anything is shown lets a later offline load of the
                            // same path, page, country and locale find this response.
                            saveCachedPlp(jsonString, page, realCountry, AppPrefs.getInstance().getLocaleCode());
                            if (TextUtils.isEmpty(rawFilterList)) {
                                rawFilterList = gson.toJson(plpPojo.getFilters());
                                setHasResults(plpPojo.getResultCount().getLength() != null && plpPojo.getResultCount().getLength() > 0);
                            }

                            // Breadcrumbs and navigation categories, unlike the filters, are
                            // refreshed with every response.
                            filterBreadCrumb = gson.toJson(plpPojo.getBreadcrumbs());
                            filterNavigation = gson.toJson(plpPojo.getNavigationCategories());
                            onLoadCompleted(page, append, plpPojo, setData, takeCareOfNeighbours);
                        }
                    } catch (IOException | com.google.gson.JsonSyntaxException e) {
                        e.printStackTrace();
                        onLoadFailure(page, append, e);
                    }
                } else if (response != null && response.code() == 302) {
                    redirectCount++;
                    if (redirectCount > 3) {
                        // prevent infinite redirect loop: if redirect
                        // count is higher than 3, reset count
                        // to 0 and show error
                        onFailure(call, new Throwable("too many redirections"));
                        redirectCount = 0;
                    } else {
                        String locationValue = String.valueOf(response.headers().values("Location"));
                        locationValue = locationValue.substring(1, locationValue.length() - 1);

                        Logger.getInstance().error("redirect url: " + locationValue);

                        Pattern p = Pattern.compile("");
                        if (locationValue.matches("^(http|https)://([\\w\\._\\+-]+)/category/(.*)$")) {
                            setPageType(PageSource.CATEGORY);
                            p = Pattern.compile("category/(.*)$");
                        } else if (locationValue.matches("^(http|https)://([\\w\\._\\+-]+)/(brand/((?!stores)\\w)*/([\\w\\._\\+%-]*)/(.*))$")) {
                            setPageType(PageSource.BRAND);
                            p = Pattern.compile("brand/(.*)$");
                        }

                        Matcher m = p.matcher(locationValue);
                        if (m.find()) {
                            requestPath = m.group();
                            Logger.getInstance().error("request path: " + requestPath);
                        }

                        // request again based on the redirect url
                        loadProductPage(0, 0, true, true, false);
                        if (productListFragment.get() != null) {
                            // The fragment is told the page type that the redirect may have
                            // changed.
                            productListFragment.get().setPlpType(getPageType());
                        }
                    }
                } else {
                    // Any status that is neither successful nor 302 is reported as a load failure.
                    onLoadFailure(page, append, new Throwable("status code not fall into 200 - 400"));
                }
            }

            @Override
            public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
                // Cancellation is recognised by the call state or by the "Canceled" message, and
                // it is only logged so that no error screen appears.
                if (call.isCanceled() || (t.getMessage() != null && t.getMessage().equalsIgnoreCase("Canceled"))) {
                    Logger.getInstance().info("request canceled");
                } else {
                    Logger.getInstance().info(t.getLocalizedMessage());
                    onLoadFailure(page, append, t);
                }
            }
        });
    }

    /**
     * Stores the raw response under the same path, page, country and locale key that the offline
     * lookup reads, updating an existing record or adding a new one. The realm is closed in every
     * case.
     */
    private void saveCachedPlp(final String jsonString, final int page, final String realCountry, final String locale) {
        if (this.productListFragment.get() != null) {
            final io.realm.Realm realm = this.productListFragment.get().getRealm();
            try {
                // The lookup and the write share one transaction, so a key never gets two records
                // from this method.
                realm.beginTransaction();
                CodedRecord cachedPlp = realm.where(CodedRecord.class)
                        .equalTo("plpPath", requestPath + "#" + page)
                        .equalTo("countryParam", realCountry)
                        .equalTo("localeParam", locale).findFirst();
                if (cachedPlp != null) {
                    cachedPlp.setCode(jsonString);
                } else {
                    // No record for this key yet, so a new one is stored under the same composite
                    // key.
                    realm.copyToRealm(new CodedRecord(jsonString, requestPath + "#" + page, realCountry, locale));
                }

                realm.commitTransaction();
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure rolls back the transaction before the finally block closes the
                // realm.
                realm.cancelTransaction();
            } finally {
                realm.close();
            }
        } else {
            Logger.getInstance().info("skipped as productListFragment is null");
        }
    }

    /**
     * Shows a loaded page. No-results responses stop early; otherwise it tracks the first view,
     * then replaces, initialises, ignores or splices the page depending on setData, the adapter's
     * state and the cache.
     */
    private void onLoadCompleted(final int page, final boolean append, final PlpPage plpPojo, final boolean setData, final boolean takeCareOfNeighbors) {
        Logger.getInstance().info("page: " + page + ", shouldAppend: " + append + ", shouldSetPojo: " + setData + ", shouldTakeCareOfNeighbors: " + takeCareOfNeighbors);

        // Clears the flag that resetFilters and page re-rendering raise before a load.
        setGridVisible(false);

        // When the first page of an embedded view arrives while the pager and expansion are still
        // showing, both are closed.
        if (page <= 0 && getPageType() == ProductListPresenter.PageSource.EMBEDDED && pagerShown && embeddedExpanded) {
            setEmbeddedExpanded(false);
            setPagerShown(false);
        }

        // show no result screen
        List<String> paginations = plpPojo.getResultCount().getNoMatchedItemMsg();
        if (paginations != null && !paginations.isEmpty()) {
            // The no-results header appears for every type other than embedded and brand, when the
            // fragment is gone, or when a category or sort is set. Embedded and brand pages
            // without them just switch to the product layout.
            if (this.pageType != PageSource.EMBEDDED && this.pageType != PageSource.BRAND || this.productListFragment.get() == null
                    || !TextUtils.isEmpty(categoryParam) || !TextUtils.isEmpty(sortParam)) {
                setLoadingInProgress(true);

                List<String> errorMsgs = plpPojo.getResultCount().getNoMatchedItemMsg();
                // In a Chinese locale the header is taken from the first message, with &nbsp;
                // turned into spaces; other locales use the no_results string.
                if (com.sybetia.customermobile.utils.AppPrefs.isChineseLocale()) {
                    setHeaderTitle(errorMsgs.get(0).replace("&nbsp;", " "));
                    errorMsgs.remove(0);
                } else {
                    setHeaderTitle(productListFragment.get().getString(R.string.no_results));
                }

                // Each message becomes its own line of the sub-header, with &nbsp; replaced by
                // spaces.
                StringBuilder sb = new StringBuilder();
                for (String error : plpPojo.getResultCount().getNoMatchedItemMsg()) {
                    sb.append(error.replace("&nbsp;", " "));
                    sb.append("\n");
                }
                setSubHeaderTitle(sb.toString());
            } else {
                // The web view and article wrapper are hidden and the product content is shown.
                final ProductListFragment fragment = this.productListFragment.get();
                fragment.getBinding().webView.setVisibility(View.GONE); // editor
                fragment.getBinding().contentLayout.setVisibility(View.VISIBLE); // product
                fragment.getBinding().titleWrapper.setVisibility(View.GONE); // article
            }

            Logger.getInstance().debug("no need to add as already added all products to recycler view / no result is being fetched");
            return;
        }

        if (!productsTracked) {
            String brandId = "";
            final String categoryId = plpPojo.getCurrentCategory().getCategoryId();
            if (!TextUtils.isEmpty(requestPath)) {
                // The brand id is the segment after "brand/", e.g. "/brand/abc/shoes" yields
                // "abc"; a brand id takes precedence over the category id.
                final Pattern pattern = Pattern.compile("^(.*)brand\\/(.+?)\\/(.*)$");
                final Matcher matcher = pattern.matcher(requestPath);
                if (matcher.matches()) {
                    brandId = matcher.group(2);
                }
            }

            final Map<String, Object> params = new HashMap<>();
            // With neither id present, productsTracked stays false and the next loaded page tries
            // again.
            if (!TextUtils.isEmpty(brandId)) {
                params.put("brand-id", brandId);
                AnalyticsTracker.getInstance().pushTagManagerEvent("view_screen", params);

                productsTracked = true;
            } else if (!TextUtils.isEmpty(categoryId)) {
                params.put("category-id", categoryId);
                AnalyticsTracker.getInstance().pushTagManagerEvent("view_screen", params);

                productsTracked = true;
            }
        }

        if (this.pageType == PageSource.EMBEDDED) {
            setForceBrandPage(true);
        }
        // append new fetched items to recycler view
        final int adapterPosition = getAdapterItemCount();
        List<Product> products = plpPojo.getProducts();
        final ProductListAdapter adapter = getAdapter();
        if (adapter == null) {
            Logger.getInstance().info("adapter is null upon onLoadCompleted callback, maybe due to tab switch???");
        } else if (setData) {
            // setPlpPojo resets the caches and seeds page 0 before the sort options are refreshed
            // from the same page.
            setPlpPojo(plpPojo);
            productListFragment.get().updateSortOptions(plpPojo);
            adapter.notifyItemRangeInserted(adapterPosition, products.size());
        } else if (adapter.getProductList() == null) {
            adapter.setProductList(plpPojo);
            adapter.notifyDataSetChanged();
        } else if (this.pageCache.get(page) != null) {
            Logger.getInstance().debug("ignore as cache already added: " + page);
        } else {
            // this is for the requests with multi-page as responses such as
            // load next page and
            // re-render product list
            this.pageCache.put(page, plpPojo.getProducts());
            pageAppended.put(page, false);

            // For example, with current page 3, page 4 requested with append true is added below
            // and page 2 requested with append false is added above; page 2 requested with append
            // true only stays in the cache.
            if (append && page >= this.currentPage) {
                appendPages(page, takeCareOfNeighbors);
            } else if (!append && page <= this.currentPage) {
                prependPages(page, takeCareOfNeighbors);
            }
        }
    }

    /**
     * Synchronized with prependPages and setCurrentPage so splices into the shared product list
     * don't interleave.
     */
    private synchronized void appendPages(final int page, final boolean takeCareOfNeighbors) {
        final ProductListAdapter adapter = getAdapter();
        if (adapter == null) {
            return;
        }

        List<Product> products = adapter.getProductList().getProducts();
        int count = 0;

        // The bottom loading indicator is turned off before any early return.
        adapter.setLoadingMore(false);

        // the preceding page
        if (takeCareOfNeighbors && page - 1 > -1 && page != getTotalPageCount() - 1 && !pageAppended.get(page - 1, false)) {
            if (this.pageCache.get(page - 1) == null) {
                Logger.getInstance().debug("ignore appending as preceding page not yet downloaded");
                return;
            } else {
                Logger.getInstance().debug("append previous list of products: " + (page - 1));
                List<Product> previousList = this.pageCache.get(page - 1);
                count += previousList.size();
                products.addAll(previousList);
                pageAppended.put(page - 1, true);
            }
        }

        // The current page is added only once, guarded by its appended flag.
        if (!pageAppended.get(page, false) && this.pageCache.get(page) != null) {
            Logger.getInstance().debug("append product list of page: " + page);
            List<Product> currentPageProducts = this.pageCache.get(page);
            count += currentPageProducts.size();
            products.addAll(currentPageProducts);
            pageAppended.put(page, true);
        }

        // Products are already in the list; only the change notification is posted to the main
        // thread, and nothing is posted when no product was added.
        if (count > 0) {
            final int c = count;
            pagingListener.setLoading(false);
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    final ProductListAdapter adapter = getAdapter();
                    if (adapter != null) {
                        adapter.notifyItemRangeInserted(getAdapterItemCount(), c);
                    }
                }
            });
        }
    }

    /**
     * Mirror of appendPages for pages above what is shown: the succeeding page must already be in
     * the adapter or cache, and new products go in at index 0.
     */
    private synchronized void prependPages(final int page, final boolean takeCareOfNeighbors) {
        final ProductListAdapter adapter = getAdapter();
        if (adapter == null) {
            return;
        }

        List<Product> products = adapter.getProductList().getProducts();
        int count = 0;

        adapter.setLoadingTop(false);

        // the succeeding page
        if (takeCareOfNeighbors && page + 1 < getTotalPageCount() && !pageAppended.get(page + 1, false)) {
            if (this.pageCache.get(page + 1) == null) {
                Logger.getInstance().debug("ignore prepending as succeeding page not yet downloaded");
                return;
            } else {
                Logger.getInstance().debug("prepend next page of products: " + (page + 1));
                final List<Product> succeedingList = this.pageCache.get(page + 1);
                count += succeedingList.size();
                // Walking backwards while inserting at 0 keeps page order, e.g. [a, b, c] inserts
                // c, then b, then a, leaving a, b, c on top.
                for (ListIterator<Product> i = succeedingList.listIterator(succeedingList.size()); i.hasPrevious();) {
                    products.add(0, i.previous());
                }
                pageAppended.put(page + 1, true);
            }
        }

        // The current page is inserted after the succeeding page so that it ends above it.
        if (!pageAppended.get(page, false) && this.pageCache.get(page) != null) {
            Logger.getInstance().debug("prepend product list of page: " + page);
            final List<Product> currentPage = this.pageCache.get(page);
            count += currentPage.size();
            for (ListIterator<Product> i = currentPage.listIterator(currentPage.size()); i.hasPrevious();) {
                products.add(0, i.previous());
            }

            pageAppended.put(page, true);
        }

        if (count > 0) {
            // The listener's start page tracks the lowest page in the adapter; page-to-position
            // arithmetic subtracts it.
            if (page < pagingListener.getStartPage()) {
                pagingListener.setStartPage(page);
            }

            final GridLayoutManager linearLayoutManager = productListFragment.get().getGridLayoutManager();
            final int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
            final int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
            // Scroll is restored only when the two header rows are at or near the top and products
            // are visible, because those products would otherwise be pushed down by the insert.
            final boolean shouldRestoreScroll = firstVisibleItem <= 2 && lastVisibleItem > 2;

            Logger.getInstance().info("findFirstVisibleItemPosition: " + firstVisibleItem);
            Logger.getInstance().info("findLastVisibleItemPosition: " + lastVisibleItem);

            final ObservableRecyclerView recyclerView = getRecyclerView();
            final int c = count;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    final ProductListAdapter adapter = getAdapter();
                    if (adapter != null) {
                        adapter.notifyItemRangeInserted(2, c);
                        pagingListener.setLoadingAbove(false);
                    }

                    if (shouldRestoreScroll) {
                        // Items land at position 2, after the headers, so the old top item moves
                        // by the inserted count, e.g. 27 new items with first visible 1 scrolls to
                        // 30.
                        final int scrollPosition = c + 2 + firstVisibleItem;
                        Logger.getInstance().info("shouldRestoreScroll, restore scroll position: " + scrollPosition);
                        if (recyclerView != null) {
                            recyclerView.scrollToPosition(scrollPosition);
                        }
                    }
                }
            });
        } else {
            Logger.getInstance().debug("ignore prepend page of products: " + page);
        }
    }

    /**
     * Responsible for failed download.
     *
     * @param page
     *            download page
     */
    private void onLoadFailure(final int page, final boolean append, final Throwable error) {
        Logger.getInstance().info("onLoadFailure, page: " + page + "; shouldAppend: " + append);
        setEmbeddedExpanded(false);

        setPagerShown(false);
        setHasNoResults(true);
    }

    // button event handlers start
    public void onFilterClicked(View view) {
        final ProductListFragment fragment = productListFragment.get();
        if (!filterEnabled || fragment == null) {
            return;
        }

        Intent intent = new Intent(fragment.getContext(), FilterActivity.class);
        // The cast requires getSelectedFilters to return an ArrayList; any other List type throws
        // ClassCastException.
        intent.putStringArrayListExtra("selectedFilter", (ArrayList<String>) productListFragment.get().getSelectedFilters());
        intent.putExtra("rawFilterListString", rawFilterList);
        intent.putExtra("filterBreadCrumb", filterBreadCrumb);
        intent.putExtra("filterNavigation", filterNavigation);
        intent.putExtra("maxPrice", productListFragment.get().getMaxPrice());
        intent.putExtra("minPrice", productListFragment.get().getMinPrice());
        intent.putExtra("currency", productListFragment.get().getCurrency());
        intent.putExtra(".extraShoesSizeLabel", productListFragment.get().getShoesSizeLabel());
        intent.putExtra(".extraClothingSizeLabel", productListFragment.get().getClothingSizeLabel());
        intent.putExtra(".extraColorLabel", productListFragment.get().getColorLabel());

        final android.support.v4.app.FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            // The hosting activity receives the filter result through onActivityResult.
            activity.startActivityForResult(intent, 321);
            activity.overridePendingTransition(R.anim.left_in, R.anim.stay);
        }
    }

    public void onToggleFilterClicked(View view) {
        setFilterOpen(!filterOpen);
    }

    public void onCloseFilterClicked(View view) {
        setFilterOpen(false);
    }

    /**
     * Starts over from page 0. setPlpPojo(null) clears the caches and the adapter, loaders and the
     * paging listener are reset, and the first page is then requested with setData true so it
     * reseeds everything.
     */
    public void resetFilters(View view) {
        setHasNoResults(false);
        setPlpPojo(null);

        setCurrentPage(0);
        setGridVisible(true);
        setEndReached(false);
        final ProductListAdapter adapter  = getAdapter();
        if (adapter != null) {
            adapter.setLoadingTop(false);
            adapter.setLoadingMore(false);
        }

        pagingListener.reset();
        loadProductPage(0, 0, true, true,false);
    }

    /**
     * Rebuilds the five pager buttons around the current page; it needs page data and a live
     * fragment.
     */
    private void populatePager() {
        final ProductListFragment fragment = productListFragment.get();
        if (this.plpPojo == null || fragment == null) {
            return;
        }

        Logger.getInstance().debug("populatePager");

        clearPagerState();

        final int pageCount = getTotalPageCount();

        Button currentPageButton = null;
        // With five pages or fewer each button shows its own number, and the current page's button
        // is selected directly.
        if (pageCount <= 5) {
            // show all pager button labels
            for (int p = 0; p < pageCount; p++) {
                String pageNumberString = String.format(AppPrefs.getInstance().getLocale(), "%d", p + 1);
                fragment.getFilterButtons().get(p).setText(pageNumberString);
            }

            currentPageButton = fragment.getFilterButtons().get(getCurrentPage());
        } else {
            // Near the start the first four pages are shown with the last page on the fifth
            // button.
            if (getCurrentPage() < 3) {
                // 1, 2, 3, 4, ... {pages}
                setPagerLabels(Arrays.asList("1", "2", "3", "4", "... " + Integer.toString(pageCount)));

                currentPageButton = fragment.getFilterButtons().get(getCurrentPage());
            } else if (getCurrentPage() > pageCount - 4) {
                // 1 ..., {pages - 3}, {pages - 2}, {pages - 1}, {pages}
                setPagerLabels(Arrays
                        .asList("1 ...", Integer.toString(pageCount - 3), Integer.toString(pageCount - 2), Integer.toString(pageCount - 1),
                                Integer.toString(pageCount)));

                // Near the end the selected button is counted back from the last, e.g. 10 pages
                // with current index 8 selects button 3, labelled "9".
                currentPageButton = fragment.getFilterButtons().get(4 - (pageCount - 1 - getCurrentPage()));
            } else {
                // 1 ..., {page - 1}, {page}, {page + 1}, ... {pages}
                setPagerLabels(Arrays.asList("1 ...", Integer.toString(getCurrentPage()), Integer.toString(getCurrentPage() + 1),
                        Integer.toString(getCurrentPage() + 2), "... " + Integer.toString(pageCount)));

                // In the middle the current page sits on the centre button, e.g. 10 pages with
                // current index 4 gives "1 ...", "4", "5", "6", "... 10" with "5" selected.
                currentPageButton = fragment.getFilterButtons().get(2);
            }
        }

        setThirdPageButtonShown(pageCount >= 3);
        setFourthPageButtonShown(pageCount >= 4);
        setFifthPageButtonShown(pageCount >= 5);

        setButtonStyle(currentPageButton, true);
    }

    /**
     * Assumes the fragment holds at least as many buttons as labels.
     */
    private void setPagerLabels(List<String> labels) {
        final ProductListFragment fragment = productListFragment.get();
        for (int i = 0; i < labels.size(); i++) {
            fragment.getFilterButtons().get(i).setText(labels.get(i));
        }
    }

    /**
     * Every button is reset to the unselected style with no text before the labels are set again.
     */
    private void clearPagerState() {
        final ProductListFragment fragment = productListFragment.get();
        if (this.plpPojo == null || fragment == null) {
            return;
        }

        for (Button btn : fragment.getFilterButtons()) {
            setButtonStyle(btn, false);
            btn.setText("");
        }
    }

    /**
     * Moves to the clicked page by scrolling when it is already shown next to the previous
     * selection; otherwise the list is rebuilt from the cache or from a new request.
     */
    public void onPageButtonClicked(View view) {
        Button clickedButton = (Button) view;
        final ProductListAdapter adapter = getAdapter();
        // Blank buttons, empty results and a missing adapter are ignored.
        if (TextUtils.isEmpty(clickedButton.getText().toString()) || getTotalPageCount() == 0 || adapter == null) {
            return;
        }

        try {
            selectedPageBeforeSwitch = getCurrentPage();
            // Labels are one-based, so "5" selects page index 4; a label that isn't a number ends
            // in the NumberFormatException handler.
            setCurrentPage(parsePageNumber(clickedButton) - 1);

            Logger.getInstance().debug("switch page: " + currentPage);

            AnalyticsTracker.getInstance().trackEvent(view.getContext(), R.string.ga_category_shop, R.string.ga_action_page, String.valueOf(currentPage + 1));
            AnalyticsTracker.getInstance().trackEvent(view.getContext(), R.string.ga_category_plp_pagination, R.string.ga_action_clicked, String.valueOf(currentPage + 1));

            // Only a neighbouring page that is already in the adapter is reached by scrolling; a
            // farther jump always re-renders so the list holds just the chosen page.
            if (pageAppended.get(currentPage, false) && Math.abs(selectedPageBeforeSwitch - currentPage) <= 1) {
                Logger.getInstance().info("already rendered: " + currentPage + ", scroll to that page directly");
                // Position is counted from the listener's start page, e.g. start page 2, target
                // page 3 and page size 27 gives index 27, or position 29 after the two headers.
                int firstAddedItemIndex = (currentPage - pagingListener.getStartPage()) * getPageSize();
                if (firstAddedItemIndex < 0) {
                    firstAddedItemIndex = 0;
                }

                // considering the header
                final int position = firstAddedItemIndex + 2;
                scrollGridToPosition(position);
            } else {
                Logger.getInstance().info("re-render: " + currentPage);

                // The old request is cancelled so its late response can't be spliced into the
                // rebuilt list.
                if (pendingCall != null && !pendingCall.isExecuted()) {
                    pendingCall.cancel();
                }

                adapter.clearProducts();

                setGridVisible(true);
                // Cached pages are kept, but none counts as shown any more.
                pageAppended.clear();
                adapter.setLoadingTop(false);
                adapter.setLoadingMore(false);

                // The listener restarts at the chosen page in both directions so scrolling loads
                // its neighbours.
                pagingListener.reset();
                pagingListener.setCurrentPage(currentPage);
                pagingListener.setCurrentPageAbove(currentPage);
                pagingListener.setStartPage(currentPage);

                if (pageCache.get(currentPage) != null) {
                    Logger.getInstance().error("downloaded, render that page directly");
                    pagingListener.setLoading(false);
                    pagingListener.setLoadingAbove(false);
                    // The cached page is appended alone, without neighbours, because the list is
                    // empty.
                    appendPages(currentPage, false);
                    setGridVisible(false);
                } else {
                    Logger.getInstance().error("not in cache, download now and wait for callback");
                    // Loaded as an append without setData, so onLoadCompleted caches it and
                    // appends it since it equals the current page.
                    loadProductPage(currentPage, 0, true, false, false);
                }
            }
        } catch (NumberFormatException e) {
            Logger.getInstance().debug("ignore non-number page button click");
        }
    }

    // "1 ..." ==> 1
    // "... 15" ==> 15
    // "8" ==> 8
    private int parsePageNumber(Button btn) {
        return Integer.parseInt(btn.getText().toString().replace("...", "").trim());
    }

    private void scrollGridToPosition(int position) {
        // The offset by the header height keeps the target row below the header rather than under
        // it.
        productListFragment.get().getGridLayoutManager().scrollToPositionWithOffset(position, productListFragment.get().getHeaderHeight());
    }

    /**
     * Goes one page up: a cached page is either inserted on top or scrolled to, and an uncached
     * one is requested for prepending with the top loader shown.
     */
    public void onPreviousPageClicked(View view) {
        final ProductListAdapter adapter = getAdapter();
        if (this.plpPojo == null || adapter == null) {
            return;
        }

        final int previousPage = currentPage - 1;
        if (this.pageCache.get(previousPage) != null) {
            setCurrentPage(previousPage);

            // A negative index means the page lies above the start page and isn't in the adapter
            // yet, e.g. start page 3 and previous page 2 gives -27.
            int firstAddedItemIndex = (previousPage - pagingListener.getStartPage()) * getPageSize();
            Logger.getInstance().debug("scroll to position: " + firstAddedItemIndex);
            if (firstAddedItemIndex < 0) {
                Logger.getInstance().debug("add cache to adapter, previous page: " + previousPage);

                final ObservableRecyclerView recyclerView = getRecyclerView();
                if (recyclerView != null) {
                    recyclerView.scrollToPosition(0);
                }

                List<Product> previousPageProducts = this.pageCache.get(previousPage);
                // Inserted backwards at index 0 to keep product order, then marked shown and made
                // the new start page.
                for (ListIterator<Product> i = previousPageProducts.listIterator(previousPageProducts.size()); i.hasPrevious();) {
                    adapter.getProductList().getProducts().add(0, i.previous());
                }

                pageAppended.put(previousPage, true);
                pagingListener.setStartPage(previousPage);
                adapter.notifyItemRangeInserted(2, previousPageProducts.size());
            } else {
                // considering the header
                final int position = firstAddedItemIndex + 2;
                scrollGridToPosition(position);
            }
        } else {
            Logger.getInstance().debug("need to load page: " + previousPage);

            adapter.setLoadingTop(true);
            // Position 2 is the first product row, right below the top loader.
            scrollGridToPosition(2);

            // Requested with append false and neighbours enabled so prependPages places it above
            // the shown pages.
            loadProductPage(previousPage, 0, false, false, true);
        }
    }

    /**
     * Goes one page down: scrolls to it when it is shown, appends it from the cache when only
     * downloaded, or requests it with the bottom loader.
     */
    public void onNextPageClicked(View view) {
        if (this.plpPojo == null) {
            return;
        }

        final int nextPage = currentPage + 1;
        if (this.pageCache.get(nextPage) != null) {
            if (pageAppended.get(nextPage, false)) {
                int firstAddedItemIndex = (nextPage - pagingListener.getStartPage()) * getPageSize();
                Logger.getInstance().debug("scroll to position: " + firstAddedItemIndex);
                // consider the header
                final int position = firstAddedItemIndex + 2;
                scrollGridToPosition(position);
            } else {
                appendPages(nextPage, false);
            }
        } else {
            final ProductListAdapter adapter = getAdapter();
            Logger.getInstance().debug("need to load page: " + nextPage);

            if (adapter != null) {
                adapter.setLoadingMore(true);
            }

            final ObservableRecyclerView recyclerView = getRecyclerView();
            if (recyclerView != null) {
                // Scrolling to the last item brings the bottom loader into view while the page
                // downloads.
                recyclerView.scrollToPosition(getAdapterItemCount() - 1);
            }

            // load page, append and scroll
            loadProductPage(nextPage, 0, true, false, true);
        }
    }

    // button event handlers end

    private void setButtonStyle(Button btn, boolean selected) {
        if (selected) {
            btn.setTypeface(FontManager.getInstance().getTypeface("Lane_Crawford_bld"), Typeface.NORMAL);
            btn.setPaintFlags(btn.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        } else {
            btn.setTypeface(FontManager.getInstance().getTypeface("Lane_Crawford_reg"), Typeface.NORMAL);
            // Only the underline bit is cleared, so the button's other paint flags are kept.
            btn.setPaintFlags(btn.getPaintFlags() & (~Paint.UNDERLINE_TEXT_FLAG));
        }
    }

    public int getCurrentPage() {
        return currentPage;
    }

    /**
     * Synchronized with the page splicing methods. On the last page the bottom loader is switched
     * off, e.g. with 5 pages, index 4 or more clears it; the pager is then relabelled.
     */
    public synchronized void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
        if (getCurrentPage() >= getTotalPageCount() - 1) {
            final ProductListAdapter adapter = getAdapter();
            if (adapter != null) {
                adapter.setLoadingMore(false);
            }
        }
        notifyPropertyChanged(72);
        notifyPropertyChanged(59);
        populatePager();
    }

    public boolean hasPreviousPage() {
        // Both checks use zero-based indexes, e.g. 5 pages at index 4 has a previous page but no
        // next page.
        return getCurrentPage() > 0;
    }

    public boolean hasNextPage() {
        return getCurrentPage() < getTotalPageCount() - 1;
    }

    // switch between product list and article
    public void onToggleProductListClicked(View view) {

        final LinearLayout listLayout = productListFragment.get().getBinding().contentLayout;
        final RelativeLayout articleLayout = productListFragment.get().getBinding().titleWrapper;


        Context context = productListFragment.get().getContext();
        if (view.getId() == R.id.btn_product_list) {
            if (getPageType() == PageSource.EMBEDDED) {
                AnalyticsTracker.getInstance().trackEvent(context, R.string.ga_category_discover, R.string.ga_action_clicked, "ProductList");
            } else if (getPageType() == PageSource.BRAND) {
                AnalyticsTracker.getInstance().trackEvent(context, R.string.ga_category_plp_brand_details, R.string.ga_action_on, productListFragment.get().getBrandText());
            }

            Animation bottomIn = AnimationUtils.loadAnimation(context, R.anim.bottom_in);
            Animation topOut = AnimationUtils.loadAnimation(context, R.anim.top_out);
            // embeddedExpanded stays true only while the animation runs; the list is hidden once
            // the article has slid in.
            bottomIn.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    setEmbeddedExpanded(true);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    listLayout.setVisibility(View.GONE);
                    setEmbeddedExpanded(false);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });

            articleLayout.startAnimation(bottomIn);
            // The article is made visible at once so that its slide-in animation is seen.
            articleLayout.setVisibility(View.VISIBLE);
            listLayout.startAnimation(topOut);
        } else {
            if (getPageType() == PageSource.EMBEDDED) {
                AnalyticsTracker.getInstance().trackEvent(context, R.string.ga_category_discover, R.string.ga_action_clicked, "Article");
            } else if (getPageType() == PageSource.BRAND) {
                AnalyticsTracker.getInstance().trackEvent(context, R.string.ga_category_plp_brand_details, R.string.ga_action_off, productListFragment.get().getBrandText());
            }

            Animation bottomOut = AnimationUtils.loadAnimation(context, R.anim.bottom_out);
            Animation topIn = AnimationUtils.loadAnimation(context, R.anim.top_in);
            bottomOut.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    setEmbeddedExpanded(true);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    articleLayout.setVisibility(View.GONE);
                    setEmbeddedExpanded(false);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });

            articleLayout.startAnimation(bottomOut);
            listLayout.startAnimation(topIn);
            listLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(View v, Product item) {
        final ProductListFragment fragment = productListFragment.get();
        if (fragment != null) {
            AnalyticsTracker.getInstance().trackEvent(fragment.getContext(),
                    R.string.ga_category_shop,
                    R.string.ga_action_product,
                    item.getProductId() + "_" + item.getProductDisplayName());

            fragment.getTabNavigator().openCurrentTabFragment(MainWebViewFragment.newInstance(item.getProductUrl()));
        }
    }

    /**
     * Checks whether the request path is a beauty brand url of a brand page.
     */
    private boolean isBeautyBrandUrl() {
        return !TextUtils.isEmpty(requestPath) &&
                requestPath.matches("^(http|https)://([\\w\\._\\+-]+)/brand/((?!stores)\\w)*/([\\w\\._\\+%-]*)/beauty/(.*)$") &&
                pageType == PageSource.BRAND;
    }

    private boolean isGotoShop() {
        // Any request path containing goto=shop counts as a shop page, whatever its page type.
        return !TextUtils.isEmpty(requestPath) && requestPath.contains("goto=shop");
    }

    public boolean isLoadingInProgress() {
        return loadingInProgress;
    }


    public void setLoadingInProgress(boolean loadingInProgress) {
        this.loadingInProgress = loadingInProgress;
        notifyPropertyChanged(60);
    }

    public String getHeaderTitle() {
        return headerTitle;
    }

    public void setHeaderTitle(String headerTitle) {
        this.headerTitle = headerTitle;
        notifyPropertyChanged(62);
    }

    public String getSubHeaderTitle() {
        return subHeaderTitle;
    }

    public void setSubHeaderTitle(String subHeaderTitle) {
        this.subHeaderTitle = subHeaderTitle;
        notifyPropertyChanged(61);
    }

    /**
     * Loads neighbouring pages while the product grid scrolls.
     */
    private class PagingScrollListener extends EndlessScrollListener {

        PagingScrollListener(GridLayoutManager layoutManager) {
            super(layoutManager);
        }

        @Override
        public void onLoadMore(int page, int totalItemsCount) {
            // Requested pages are clamped to the valid range, e.g. page 7 of 5 becomes 4; with no
            // pages the result becomes -1 and then 0.
            if (page >= getTotalPageCount()) {
                Logger.getInstance().debug("cap the page: " + page + " to getTotalPageNumber - 1: " + (getTotalPageCount() - 1));
                page = getTotalPageCount() - 1;
            }

            if (page < 0) {
                Logger.getInstance().debug("cap the page: " + page + " to 0");
                page = 0;
            }

            // A downloaded page not yet shown is appended from the cache, a missing one is
            // requested with the bottom loader, and a page already shown is left alone.
            if (pageCache.get(page) != null && !pageAppended.get(page, false)) {
                Logger.getInstance().debug("already downloaded, append below: " + page);
                appendPages(page, true);
            } else if (pageCache.get(page) == null && !pageAppended.get(page, false)) {
                Logger.getInstance().debug("page: " + page + ", getTotalPageNumber(): " + getTotalPageCount());
                final ProductListAdapter adapter = getAdapter();
                if (adapter != null) {
                    adapter.setLoadingMore(true);
                }
                loadProductPage(page, totalItemsCount, true, false, true);
            } else {
                Logger.getInstance().debug("do nothing, isAdded: " + pageAppended.get(page, false) + ", cache: " + pageCache.get(page));
            }
        }

        @Override
        public void onLoadAbove(int page, int totalItemsCount) {
            if (page < 0) {
                Logger.getInstance().error("cap the page: " + page + " to 0");
                page = 0;
            }

            if (pageCache.get(page) != null && !pageAppended.get(page, false)) {
                Logger.getInstance().debug("already downloaded, prepend above: " + page);
                prependPages(page, true);
            } else if (pageCache.get(page) == null && !pageAppended.get(page, false)) {
                Logger.getInstance().debug("page: " + page + ", getTotalPageNumber(): " + getTotalPageCount());
                final ProductListAdapter adapter = getAdapter();
                if (adapter != null) {
                    adapter.setLoadingTop(true);
                }
                loadProductPage(page, totalItemsCount, false, false, true);
            }
        }

        @Override
        public void onScrolled(RecyclerView view, int dx, int dy) {
            // The base class's load checks run before the current page is updated.
            checkLoadMore(view, dx, dy);

            if (productListFragment.get() == null) {
                return;
            }

            final WeakReference<GridLayoutManager> managerRef = new WeakReference<>(productListFragment.get().getGridLayoutManager());
            if (managerRef.get() != null) {
                // The current page follows the last visible position, e.g. position 60 with page
                // size 27 and start page 1 gives page 3; pages at or past the total are ignored.
                final int page = managerRef.get().findLastVisibleItemPosition() / ProductListPresenter.this.getPageSize() + getStartPage();
                if (page != ProductListPresenter.this.getCurrentPage() && page < getTotalPageCount()) {
                    ProductListPresenter.this.setCurrentPage(page);
                }
            }
        }

        @Override
        public void onScrollIdle() {
            GridLayoutManager layoutManager = productListFragment.get().getGridLayoutManager();
            // The fragment is read without a null check here, so this relies on the fragment being
            // alive while scrolling.
            setEndReached(layoutManager.findFirstCompletelyVisibleItemPosition() != 0);
        }
    }

    /**
     * Set by the constructors: EMBEDDED and other types through the first, FREE_TEXT_SEARCH for
     * sub-brand searches, SEARCH for queries. Redirects may switch to CATEGORY or BRAND.
     */
    public enum PageSource {
        CATEGORY,
        BRAND,
        EMBEDDED,
        SEARCH,
        FREE_TEXT_SEARCH
    }
}
