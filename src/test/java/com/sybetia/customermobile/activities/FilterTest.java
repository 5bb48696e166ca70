/*
 * Tests the product-list filter flow by building each screen from the intent its parent asked for
 * and handing results back with receiveResult, because nothing starts activities for real here. A
 * test opens the women's list and taps Filter to get the filter screen, taps a row to open an item
 * screen, picks values and presses Done. The result intent from Done is fed to the parent, and the
 * updated list, or a new one, is then awaited one frame at a time. Views are found by their shown
 * text rather than by id, and RangeSeekBar is driven with synthetic touch events.
 */
package com.sybetia.customermobile.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.sybetia.customermobile.AppRun;
import com.sybetia.customermobile.R;
import com.sybetia.customermobile.fragments.ProductListFragment;
import com.sybetia.customermobile.fragments.ProductListTest;
import com.sybetia.customermobile.views.thirdparty.RangeSeekBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/**
 * The filter screen and the filter item screens, opened from a product list's Filter
 * button, their results fed back the way Android returns them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class FilterTest {

    /**
     * Kept as fields because openFilter sets them and some tests need them later to return the
     * filter result to the list.
     */
    private MainActivity main;
    private ProductListFragment plp;
    private IntentForResult filterRequest;

    @BeforeClass
    public static void backend() {
        AppRun.startBackend();
    }

    /** The women's list, its Filter button tapped: the filter screen it asks for. */
    private FilterActivity openFilter() throws Exception {
        main = ProductListTest.main();
        plp = ProductListTest.open(main, "category/women/");
        plp.getBinding().iconButtonPrimary.performClick();
        filterRequest = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(321, filterRequest.requestCode);
        // Built from the requested intent, so the filter screen gets whatever extras the list put
        // in it.
        return Robolectric.buildActivity(FilterActivity.class, filterRequest.intent).setup().get();
    }

    /** Taps the row of the filter screen titled so; the item screen it opens. */
    private IntentForResult tapRow(Activity activity, String title) throws Exception {
        clickText(activity.findViewById(R.id.list_filter), title);
        // Item screens are asked for with startActivityForResult, so the request is read from the
        // filter screen's shadow.
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    private static FilterItemActivity item(IntentForResult request) throws Exception {
        FilterItemActivity item = Robolectric.buildActivity(FilterItemActivity.class, request.intent).setup().get();
        // A condition that is already true still runs one 17 ms frame step, which lets frame
        // callbacks and delayed posts bind the list before the test looks at it.
        AppRun.untilFrames(() -> true);
        return item;
    }

    /** Clicks the nearest clickable view around the text. */
    private static void clickText(View root, String text) {
        View view = find(root, text);
        assertTrue("no view shows " + text, view != null);
        // Labels often have no listener of their own, so the loop climbs the parents until one
        // does; a text view that has its own listener is clicked directly.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static View find(View root, String text) {
        // Depth-first, and the first match wins; only shown views count, so hidden views with the
        // same text are skipped, and contentEquals accepts spanned text as well.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts of the rows of a list, in order. */
    private static List<String> rows(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.list_filter);
        List<String> rows = new ArrayList<>();
        // Only the RecyclerView's attached children are read, so rows scrolled out of view are
        // left out.
        for (int i = 0; i < list.getChildCount(); i++) {
            collect(list.getChildAt(i), rows);
        }
        return rows;
    }

    private static void collect(View view, List<String> texts) {
        // A shown, non-empty TextView is taken as a leaf and blank or hidden labels are dropped,
        // so section letters and names come out interleaved in screen order.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static Intent done(Activity activity) {
        // Done sets a result and finishes; the result intent is read back from the shadow so the
        // test can hand it to the parent.
        clickText(activity.getWindow().getDecorView(), "Done");
        return shadowOf(activity).getResultIntent();
    }

    private static void drag(RangeSeekBar bar, float fromX, float toX) {
        long time = SystemClock.uptimeMillis();
        // Events are placed at half the bar's height so the points fall inside it, and they are 50
        // ms apart on one down time.
        float y = bar.getHeight() / 2f;
        bar.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, fromX, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, toX, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, toX, y, 0));
    }

    @Test
    public void filterScreenReturnsTheChosenColourToTheList() throws Exception {
        FilterActivity filter = openFilter();
        assertEquals(Arrays.asList("Category", "Brand", "Colour", "Size - Clothing", "Size - Shoes", "Price"), rows(filter));

        IntentForResult colourRequest = tapRow(filter, "Colour");
        FilterItemActivity colour = item(colourRequest);
        clickText(colour.findViewById(R.id.list_filter), "Black");
        // The colour screen's Done result is handed to the filter screen as the answer to the
        // colour request; the row summary is then awaited until it shows Black.
        shadowOf(filter).receiveResult(colourRequest.intent, Activity.RESULT_OK, done(colour));
        AppRun.untilFrames(() -> rows(filter).contains("Black"));
        AppRun.shot(filter, "filter");

        Intent result = done(filter);
        assertEquals("product.colour|Black", result.getStringExtra("filterListQuery"));
        shadowOf(main).receiveResult(filterRequest.intent, Activity.RESULT_OK, result);
        AppRun.untilFrames(() -> ProductListTest.names(plp).equals(Arrays.asList("Silk Wrap Dress", "Wide Leg Trousers", "Block Heel Sandals")));
        assertEquals("Filter (1)", plp.getBinding().iconButtonPrimary.getText().toString());
    }

    @Test
    public void priceRangeIsDraggedFromItsLimits() throws Exception {
        FilterItemActivity price = item(tapRow(openFilter(), "Price"));
        AppRun.shot(price, "filter-price");
        assertTrue(find(price.getWindow().getDecorView(), "US$115") != null);

        RangeSeekBar bar = price.findViewById(R.id.range_bar_price);
        // The value reached depends on the bar's width, so the check is only that it lies strictly
        // between 115 and 1126.
        drag(bar, 40, bar.getWidth() / 2f);
        int min = bar.getSelectedMinValue().intValue();
        assertTrue(String.valueOf(min), min > 115 && min < 1126);
        assertEquals("Clear all", ((Button) find(price.getWindow().getDecorView(), "Clear all")).getText().toString());

        Intent result = done(price);
        // The price query has the form product.activePrice|BTWN+min+max; max stays at 1126 because
        // only the lower thumb was moved.
        assertEquals("product.activePrice|BTWN+" + min + "+1126", result.getStringExtra("Pricevalue"));
        assertEquals(min, result.getIntExtra("Pricemin", 0));
    }

    @Test
    public void priceRangeChosenBeforeIsKeptWhenReopened() throws Exception {
        FilterActivity filter = openFilter();
        IntentForResult priceRequest = tapRow(filter, "Price");
        FilterItemActivity price = item(priceRequest);
        RangeSeekBar bar = price.findViewById(R.id.range_bar_price);
        drag(bar, 40, bar.getWidth() / 2f);
        Intent chosen = done(price);
        shadowOf(filter).receiveResult(priceRequest.intent, Activity.RESULT_OK, chosen);

        // opened again and left with Done, without moving the slider
        FilterItemActivity again = item(tapRow(filter, "Price"));
        // Leaving with no slider move must give the same value, so the range chosen earlier is
        // carried into the reopened item screen.
        assertEquals(chosen.getStringExtra("Pricevalue"), done(again).getStringExtra("Pricevalue"));
    }

    @Test
    public void clearAllPutsThePriceBackToItsLimits() throws Exception {
        FilterItemActivity price = item(tapRow(openFilter(), "Price"));
        RangeSeekBar bar = price.findViewById(R.id.range_bar_price);
        drag(bar, 40, bar.getWidth() / 2f);

        clickText(price.getWindow().getDecorView(), "Clear all");
        // Clear all returns the minimum to 115, and Done then adds no Pricevalue extra at all.
        assertEquals(115, bar.getSelectedMinValue().intValue());
        Intent result = done(price);
        assertFalse(result.hasExtra("Pricevalue"));
    }

    @Test
    public void sizeSystemRenamesTheSizesAndLabelsTheChoice() throws Exception {
        FilterItemActivity size = item(tapRow(openFilter(), "Size - Clothing"));
        Spinner systems = size.findViewById(R.id.spinner_country);
        // This spinner reuses the spinner_country id; here it lists size systems, with DEFAULT
        // selected.
        assertEquals("DEFAULT", systems.getSelectedItem());
        AppRun.untilFrames(() -> rows(size).equals(Arrays.asList("XS", "S", "M", "L", "XL")));

        // the size table is the server's once fetched, else the bundled one: both have UK
        for (int i = 0; i < systems.getCount(); i++) {
            if ("UK".equals(systems.getItemAtPosition(i))) {
                systems.setSelection(i);
            }
        }
        // Under UK the first row reads 6; tapping 8 selects the size kept in the query as S, while
        // the label extra records UK_8.
        AppRun.untilFrames(() -> rows(size).get(0).equals("6"));
        assertEquals("UK", systems.getSelectedItem());
        clickText(size.findViewById(R.id.list_filter), "8");

        Intent result = done(size);
        assertEquals(Arrays.asList("product.size|S"), result.getStringArrayListExtra("Size - Clothingvalue"));
        assertEquals("UK_8", result.getStringExtra(".extraClothingSizeLabel"));
    }

    @Test
    public void brandsAreListedAToZAndFoundBySearch() throws Exception {
        FilterItemActivity brands = item(tapRow(openFilter(), "Brand"));
        assertEquals(Arrays.asList("A", "Alder Studio", "M", "Maison Aurel", "T", "Tessuto"), rows(brands));

        ((EditText) brands.findViewById(R.id.layout_searchview_edittext)).setText("TES");
        // Upper-case TES still matches Tessuto, so the search ignores case; waiting for two rows
        // leaves the T header and that one brand.
        AppRun.untilFrames(() -> rows(brands).size() == 2);
        assertEquals(Arrays.asList("T", "Tessuto"), rows(brands));
    }

    @Test
    public void subCategoryPickOpensThatList() throws Exception {
        FilterActivity filter = openFilter();
        IntentForResult categoryRequest = tapRow(filter, "Category");
        assertEquals(223, categoryRequest.requestCode);
        FilterItemActivity categories = item(categoryRequest);
        clickText(categories.findViewById(R.id.list_filter), "Dresses");

        // Picking Dresses sets a result at once, without Done; fed to the filter screen, it makes
        // that screen set a result carrying the sub-category path as passUrl.
        shadowOf(filter).receiveResult(categoryRequest.intent, Activity.RESULT_OK, shadowOf(categories).getResultIntent());
        assertEquals("/category/women/dresses/", shadowOf(filter).getResultIntent().getStringExtra("passUrl"));
        // Handing this to the main screen replaces the list with a new product list fragment for
        // that path, which is awaited until it shows four products.
        shadowOf(main).receiveResult(filterRequest.intent, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        AppRun.untilFrames(() -> main.getCurrentContentFragment() != plp
                && ProductListTest.names((ProductListFragment) main.getCurrentContentFragment()).size() == 4);
    }
}
