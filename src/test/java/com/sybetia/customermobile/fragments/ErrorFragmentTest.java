/*
 * Checks the tab that MainActivity shows at index 1, served by ErrorFragment. The tests cover its
 * two section tabs from the backend, the cached menu, the Refresh path after a failed load, and
 * what each section opens. discover() selects that tab and waits for the fragment, but the
 * sections arrive later, so each test also waits on the tab count. The failure test points the
 * backend at a dead address with ShopRun.backendDown, then puts back the returned URL itself
 * before tapping Retry.
 */
package com.sybetia.customermobile.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.databinding.DataBindingUtil;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.sybetia.customermobile.AppRun;
import com.sybetia.customermobile.R;
import com.sybetia.customermobile.activities.MainActivity;
import com.sybetia.customermobile.databinding.DiscoverFragmentBinding;
import com.sybetia.customermobile.databinding.MainWebViewBinding;
import com.sybetia.customermobile.utils.AppPrefs;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The Discover tab (ErrorFragment): its sections from the discover menu API, the error
 * view with Refresh, the inspiration list and the sections that are web pages.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class ErrorFragmentTest {

    @BeforeClass
    public static void backend() {
        AppRun.startBackend();
    }

    private static ErrorFragment discover(MainActivity main) throws Exception {
        main.selectTab(1);
        return ShopRun.await(main, ErrorFragment.class);
    }

    @Test
    public void discoverTabShowsSectionsOfGenderAndCachesThem() throws Exception {
        MainActivity main = ShopRun.main(0);
        ErrorFragment discover = discover(main);
        AppRun.until(() -> discover.tabLayout.getTabCount() == 2);
        // The inspiration list is looked up only after its fragment exists, and frames run before
        // the screenshot so the rows are drawn.
        ViewGroup inspiration = ShopRun.await(main, InspirationFragment.class).getView().findViewById(R.id.ll_inspiration);
        ShopRun.frames(100);
        AppRun.shot(main, "discover");

        assertEquals(Arrays.asList("Inspiration", "Stories"), MegaMenuFragmentTest.tabs(discover.tabLayout));
        assertTrue(ShopRun.shows(inspiration, "The Overcoat Edit"));
        // Reads the stored menu back under the "discover" key, showing that the response was
        // written to the cache as well as shown.
        assertEquals("Knit Weather", BaseTabbedFragment.readCachedMenu("discover").getItems().get(0)
                .getSections().get(0).getItems().get(1).getTitle());
    }

    @Test
    public void failedDiscoverLoadShowsRefresh() throws Exception {
        String up = ShopRun.backendDown();
        MainActivity main = ShopRun.main(1);
        ErrorFragment discover = discover(main);
        DiscoverFragmentBinding binding = DataBindingUtil.getBinding(discover.getView());
        View refresh = binding.refreshLayout.getRoot();
        AppRun.until(() -> refresh.getVisibility() == View.VISIBLE);
        // While the load has failed, no section tabs exist at all.
        assertEquals(0, discover.tabLayout.getTabCount());

        // With the URL restored first, Retry lets the same fragment recover: the tabs return and
        // the error view is hidden again.
        System.setProperty("backend.url", up);
        binding.refreshLayout.retryButton.performClick();
        AppRun.until(() -> discover.tabLayout.getTabCount() == 2);
        assertEquals(View.GONE, refresh.getVisibility());
    }

    @Test
    public void urlSectionIsWebPageAndInspirationOpensItsTarget() throws Exception {
        MainActivity main = ShopRun.main(1);
        ErrorFragment discover = discover(main);
        AppRun.until(() -> discover.tabLayout.getTabCount() == 2);

        // Section 1 is a web page: it opens in a MainWebViewFragment whose URL is the web base
        // plus discover/women/ followed by a query.
        discover.showSection(1);
        MainWebViewFragment stories = ShopRun.await(main, MainWebViewFragment.class);
        WebView web = ((MainWebViewBinding) DataBindingUtil.getBinding(stories.getView())).webView;
        AppRun.until(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(AppPrefs.getInstance().getWebUrl() + "discover/women/?"));

        discover.showSection(0);
        ViewGroup inspiration = ShopRun.await(main, InspirationFragment.class).getView().findViewById(R.id.ll_inspiration);
        // Tapping the first inspiration card pushes a DiscoverFragment whose PATH extra is that
        // card's target path.
        inspiration.getChildAt(0).performClick();
        Fragment page = ShopRun.pushed(main);
        assertTrue(page instanceof DiscoverFragment);
        assertEquals("discover/boots-season/shop/", page.getArguments().getString("com.sybetia.customermobile.extra.PATH"));
    }
}
