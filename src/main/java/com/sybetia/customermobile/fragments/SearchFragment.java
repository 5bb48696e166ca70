/*
 * Drives the search tab: a query box over two suggestion lists, recent searches kept in Realm and
 * brand names read from a bundled JSON asset, plus an embedded web view for some results. Both
 * submitted queries and suggestion taps go through onLinkClicked, which records the keyword in
 * Realm, refreshes the recent list, sends analytics and calls performSearch. performSearch opens a
 * SKU page for 13-digit keywords. Otherwise it requests results and, based on the response, opens
 * a product list, free-text or brand fragment in the search tab, or loads the page in the web
 * view.
 */
package com.sybetia.customermobile.fragments;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.sybetia.customermobile.R;
import com.sybetia.customermobile.activities.MainActivity;
import com.sybetia.customermobile.adapters.MainPagerAdapter;
import com.sybetia.customermobile.adapters.SearchSuggestionAdapter;
import com.sybetia.customermobile.analytics.AnalyticsTracker;
import com.sybetia.customermobile.databinding.SearchFragmentBinding;
import com.sybetia.customermobile.models.pojo.plp.PlpPage;
import com.sybetia.customermobile.models.realm.TimestampedLabel;
import com.sybetia.customermobile.utils.AppPrefs;
import com.sybetia.customermobile.utils.CommonUtils;
import com.sybetia.customermobile.utils.LinkCallback;
import com.sybetia.customermobile.utils.TutorialUtils;
import com.sybetia.customermobile.utils.WebLinkHandler;
import com.sybetia.customermobile.utils.helpers.AssetReader;
import com.sybetia.customermobile.utils.logging.Logger;
import com.sybetia.customermobile.viewmodel.ClickableItem;
import com.sybetia.customermobile.viewmodel.ProductListPresenter;
import com.sybetia.customermobile.viewmodel.SearchPresenter;
import com.sybetia.customermobile.views.MainWebView;
import com.sybetia.customermobile.views.SearchView;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import com.squareup.phrase.Phrase;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchFragment extends BaseFragment implements LinkCallback {

   private SearchFragmentBinding binding;

    private SearchSuggestionAdapter recentAdapter;
    private SearchSuggestionAdapter brandAdapter;
    /**
     * Backing lists for the two adapters: recentItems is cleared and refilled in place by
     * loadRecentSearches, while brandItems is filled once from the asset and then filtered through
     * brandAdapter.
     */
    private List<ClickableItem> recentItems;
    private List<ClickableItem> brandItems;
    private SearchPresenter viewModel;
    private SearchView searchView;
    private RecyclerView recentList;
    private RecyclerView brandList;

    public static SearchFragment newInstance() {
        return new SearchFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        binding =  DataBindingUtil.inflate(inflater, R.layout.fragment_search, container, false);
        viewModel = new SearchPresenter(this);
        binding.setViewModel(viewModel);

        recentList = binding.recentSearchRecyclerView;
        brandList = binding.suggestionsRecyclerView;

        recentItems = new ArrayList<>();
        // Must run after viewModel exists, because loadRecentSearches sets its locked flag. It
        // must also run before the adapter is built, so the first bind already has the stored
        // entries.
        loadRecentSearches();
        recentAdapter = new SearchSuggestionAdapter(recentItems);
        recentList.setLayoutManager(new LinearLayoutManager(getContext()));
        recentList.setAdapter(recentAdapter);
        recentList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                CommonUtils.hideKeyboard(getActivity());
            }
        });

        brandList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                CommonUtils.hideKeyboard(getActivity());
            }
        });

        // load the brand items from sample json file
        String brandFilterStr = AssetReader.readAsset(getContext(), "sample/brand_names.json");
        // The asset must be a JSON object whose "names" array holds strings, one suggestion each.
        // On a parse error the exception is only printed, and the list keeps whatever names were
        // added before the failure, possibly none.
        brandItems = new ArrayList<>();
        try {
            JSONObject obj = JSONObjectInstrumentation.init(brandFilterStr);
            JSONArray names = obj.getJSONArray("names");

            for (int j = 0; j < names.length(); j++) {
                brandItems.add(new ClickableItem(names.getString(j), null, this));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        brandAdapter = new SearchSuggestionAdapter(brandItems);
        brandList.setLayoutManager(new LinearLayoutManager(getContext()));
        brandList.setAdapter(brandAdapter);

        searchView = binding.searchInput;
        searchView.setOnQueryTextListener(new SearchView.QueryListener() {
            @Override
            public void onQuerySubmitted(String query) {
                // Whitespace is trimmed before the empty check, so a query of only spaces ends
                // searching mode and hides the keyboard but starts no search.
                query = query.trim();
                viewModel.setSearching(false);
                CommonUtils.hideKeyboard(getActivity());
                if (!TextUtils.isEmpty(query)) {
                    onLinkClicked(query, null);
                }
            }

            @Override
            public void onQueryChanged(String query) {
                // Non-empty text enters searching mode and narrows the brand list to the text.
                // Clearing the box resets searching and hasFilters and sets offline back to true.
                if (!TextUtils.isEmpty(query)) {
                    viewModel.setSearching(true);
                    brandAdapter.filter(query);
                    viewModel.setOffline(false);
                } else {
                    viewModel.setHasFilters(false);
                    viewModel.setSearching(false);
                    viewModel.setOffline(true);
                }
            }
        });
        searchView.setOnEditTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                viewModel.setOffline(hasFocus);
            }
        });

        return binding.getRoot();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs each time the tab becomes visible: shows tutorial 1 and, only when the host is
        // MainActivity, sets its title.
        if (!hidden) {
            TutorialUtils.showTutorial(getActivity(), 1);
            FragmentActivity act = getActivity();
            if(act != null && act instanceof MainActivity){
                // Update the title bar
                ((MainActivity)act).setTitleResource(R.string.hide_title);
            }
        }
    }

    private void loadRecentSearches() {
        Realm realm = getRealm();
        // Sorted newest first by timestamp. The loop walks every result but keeps only the first
        // 15, so with 20 stored labels the 5 oldest are skipped.
        RealmResults<TimestampedLabel> results = realm.where(TimestampedLabel.class).findAll().sort("timestamp", Sort.DESCENDING);

        for (TimestampedLabel result : results) {
            if (recentItems.size() < 15) {
                recentItems.add(new ClickableItem(result.getLabel(), null, this));
            }
        }
        // Closed only after each label string has been copied into a ClickableItem.
        realm.close();

        viewModel.setLocked(recentItems.size() == 0);
    }

    private void performSearch(final String keyword) {
        //search by sku if it is 13 digits, otherwise free text search

        final MainWebView webView = binding.webView;

        viewModel.setHasFilters(false);

        // Any existing web and chrome clients get a SilentWebHandler for the pages this search
        // loads; zoom is also turned off.
        if (null != webView.getWebViewClient()) {
            webView.getWebViewClient().setCallback(new SilentWebHandler(this));
        }

        if (null != webView.getWebChromeClient()) {
            webView.getWebChromeClient().setListener(new SilentWebHandler(this));
        }
        webView.getSettings().setSupportZoom(false);

        // if sku match
        if (keyword.matches("^\\d{13}$")) {
            openSku(keyword);
        } else {
            // Stays true while the request is in flight; handleResponse and onError clear it.
            viewModel.setEmpty(true);
            String country2 =null;
            // The country is sent only when the stored country TLD is empty; otherwise that
            // argument is null.
            if(AppPrefs.getInstance().getCountryTld().equalsIgnoreCase("")){
                country2 = AppPrefs.getInstance().getCountry();
            }
           AppPrefs.getInstance().setImpliedGenderCookie(AppPrefs.getInstance().getSelectedGender());
            getCategoryManager().searchProducts(AppPrefs.getInstance().getWebUrl(),"1","ajax",System.currentTimeMillis(),1
                                ,keyword,null,null,null,country2,AppPrefs.getInstance().getLocaleCode())
                                  .subscribeOn(Schedulers.io())
                                  .observeOn(AndroidSchedulers.mainThread())
                                  .subscribe(new Subscriber<Object>() {
                @Override
                public void onCompleted() {
                    Logger.getInstance().debug("onCompleted");
                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                    Logger.getInstance().error(e.getMessage());
                    viewModel.setEmpty(false);
                }

                @Override
                public void onNext(Object model) {
                    handleResponse((Response<ResponseBody>) model);
                }

                // ProductListFragment is the default result. A successful body with pagination
                // length above zero gives FreeTextSearchFragment. A 302 to a brand URL gives
                // BrandCategoryTabFragment. A successful body with zero length, or any other
                // non-302 status, is shown in the web view with no tab change.
                public void handleResponse(Response<ResponseBody> response) {
                    viewModel.setEmpty(false);
                    if (response == null) {
                        onError(new Throwable("response is null"));
                    } else {
                        BaseFragment fragment = ProductListFragment.newInstance(keyword, ProductListPresenter.PageSource.SEARCH);
                        if (response.isSuccessful()) {
                            try {
                                // A malformed body or a read failure goes to onError, which logs
                                // and clears empty, and no fragment is opened.
                                String str = response.body().string();
                                PlpPage page = new GsonBuilder().create().fromJson(str, PlpPage.class);

                                if (page.getPagination().getLength() > 0) {
                                    fragment = FreeTextSearchFragment.Companion.newInstance(keyword);
                                } else {
                                    loadResponseUrl(response);
                                    return;
                                }
                            } catch (JsonSyntaxException | IOException e) {
                                onError(e);
                                return;
                            }
                        } else if (response.code() == 302) {
                            String url = String.valueOf(response.headers().values("Location"));
                            url = url.substring(1, url.length() - 1);
                            Logger.getInstance().debug("redirect url: " + url);
                            Pattern pattern = Pattern.compile("^(http|https)://([\\w\\._\\+-]+)/(brand/(.*)/)(\\?query=(.*))?$");
                            Matcher matcher = pattern.matcher(url);
                            if (matcher.matches()) {
                                fragment = BrandCategoryTabFragment.newInstance(matcher.group(3));
                            }
                        } else {
                            loadResponseUrl(response);
                            return;
                        }

                        tabNavigator.openTabFragment(MainPagerAdapter.MainTab.TAB_SEARCH, fragment);
                    }
                }
            });
        }
    }

    /**
     * Link handler for the search web view. Every override is a no-op, except openShoppingBag and
     * placeOrder, which return false.
     */
    private class SilentWebHandler extends WebLinkHandler {

        SilentWebHandler(BaseFragment fragment) {
            super(fragment);
        }

        @Override
        public void openRefreshLayoutInternal(WebView webView) {
        }

        @Override
        public boolean openShoppingBag() {
            return false;
        }

        @Override
        public boolean placeOrder(String checkoutUrl) {
            return false;
        }

        @Override
        public void openNewWindowInternal(Message message, String url) {
            // no-op
        }

        @Override
        public void onClickHelpLink(String link) {
            // no-op
        }

        @Override
        public void onClickStoreLink(String link) {
            // no-op
        }

        @Override
        public void openEmailOrPhoneCall(String url) {
            // no-op
        }

        @Override
        public void onPageLoadFinished(WebView webView, String finishedUrl) {
            //do nothing
        }

        @Override
        public void openPrivilegeCard() {
        }

        @Override
        public void setBackEnabled(boolean backEnabled) {
        }

        @Override
        public void onContentInvalidated() {
        }

        @Override
        public void onStorePage(WebView webView, String url) {
        }

        @Override
        public void onHistoryCleared() {
        }
    }

    /**
     * SKU lookups skip the search request and open a web-view fragment on the relative path
     * sku/<keyword> in the search tab.
     */
    void openSku(String keyword) {
        MainWebViewFragment page = MainWebViewFragment.newInstance("sku/" + keyword);
        tabNavigator.openTabFragment(MainPagerAdapter.MainTab.TAB_SEARCH, page);
    }

    /**
     * Sets hasFilters and loads the response's request URL in the embedded web view, with the text
     * requestMode=ajax removed. Callers return right after, so no tab fragment is opened.
     */
    public void loadResponseUrl(Response response) {
        viewModel.setHasFilters(true);
        final String url = String.valueOf(response.raw().request().url()).replace("requestMode=ajax", "");
        binding.webView.loadUrl(url);
    }

    public void resetSearch() {
        viewModel.setHasFilters(false);
        searchView.showKeyboard();
    }

    public void showKeyboard() {
        searchView.clearQuery();
    }

    /**
     * Shared entry for submitted queries and tapped suggestions. The text is put into the box, the
     * keyboard is hidden and searching mode ends before anything else.
     */
    @Override
    public void onLinkClicked(String keyword, String brandId) {
        searchView.setQueryText(keyword);

        CommonUtils.hideKeyboard(getActivity());
        viewModel.setSearching(false);

        // Blank keywords are neither stored nor tracked, but performSearch below still runs for
        // them.
        if (!TextUtils.isEmpty(keyword.trim())) {
            Realm realm = getRealm();
            try {
                // Upsert by exact label: a new keyword is inserted with the current time, and a
                // repeated one only gets a new timestamp, moving it to the top without a duplicate
                // row. A failure cancels the transaction, and the Realm is closed in every case.
                realm.beginTransaction();
                TimestampedLabel existingLabel = realm.where(TimestampedLabel.class).equalTo("label", keyword).findFirst();
                if (existingLabel == null) {
                    realm.copyToRealm(new TimestampedLabel(keyword, System.currentTimeMillis()));
                } else {
                    existingLabel.setTimestamp(System.currentTimeMillis());
                }
                realm.commitTransaction();
            } catch (Exception e) {
                e.printStackTrace();
                realm.cancelTransaction();
            } finally {
                realm.close();
            }

            // Rebuilt from Realm rather than patched, so the order and the 15-item cap match the
            // first load.
            recentItems.clear();
            loadRecentSearches();
            recentAdapter.notifyDataSetChanged();

            String screenName = Phrase.from(getString(R.string.ga_screen_name_search_keyword))
                    .put("keyword", keyword)
                    .format()
                    .toString();

            //Analytics tracking code
            AnalyticsTracker.getInstance().trackScreen(screenName);
            AnalyticsTracker.getInstance().trackEvent(getContext(), R.string.ga_category_search, R.string.ga_action_clicked, keyword);
        }

        performSearch(keyword);
    }
}
