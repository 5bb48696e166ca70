/*
 * Robolectric tests open the Search tab of a returning guest's main screen and work its search
 * box, recent searches, suggestions and result pages. openSearchTab fills the main and search
 * fields, and the box, binding and submit helpers read through search. Submitting a term can open
 * a SKU web page, a free-text results fragment with tabs, or web results inside the search
 * fragment's own web view. One test sets gender preferences before opening the tab to check which
 * results tab is selected.
 */
package com.sybetia.customermobile.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.databinding.DataBindingUtil;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.sybetia.customermobile.AppRun;
import com.sybetia.customermobile.R;
import com.sybetia.customermobile.activities.MainActivity;
import com.sybetia.customermobile.adapters.MainPagerAdapter;
import com.sybetia.customermobile.databinding.SearchFragmentBinding;
import com.sybetia.customermobile.models.realm.TimestampedLabel;
import com.sybetia.customermobile.utils.AppPrefs;
import com.sybetia.customermobile.views.MainWebView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.realm.Realm;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The Search tab against the backend stand-in: recent searches and brand
 * suggestions, what a submitted word opens, the free-text result tabs.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class SearchTest {

    /**
     * Null until openSearchTab runs; JUnit makes a new instance for each test, so nothing carries
     * over between tests.
     */
    private MainActivity main;
    private SearchFragment search;

    @BeforeClass
    public static void backend() {
        AppRun.startBackend();
    }

    /** A returning guest taps the Search tab. */
    private void openSearchTab() throws Exception {
        main = ProductListTest.main();
        // selectTab takes the tab's ordinal, not the enum value.
        main.selectTab(MainPagerAdapter.MainTab.TAB_SEARCH.ordinal());
        AppRun.untilFrames(() -> main.getCurrentContentFragment() instanceof SearchFragment);
        search = (SearchFragment) main.getCurrentContentFragment();
    }

    private EditText box() {
        return search.getView().findViewById(R.id.layout_searchview_edittext);
    }

    private SearchFragmentBinding binding() {
        return DataBindingUtil.getBinding(search.getView());
    }

    private void submit(String keyword) {
        box().setText(keyword);
        // Fires the box's editor action as the keyboard's search key would.
        box().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** Every row of a list, bound one by one, as its adapter shows them. */
    private static List<String> labels(RecyclerView list) {
        List<String> labels = new ArrayList<>();
        RecyclerView.Adapter adapter = list.getAdapter();
        // Binds every position into a new holder instead of reading laid-out children, so rows off
        // screen are included.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            // Running pending bindings sets the row text now rather than on the next frame.
            DataBindingUtil.getBinding(holder.itemView).executePendingBindings();
            // Assumes each row's first child is a group whose first child is the label TextView;
            // any other layout makes a cast throw.
            ViewGroup row = (ViewGroup) ((ViewGroup) holder.itemView).getChildAt(0);
            labels.add(((TextView) row.getChildAt(0)).getText().toString());
        }
        return labels;
    }

    @Test
    public void recentSearchesKeepTheNewestFifteenAndBrandsAreSuggestedAsYouType() throws Exception {
        openSearchTab();
        long now = System.currentTimeMillis();
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        for (int i = 0; i < 16; i++) {
            // Sixteen entries stamped from now to now+15, so word15 is the newest and word0 the
            // oldest.
            realm.copyToRealm(new TimestampedLabel("word" + i, now + i));
        }
        realm.commitTransaction();
        realm.close();

        box().requestFocus();
        box().setText("ta");
        RecyclerView suggestions = binding().suggestionsRecyclerView;
        AppRun.untilFrames(() -> suggestions.isShown());
        assertEquals(Arrays.asList("Lumen Botanica"), labels(suggestions));
        // Typing one more letter narrows the suggestions to a single brand.
        box().setText("tes");
        assertEquals(Arrays.asList("Tessuto"), labels(suggestions));
        // labels binds rows by itself, so this wait is for the laid-out child that the click below
        // needs.
        AppRun.untilFrames(() -> suggestions.getChildCount() == 1);
        AppRun.shot(main, "search-suggestions");

        // a brand: the search redirects to the brand's page, shown in the Search tab
        suggestions.getChildAt(0).performClick();
        AppRun.untilFrames(() -> main.getCurrentContentFragment() instanceof BrandWebFragment);
        // Back returns to the same search fragment, whose recent list now includes the brand.
        main.onBackPressed();
        AppRun.untilFrames(() -> main.getCurrentContentFragment() == search);
        AppRun.shot(main, "search-recent");

        List<String> recent = labels(search.getView().findViewById(R.id.recent_search_recycler_view));
        // Seventeen searches now exist (sixteen seeded plus the brand), and only the newest
        // fifteen are kept: the brand comes first, then word15, and word0 and word1 are dropped.
        assertEquals(15, recent.size());
        assertEquals("Tessuto", recent.get(0));
        assertEquals("word15", recent.get(1));
        assertFalse(recent.contains("word1"));
    }

    @Test
    public void submitOpensSkuPageResultsOrTheWebResults() throws Exception {
        openSearchTab();
        // An all-digit thirteen-character term opens a SKU page in a web view.
        submit("1234567890123");
        AppRun.untilFrames(() -> main.getCurrentContentFragment() instanceof MainWebViewFragment);
        String sku = shadowOf(((MainWebViewFragment) main.getCurrentContentFragment()).getActiveWebView()).getLastLoadedUrl();
        assertTrue(sku, sku.startsWith("https://www.storefront.example/sku/1234567890123"));
        main.onBackPressed();

        AppRun.untilFrames(() -> main.getCurrentContentFragment() == search);
        submit("white");
        // A word with product matches opens the free-text results fragment inside the tab's host.
        AppRun.untilFrames(this::isFreeTextResults);
        main.onBackPressed();

        AppRun.untilFrames(() -> main.getCurrentContentFragment() == search);
        // A term with no product matches loads web results into the search fragment's own web
        // view.
        submit("zzzz");
        MainWebView web = binding().webView;
        AppRun.untilFrames(() -> shadowOf(web).getLastLoadedUrl() != null);
        AppRun.shot(main, "search-web-results");
        String url = shadowOf(web).getLastLoadedUrl();
        // The URL must contain the isSearch flag with a _ parameter and the keyword.
        assertTrue(url, url.contains("/search/?isSearch=1&&_=") && url.contains("keyword=zzzz"));
        assertTrue(web.isShown());
    }

    private boolean isFreeTextResults() {
        // The tab fragment is a HostFragment, and its visible child shows which page the tab is
        // on.
        HostFragment host = (HostFragment) main.getCurrentTabFragment();
        return host.getVisibleChildFragment() instanceof FreeTextSearchFragment;
    }

    @Test
    public void freeTextResultsShowOneTabPerUnitWithTheGendersSelected() throws Exception {
        // shopping for women, looking at men's now
        AppPrefs.getInstance().setGender(1);
        openSearchTab();
        // With gender 1 and selected gender 0, the results below open on tab 1 instead of tab 0.
        AppPrefs.getInstance().setSelectedGender(0);
        submit("white");
        AppRun.untilFrames(this::isFreeTextResults);
        FreeTextSearchFragment results = (FreeTextSearchFragment) ((HostFragment) main.getCurrentTabFragment()).getVisibleChildFragment();
        TabLayout tabs = results.getView().findViewById(R.id.tl_free_text_search);
        // Waits for three tabs and for a product list with products before the tab texts and the
        // names are read.
        AppRun.untilFrames(() -> tabs.getTabCount() == 3 && results.getContentFragment() instanceof ProductListFragment
                && ProductListTest.names((ProductListFragment) results.getContentFragment()).size() > 0);
        AppRun.shot(main, "search-free-text");

        assertEquals("Women brand", tabs.getTabAt(0).getText().toString());
        assertEquals("Men brand", tabs.getTabAt(1).getText().toString());
        assertEquals("Lifestyle brand", tabs.getTabAt(2).getText().toString());
        assertEquals(1, tabs.getSelectedTabPosition());
        assertEquals(Arrays.asList("Oxford Shirt"), ProductListTest.names((ProductListFragment) results.getContentFragment()));
    }
}
