/*
 * Exercises the Shop tab's brand list inside the running app. The tests reach it through the mega
 * menu's Brands tab, jump with the side index, and narrow the list by search, category and store
 * before opening a brand page. The brandList helper gives each UI test the same start of 32 rows.
 * The last test parses a brand list payload directly, with no activity.
 */
package com.sybetia.customermobile.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.databinding.DataBindingUtil;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import java.util.Arrays;
import java.util.Collections;

import com.sybetia.customermobile.AppRun;
import com.sybetia.customermobile.R;
import com.sybetia.customermobile.activities.MainActivity;
import com.sybetia.customermobile.databinding.BrandListPageBinding;
import com.sybetia.customermobile.databinding.ItemInListFilterBinding;
import com.sybetia.customermobile.models.pojo.new_brandlist.BrandListPayload;
import com.sybetia.customermobile.utils.CommonUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The brand list of the Shop tab: A–Z rows with a side index, live search, category and
 * store filters; a brand opens its brand page.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class BrandListFragmentTest {

    @BeforeClass
    public static void backend() {
        AppRun.startBackend();
    }

    /** The women's brand list, opened from the Brands tab, once its 16 brands and headers show. */
    private static BrandListPageBinding brandList(MainActivity main) throws Exception {
        MegaMenuFragment menu = ShopRun.await(main, MegaMenuFragment.class);
        // Four tabs is the menu for the gender these tests start with; index 2 is its Brands tab.
        AppRun.until(() -> menu.tabLayout.getTabCount() == 4);
        menu.tabLayout.getTabAt(2).select();
        BrandListPageBinding binding = DataBindingUtil.getBinding(ShopRun.await(main, BrandListFragment.class).getView());
        // The 32 rows are the 16 brands plus one letter header each; the extra frames let the side
        // index lay out before it is touched.
        AppRun.until(() -> binding.recyclerView.getAdapter().getItemCount() == 32);
        ShopRun.frames(100);
        return binding;
    }

    /**
     * Only works on rows already bound: findViewHolderForAdapterPosition gives null for a row off
     * screen, so the position must be visible.
     */
    private static void tap(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        ShopRun.frames(100);
    }

    @Test
    public void brandListJumpsByLetterFiltersAsTypedAndOpensBrandPage() throws Exception {
        MainActivity main = ShopRun.main(1);
        BrandListPageBinding binding = brandList(main);
        AppRun.shot(main, "shop-brands");
        assertTrue(ShopRun.shows(binding.recyclerView, "ALDER STUDIO"));
        assertEquals(16, binding.sideIndex.getChildCount());

        // the fourth letter, E, brings its header (row 6) to the top
        int row = CommonUtils.dpToPx(main, 13);
        // Index letters are 13 dp high, which is 39 px at the xxhdpi density of 3. So y = 39 * 3 +
        // 19 = 136 falls in the middle of the fourth band, 117 to 155 px. With a header and one
        // brand per letter, that letter's header is row 3 * 2 = 6.
        binding.sideIndex.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, row * 3 + row / 2, 0));
        ShopRun.frames(100);
        assertEquals(6, ((LinearLayoutManager) binding.recyclerView.getLayoutManager()).findFirstVisibleItemPosition());

        // The text goes into the search view's inner EditText, and it takes focus first as it
        // would when a user types.
        EditText box = binding.searchView.findViewById(R.id.layout_searchview_edittext);
        box.requestFocus();
        box.setText("alder");
        ShopRun.frames(100);
        // Typing filters with no submit: "alder" leaves one row, the brand without its letter
        // header.
        assertEquals(1, binding.recyclerView.getAdapter().getItemCount());
        AppRun.shot(main, "shop-brands-search");

        View brand = binding.recyclerView.findViewHolderForAdapterPosition(0).itemView;
        ((ItemInListFilterBinding) DataBindingUtil.getBinding(brand)).clickArea.performClick();
        Fragment page = ShopRun.pushed(main);
        assertTrue(page instanceof BrandCategoryTabFragment);
        assertEquals("/brand/alderstudio/", page.getArguments().getString(""));
    }

    @Test
    public void categoryAndStoreChoicesNarrowTheList() throws Exception {
        MainActivity main = ShopRun.main(1);
        BrandListPageBinding binding = brandList(main);

        // The left button opens a chooser of four categories; picking position 2 renames the
        // button and cuts the list from 32 to 14 rows.
        binding.leftButton.performClick();
        ShopRun.frames(100);
        assertEquals(4, binding.categoryLayout.brandRecycler.getAdapter().getItemCount());
        tap(binding.categoryLayout.brandRecycler, 2);
        assertEquals("Women's Lifestyle brand", binding.leftButton.getText().toString());
        assertEquals(14, binding.recyclerView.getAdapter().getItemCount());

        // the Hong Kong and "other" region names are hidden in the app, so every store lists under China
        binding.rightButton.performClick();
        // The right button opens the store chooser, and btnSortLeft is pressed before its primary
        // list is read.
        binding.storeLayout.btnSortLeft.performClick();
        ShopRun.frames(100);
        AppRun.shot(main, "shop-brands-stores");
        assertTrue(ShopRun.shows(binding.storeLayout.listPrimary, "Online Store"));
        // Choosing the third store entry leaves 4 rows, FENNICK among them.
        tap(binding.storeLayout.listPrimary, 2);
        assertEquals(4, binding.recyclerView.getAdapter().getItemCount());
        assertTrue(ShopRun.shows(binding.recyclerView, "FENNICK"));
    }

    @Test
    public void regionWithoutStoresKeepsTheOtherRegionsStores() {
        // A region mapped to null still appears in the region names, and the store list keeps the
        // stores of the regions that have them.
        BrandListPayload payload = new BrandListPayload(
                "{\"brands\": {\"allStores\": {}, \"regions\": {\"Beijing\": null, \"Shanghai\": [\"IFC Mall\"]}}}");
        assertEquals(Arrays.asList("Beijing", "Shanghai"), payload.getRegions().getRegionList());
        assertEquals(Collections.singletonList("IFC Mall"), payload.getRegions().getChinaStoreList());
    }
}
