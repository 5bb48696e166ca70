/*
 * Robolectric tests open product list pages in the Shop tab of a main screen and drive them
 * through their views. The public helpers main and names are also used by SearchTest. open pushes
 * a fragment through the current tab's navigator and waits until it is the visible content with
 * products, and names reads the display names the adapter holds. The tests cover paging by scroll
 * and by page button, sorting, product taps, a search that ends on a category, empty results, a
 * failed load followed by a retry, and pages served from the cache once the network is gone.
 */
package com.sybetia.customermobile.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.google.gson.Gson;
import com.sybetia.customermobile.AppRun;
import com.sybetia.customermobile.R;
import com.sybetia.customermobile.activities.MainActivity;
import com.sybetia.customermobile.adapters.MainPagerAdapter;
import com.sybetia.customermobile.models.pojo.plp.PlpPage;
import com.sybetia.customermobile.models.pojo.plp.Product;
import com.sybetia.customermobile.utils.AppPrefs;
import com.sybetia.customermobile.viewmodel.ProductListPresenter;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Product lists of a category (or a search) against the backend stand-in, its
 * paging, sort, product tap; the redirect, no-results and offline rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class ProductListTest {

    @BeforeClass
    public static void backend() {
        AppRun.startBackend();
    }

    /** A returning guest on the main screen. */
    public static MainActivity main() {
        // Marking first launch and the GDPR notice as done makes the launch behave as it would for
        // a returning guest.
        AppPrefs.getInstance().markFirstLaunchDone();
        AppPrefs.getInstance().markGdprShown();
        return AppRun.launch(MainActivity.class);
    }

    /** Opens the fragment in the current tab, as a menu or banner tap does, and waits for its first page. */
    public static ProductListFragment open(MainActivity main, BaseFragment page) throws Exception {
        // The navigator pushes onto the stack of the current tab, so the page opens in whichever
        // tab is selected.
        main.getCurrentTabFragment().getTabNavigator().openCurrentTabFragment(page);
        // The wait needs products, so a page with no results would never satisfy it; the
        // empty-result tests push their fragments directly for that reason.
        AppRun.untilFrames(() -> main.getCurrentContentFragment() == page && names(page).size() > 0);
        return (ProductListFragment) page;
    }

    public static ProductListFragment open(MainActivity main, String url) throws Exception {
        // resolveUrlFragment maps the path to a fragment; the cast in open throws if the result is
        // not a product list.
        return open(main, main.getCurrentTabFragment().getTabNavigator().resolveUrlFragment(url));
    }

    public static List<String> names(BaseFragment page) {
        List<String> names = new ArrayList<>();
        ProductListFragment plp = (ProductListFragment) page;
        // Returns an empty list until the view, the adapter and its product list all exist, so
        // wait conditions can call it while loading is still going on.
        if (plp.getView() != null && plp.getProductAdapter() != null && plp.getProductAdapter().getProductList() != null) {
            for (Product product : plp.getProductAdapter().getProductList().getProducts()) {
                // Null slots in the product list are skipped and not counted.
                if (product != null) {
                    names.add(product.getProductDisplayName());
                }
            }
        }
        return names;
    }

    static Button pageButton(ProductListFragment plp, String label) {
        // Compares each filter button's text exactly with the label; the first match wins, and if
        // none matches the test fails naming the label.
        for (Button button : plp.getFilterButtons()) {
            if (button.getText().toString().equals(label)) {
                return button;
            }
        }
        throw new AssertionError("no page button " + label);
    }

    @Test
    public void categoryListPagesOnByScrollAndByPageButton() throws Exception {
        MainActivity main = main();
        ProductListFragment plp = open(main, "category/women/");
        AppRun.shot(main, "plp-category");
        assertEquals("Women", plp.getBinding().subtitleText.getText().toString());
        // The first page holds six products, and the page buttons go at least as far as 3.
        assertEquals(6, names(plp).size());
        assertEquals("3", pageButton(plp, "3").getText().toString());

        // scrolling to the end of the grid appends the next page
        RecyclerView grid = plp.getBinding().productRecyclerView;
        // The huge offset reaches the end of the grid whatever its height, which triggers the next
        // page; 12 is pages one and two together.
        grid.scrollBy(0, 100000);
        AppRun.untilFrames(() -> names(plp).size() == 12);

        // page 3 replaces the list with its own two products
        pageButton(plp, "3").performClick();
        AppRun.untilFrames(() -> names(plp).size() == 2);
        assertEquals("Block Heel Sandals", names(plp).get(0));
    }

    @Test
    public void choosingASortReloadsTheList() throws Exception {
        MainActivity main = main();
        ProductListFragment plp = open(main, "category/women/");
        assertEquals("Silk Wrap Dress", names(plp).get(0));

        // The secondary icon opens the sort list; waiting for three laid-out rows makes sure
        // getChildAt(1) exists before it is clicked.
        plp.getBinding().iconButtonSecondary.performClick();
        AppRun.untilFrames(() -> plp.getBinding().sortRecyclerView.getChildCount() == 3);
        plp.getBinding().sortRecyclerView.getChildAt(1).performClick();

        // The reload is judged by the first name changing, because the count stays at six.
        AppRun.untilFrames(() -> names(plp).size() == 6 && names(plp).get(0).equals("Trench Coat"));
        assertEquals(View.GONE, plp.getBinding().bottomLayout.getVisibility());
    }

    @Test
    public void productTapOpensItsPageInTheCurrentTab() throws Exception {
        MainActivity main = main();
        ProductListFragment plp = open(main, "category/women/");

        // Position 2 is the third product, and its holder exists because the first page is already
        // bound.
        plp.getBinding().productRecyclerView.findViewHolderForAdapterPosition(2).itemView.performClick();
        AppRun.untilFrames(() -> main.getCurrentContentFragment() instanceof MainWebViewFragment);

        // The product page opens in the Shop tab without switching tabs.
        assertEquals(MainPagerAdapter.MainTab.TAB_SHOP, main.getCurrentTab());
        MainWebViewFragment page = (MainWebViewFragment) main.getCurrentContentFragment();
        // The shadow records the last URL the web view loaded; startsWith leaves room for query
        // parameters after the path.
        String url = shadowOf(page.getActiveWebView()).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://www.storefront.example/product/silkwrapdress/P1001/"));
    }

    @Test
    public void searchRedirectIsFollowedToItsCategory() throws Exception {
        MainActivity main = main();
        // With the SEARCH source the string is a search term; open still waits for products, which
        // the redirected category page provides.
        ProductListFragment plp = open(main, ProductListFragment.newInstance("dresses", ProductListPresenter.PageSource.SEARCH));

        // a category page: its title without the search label
        assertEquals(View.GONE, plp.getBinding().emptyText.getVisibility());
        assertEquals("Dresses", plp.getBinding().subtitleText.getText().toString());
        assertEquals(4, names(plp).size());
    }

    @Test
    public void emptyCategoryShowsNoResults() throws Exception {
        MainActivity main = main();
        // Pushed directly rather than through open, because open waits for products that never
        // come; this wait is for the count text instead.
        ProductListFragment plp = (ProductListFragment) main.getCurrentTabFragment().getTabNavigator().resolveUrlFragment("category/men/dresses/");
        main.getCurrentTabFragment().getTabNavigator().openCurrentTabFragment(plp);
        AppRun.untilFrames(() -> plp.getView() != null && plp.getBinding().countText.getText().length() > 0);

        assertEquals("No results", plp.getBinding().countText.getText().toString());
        assertTrue(plp.getBinding().priceText.getText().toString().contains("There are no products here yet."));
    }

    @Test
    public void searchForAWordWithAPercentSignShowsNoResults() throws Exception {
        MainActivity main = main();
        // The term contains a percent sign; the page still reaches its count text and shows no
        // results.
        ProductListFragment plp = ProductListFragment.newInstance("100% cashmere", ProductListPresenter.PageSource.SEARCH);
        main.getCurrentTabFragment().getTabNavigator().openCurrentTabFragment(plp);
        AppRun.untilFrames(() -> plp.getView() != null && plp.getBinding().countText.getText().length() > 0);

        assertEquals("No results", plp.getBinding().countText.getText().toString());
    }

    /** The Retry button as a user sees it, or null while it doesn't show. */
    private static View retry(ProductListFragment plp) {
        ArrayList<View> found = new ArrayList<>();
        // Searches by the localized Retry string, so it matches the button as displayed.
        plp.getView().findViewsWithText(found, plp.getString(R.string.retry), View.FIND_VIEWS_WITH_TEXT);
        // isShown checks every ancestor, so a match inside a hidden parent counts as absent.
        return found.isEmpty() || !found.get(0).isShown() ? null : found.get(0);
    }

    @Test
    public void failedLoadShowsSpinnerAndRetryWhichFillsTheGrid() throws Exception {
        MainActivity main = main();
        // backendDown returns the working backend URL, which is written back below before the
        // retry.
        String up = ShopRun.backendDown();
        ProductListFragment plp = (ProductListFragment) main.getCurrentTabFragment().getTabNavigator().resolveUrlFragment("category/women/");
        main.getCurrentTabFragment().getTabNavigator().openCurrentTabFragment(plp);
        AppRun.untilFrames(() -> plp.getView() != null && retry(plp) != null);
        AppRun.shot(main, "plp-failed");
        // While the load has failed, the loading layout stays shown alongside Retry.
        assertTrue(plp.getBinding().loadingLayout.isShown());

        // Setting the property back points later requests at the working backend, so the retry can
        // succeed.
        System.setProperty("backend.url", up);
        retry(plp).performClick();
        AppRun.untilFrames(() -> names(plp).size() == 6 && plp.getBinding().productRecyclerView.isShown());
        // Once the grid is filled, Retry is no longer shown.
        assertNull(retry(plp));
    }

    @Test
    public void offlineEachPageComesFromTheCache() throws Exception {
        MainActivity main = main();
        ProductListFragment online = open(main, "category/women/");
        // Twelve names means pages one and two were both fetched while online, so both are in the
        // cache before the network goes away.
        online.getBinding().cartImageButton.performClick();
        AppRun.untilFrames(() -> names(online).size() == 12);

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info the device reports no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ProductListFragment offline = open(main, "category/women/");
        // Offline, a newly opened list shows the first cached page in the same order.
        assertEquals(names(online).subList(0, 6), names(offline));

        pageButton(offline, "2").performClick();
        // The first name must differ as well, because the count is six on both pages.
        AppRun.untilFrames(() -> names(offline).size() == 6 && !names(offline).get(0).equals(names(online).get(0)));
        assertEquals(names(online).subList(6, 12), names(offline));
    }

    @Test
    public void sortGroupWithoutOptionsShowsNoOptions() throws Exception {
        ProductListFragment plp = open(main(), "category/women/");
        // A sort filter group with empty content must leave the sort adapter with no rows.
        plp.updateSortOptions(new Gson().fromJson("{\"filter\": [{\"type\": \"sort\", \"content\": []}]}", PlpPage.class));
        assertEquals(0, plp.getBinding().sortRecyclerView.getAdapter().getItemCount());
    }
}
