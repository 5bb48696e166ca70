/*
 * Runs MainActivity under Robolectric against the test backend and checks its tabs and per-tab
 * back stacks, toolbar and menu actions, deep links and push URLs, the country and app-rating
 * banners, offline handling, and calls and shares raised from the web view. Each test first sets
 * preferences with returning, then launches through launch, which keeps the ActivityController in
 * a static field so later steps can deliver new intents to the same activity. Delayed work is
 * moved on with later, which idles the main looper for a span of virtual time, while AppRun.until
 * covers waits on backend replies.
 */
package com.sybetia.customermobile.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sybetia.customermobile.AppRun;
import com.sybetia.customermobile.R;
import com.sybetia.customermobile.adapters.MainPagerAdapter.MainTab;
import com.sybetia.customermobile.databinding.ActivityMainBinding;
import com.sybetia.customermobile.fragments.AccountFragment;
import com.sybetia.customermobile.fragments.HostFragment;
import com.sybetia.customermobile.fragments.MainWebViewFragment;
import com.sybetia.customermobile.fragments.MegaMenuFragment;
import com.sybetia.customermobile.fragments.StoresAndEventsFragment;
import com.sybetia.customermobile.models.pojo.account.AccountProfile;
import com.sybetia.customermobile.network.WebAppInterface;
import com.sybetia.customermobile.utils.AppPrefs;
import com.sybetia.customermobile.utils.BannerQueue;
import com.sybetia.customermobile.views.MainWebView;

