package com.sybetia.customermobile.indexing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.firebase.appindexing.FirebaseAppIndex;
import com.sybetia.customermobile.AppRun;
import com.sybetia.customermobile.activities.MainActivity;
import com.sybetia.customermobile.activities.OnBoardingActivity;
import com.sybetia.customermobile.utils.AppPrefs;
import com.sybetia.customermobile.utils.BrandListRepository;

import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The shop's menu items and brands are indexed with Firebase App Indexing; each start of the
 * main screen clears the index first.
 */
@RunWith(RobolectricTestRunner.class)
public class AppIndexingTest {

    private static final String TAGS = "?utm_source=app_indexing&utm_medium=referral";

    @BeforeClass
    public static void backend() {
        AppRun.startBackend();
    }

    @Test
    public void menuItemsAndBrandsAreIndexedAfterTheStartClearsTheIndex() throws Exception {
        AppPrefs prefs = AppPrefs.getInstance();
        prefs.setLanguageAndCountry("en", "HK");
        prefs.markFirstLaunchDone();
        prefs.markGdprShown();
        // onboarding fetches the brand lists; their merge at the end of the fetch can run before
        // the lists are written (Realm writes are asynchronous), so it is run again until it holds
        AppRun.launch(OnBoardingActivity.class);
        AppRun.until(() -> {
            BrandListRepository.rebuildBrandCache();
            return BrandListRepository.loadCachedBrandList("all_women") != null;
        });
        prefs.setSelectedGender(1);

        FirebaseAppIndex index = FirebaseAppIndex.getInstance();
        AppRun.launch(MainActivity.class);
        String skirts = "https://www.storefront.hk.example/category/women/skirts/" + TAGS;
        String brand = "https://www.storefront.hk.example/brand/nordvik/" + TAGS;
        AppRun.until(() -> index.getIndexed().containsKey(skirts) && index.getIndexed().containsKey(brand));
        Map<String, String> indexed = index.getIndexed();
        assertEquals("Skirts", indexed.get(skirts));
        assertEquals("Nordvik", indexed.get(brand));

        AppRun.launch(MainActivity.class);
        assertTrue(index.getRemoved().containsAll(indexed.keySet()));
    }
}
