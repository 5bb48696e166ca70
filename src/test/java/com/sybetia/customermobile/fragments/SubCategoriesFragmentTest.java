/*
 * Checks one path through the Shop tab's category menu for a returning guest shopping with gender
 * 0 on an emptied menu cache. Once MegaMenuFragment has its three tabs, selecting the second opens
 * a SubCategoriesFragment whose view is a RecyclerView. Tapping a collapsed row expands it in
 * place. Tapping a sub-category pushes a ProductListFragment carrying its path as an argument.
 */
package com.sybetia.customermobile.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.sybetia.customermobile.AppRun;
import com.sybetia.customermobile.activities.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * A category page of the Shop tab is an expandable list; a sub-category opens its product
 * list in the Shop tab.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class SubCategoriesFragmentTest {

    @BeforeClass
    public static void backend() {
        AppRun.startBackend();
    }

    @Test
    public void expandedCategoryOpensSubCategoryList() throws Exception {
        // Gender 0 matches the men's paths asserted at the end; the emptied menu cache makes the
        // tabs come from the backend.
        MainActivity main = ShopRun.main(0);
        MegaMenuFragment menu = ShopRun.await(main, MegaMenuFragment.class);
        AppRun.until(() -> menu.tabLayout.getTabCount() == 3);
        menu.tabLayout.getTabAt(1).select();
        SubCategoriesFragment clothing = ShopRun.await(main, SubCategoriesFragment.class);
        RecyclerView list = (RecyclerView) clothing.getView();
        // Running the looper's clock for 500 ms lets the list lay out, so its view holders exist
        // before they are tapped.
        ShopRun.frames(500);
        assertEquals(2, list.getAdapter().getItemCount());

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShopRun.frames(100);
        // The count going from 2 to 5 means expanding the first row inserted three sub-category
        // rows beneath it.
        assertEquals(5, list.getAdapter().getItemCount());
        assertTrue(ShopRun.shows(list, "Shirts"));
        AppRun.shot(main, "shop-categories");

        ((ViewGroup) list.findViewHolderForAdapterPosition(1).itemView).getChildAt(1).performClick();
        // pushed runs only the pending fragment push, so the product list is checked as it opens,
        // before any network answer.
        Fragment page = ShopRun.pushed(main);
        assertTrue(page instanceof ProductListFragment);
        assertEquals("/category/men/shirts/", page.getArguments().getString("com.sybetia.customermobile.extra.PLP_PATH"));
    }
}