import java.time.Duration;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The main screen's tabs, toolbar, menu, links, push opens, banners and calls, run from
 * MainActivity against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class MainActivityTest {
    /**
     * Web origin of the Hong Kong site; deep links and push URLs are built by appending a path to
     * it, and that path chooses the page or tab the app opens.
     */
    private static final String WEB = "https://www.storefront.hk.example/";

    @BeforeClass
    public static void backend() {
        AppRun.startBackend();
    }

    @Before
    public void newProcess() {
        // the queue is static: a new process starts with it empty
        BannerQueue.clear();
    }

    /** A returning user of the Hong Kong site, signed in when a login is given. */
    private static void returning(String login) {
        // Marking both the first launch and the notice as done lets the launch go straight to the
        // main screen; language en and country HK select the Hong Kong site.
        AppPrefs.getInstance().markFirstLaunchDone();
        AppPrefs.getInstance().markGdprShown();
        AppPrefs.getInstance().setLanguageAndCountry("en", "HK");
        if (login != null) {
            // The login is pasted into the JSON as is, so it must hold no quote or backslash; the
            // id is the login's hashCode as text, so each login gets its own id.
            AppPrefs.getInstance().setAccountProfile(new Gson().fromJson(
                    "{\"profile\":{\"login\":\"" + login + "\",\"id\":\"" + login.hashCode() + "\"}}", AccountProfile.class));
        }
    }

    /**
     * Static so that later steps, such as newIntent in the link test, reach the activity launched
     * last; each call to launch replaces it.
     */
    private static ActivityController<MainActivity> controller;

    private static MainActivity launch(Intent intent) throws Exception {
        // setup() takes the activity through create, start and resume; the test then waits until
        // the first tab fragment is attached before using it.
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        MainActivity main = controller.get();
        AppRun.until(() -> main.getCurrentTabFragment() != null);
        return main;
    }

    /** Lets the clock run on, for the app's delayed work (retries, banners, animations). */
    private static void later(long millis) {
        // Idles the main looper for the given span of virtual time, running every posted and
        // delayed message that falls due within it; no wall-clock time passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static ActivityMainBinding binding(MainActivity main) {
        return DataBindingUtil.getBinding(((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0));
    }

    private static Fragment page(MainActivity main, MainTab tab) {
        // Each tab is a HostFragment holding its own stack of pages, found by the tab's ordinal;
        // the page on screen is its visible child.
        return ((HostFragment) main.getFragmentAt(tab.ordinal())).getVisibleChildFragment();
    }

    private static View tabView(MainActivity main, int index) {
        // The bottom tab layout's first child is the strip that holds the tab views, so index
        // counts tabs from the left.
        return ((ViewGroup) binding(main).tabsBottom.getChildAt(0)).getChildAt(index);
    }

    private static Intent nextStarted() {
        // Pops the next intent the application recorded as started and returns null when none is
        // left, so each call consumes one intent.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static Intent awaitStarted() throws Exception {
        // The one-element array lets the lambda keep the intent it popped; the popped intent would
        // otherwise be lost on the check that succeeds.
        final Intent[] started = new Intent[1];
        AppRun.until(() -> (started[0] = nextStarted()) != null);
        return started[0];
    }

    private static String loadedUrl(Fragment page) {
        // The cast assumes the page is a MainWebViewFragment; the result is the last URL loaded
        // into its active web view.
        return shadowOf((WebView) ((MainWebViewFragment) page).getActiveWebView()).getLastLoadedUrl();
    }

    @Test
    public void tabsShowTheirPagesAndBackWalksTheTabStack() throws Exception {
        returning("amy.tabs@mail.example");
        MainActivity main = launch(new Intent());
        AppRun.shot(main, "main");

        // The strip holds eight tab views: the first four must show these titles and indices 4 to
        // 7 must be GONE.
        String[] titles = {"Shop", "Discover", "Search", "Stores"};
        for (int i = 0; i < 8; i++) {
            View tab = tabView(main, i);
            if (i < 4) {
                assertEquals(titles[i], ((TextView) tab.findViewById(R.id.tv_tab_title)).getText().toString());
            } else {
                assertEquals(View.GONE, tab.getVisibility());
            }
        }
        assertEquals("Shop women", binding(main).toolbarLayout.titleText.getText().toString());

        tabView(main, 3).performClick();
        AppRun.until(() -> page(main, MainTab.TAB_STORES) instanceof StoresAndEventsFragment);
        assertEquals(MainTab.TAB_STORES, main.getCurrentTab());

        // a page opened on the Shop tab is left with Back, and with a tap on the Shop tab
        tabView(main, 0).performClick();
        // Pushes a help page onto the Shop tab's stack; Back then pops it and leaves the
        // MegaMenuFragment at the root.
        main.getRegionHelper().openTabFragment(MainTab.TAB_SHOP, MainWebViewFragment.newInstance("info/help/"), true);
        AppRun.until(() -> page(main, MainTab.TAB_SHOP) instanceof MainWebViewFragment);
        main.onBackPressed();
        AppRun.until(() -> page(main, MainTab.TAB_SHOP) instanceof MegaMenuFragment);

        // This time the page goes onto the current tab, which is Shop, and a tap on the already
        // selected tab returns it to its root page.
        main.getRegionHelper().openCurrentTabFragment(MainWebViewFragment.newInstance("info/help/"));
        AppRun.until(() -> page(main, MainTab.TAB_SHOP) instanceof MainWebViewFragment);
        tabView(main, 0).performClick();
        AppRun.until(() -> page(main, MainTab.TAB_SHOP) instanceof MegaMenuFragment);
    }

    @Test
    public void toolbarButtonsOpenAccountBagAndWishListForSignedInUsersOnly() throws Exception {
        // No login is given, so the user is a guest for the first part of this test.
        returning(null);
        MainActivity main = launch(new Intent());

        // Account and bag are opened for a guest too; only the wish list asks for sign-in first.
        main.findViewById(R.id.btn_account).performClick();
        assertEquals(MainTab.TAB_ACCOUNT, main.getCurrentTab());
        main.findViewById(R.id.ib_shopping_bag).performClick();
        assertEquals(MainTab.TAB_SHOPPING_BAG, main.getCurrentTab());

        // a guest is asked to sign in first; OK goes to the account page
        main.findViewById(R.id.ib_wishlist).performClick();
        // The dialog is the latest one the shadow recorded, and its message must be the
        // login_intro string.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.login_intro), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The tab is checked after 100 ms of looper time, so work posted by the OK click has run.
        later(100);
        assertEquals(MainTab.TAB_ACCOUNT, main.getCurrentTab());

        // Saving a profile signs the user in within the same activity, and the wish-list button
        // then opens its tab without a dialog.
        returning("amy.wish@mail.example");
        main.findViewById(R.id.ib_wishlist).performClick();
        assertEquals(MainTab.TAB_WISHLIST, main.getCurrentTab());
    }

    /** Puts products in the stand-in's bag of the app's session, as the bag web page does. */
    private static void addToBag(String productId, int quantity) throws Exception {
        // The backend base URL comes from the backend.url system property, the same property the
        // onboarding test points elsewhere for a moment.
        String backend = System.getProperty("backend.url");
        // X-Forwarded-Host carries the host of the app's API URL, and Cookie carries the web
        // view's cookies for the backend, so the items land in the bag of the session the app
        // itself uses.
        Request request = new Request.Builder()
                .url(backend + "rest/cart/add?productId=" + productId + "&quantity=" + quantity)
                .header("X-Forwarded-Host", Uri.parse(AppPrefs.getInstance().getApiUrl()).getHost())
                .header("Cookie", CookieManager.getInstance().getCookie(backend))
                .build();
        // The response is closed unread; only its effect on the bag matters.
        new OkHttpClient().newCall(request).execute().close();
    }

    @Test
    public void bagBadgeShowsTheBagCountUpTo99Plus() throws Exception {
        returning("amy.bag@mail.example");
        MainActivity main = launch(new Intent());
        TextView badge = binding(main).toolbarLayout.footerText;
        // The badge is expected to read 0 before anything is added.
        AppRun.until(() -> "0".equals(badge.getText().toString()));

        addToBag("P1001", 3);
        // The count is fetched again after each addition, and the wait covers the backend reply.
        main.updateShoppingBagCount();
        AppRun.until(() -> "3".equals(badge.getText().toString()));

        // 3 + 97 = 100 items is more than 99, so the badge shows 99+ instead of the number.
        addToBag("P1002", 97);
        main.updateShoppingBagCount();
        AppRun.until(() -> "99+".equals(badge.getText().toString()));
    }

    @Test
    public void optionsMenuOpensPagesSettingsAndLogsOut() throws Exception {
        returning("amy.menu@mail.example");
        MainActivity main = launch(new Intent());

        // clickMenuItem runs the activity's menu handling for that item id, as a tap in the
        // options menu would.
        shadowOf(main).clickMenuItem(R.id.action_shopping_bag);
        assertEquals(MainTab.TAB_SHOPPING_BAG, main.getCurrentTab());
        shadowOf(main).clickMenuItem(R.id.action_wishlist);
        assertEquals(MainTab.TAB_WISHLIST, main.getCurrentTab());

        shadowOf(main).clickMenuItem(R.id.action_share);
        Intent share = nextStarted();
        assertEquals(PermissionActivity.class.getName(), share.getComponent().getClassName());
        // Share is routed through PermissionActivity with a .permissionType extra of 0; -1 is only
        // the default used if the extra were missing.
        assertEquals(0, share.getIntExtra(".permissionType", -1));

        shadowOf(main).clickMenuItem(R.id.action_settings);
        Intent settings = nextStarted();
        // Settings opens the system app-details page, addressed as package: followed by this app's
        // package name.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + main.getPackageName(), settings.getDataString());

        shadowOf(main).clickMenuItem(R.id.action_logout);
        // Logout starts onboarding later, so the test waits for it; CLEAR_TASK drops the back
        // stack, the user is logged out and the main screen finishes.
        Intent onboarding = awaitStarted();
        assertEquals(OnBoardingActivity.class.getName(), onboarding.getComponent().getClassName());
        assertTrue((onboarding.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertFalse(AppPrefs.getInstance().isLoggedIn());
        assertTrue(main.isFinishing());
    }

    @Test
    public void deepLinksAndTrackingLinksOpenTheirPage() throws Exception {
        returning("amy.links@mail.example");
        // A VIEW intent with a web URL is a deep link; the brand/stores path must lead to the
        // Stores tab once 500 ms of delayed work has run.
        MainActivity main = launch(new Intent(Intent.ACTION_VIEW, Uri.parse(WEB + "brand/stores")));
        later(500);
        AppRun.until(() -> main.getCurrentTab() == MainTab.TAB_STORES);

        // the tracking link is resolved through its 302 and opens on the Shop tab
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://link1.shop.example.hk/u/nordvik")));
        AppRun.until(() -> page(main, MainTab.TAB_SHOP) instanceof MainWebViewFragment);
        assertEquals(MainTab.TAB_SHOP, main.getCurrentTab());
        // The loaded URL doubles as the failure message, so a wrong page shows where it went.
        assertTrue(loadedUrl(page(main, MainTab.TAB_SHOP)), loadedUrl(page(main, MainTab.TAB_SHOP)).contains("/brand/nordvik/"));

        // a page the app has no screen for opens in the browser
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(WEB + "about/careers?team=it")));
        // Pops started intents until the browser one turns up, skipping any others started in the
        // meantime.
        AppRun.until(() -> {
            Intent browser = nextStarted();
            return browser != null && (WEB + "about/careers?team=it").equals(browser.getDataString());
        });
    }

    @Test
    public void guestLinkIsKeptAndRoutedOnTheNextLaunch() throws Exception {
        returning(null);
        String link = WEB + "cart/summary.jsp";
        launch(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        later(500);
        // A guest's link is not opened but kept in preferences.
        assertEquals(link, AppPrefs.getInstance().getDeepLinkUrl());

        // after onboarding the main screen opens again and routes the kept link once
        MainActivity next = launch(new Intent());
        later(500);
        AppRun.until(() -> next.getCurrentTab() == MainTab.TAB_SHOPPING_BAG);
        assertEquals("", AppPrefs.getInstance().getDeepLinkUrl());
    }

    @Test
    public void pushOpenOfAnOrderShowsOrdersOnTheAccountTab() throws Exception {
        returning("amy.push@mail.example");
        // A push open arrives as the .url extra of a plain intent; an order-status URL must end on
        // the Account tab with order history loaded.
        MainActivity main = launch(new Intent().putExtra(".url", WEB + "account/orderStatus.jsp?orderId=o1"));
        // later runs inside the condition, so each check gives the app another 500 ms.
        AppRun.until(() -> {
            later(500);
            return page(main, MainTab.TAB_ACCOUNT) instanceof MainWebViewFragment;
        });
        assertEquals(MainTab.TAB_ACCOUNT, main.getCurrentTab());
        assertTrue(loadedUrl(page(main, MainTab.TAB_ACCOUNT)).contains("account/orderHistory.jsp"));
    }

    @Test
    public void surveyPushOpensTermsScreenAndGuestPushWaitsForOnboarding() throws Exception {
        returning("amy.survey@mail.example");
        // A survey URL is not routed to a tab; it must open TermsConditionActivity with the whole
        // URL in fullUrl.
        String survey = "http://shop.hk.survey.example/s/1";
        launch(new Intent().putExtra(".url", survey));
        later(500);
        Intent terms = awaitStarted();
        assertEquals(TermsConditionActivity.class.getName(), terms.getComponent().getClassName());
        assertEquals(survey, terms.getStringExtra("fullUrl"));

        // After clearing user data the same kind of push comes from a guest: its URL is kept as
        // pushNotificationUrl, onboarding starts and the main screen finishes.
        AppPrefs.getInstance().clearUserData();
        String push = WEB + "brand/stores";
        MainActivity guest = launch(new Intent().putExtra(".url", push));
        assertEquals(OnBoardingActivity.class.getName(), awaitStarted().getComponent().getClassName());
        assertEquals(push, AppPrefs.getInstance().getPushNotificationUrl());
        assertTrue(guest.isFinishing());
    }

    /** Location on, with a device fix in Beijing. */
    private static void locatedInBeijing() {
        // Granting both location permissions, high-accuracy mode and an enabled network provider
        // lets the app ask for a fix; fix then supplies one.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setLocationEnabled(true);
        Settings.Secure.putInt(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
    }

    private static void fix(double lat, double lon) {
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lon);
        // The fix is stamped with the current time.
        location.setTime(System.currentTimeMillis());
        LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // simulateLocation hands the fix to the location manager's registered listeners.
        shadowOf(locationManager).simulateLocation(location);
    }

    @Test
    public void countryBannerOffersTheDetectedSiteAndSwitchesToIt() throws Exception {
        returning("amy.country@mail.example");
        locatedInBeijing();
        MainActivity main = launch(new Intent());
        // The fix arrives after launch, so the app must take it from its listener; these
        // coordinates are in Beijing and the banner must name China.
        fix(39.9219, 116.4436);
        TextView message = binding(main).countryChangeLayout.messageText;
        AppRun.until(() -> message.getText().toString().contains("China"));
        // 15 s of looper time are run before the banner's content layout is checked as visible.
        later(15000);
        assertEquals(View.VISIBLE, binding(main).countryChangeLayout.contentLayout.getVisibility());
        AppRun.shot(main, "main-country-banner");

        // Yes asks for confirmation first; OK must switch the country to CN and restart through
        // onboarding.
        binding(main).countryChangeLayout.yesButton.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(OnBoardingActivity.class.getName(), awaitStarted().getComponent().getClassName());
        assertEquals("CN", AppPrefs.getInstance().getCountry());
    }

    @Test
    public void refusedCountryIsNotOfferedAgain() throws Exception {
        returning("amy.refuse@mail.example");
        locatedInBeijing();
        MainActivity main = launch(new Intent());
        fix(39.9219, 116.4436);
        AppRun.until(() -> binding(main).countryChangeLayout.messageText.getText().toString().contains("China"));
        later(15000);
        // No must store CN as the last refused site and hide the banner within 1 s of looper time.
        binding(main).countryChangeLayout.noButton.performClick();
        later(1000);
        assertEquals("CN", AppPrefs.getInstance().getLastRefusedSite());
        assertEquals(View.GONE, binding(main).countryChangeLayout.contentLayout.getVisibility());

        // The second launch in this test starts with an empty banner queue, as a new process
        // would.
        BannerQueue.clear();
        MainActivity next = launch(new Intent());
        // Offering CN again to a user who refused it must leave the banner hidden after 15 s.
        next.navigateTo("CN");
        later(15000);
        assertEquals(View.GONE, binding(next).countryChangeLayout.contentLayout.getVisibility());
    }

    /** A signed-in user on the fourth launch within 30 days, not asked before. */
    private static MainActivity fourthLaunch(String login) throws Exception {
        returning(login);
        // Three launches are recorded by hand; together with the launch below this is the fourth
        // launch of the doc comment.
        for (int i = 0; i < 3; i++) {
            AppPrefs.getInstance().recordLaunch();
        }
        MainActivity main = launch(new Intent());
        later(15000);
        // Every caller starts from the rating panel already shown after 15 s.
        assertEquals(View.VISIBLE, binding(main).appRatingLayout.ratingPanel.getVisibility());
        return main;
    }

    @Test
    public void appRatingBannerSendsHappyUsersToTheStore() throws Exception {
        MainActivity main = fourthLaunch("amy.happy@mail.example");
        AppRun.shot(main, "main-app-rating");
        // The happy face must bring up the panel bound as sadPanel, whose bold positive button
        // opens this package's store page in a VIEW intent.
        main.findViewById(R.id.ib_happy).performClick();
        later(500);
        assertEquals(View.VISIBLE, binding(main).appRatingLayout.sadPanel.getVisibility());
        binding(main).appRatingLayout.btnPositiveBold.performClick();
        Intent store = nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + main.getPackageName(), store.getDataString());
        // One second after leaving for the store, the whole rating panel must be gone.
        later(1000);
        assertEquals(View.GONE, binding(main).appRatingLayout.ratingPanel.getVisibility());
    }

    @Test
    public void ratingBannerGoesBeforeTheCountryBannerAndLeavesOnATabChange() throws Exception {
        returning("amy.both@mail.example");
        // Both banners are due in this test: three recorded launches for the rating banner and a
        // Beijing fix for the country banner.
        for (int i = 0; i < 3; i++) {
            AppPrefs.getInstance().recordLaunch();
        }
        locatedInBeijing();
        MainActivity main = launch(new Intent());
        fix(39.9219, 116.4436);
        AppRun.until(() -> binding(main).countryChangeLayout.messageText.getText().toString().contains("China"));
        later(15000);
        // When both are due, only the rating panel shows and the country content stays gone.
        assertEquals(View.VISIBLE, binding(main).appRatingLayout.ratingPanel.getVisibility());
        assertEquals(View.GONE, binding(main).countryChangeLayout.contentLayout.getVisibility());

        // Switching to the second tab must dismiss the rating banner within 1 s.
        tabView(main, 1).performClick();
        later(1000);
        assertEquals(View.GONE, binding(main).appRatingLayout.ratingPanel.getVisibility());
    }

    @Test
    public void appRatingBannerSendsUnhappyUsersToFeedback() throws Exception {
        MainActivity main = fourthLaunch("amy.sad@mail.example");
        // The sad face must bring up neutralPanel, whose bold negative button leads to the
        // AccountFragment on the Account tab.
        main.findViewById(R.id.ib_sad).performClick();
        later(500);
        assertEquals(View.VISIBLE, binding(main).appRatingLayout.neutralPanel.getVisibility());
        binding(main).appRatingLayout.btnNegativeBold.performClick();
        AppRun.until(() -> page(main, MainTab.TAB_ACCOUNT) instanceof AccountFragment);
        assertEquals(MainTab.TAB_ACCOUNT, main.getCurrentTab());
    }

    private static void setConnected(MainActivity main, boolean connected) {
        ConnectivityManager manager = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The shadow's active network is replaced with a Wi-Fi NetworkInfo in the chosen state,
        // connected or disconnected.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true,
                connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
        // Broadcasting CONNECTIVITY_ACTION makes any receiver registered for it react; 1 s of
        // looper time lets the change apply.
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        later(1000);
    }

    @Test
    public void offlineBannerAndTabBarFollowConnectivity() throws Exception {
        returning("amy.offline@mail.example");
        MainActivity main = launch(new Intent());
        View warning = binding(main).noInternetLayout.getRoot();
        assertEquals(View.GONE, warning.getVisibility());

        setConnected(main, false);
        // Offline must hide the bottom tabs and show the no-internet layout.
        assertEquals(View.GONE, binding(main).tabsBottom.getVisibility());
        assertEquals(View.VISIBLE, warning.getVisibility());
        AppRun.shot(main, "main-offline");

        // the bag page fails to load while offline (the web client shows its error layout)
        main.findViewById(R.id.ib_shopping_bag).performClick();
        MainWebViewFragment bag = (MainWebViewFragment) page(main, MainTab.TAB_SHOPPING_BAG);
        MainWebView webView = (MainWebView) bag.getActiveWebView();
        // The failed load is simulated by pushing the bag URL into the web view history and
        // calling the client's callback to open its refresh layout; after that the page can go
        // back.
        String bagUrl = shadowOf(webView).getLastLoadedUrl();
        shadowOf(webView).pushEntryToHistory(bagUrl);
        webView.getWebViewClient().getCallback().get().openRefreshLayout(webView);
        assertTrue(bag.canGoBack());

        setConnected(main, true);
        assertEquals(View.VISIBLE, binding(main).tabsBottom.getVisibility());
        assertEquals(View.GONE, warning.getVisibility());

        // Back on the failed page loads it again
        main.onBackPressed();
        assertFalse(bag.canGoBack());
        assertEquals(bagUrl, shadowOf(webView).getLastLoadedUrl());
        assertEquals(MainTab.TAB_SHOPPING_BAG, main.getCurrentTab());
    }

    @Test
    public void linksDialAndShareAndTheHotlineIsCalled() throws Exception {
        returning("amy.call@mail.example");
        MainActivity main = launch(new Intent());
        // The bag tab is selected by its ordinal so that its web view exists for the URL and
        // script calls below.
        main.selectTab(MainTab.TAB_SHOPPING_BAG.ordinal());
        MainWebViewFragment bag = (MainWebViewFragment) page(main, MainTab.TAB_SHOPPING_BAG);
        MainWebView webView = (MainWebView) bag.getActiveWebView();

        // Handing a tel: URL to the web view client must start ACTION_CALL with the same URI.
        webView.getWebViewClient().shouldOverrideUrlLoading(webView, "tel:+85223456789");
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:+85223456789", dial.getDataString());

        ((WebAppInterface) shadowOf(webView).getJavascriptInterface("Android")).shareWishlist(WEB + "wishlist/shared/1");
        later(100);
        Intent chooser = nextStarted();
        // The started intent is a chooser, and the ACTION_SEND intent sits in its EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(bag.getCurrentUrl(), send.getStringExtra(Intent.EXTRA_TEXT));

        // The hotline number follows the country, so switching to CN must change the number
        // called.
        AppPrefs.getInstance().setLanguageAndCountry("en", "CN");
        main.callSupportHotline();
        assertEquals("tel:400 000 0003", nextStarted().getDataString());
    }
}
