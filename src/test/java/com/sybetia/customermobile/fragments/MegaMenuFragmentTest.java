/*
 * Tests the Shop tab's mega menu in the running app. It covers the section tabs for the selected
 * gender and the error view with Retry when the backend is down. It also covers a cached menu
 * outliving a later failed launch, and switching gender from the toolbar title. Here
 * ShopRun.main's argument matches the stored gender: 1 gives the four-tab women's menu and 0 the
 * three-tab menu that switching to men also yields. tabs() lists tab titles in order and is reused
 * by the brand and discover tests.
 */
package com.sybetia.customermobile.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.databinding.DataBindingUtil;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;

import com.sybetia.customermobile.AppRun;
import com.sybetia.customermobile.R;
import com.sybetia.customermobile.activities.MainActivity;
import com.sybetia.customermobile.databinding.FragmentMegaMenuBinding;
import com.sybetia.customermobile.utils.AppPrefs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The Shop tab's mega menu for the selected gender, its error view with Refresh and its
 * cache, and the gender switch from the header chooser.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class MegaMenuFragmentTest {

    @BeforeClass
    public static void backend() {
        AppRun.startBackend();
    }

    static List<String> tabs(TabLayout tabLayout) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            titles.add(String.valueOf(tabLayout.getTabAt(i).getText()));
        }
        return titles;
    }

    private static MegaMenuFragment menu(MainActivity main, int tabCount) throws Exception {
        MegaMenuFragment menu = ShopRun.await(main, MegaMenuFragment.class);
        // Waits on an exact tab count because the fragment exists before its sections are loaded.
        AppRun.until(() -> menu.tabLayout.getTabCount() == tabCount);
        return menu;
    }

    @Test
    public void shopTabShowsSectionsOfSelectedGenderAndCachesThem() throws Exception {
        MainActivity main = ShopRun.main(1);
        MegaMenuFragment menu = menu(main, 4);
        AppRun.shot(main, "shop-menu");

        assertEquals(Arrays.asList("New In", "Clothing", "Brands", "Shoes"), tabs(menu.tabLayout));
        assertTrue(ShopRun.shows(main.getWindow().getDecorView(), main.getString(R.string.shop_women)));
        // The second item of the cached shop menu holds four sections, written by this load.
        assertEquals(4, BaseTabbedFragment.readCachedMenu("shop").getItems().get(1).getSections().size());
    }

    @Test
    public void failedLoadShowsRefreshAndCachedMenuOutlivesLaterFailures() throws Exception {
        // backendDown returns the working URL so it can be restored; the try/finally below
        // restores it after the second outage even when an assertion fails.
        String up = ShopRun.backendDown();
        MainActivity main = ShopRun.main(0);
        MegaMenuFragment menu = ShopRun.await(main, MegaMenuFragment.class);
        FragmentMegaMenuBinding binding = DataBindingUtil.getBinding(menu.getView());
        View refresh = binding.refreshLayout.getRoot();
        AppRun.until(() -> refresh.getVisibility() == View.VISIBLE);
        ShopRun.frames(100);
        AppRun.shot(main, "shop-menu-error");
        assertEquals(0, menu.tabLayout.getTabCount());

        System.setProperty("backend.url", up);
        binding.refreshLayout.retryButton.performClick();
        // Three tabs, because this launch used gender 0.
        AppRun.until(() -> menu.tabLayout.getTabCount() == 3);
        assertEquals(View.GONE, refresh.getVisibility());

        // with the menu cached, a later launch shows it at once and a failed refresh is not shown
        ShopRun.backendDown();
        try {
            MainActivity again = AppRun.launch(MainActivity.class);
            MegaMenuFragment cached = menu(again, 3);
            // The sleep gives the failing request of the new launch time to return before the
            // frames run, so an error view shown on failure would be seen.
            Thread.sleep(300);
            ShopRun.frames(100);
            assertEquals(View.GONE, ((FragmentMegaMenuBinding) DataBindingUtil.getBinding(cached.getView()))
                    .refreshLayout.getRoot().getVisibility());
        } finally {
            System.setProperty("backend.url", up);
        }
    }

    @Test
    public void headerChooserSwitchesGender() throws Exception {
        MainActivity main = ShopRun.main(1);
        MegaMenuFragment menu = menu(main, 4);
        FragmentMegaMenuBinding binding = DataBindingUtil.getBinding(menu.getView());
        ImageView shopIcon = main.findViewById(R.id.iv_tab_icon);
        // Resource id of the Shop tab icon under the women's menu, compared after the switch.
        int womenIcon = shadowOf(shopIcon.getDrawable()).getCreatedFromResId();

        // Tapping the toolbar title opens the chooser layout inside the menu fragment; choosing
        // men hides it again at once.
        main.findViewById(R.id.ll_toolbar_title).performClick();
        assertEquals(View.VISIBLE, binding.chooseGenderLayout.getVisibility());
        ShopRun.frames(400);
        AppRun.shot(main, "shop-gender-chooser");
        binding.menContainer.performClick();
        assertEquals(View.GONE, binding.chooseGenderLayout.getVisibility());
        ShopRun.frames(600);

        // Men is stored as gender 0; the Shoes tab is gone and the tab icon comes from a different
        // resource.
        assertEquals(0, AppPrefs.getInstance().getSelectedGender());
        assertEquals(Arrays.asList("New In", "Clothing", "Brands"), tabs(menu.tabLayout));
        assertTrue(ShopRun.shows(main.getWindow().getDecorView(), main.getString(R.string.shop_men)));
        ImageView menIcon = main.findViewById(R.id.iv_tab_icon);
        assertNotNull(menIcon.getDrawable());
        assertNotEquals(womenIcon, shadowOf(menIcon.getDrawable()).getCreatedFromResId());
    }
}
