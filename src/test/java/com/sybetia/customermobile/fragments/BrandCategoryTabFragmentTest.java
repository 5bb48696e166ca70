package com.sybetia.customermobile.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.databinding.DataBindingUtil;
import android.support.v4.view.PagerAdapter;
import android.view.View;

import com.sybetia.customermobile.AppRun;
import com.sybetia.customermobile.activities.MainActivity;
import com.sybetia.customermobile.adapters.BrandCategoryPagerAdapter;
import com.sybetia.customermobile.adapters.MainPagerAdapter;
import com.sybetia.customermobile.databinding.FragmentBrandCategoryTabBinding;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * A brand page has one tab per category link of the brand API, or a single untitled tab for
 * the brand's own URL when it has none. Only the tabs are looked at: each tab's page is a product
 * list of its own.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class BrandCategoryTabFragmentTest {

    private static final String PLP_PATH = "com.sybetia.customermobile.extra.PLP_PATH";

    @BeforeClass
    public static void backend() {
        AppRun.startBackend();
    }

    /** The brand page as the app opens it in the Shop tab, once its tabs are bound. */
    private static BrandCategoryTabFragment open(MainActivity main, String url) throws Exception {
        ShopRun.await(main, MegaMenuFragment.class);
        main.getRegionHelper().openTabFragment(MainPagerAdapter.MainTab.TAB_SHOP, BrandCategoryTabFragment.newInstance(url));
        BrandCategoryTabFragment page = (BrandCategoryTabFragment) ShopRun.pushed(main);
        FragmentBrandCategoryTabBinding binding = DataBindingUtil.getBinding(page.getView());
        ShopRun.step(() -> page.viewPager.getAdapter() != null && !binding.hasPendingBindings());
        return page;
    }

    @Test
    public void brandPageHasOneTabPerCategoryLink() throws Exception {
        MainActivity main = ShopRun.main(1);
        BrandCategoryTabFragment page = open(main, "/brand/maisonaurel/");
        AppRun.shot(main, "shop-brand-page");

        assertTrue(ShopRun.shows(page.getView(), "Maison Aurel"));
        assertEquals(View.VISIBLE, page.tabLayout.getVisibility());
        assertEquals(Arrays.asList("Women", "Men"), MegaMenuFragmentTest.tabs(page.tabLayout));
        PagerAdapter tabs = page.viewPager.getAdapter();
        assertEquals("brand/maisonaurel/men/", ((BrandCategoryPagerAdapter) tabs).getItem(1).getArguments().getString(PLP_PATH));
    }

    @Test
    public void brandWithoutCategoryLinksHasOneUntitledTab() throws Exception {
        MainActivity main = ShopRun.main(1);
        BrandCategoryTabFragment page = open(main, "/brand/brisaverde/");

        BrandCategoryPagerAdapter tabs = (BrandCategoryPagerAdapter) page.viewPager.getAdapter();
        assertEquals(1, tabs.getCount());
        assertEquals("", tabs.getPageTitle(0));
        assertEquals(View.GONE, page.tabLayout.getVisibility());
        assertEquals("brand/brisaverde/", tabs.getItem(0).getArguments().getString(PLP_PATH));

        // the tab's own list loads the brand page; with no products it shows the brand page's
        // no-results state: no grid of products, the product block instead of the editorial page
        AppRun.untilFrames(() -> ShopRun.find(page.getChildFragmentManager(), BrandWebFragment.class) != null
                && ShopRun.find(page.getChildFragmentManager(), BrandWebFragment.class).getBinding().webView.getVisibility() == View.GONE);
        ProductListFragment list = ShopRun.find(page.getChildFragmentManager(), BrandWebFragment.class);
        AppRun.shot(main, "shop-brand-empty");
        assertEquals(View.VISIBLE, list.getBinding().contentLayout.getVisibility());
        assertTrue(ProductListTest.names(list).isEmpty());
    }
}
