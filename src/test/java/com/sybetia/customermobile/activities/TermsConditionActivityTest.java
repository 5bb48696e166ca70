/*
 * Robolectric test of TermsConditionActivity in its two modes. With "passUrl", the screen loads an
 * asset path as a file URL. With "fullUrl" and "isNoHistory", it loads the URL unchanged and is
 * finishing once stopped. open() builds the activity through setup and idles the main looper, so
 * the first load is done before the last loaded URL is read. It returns the controller so the test
 * can drive the lifecycle.
 */
package com.sybetia.customermobile.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.sybetia.customermobile.AppRun;
import com.sybetia.customermobile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The terms screen shows an asset page or a web page.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class TermsConditionActivityTest {

    private static ActivityController<TermsConditionActivity> open(Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TermsConditionActivity.class).putExtras(extras);
        ActivityController<TermsConditionActivity> controller = Robolectric.buildActivity(TermsConditionActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    @Test
    public void showsAssetOrWebPage() throws Exception {
        TermsConditionActivity asset = open(new Intent().putExtra("passUrl", "android_asset/sample/lc_tc.html")).get();
        WebView page = asset.findViewById(R.id.wv_item);
        AppRun.shot(asset, "terms");
        assertEquals("file:///android_asset/sample/lc_tc.html", shadowOf(page).getLastLoadedUrl());
        // the page's history update reaches a client with no listener
        shadowOf(page).getWebViewClient().doUpdateVisitedHistory(page, "file:///android_asset/sample/lc_tc.html", false);

        String url = "https://www.storefront.example/account/verify?login=a%40mail.example";
        // "fullUrl" must be loaded exactly as given, with "isNoHistory" set for the lifecycle
        // check below.
        ActivityController<TermsConditionActivity> web = open(new Intent().putExtra("fullUrl", url).putExtra("isNoHistory", true));
        assertEquals(url, shadowOf((WebView) web.get().findViewById(R.id.wv_item)).getLastLoadedUrl());
        // Pausing and stopping the activity must leave it finishing.
        web.pause().stop();
        assertTrue(web.get().isFinishing());
    }
}
