/*
 * Robolectric tests open the New In page inside the Shop tab of a launched MainActivity and read
 * its flow layout child by child: child 0 is a banner and child 1 a carousel whose tab layout and
 * view pager hold one product list per tab. One test waits for the first tab's list to fill,
 * checks the shown texts, then taps the banner and expects a ProductListFragment carrying a path
 * argument. The other seeds the session cache under the second tab's category key before launch,
 * checks that the tab then shows exactly the seeded product, and checks that tapping that product
 * pushes a web page.
 */
package com.sybetia.customermobile.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.databinding.DataBindingUtil;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.sybetia.customermobile.AppRun;
import com.sybetia.customermobile.R;
import com.sybetia.customermobile.activities.MainActivity;
import com.sybetia.customermobile.databinding.ItemInFlowlayoutCarouselBinding;
import com.sybetia.customermobile.models.pojo.plp.Product;
import com.sybetia.customermobile.utils.AppPrefs;

import java.util.Collections;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The New In page of the Shop tab, its banners and carousels; carousel products are fetched
 * per tab and kept for ten minutes.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class NewInSectionFragmentTest {

    @BeforeClass
    public static void backend() {
        // Started once for the class, before either test launches an activity that loads from it.
        AppRun.startBackend();
    }

    /**
     * ShopRun waits until the New In fragment exists in the given activity; the flow layout's
     * children are the page's sections, so callers pick a section by index.
     */
    private static ViewGroup flow(MainActivity main) throws Exception {
        NewInSectionFragment newIn = ShopRun.await(main, NewInSectionFragment.class);
        return newIn.getView().findViewById(R.id.flow_layout);
    }

    /** The product list of the carousel's page at a position. */
    private static RecyclerView products(ItemInFlowlayoutCarouselBinding carousel, int page) {
        // Each pager page is a ViewGroup holding a list with id rv_brandlist; the tests read page
        // 1 after selecting the tab at 1.
        return ((ViewGroup) carousel.discoverViewPager.getChildAt(page)).findViewById(R.id.rv_brandlist);
    }

    @Test
    public void newInShowsBannerAndCarouselAndBannerOpensItsList() throws Exception {
        MainActivity main = ShopRun.main(1);
        ViewGroup flow = flow(main);
        // getBinding returns the carousel's data binding, which gives access to its tab layout and
        // view pager.
        ItemInFlowlayoutCarouselBinding carousel = DataBindingUtil.getBinding(flow.getChildAt(1));
        RecyclerView shoes = products(carousel, 0);
        // Products arrive asynchronously, so the checks below wait until the first tab's adapter
        // has at least one row.
        AppRun.until(() -> shoes.getAdapter().getItemCount() > 0);
        // Extra frames let the carousel lay out before the screenshot is taken.
        ShopRun.frames(100);
        AppRun.shot(main, "shop-new-in");

        assertTrue(ShopRun.shows(flow, "This Week"));
        assertTrue(ShopRun.shows(flow, "Just In"));
        assertEquals("Dresses", String.valueOf(carousel.discoverTabLayout.getTabAt(1).getText()));
        assertTrue(ShopRun.shows(shoes, "Tessuto"));

        // Section 0 is the banner; its click pushes a page whose path argument comes from the
        // banner.
        flow.getChildAt(0).performClick();
        Fragment page = ShopRun.pushed(main);
        assertTrue(page instanceof ProductListFragment);
        assertEquals("/women/new/", page.getArguments().getString("com.sybetia.customermobile.extra.PLP_PATH"));
    }

    @Test
    public void carouselTabReadsTenMinuteCacheAndProductOpensWithAppTag() throws Exception {
        String webUrl = AppPrefs.getInstance().getWebUrl();
        // A minimal product with only a brand name, a URL and both stock flags false.
        Product cached = new Gson().fromJson("{\"productBrandName\":\"Cached Label\",\"productUrl\":\"/product/cached/9/\","
                + "\"soldOut\":false,\"outOfStock\":false}", Product.class);
        // The key is the web URL followed by the category path, and 600 is the lifetime in seconds
        // (ten minutes), so the entry is still valid when the second tab reads it.
        AppPrefs.getInstance().getSessionHelper().put(webUrl + "category/women/dresses/", Collections.singletonList(cached), 600);
        MainActivity main = ShopRun.main(1);
        ItemInFlowlayoutCarouselBinding carousel = DataBindingUtil.getBinding(flow(main).getChildAt(1));
        AppRun.until(() -> products(carousel, 0).getAdapter().getItemCount() > 0);
        // The first tab's fetch is stored under the shoes key, so reading it back checks the write
        // side of the same cache.
        List<Product> fetched = AppPrefs.getInstance().getSessionHelper().get(webUrl + "category/women/shoes/");
        assertEquals("Tessuto", fetched.get(0).getProductBrandName());

        // Selecting the second tab makes the carousel read the dresses key seeded above.
        carousel.discoverTabLayout.getTabAt(1).select();
        RecyclerView dresses = products(carousel, 1);
        ShopRun.frames(100);
        // A single row shows that the list holds the seeded entry and nothing else.
        assertEquals(1, dresses.getAdapter().getItemCount());
        assertTrue(ShopRun.shows(dresses, "Cached Label"));

        // A carousel product opens a web page rather than a product list; its path is the product
        // URL with a query tag appended that names the home carousel as the source.
        dresses.findViewHolderForAdapterPosition(0).itemView.performClick();
        Fragment page = ShopRun.pushed(main);
        assertTrue(page instanceof MainWebViewFragment);
        assertEquals("/product/cached/9/?from=app-home-carousel",
                page.getArguments().getString("com.sybetia.customermobile.extra.PATH"));
    }
}
