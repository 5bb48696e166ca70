/*
 * Runs the app's main screen: a view pager of tab fragments driven by a bottom TabLayout and by
 * toolbar buttons, plus data-bound toolbar, connectivity, country-prompt and app-rating views.
 * Launch intents, new intents, saved deep-link and push URLs, activity results and permission
 * results are turned into tab switches or opened fragments through siteConfig, often after posting
 * to the main looper so the fragments exist first. The pager's current index is the shared state:
 * getCurrentTabFragment, getCurrentTab and the page listener read viewPager.getCurrentItem(), so
 * setupViewPager must run before any of them. Tab and page listeners are added in onStart and
 * removed in onStop.
 */
package com.sybetia.customermobile.activities;

import android.Manifest;
import android.databinding.DataBindingUtil;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sybetia.customermobile.R;
import com.sybetia.customermobile.adapters.MainPagerAdapter;
import com.sybetia.customermobile.adapters.MainPagerAdapter.MainTab;
import com.sybetia.customermobile.analytics.AnalyticsTracker;
import com.sybetia.customermobile.databinding.ActivityMainBinding;
import com.sybetia.customermobile.databinding.LayoutAppRatingBinding;
import com.sybetia.customermobile.fragments.AccountFragment;
import com.sybetia.customermobile.fragments.BackStackFragment;
import com.sybetia.customermobile.fragments.BaseFragment;
import com.sybetia.customermobile.fragments.BaseTabbedFragment;
import com.sybetia.customermobile.fragments.ErrorFragment;
import com.sybetia.customermobile.fragments.FreeTextSearchFragment;
import com.sybetia.customermobile.fragments.HostFragment;
import com.sybetia.customermobile.fragments.MainWebViewFragment;
import com.sybetia.customermobile.fragments.MegaMenuFragment;
import com.sybetia.customermobile.fragments.ProductListFragment;
import com.sybetia.customermobile.fragments.SearchFragment;
import com.sybetia.customermobile.fragments.StoresAndEventsFragment;
import com.sybetia.customermobile.fragments.UserProfileFragment;
import com.sybetia.customermobile.fragments.VisibilityListener;
import com.sybetia.customermobile.indexing.AppIndexingHelper;
import com.sybetia.customermobile.models.pojo.region.LocaleName;
import com.sybetia.customermobile.network.ApiCallback;
import com.sybetia.customermobile.network.ReverseGeocodeApi;
import com.sybetia.customermobile.utils.AppConstants;
import com.sybetia.customermobile.utils.AppPrefs;
import com.sybetia.customermobile.utils.AppUtils;
import com.sybetia.customermobile.utils.BackNavigator;
import com.sybetia.customermobile.utils.BannerQueue;
import com.sybetia.customermobile.utils.CommonUtils;
import com.sybetia.customermobile.utils.CountryCodeLocator;
import com.sybetia.customermobile.utils.FontManager;
import com.sybetia.customermobile.utils.NavigationCallback;
import com.sybetia.customermobile.utils.TabNavigator;
import com.sybetia.customermobile.network.NetworkChangeReceiver;
import com.sybetia.customermobile.utils.common.ConnectivityWatcher;
import com.sybetia.customermobile.utils.logging.Logger;
import com.sybetia.customermobile.viewmodel.AppRatingBanner;
import com.sybetia.customermobile.viewmodel.CountryPopupViewModel;
import com.sybetia.customermobile.viewmodel.LocationViewModel;
import com.sybetia.customermobile.views.MainWebView;
import com.sybetia.customermobile.views.NonSwipeableViewPager;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;

public class MainActivity extends BaseActivity
        implements BaseFragment.OnFragmentInteractionListener,
                   AppRatingBanner.AppRatingDelegate, NavigationCallback {
    /**
     * Data-binding root for activity_main; the toolbar widgets, tab bar, pager and rating layout
     * are reached through it, so it has to be set before setupViewPager reads them.
     */
    private ActivityMainBinding binding;
    /**
     * Bound as the network model; also receives the settings-resolved, permission and progress
     * flags from showPromptAnimation, runAnimationThenHide and setLoading. It is registered in
     * onCreate and unregistered in onDestroy.
     */
    private LocationViewModel presenter;
    /**
     * Country popup model: hidden when connectivity returns, and given a region and queued as a
     * banner by navigateTo.
     */
    private CountryPopupViewModel toolbarHelper;
    /**
     * App-rating banner model, queued through BannerQueue by showBannerIfNeeded.
     */
    private AppRatingBanner bannerHelper;

    private Menu optionsMenu;
    private NonSwipeableViewPager viewPager;
    private TabLayout tabLayout;
    private MainPagerAdapter pagerAdapter;
    private TextView titleView;
    private ConnectivityWatcher connectionHelper;

    /**
     * Attached in onStart and removed in onStop, so a stopped activity does not react to tab
     * changes. Selecting a tab hides the keyboard, and only the search tab's position records that
     * the search tab was opened.
     */
    private TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            Logger.getInstance().info("onTabSelected: " + tab.getTag() + ", position: " + tab.getPosition() + ", mViewPager.getCurrentItem(): " + viewPager.getCurrentItem());

            // hide keyboard
            CommonUtils.hideKeyboard(MainActivity.this);

            if (tab.getPosition() == MainTab.TAB_SEARCH.ordinal()) {
                AppPrefs.getInstance().setSearchTabOpened(true);
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            Logger.getInstance().info("onTabUnselected: " + tab.getTag());
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
            // A reselected tab first resets its visible child (search cleared, web or stores page
            // popped to its root) and then pops the tab fragment itself to its root. A tab with no
            // tag (tags are set only in setupTabIcons) or a missing current fragment is only
            // logged.
            Logger.getInstance().info("onTabReselected: " + tab.getTag());

            // reset to tab root view on repeated clicks of the tab
            if (tab.getTag() == null) {
                Logger.getInstance().warn("current fragment is destroyed? need to recreate?");
            } else if (getCurrentTabFragment() == null) {
                Logger.getInstance().warn("current fragment is null, avoid NPE here");
            } else {
                if (getCurrentTabFragment() instanceof HostFragment) {
                    Fragment fragment = ((HostFragment)getCurrentTabFragment()).getVisibleChildFragment();
                    if (fragment instanceof SearchFragment) {
                        ((SearchFragment)fragment).resetSearch();
                    } else if (fragment instanceof MainWebViewFragment) {
                        ((MainWebViewFragment) fragment).popToRoot();
                    } else if (fragment instanceof StoresAndEventsFragment) {
                        ((StoresAndEventsFragment) fragment).popToRoot();
                    }
                }

                getCurrentTabFragment().popToRoot();
            }
        }
    };

    /**
     * accountIcons is indexed by gender, so only 0 and 1 are valid; the shop icon arrays are
     * indexed by bottom-tab position 0 to 3, and setupTabIcons never reads them past 3 because it
     * hides higher tabs.
     */
    private int[] accountIcons = {R.drawable.selector_men_account, R.drawable.selector_women_account};
    private int[] menShopIcons = {R.drawable.selector_men_shop, R.drawable.selector_discover, R.drawable.selector_search, R.drawable.selector_stores};
    private int[] womenShopIcons = {R.drawable.selector_women_shop, R.drawable.selector_discover, R.drawable.selector_search, R.drawable.selector_stores};

    /**
     * Order matters here: the binding and view models are created before setupViewPager wires the
     * pager, and the pager exists before handleIntent, which reads the current tab fragment and
     * the tab layout. URLs saved in preferences by an earlier handleIntent for a guest are
     * replayed by rewriting this launch intent.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        checkNotificationPermission();
        AppIndexingHelper.removeAll();

        // binding:
        // allows framework and layout widgets to bind the corresponding ViewModel
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        presenter = new LocationViewModel(this);
        toolbarHelper = new CountryPopupViewModel(this);
        bannerHelper = new AppRatingBanner(this);
        binding.setNetworkModel(presenter);
        binding.setCountryModel(toolbarHelper);
        binding.setViewModel(bannerHelper);

        // The callback uses tabLayout, which is assigned only later in setupViewPager; this works
        // because the watcher is started in onStart, after onCreate returns. Offline hides the tab
        // bar and marks a visible account page busy; reconnecting shows the tab bar again and
        // hides the country popup.
        connectionHelper = new ConnectivityWatcher(this, new NetworkChangeReceiver.NetworkChangeListener() {
            @Override
            public void onConnectivityChanged(boolean connected) {
                tabLayout.setVisibility(connected ? View.VISIBLE : View.GONE);
                if (connected) {
                    toolbarHelper.setVisible(false);
                }
                if (getCurrentTabFragment() instanceof HostFragment) {
                    Fragment fragment = ((HostFragment) getCurrentTabFragment()).getVisibleChildFragment();
                    if (fragment instanceof AccountFragment) {
                        ((AccountFragment) fragment).setBusy(!connected);
                    }
                }
            }
        });

        setupViewPager();

        Intent intent = getIntent();
        String deepLinkUrl = AppPrefs.getInstance().getDeepLinkUrl();
        String pushNotificationUrl = AppPrefs.getInstance().getPushNotificationUrl();
        // if we have a pending deep link url/push notification url, use it instead
        if (!TextUtils.isEmpty(deepLinkUrl)) {
            // A non-null action together with data makes handleIntent treat the saved URL as a
            // deep link, and because the action is not ACTION_VIEW the guest fresh-open branch
            // does not save it a second time.
            intent.setAction("stub");
            intent.setData(Uri.parse(deepLinkUrl));

            // clear deep link url immediately after it has been processed
            AppPrefs.getInstance().setDeepLinkUrl(null);
        }
        if (!TextUtils.isEmpty(pushNotificationUrl)) {
            // Any non-null action makes isPushOpen false, since it requires a null action, so a
            // replayed push URL goes to the push routing in handleIntent instead of back to
            // onboarding.
            intent.setAction("stub");
            intent.putExtra(".url", pushNotificationUrl);

            // clear push notification url immediately after it has been processed
            AppPrefs.getInstance().setPushNotificationUrl(null);
        }
        handleIntent(intent);

        if (presenter != null)
            presenter.register(this);

        if (AppPrefs.getInstance().isLoggedIn()) {
            AppPrefs.getInstance().recordLaunch();
        }

        // pending page to open in the shop tab
        final String pdpUrl = AppPrefs.getInstance().getPdpUrl();
        // A pending product page is opened in the shop tab on a later main-loop pass, after
        // onCreate finishes, and only then cleared; the rating banner and the banner queue run
        // only on a launch without a pending page.
        if (!TextUtils.isEmpty(pdpUrl)) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    siteConfig.openTabFragment(MainTab.TAB_SHOP, MainWebViewFragment.newInstance(pdpUrl));
                    AppPrefs.getInstance().setPdpUrl(null);
                }
            });
        } else {
            // default task when launching homepage
            showBannerIfNeeded();

            BannerQueue.showNextBanner(true);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each start adds a new page listener and onStop clears every page listener, so repeated
        // start and stop cycles never stack duplicate listeners.
        connectionHelper.start();
        tabLayout.addOnTabSelectedListener(tabSelectedListener);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {
                // Every page change, including selections made in code, runs this chain:
                // visibility listeners of the old and new pages are told, the header is hidden,
                // the network state is rechecked, queued banners are dropped, analytics are
                // logged, the page's title or web history is refreshed, and the toolbar icon
                // selection is rebuilt.
                updateFragmentVisibility(viewPager.getLastSelectItem(), position);

                setHeaderVisible(false);

                presenter.getConnectivity().onNetworkChanged();

                if (getCurrentTabFragment() != null) {
                    Logger.getInstance().info("onPageSelected: " + position + ", current fragment: " + getCurrentTabFragment().toString());

                    BannerQueue.dismissQueuedBanners(false);

                    String tabTitle = MainPagerAdapter.tabNames.get(position);
                    if (!TextUtils.isEmpty(tabTitle)) {
                        AnalyticsTracker.getInstance().trackScreen(tabTitle);
                    }
                    // Positions 4 and up, which setupTabIcons hides from the bottom bar, are
                    // logged with the bar action, lower ones with the tab action; the size check
                    // keeps a position without a label from throwing an index error.
                    if (position < MainPagerAdapter.gaLabelResIds.size()) {
                        AnalyticsTracker.getInstance().trackEvent(MainActivity.this, R.string.ga_category_navigation,
                                position >= 4 ? R.string.ga_action_bar : R.string.ga_action_tab,
                                getString(MainPagerAdapter.gaLabelResIds.get(position)));
                    }

                    if (getCurrentTabFragment() instanceof HostFragment) {
                        Fragment fragment = ((HostFragment)getCurrentTabFragment()).getVisibleChildFragment();
                        if (fragment instanceof MainWebViewFragment) {
                            MainWebViewFragment fragment2 = (MainWebViewFragment)fragment;
                            // Re-sends the web fragment's current URL to its web view client's
                            // doUpdateVisitedHistory when the tab comes back into view, as if the
                            // page had just been visited.
                            MainWebView webView = (MainWebView)fragment2.getActiveWebView();
                            webView.getWebViewClient().doUpdateVisitedHistory(webView, fragment2.getCurrentUrl(), false);
                        } else if (fragment instanceof MegaMenuFragment) {
                            // Selected gender 0 gives the men shop title, any other value the
                            // women title; the same rule picks titles in setupViewPager.
                            setTitleResource(AppPrefs.getInstance().getSelectedGender() == 0 ? R.string.shop_men : R.string.shop_women);
                        } else if (fragment instanceof AccountFragment) {
                            setTitleResource(R.string.title_feedback);
                        } else if (fragment instanceof FreeTextSearchFragment) {
                            // only when no result page or a product list is shown
                            FreeTextSearchFragment searchFragment = ((FreeTextSearchFragment)fragment);
                            if (searchFragment.getContentFragment() == null ||
                                    searchFragment.getContentFragment() instanceof ProductListFragment) {
                                ((FreeTextSearchFragment)fragment).setSearchBarVisible(false);
                            }
                        }
                    } else if (getCurrentTabFragment() instanceof MainWebViewFragment) {
                        MainWebViewFragment fragment2 = (MainWebViewFragment)getCurrentTabFragment();
                        // wish list and shopping bag pages are refreshed on every visit
                        if (viewPager.getCurrentItem() == 5 || viewPager.getCurrentItem() == 4) {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("com.sybetia.customermobile.extra.SHOULD_REFRESH", true);
                            fragment2.setSavedArgs(bundle);
                        }

                        MainWebView webView = (MainWebView)fragment2.getActiveWebView();
                        webView.getWebViewClient().doUpdateVisitedHistory(webView, fragment2.getCurrentUrl(), false);
                    }
                    // The home button follows the tab fragment's back-intercept flag; pager index
                    // 7 overrides it to disabled just below.
                    setHomeButtonEnabled(getCurrentTabFragment().isBackInterceptEnabled());

                    // resets icons
                    binding.toolbarLayout.footerText.setTextColor(Color.BLACK);
                    binding.toolbarLayout.accountButton.setSelected(false);
                    binding.toolbarLayout.wishlistFrame.setSelected(false);
                    binding.toolbarLayout.shoppingBagFrame.setSelected(false);
                    // update icons for the newly selected tab
                    switch (viewPager.getCurrentItem()) {
                        // After the reset above, the icon for the new index is selected: 4 the
                        // wish-list frame, 5 the shopping-bag frame with white count text, 6 the
                        // account button; 7 leaves all cleared and disables the home button, and
                        // other indexes select nothing.
                        case 4:
                            binding.toolbarLayout.wishlistFrame.setSelected(true);
                            break;
                        case 5:
                            binding.toolbarLayout.shoppingBagFrame.setSelected(true);
                            binding.toolbarLayout.footerText.setTextColor(Color.WHITE);
                            break;
                        case 6:
                            binding.toolbarLayout.accountButton.setSelected(true);
                            break;
                        case 7:
                            binding.toolbarLayout.shoppingBagFrame.setSelected(false);
                            setHomeButtonEnabled(false);
                            break;
                        // If ensurePermission returns false or location is already on, the stored
                        // status moves on with nextStatus; only when the permission is held but
                        // location is off is the user asked to turn it on, through
                        // presenter.checkLocationSettings with Play services or the system
                        // location settings screen without them.
                        case 3:
                            // get location and permission status
                            AppPrefs.PermissionStatus locationStatus =
                                    AppPrefs.getInstance().getPermissionStatus(AppPrefs.PermissionType.LOCATION);

                            // only check whether location is enabled if not permanently denied
                            if (locationStatus.ordinal() <=
                                    AppPrefs.PermissionStatus.SHOWN_FIRST_TIME.ordinal()) {
                                if (!ensurePermission(Manifest.permission.ACCESS_FINE_LOCATION) ||
                                        CommonUtils.isLocationEnabled(MainActivity.this)) {
                                    AppPrefs.getInstance().setPermissionStatus(AppPrefs.PermissionType.LOCATION,
                                            AppPrefs.PermissionStatus.nextStatus(locationStatus));
                                } else {
                                    // location is turned off: ask the user to turn it on
                                    if (CommonUtils.isPlayServicesAvailable(MainActivity.this)) {
                                        presenter.checkLocationSettings(MainActivity.this);
                                    } else {
                                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                        startActivity(intent);
                                    }
                                }
                            }
                            break;
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // A new single location fix is requested on every start, not only on first launch.
        requestLocationUpdate();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        Logger.getInstance().error("onSaveInstanceState: " + this);
    }

    @Override
    protected void onStop() {
        super.onStop();

        connectionHelper.stop();
        tabLayout.removeOnTabSelectedListener(tabSelectedListener);
        viewPager.clearOnPageChangeListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null)
            presenter.unregister(this);

        // release the click listener to avoid leaking the activity
        setBackClickListener(null);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.getInstance().info("intent action: " + "onNewIntent()");

        // Marks the intent as arriving while the activity already runs, which turns off both the
        // guest deep-link and the guest push onboarding redirects in handleIntent.
        intent.putExtra(".isNewIntent", true);
        handleIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Three request codes are handled here: the location-settings result (101), the checkout
        // started by handleIntent (102) and the QR scan (103). Any other code is forwarded to the
        // current page's content fragment, unwrapping a host's visible child and a free-text
        // search's content fragment, or to the tab itself when it is a web fragment.
        boolean isHandled = false;
        switch (requestCode) {
            case 101: {
                isHandled = true;

                switch (resultCode) {
                    case Activity.RESULT_OK:
                        Logger.getInstance().info("User agreed to make required location settings changes.");
                        // After the user accepts the settings change, a visible web page reloads
                        // or the stores tabs reload; any other visible child is left alone.
                        if (getCurrentTabFragment() instanceof HostFragment) {
                            HostFragment hostFragment = (HostFragment)getCurrentTabFragment();
                            if (hostFragment.getVisibleChildFragment() instanceof MainWebViewFragment) {
                                ((MainWebViewFragment) hostFragment.getVisibleChildFragment()).getActiveWebView().reload();
                            } else if (hostFragment.getVisibleChildFragment() instanceof StoresAndEventsFragment) {
                                ((StoresAndEventsFragment) hostFragment.getVisibleChildFragment()).reloadTabs();
                            }
                        }
                        break;
                    case Activity.RESULT_CANCELED:
                        Logger.getInstance().info("User chose not to make required location settings changes.");
                        break;
                }
                break;
            }
            case 102: {
                isHandled = true;

                super.onActivityResult(requestCode, resultCode, intent);

                switch (resultCode) {
                    case Activity.RESULT_OK:
                        Logger.getInstance().info("checkout succeeded");

                        // A successful checkout reruns the notification prompt check, refreshes
                        // the bag count, then switches to the tab whose ordinal came back in
                        // EXTRA_MAIN_VIEWPAGER_TAB, using 0 when the result carries no extras; the
                        // account tab additionally gets a new AccountFragment opened.
                        checkNotificationPermission();

                        updateShoppingBagCount();

                        // open the selected tab
                        final int tabTitle = (intent != null && intent.getExtras() != null) ?
                                intent.getExtras().getInt("EXTRA_MAIN_VIEWPAGER_TAB", 0) :
                                0;
                        // Posting defers the tab switch until onActivityResult has returned.
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                MainTab tab = MainTab.fromOrdinal(tabTitle);
                                if (tab == MainTab.TAB_ACCOUNT) {
                                    siteConfig.openTabFragment(MainTab.TAB_ACCOUNT, AccountFragment.newInstance());
                                } else {
                                    siteConfig.switchTab(tab, null);
                                }
                            }
                        });
                        break;
                    case Activity.RESULT_CANCELED:
                        Logger.getInstance().info("User canceled checkout process");
                        break;
                }
                break;
            }
            case 103: {
                isHandled = true;

                switch (resultCode) {
                    case Activity.RESULT_OK:
                        Logger.getInstance().info("QR code scanned");
                        if (intent != null && intent.getExtras() != null) {
                            Bundle extras = intent.getExtras();
                            final String url = extras.getString(".extraQrScanUrl");
                            final boolean isSpecialUrl = extras.getBoolean(".extraQrScanIsSpecial");

                            Logger.getInstance().info("scanned url: " + url);
                            if (!TextUtils.isEmpty(url)) {
                                Handler handler = new Handler(Looper.getMainLooper());
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (isSpecialUrl) {
                                            MainWebViewFragment fragment = MainWebViewFragment.newInstanceWithFullPath(url, "");
                                            MainTab tab = MainTab.TAB_DISCOVER;
                                            if (url.matches("^(http|https)://(.*?)/myps/checkout/(.*?)")) {
                                                tab = MainTab.TAB_MYPS;
                                                binding.toolbarLayout.shoppingBagFrame.setSelected(false); // deselect the shopping bag icon
                                            }
                                            if (url.matches("^http://shop.(.*).survey.example(.*)")) {
                                                fragment.setNavigateBackOnExit(true);
                                                tab = MainTab.TAB_SEARCH;
                                            }
                                            siteConfig.openTabFragment(tab, fragment);
                                        } else {
                                            BaseFragment fragment =
                                                    siteConfig.resolveUrlFragment(url);
                                            siteConfig.openTabFragment(MainTab.TAB_SEARCH, fragment, true);
                                        }
                                    }
                                });
                            } else {
                                // An empty scanned URL returns early; the code was already marked
                                // handled, so nothing is forwarded to a fragment.
                                return;
                            }
                        }
                        break;
                    case Activity.RESULT_CANCELED:
                        Logger.getInstance().info("User canceled QR code scanning");
                        break;
                }
                break;
            }
        }

        if (!isHandled) {
            Fragment fragment = null;
            if (getCurrentTabFragment() instanceof HostFragment) {
                HostFragment hostFragment = (HostFragment) getCurrentTabFragment();
                if (hostFragment.getVisibleChildFragment() != null) {
                    fragment = hostFragment.getVisibleChildFragment();

                    // forward to the child shown by the search fragment
                    if (fragment != null && fragment instanceof FreeTextSearchFragment) {
                        fragment = ((FreeTextSearchFragment) fragment).getContentFragment();
                    }
                }
            } else if (getCurrentTabFragment() instanceof MainWebViewFragment) {
                fragment = getCurrentTabFragment();
            }
            if (fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, intent);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // On grant, code 1 dials the support hotline and code 2 reloads the visible web page or
        // stores tabs; a denial, or an empty result array from a cancelled request, is only
        // logged.
        switch (requestCode) {
            case 1: {
                // If request is granted
                if (grantResults.length > 0 &&
                        grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Logger.getInstance().debug(Arrays.toString(permissions) + " permission granted");

                    callSupportHotline();
                } else {
                    Logger.getInstance().error("permission not granted: " + Arrays.toString(grantResults));
                }
                break;
            } case 2: {
                // If request is granted
                if (grantResults.length > 0 &&
                        grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Logger.getInstance().info(Arrays.toString(permissions) + " permission granted");

                    if (getCurrentTabFragment() instanceof HostFragment) {
                        HostFragment hostFragment = (HostFragment)getCurrentTabFragment();
                        if (hostFragment.getVisibleChildFragment() instanceof MainWebViewFragment) {
                            ((MainWebViewFragment) hostFragment.getVisibleChildFragment()).getActiveWebView().reload();
                        } else if (hostFragment.getVisibleChildFragment() instanceof StoresAndEventsFragment) {
                            ((StoresAndEventsFragment) hostFragment.getVisibleChildFragment()).reloadTabs();
                        }
                    }
                } else {
                    Logger.getInstance().error("permission not granted: " + Arrays.toString(grantResults));
                }
                break;
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        optionsMenu = menu;

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // action_share opens the same PermissionActivity screen with type 0 that
        // checkNotificationPermission uses when notifications are off. action_settings opens this
        // app's system details page in a new task kept out of history and recents. The bag and
        // wish-list items select their tab only if it exists.
        switch (item.getItemId()) {
            case R.id.action_logout:
                logout();
                return true;
            case R.id.action_fail:
                triggerFailure();
                return true;
            case R.id.action_share:
                startActivity(new Intent(this, PermissionActivity.class)
                        .putExtra(".permissionType", 0));
                return true;
            case R.id.action_shopping_bag:
                // select shopping bag tab
                TabLayout.Tab bagTabLayout =
                        tabLayout.getTabAt(MainTab.TAB_SHOPPING_BAG.ordinal());
                if (bagTabLayout != null) bagTabLayout.select();
                return true;
            case R.id.action_wishlist:
                // select wish list tab
                TabLayout.Tab wishTabLayout =
                        tabLayout.getTabAt(MainTab.TAB_WISHLIST.ordinal());
                if (wishTabLayout != null) wishTabLayout.select();
                return true;
            case R.id.action_settings:
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse("package:" + getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                startActivity(intent);
                return true;
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Menu action "fail": crashes the app on purpose, to check crash reporting.
     */
    private void triggerFailure() {
        throw new RuntimeException("triggerFailure");
    }

    @Override
    public void onBackPressed() {
        // For a host tab, a visible BackNavigator child that can go back consumes the press;
        // otherwise the default back handling runs only when BackStackFragment.isPageVisible
        // reports false, so with such a page visible the press does nothing here. A tab fragment
        // that is itself a BackNavigator never passes the press on; any other fragment falls
        // through to the default handling.
        BaseFragment fragment = getCurrentTabFragment();
        if (fragment instanceof HostFragment) {
            HostFragment hostFragment = (HostFragment)fragment;

            Fragment fragment2 = hostFragment.getVisibleChildFragment();
            if (fragment2 instanceof BackNavigator) {
                BackNavigator navigator = (BackNavigator)fragment2;

                if (navigator.canGoBack()) {
                    navigator.goBack();
                    return;
                }
            }

            if (!BackStackFragment.isPageVisible(hostFragment)) {
                super.onBackPressed();
            }
         } else if (fragment instanceof BackNavigator) {
            BackNavigator navigator = (BackNavigator)fragment;

            if (navigator.canGoBack()) {
                navigator.goBack();
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Called with the pager's last selected index and the new one; equal indexes do nothing.
     * Leaving pager index 6 clears the pending product page. Only fragments implementing
     * VisibilityListener are told, the old page with false first and then the new page with true.
     */
    private void updateFragmentVisibility(int previousPosition, int currentPosition) {
        // check if there is a change to the visibility of the current fragment
        if (previousPosition != currentPosition) {
            if (previousPosition == 6) {
                // clear the pending page url when leaving the account tab
                AppPrefs.getInstance().setPdpUrl(null);
            }

            BaseFragment previousFragment = getFragmentByIndex(previousPosition);
            BaseFragment currentFragment = getFragmentByIndex(currentPosition);
            setFragmentVisible(previousFragment, false);
            setFragmentVisible(currentFragment, true);
        }
    }

    private void setFragmentVisible(Fragment fragment, boolean shown) {
        if (fragment != null && fragment instanceof VisibilityListener) {
            ((VisibilityListener) fragment).onVisibilityChanged(shown);
        }
    }

    public void shareContent(String content) {
        // Empty content falls back to the stored web URL, but a visible web page child overrides
        // the content with its current URL even when content was given: shareContent("x") while a
        // host shows a web page shares that page's URL, not "x".
        if (TextUtils.isEmpty(content))
            content = AppPrefs.getInstance().getWebUrl();

        if (getCurrentTabFragment() instanceof HostFragment) {
            HostFragment hostFragment = (HostFragment)getCurrentTabFragment();
            Fragment fragment2 = hostFragment.getVisibleChildFragment();
            if (fragment2 instanceof MainWebViewFragment) {
                MainWebViewFragment secondaryFragment = (MainWebViewFragment)fragment2;
                content = secondaryFragment.getCurrentUrl();
            }
        }

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, content);
        sendIntent.setType("text/plain");
        startActivity(Intent.createChooser(sendIntent, getResources().getText(R.string.app_name)));
    }

    public void callSupportHotline() {
        // The stored country is lowercased before lookup, so "HK" matches a key "hk"; a country
        // missing from the table dials a fixed fallback number.
        String countryCode = AppPrefs.getInstance().getCountry().toLowerCase();
        String customerSupportNumber = AppConstants.phoneNumbersByCountry.containsKey(countryCode)
                ? AppConstants.phoneNumbersByCountry.get(countryCode)
                : "+85200000000";
        dialPhone(customerSupportNumber);
    }

    public void dialPhone(String phoneNumber) {
        // ACTION_CALL dials directly and throws SecurityException without the call permission; the
        // error is then logged and ensurePermission is called for CALL_PHONE, and this call is not
        // placed.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        try {
            startActivity(intent);
        } catch (SecurityException e) {
            Logger.getInstance().error(e.getLocalizedMessage());
            ensurePermission(Manifest.permission.CALL_PHONE);
        }
    }

    private void setupViewPager() {
        // The stored gender is copied into the selected gender and then drives the account icon,
        // the title and the tab icons; since it indexes accountIcons, only 0 and 1 work.
        int gender = AppPrefs.getInstance().getGender();
        AppPrefs.getInstance().setSelectedGender(gender);

        toolbar = binding.toolbarLayout.toolbar;
        titleView = binding.toolbarLayout.titleText;
        setAccountIcon(gender);
        configureActionBar(true);

        tabLayout = binding.tabsBottom;
        viewPager = binding.viewPagerMain;
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());

        // The tab layout builds its tabs from the pager's adapter once setAdapter runs, so
        // setupTabIcons below finds one tab per page. An offscreen limit of count minus one keeps
        // every page instantiated in the ViewPager while other tabs are shown.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount() - 1);

        AnalyticsTracker.getInstance().trackScreen(MainPagerAdapter.tabNames.get(0));

        updateShoppingBagCount();

        setTitleResource(gender == 0 ? R.string.shop_men : R.string.shop_women);
        setupTabIcons();

        setHomeButtonEnabled(false);
    }

    private void setupTabIcons() {
        // Each tab is tagged with its title resource, which onTabReselected checks; the strip
        // child at the same index is either hidden or given a custom icon-and-title view chosen by
        // gender. The loop stops at the first missing tab.
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            TabLayout.Tab tabItem = tabLayout.getTabAt(i);
            if (tabItem == null) {
                break;
            }
            tabItem.setTag(MainPagerAdapter.titleResIds.get(i));

            ViewGroup tabStrip = (ViewGroup) tabLayout.getChildAt(0);
            View tabView = tabStrip.getChildAt(i);
            if (i > 3) { // only the first four tabs are shown in the bottom bar
                tabView.setVisibility(View.GONE);
            } else {
                View tabView2 = DataBindingUtil.inflate(
                        LayoutInflater.from(this), R.layout.item_bottom_tabs, null, false
                ).getRoot();

                ImageView tabIcon = (ImageView) tabView2.findViewById(R.id.iv_tab_icon);
                tabIcon.setImageResource(
                        AppPrefs.getInstance().getGender() == 0 ? menShopIcons[i] : womenShopIcons[i]
                );

                TextView tabTitle = (TextView) tabView2.findViewById(R.id.tv_tab_title);
                tabTitle.setText(MainPagerAdapter.titleResIds.get(i));

                tabView.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(getBaseContext(), R.color.tabBarGrey));
                tabItem.setCustomView(tabView2);
            }
        }
    }

    private void handleIntent(final Intent intent) {
        // Checks run in this order: a checkout request starts CheckoutActivity for result 102 and
        // stops; a guest's fresh ACTION_VIEW deep link is saved for onCreate to replay; a guest's
        // fresh push with a null action is saved and this screen is replaced by onboarding or
        // country selection; otherwise the URL is routed once the pager has a current fragment,
        // push URLs before deep links.
        Logger.getInstance().info("intent action: " + intent.getAction() + ", " + "intent data: " + intent.getDataString());

        if (intent.getBooleanExtra(".isGoingToCheckout", false)) {
            String passUrl = intent.getStringExtra("passUrl");
            Intent checkoutIntent = new Intent(this, CheckoutActivity.class);
            if (!TextUtils.isEmpty(passUrl)) {
                checkoutIntent.putExtra("passUrl", passUrl);
            }
            startActivityForResult(checkoutIntent, 102);
            return;
        }

        final String dataString = intent.getDataString();
        final String pushUrl = intent.getStringExtra(".url");
        // isDeepLinking needs a non-null action and non-empty data; isPushOpen needs a push URL
        // and a null action. Both guest checks also need a logged-out user and an intent that did
        // not come through onNewIntent.
        final boolean isDeepLinking = intent.getAction() != null && !TextUtils.isEmpty(dataString);
        Logger.getInstance().info("intent action: " + "boolean isDeepLinking: " + ((isDeepLinking) ? "true" : "false"));
        final boolean isNewIntent = intent.getBooleanExtra(".isNewIntent", false);
        final boolean isGuestDeepLinkFreshOpen = isDeepLinking && intent.getAction().equals(Intent.ACTION_VIEW) &&
                !AppPrefs.getInstance().isLoggedIn() && !isNewIntent;
        final boolean isPushOpen = !TextUtils.isEmpty(pushUrl) && intent.getAction() == null &&
                !AppPrefs.getInstance().isLoggedIn() && !isNewIntent;

        if (isGuestDeepLinkFreshOpen) {
            // save the deep link for later use
            AppPrefs.getInstance().setDeepLinkUrl(dataString);
            Logger.getInstance().info("intent action: " + "isGuestDeepLinkFreshOpen, set deepLinkUrl: " +
                    AppPrefs.getInstance().getDeepLinkUrl());

            // navigateToOnboarding leaves this screen only while switching country; otherwise
            // handling continues with the push and deep-link routing below.
            navigateToOnboarding();
        }

        if (isPushOpen) {
            // Save push notification and open onboarding screen / country selection
            AppPrefs.getInstance().setPushNotificationUrl(pushUrl);
            openOnboardingOrCountry();
        } else {
            Logger.getInstance().info("intent action: " + "getCurrentFragment(): " + getCurrentTabFragment());
            // Until the pager has a fragment for its current index, the whole intent is handled
            // again every 500 ms, with no limit on retries.
            if (getCurrentTabFragment() == null) {
                Logger.getInstance().info("intent action: " + "getCurrentFragment() == null");

                // try again once the fragments are ready
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        handleIntent(intent);
                    }
                }, 500);
                return;
            }

            // Order pushes (the order confirmation and order status pages) first select the
            // account tab, then rerun handleIntent every 500 ms until its visible child is a
            // UserProfileFragment. Push routing happens only when the current tab is a
            // HostFragment; otherwise handling falls through to the deep-link check.
            if (!TextUtils.isEmpty(pushUrl)) {
                // check for special targeted place
                if (pushUrl.contains("checkout/orderconf.jsp") ||
                        pushUrl.contains("account/orderStatus.jsp")) {

                    // the account page, the same one the account toolbar button selects
                    tabLayout.getTabAt(MainTab.TAB_ACCOUNT.ordinal()).select();

                    binding.toolbarLayout.accountButton.setSelected(true);
                }
                setHeaderVisible(false);

                if (getCurrentTabFragment() instanceof HostFragment) {

                    // order pushes wait until the user profile page is shown
                    if (pushUrl.contains("checkout/orderconf.jsp") ||
                            pushUrl.contains("account/orderStatus.jsp")) {
                        HostFragment hostFragment = (HostFragment)getCurrentTabFragment();
                        if (!(hostFragment.getVisibleChildFragment() instanceof UserProfileFragment)) {
                            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    handleIntent(intent);
                                }
                            }, 500);
                            return;
                        }
                    }
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (pushUrl.matches("^http://shop.(.*).survey.example(.*)")) {
                                // survey links open in a separate screen
                                tabLayout.getTabAt(MainTab.TAB_SHOP.ordinal()).select();
                                tabLayout.getTabAt(MainTab.TAB_SHOP.ordinal()).select();
                                Intent intent = new Intent(MainActivity.this, TermsConditionActivity.class);
                                intent.putExtra("fullUrl", pushUrl);
                                intent.putExtra("isNoHistory", true);
                                startActivity(intent);
                            } else if (pushUrl.matches("(.*?)/\\{\\{gender\\}\\}/new/(.*)")) {
                                String gender = (AppPrefs.getInstance().getGender() == 0
                                        ? "men"
                                        : "women");
                                String newDeepLink = pushUrl.replace("{{gender}}", gender);
                                try {
                                    URL aURL = new URL(newDeepLink);
                                    handleDeepLink(aURL.getPath(), aURL.getFile(), null, null);
                                } catch (MalformedURLException e) {
                                    handleDeepLink(newDeepLink, newDeepLink, null, null);
                                }
                            } else {
                                try {
                                    URL aURL = new URL(pushUrl);
                                    handleDeepLink(aURL.getPath(), aURL.getFile(), aURL.getRef(), null);
                                } catch (MalformedURLException e) {
                                    Logger.getInstance().warn("handle push intent: not a full url: " + pushUrl);
                                    handleDeepLink(pushUrl, pushUrl, null, null);
                                }
                            }
                        }
                    });
                    return;
                }
            }

            if (isDeepLinking) {
                Logger.getInstance().info("intent action: " + "isDeepLinking!!!");

                // Links matching the tracking-link pattern are resolved by a network call. Only a
                // 302 answer is used: its Location header becomes the deep link, and the full URL
                // is kept for the external-browser fallback. Other status codes and malformed
                // locations are only logged.
                if (dataString.matches("^((http|https)://)?(.*)link1.shop.example((\\.hk)|(\\.cn))?/u/(.*)$")) {
                    String trackingUrl = dataString;
                    appSettings.resolveTrackingLink(trackingUrl)
                            .enqueue(new ApiCallback<ResponseBody>() {
                                @Override
                                public void onResponse(retrofit2.Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                                    if (response != null && response.code() == 302) {
                                        String locationRaw = String.valueOf(response.headers().values("Location"));
                                        locationRaw = locationRaw.substring(1, locationRaw.length() - 1);
                                        Logger.getInstance().info("redirect url: " + locationRaw);
                                        try {
                                            URL aURL = new URL(locationRaw);
                                            handleDeepLink(aURL.getPath(), aURL.getFile(), aURL.getRef(), locationRaw);
                                        } catch (MalformedURLException e) {
                                            onFailure(call, new Throwable(e.getLocalizedMessage()));
                                        }
                                    } else {
                                        onFailure(call, new Throwable("status code is not 302"));
                                    }
                                }

                                @Override
                                public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
                                    Logger.getInstance().error(t.getLocalizedMessage());
                                }
                            });
                } else {
                    try {
                        URL aURL = new URL(dataString);
                        handleDeepLink(aURL.getPath(), aURL.getFile(), aURL.getRef(), null);
                    } catch (MalformedURLException e) {
                        Logger.getInstance().info("intent action: " + "isDeepLinking catch MalformedURLException e");
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Leaves only while switching country and once a tab fragment exists; the activity finishes
     * after starting country selection.
     */
    private void navigateToOnboarding() {
        // switching country: go to the country selection
        if (AppPrefs.getInstance().isCountrySwitching() && getCurrentTabFragment()!=null) {
            Intent intent = new Intent(this, ChooseCountryActivity.class);
            startActivity(intent);
            finish();
        }
    }

    private void openOnboardingOrCountry() {
        // Country selection is chosen while switching country, onboarding otherwise, and this
        // activity finishes in both cases.
        Class destinationClass = AppPrefs.getInstance().isCountrySwitching() ?
                ChooseCountryActivity.class : OnBoardingActivity.class;
        Intent intent = new Intent(this, destinationClass);
        startActivity(intent);
        finish();
    }

    public void onClickTopBarButton(View view) {
        // Bound from the layout by view id: the account button selects the account tab; the wish
        // list needs a login, and without one a dialog offers to switch to and refresh the account
        // tab; any other id selects the shopping-bag tab.
        switch(view.getId()) {
            case R.id.btn_account:
                // select account tab
                tabLayout.getTabAt(MainTab.TAB_ACCOUNT.ordinal()).select();
                break;
            case R.id.ib_wishlist:
                if (AppPrefs.getInstance().isLoggedIn()) {
                    // select wish list tab
                    tabLayout.getTabAt(MainTab.TAB_WISHLIST.ordinal()).select();
                } else {
                    // ask the user to log in first
                    android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
                    builder.setMessage(R.string.login_intro)
                            .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    siteConfig.switchTabAndRefresh(MainTab.TAB_ACCOUNT, null, true);
                                }
                            })
                            .setNegativeButton(R.string.cancel, null); // Do nothing
                    showAlertDialog(builder);
                }
                break;
            default:
                // select shopping bag tab
                tabLayout.getTabAt(MainTab.TAB_SHOPPING_BAG.ordinal()).select();
                break;
        }
    }


    public void setTitleResource(int titleResId) {
        // The toolbar icons are always shown; the shop titles show the header with the down arrow,
        // the feedback title shows it without the arrow, and any other title hides the header and
        // shows the logo instead.
        setTabIconsVisible(true);
        titleView.setText(titleResId);
        switch (titleResId) {
            case R.string.shop_men:
            case R.string.shop_women:
                setHeaderVisible(true);
                binding.toolbarLayout.downArrowIcon.setVisibility(View.VISIBLE);
                break;
            case R.string.title_feedback:
                setHeaderVisible(true);
                binding.toolbarLayout.downArrowIcon.setVisibility(View.GONE);
                break;
            default:
                setHeaderVisible(false);
                break;
        }
    }

    /**
     * Swaps the header for the title table with a plain subtitle; setHeaderVisible hides that
     * table again, so the next page change or setTitleResource undoes this.
     */
    public void showTitle(String title) {
        setTabIconsVisible(true);
        binding.toolbarLayout.titleTable.setVisibility(View.VISIBLE);

        binding.toolbarLayout.titleLayout.setVisibility(View.GONE);
        binding.toolbarLayout.logoIcon.setVisibility(View.GONE);
        binding.toolbarLayout.downArrowIcon.setVisibility(View.GONE);

        binding.toolbarLayout.subtitleText.setText(title);
    }

    /**
     * The title layout and the logo are never shown together, and the title table is hidden either
     * way.
     */
    private void setHeaderVisible(boolean flag) {
        binding.toolbarLayout.titleLayout.setVisibility(flag ? View.VISIBLE : View.GONE);
        binding.toolbarLayout.logoIcon.setVisibility(flag ? View.GONE : View.VISIBLE);
        binding.toolbarLayout.titleTable.setVisibility(View.GONE);
    }

    private void setTabIconsVisible(boolean flag) {
        binding.toolbarLayout.accountButton.setVisibility(flag ? View.VISIBLE : View.GONE);
        binding.toolbarLayout.wishlistFrame.setVisibility(flag ? View.VISIBLE : View.GONE);
        binding.toolbarLayout.shoppingBagFrame.setVisibility(flag ? View.VISIBLE : View.GONE);
    }

    public void setBackClickListener(View.OnClickListener listener) {
        binding.toolbarLayout.titleLayout.setOnClickListener(listener);
    }

    /**
     * gender indexes accountIcons, so values other than 0 and 1 throw.
     */
    public void setAccountIcon(int gender) {
        binding.toolbarLayout.accountButton.setImageResource(accountIcons[gender]);
    }

    /**
     * Rebuilds the custom view of the TAB_SHOP tab with the first title resource, the medium font
     * and the first shop icon for the given gender; no tab changes when that tab is missing.
     */
    public void setupAccountTab(int gender) {
        View titleView = View.inflate(this, R.layout.item_bottom_tabs, null);
        ImageView icon = (ImageView) titleView.findViewById(R.id.iv_tab_icon);
        TextView tv = (TextView) titleView.findViewById(R.id.tv_tab_title);
        tv.setText(MainPagerAdapter.titleResIds.get(0));
        tv.setTypeface(FontManager.getInstance().getTypeface("Lane_Crawford_med"), Typeface.NORMAL);
        icon.setImageResource(gender == 0 ? menShopIcons[0] : womenShopIcons[0]);
        TabLayout.Tab tabItem = tabLayout.getTabAt(MainTab.TAB_SHOP.ordinal());
        if (tabItem != null) {
            tabItem.setCustomView(null);
            tabItem.setCustomView(titleView);
        }
    }

    public void updateShoppingBagCount() {
        // Reads order.totalCommerceItemCount from the bag JSON and writes it to the footer text.
        // Unsuccessful responses, JSON errors and read errors all go to onFailure, which only
        // logs, so the previous count stays shown.
        apiService
                .getShoppingBag(AppPrefs.getInstance().getApiUrl())
                .enqueue(new ApiCallback<ResponseBody>() {
                    @Override
                    public void onResponse(retrofit2.Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                        if (response != null && response.isSuccessful()) {
                            try {
                                int totalCommerceItemCount = JSONObjectInstrumentation.init(response.body().string())
                                        .getJSONObject("order").getInt("totalCommerceItemCount");

                                // Counts above 99 are capped in the text: 150 shows as 99+, 7
                                // stays 7.
                                String tabText = totalCommerceItemCount > 99 ? "99+" : String.valueOf(totalCommerceItemCount);
                                binding.toolbarLayout.footerText.setText(tabText);
                                Logger.getInstance().info("updated shopping bag number: " + totalCommerceItemCount);
                            } catch (JSONException | IOException e) {
                                String errorMessage = e.getMessage();
                                onFailure(call, new Throwable(errorMessage));
                            }
                        } else {
                            String errorMessage = response != null ? response.message() : null;
                            onFailure(call, new Throwable(errorMessage));
                        }
                    }

                    @Override
                    public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
                        Logger.getInstance().error(t.getMessage());
                    }
                });
    }

    public void showPromptAnimation(final boolean isAllowed) {
        // Runs through runOnUiThread so callers on other threads can trigger it. isAllowed picks
        // the wish-list animation and icon, otherwise the bag ones; the main image plays once and
        // is then cleared, while the toolbar icon's own drawable, which must be an
        // AnimationDrawable for the cast, plays and is then hidden.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int drawableResId;
                ImageView iconView;
                ImageView showAnim = binding.mainImage;
                if (isAllowed) {
                    drawableResId = R.drawable.anim_list_prompt_wish;
                    iconView = binding.toolbarLayout.wishlistIcon;
                } else {
                    drawableResId = R.drawable.anim_list_prompt_bag;
                    iconView = binding.toolbarLayout.shoppingBagIcon;
                }

                AnimationDrawable drawableAnim =
                        (AnimationDrawable) android.support.v4.content.ContextCompat.getDrawable(MainActivity.this, drawableResId);
                showAnim.setImageDrawable(drawableAnim);
                iconView.setVisibility(View.VISIBLE);

                presenter.setSettingsResolved(true);
                presenter.setPermissionGranted(isAllowed);
                drawableAnim.start();
                runAnimationThenHide(drawableAnim, showAnim, true);

                AnimationDrawable tabIconDrawableAnim = (AnimationDrawable) iconView.getDrawable();
                tabIconDrawableAnim.start();
                runAnimationThenHide(tabIconDrawableAnim, iconView, false);
            }
        });
    }

    private void runAnimationThenHide(final AnimationDrawable animation, final ImageView view, final boolean shouldClearDrawable) {
        // The timer lasts the sum of all frame durations, for example five frames of 80 ms give
        // 400 ms, and ticks at the first frame's duration. onFinish hides the view, clearing its
        // drawable when asked, and stops the animation; the presenter's settings-resolved flag is
        // reset only when view is null.
        int animationTimeout = 0;
        for (int i = 0; i < animation.getNumberOfFrames(); i++) {
            animationTimeout += animation.getDuration(i);
        }
        new CountDownTimer(animationTimeout, animation.getDuration(0)) {
            @Override
            public void onTick(long l) {
            }

            @Override
            public void onFinish() {
                if (view != null && shouldClearDrawable) view.setImageDrawable(null);
                if (view != null) {
                    view.setVisibility(View.GONE);
                } else {
                    presenter.setSettingsResolved(false);
                }
                animation.stop();
            }
        }.start();
    }

    public BaseFragment getCurrentTabFragment() {
        // Requires setupViewPager to have run, since viewPager and pagerAdapter are assigned
        // there.
        return getFragmentByIndex(viewPager.getCurrentItem());
    }

    public BaseFragment getFragmentByIndex(int idx) {
        return (BaseFragment)pagerAdapter.getFragment(idx);
    }

    /**
     * Unwraps a host page to its visible child, then a BaseTabbedFragment to its content fragment. A
     * non-host BaseTabbedFragment is unwrapped once.
     */
    public Fragment getCurrentContentFragment() {
        Fragment currentFragment =
                (BaseFragment)pagerAdapter.getFragment(viewPager.getCurrentItem());
        if (currentFragment instanceof HostFragment) {
            currentFragment = ((HostFragment)currentFragment).getVisibleChildFragment();
            if (currentFragment instanceof BaseTabbedFragment) {
                currentFragment = ((BaseTabbedFragment)currentFragment).getContentFragment();
            }
        } else if (currentFragment instanceof BaseTabbedFragment) {
            currentFragment = ((BaseTabbedFragment)currentFragment).getContentFragment();
        }

        return currentFragment;
    }

    public BaseFragment getFragmentAt(int index) {
        return (BaseFragment)pagerAdapter.getFragment(index);
    }

    public void requestLocationUpdate() {
        // Only when location is on, asks once for a fix from the chosen provider with
        // CountryCodeLocator as the listener; a null looper delivers the callback on the calling
        // thread's looper. An invalid provider or missing permission is logged and progress is
        // cleared.
        if (CommonUtils.isLocationEnabled(this)) {
            CountryCodeLocator locationListener = new CountryCodeLocator(this);
            try {
                getLocationManager().requestSingleUpdate(CommonUtils.getLocationProvider(this), locationListener, null);
                Logger.getInstance().info("getting device location");
            } catch (IllegalArgumentException | SecurityException e) {
                Logger.getInstance().error(e.getMessage());

                setLoading(false);
            }
        }
    }

    public void showBannerIfNeeded() {
        Logger.getInstance().info("banner isPDP(): " + isPdpShowing());
        Logger.getInstance().info("banner getCurrentItem(): " + getCurrentTab());
        // The rating banner is queued only when AppUtils allows it, no product page is showing and
        // the current tab is not the shopping bag.
        if (AppUtils.shouldShowAppRating(false)
                && !isPdpShowing()
                && getCurrentTab() != MainTab.TAB_SHOPPING_BAG) {
            BannerQueue.enqueue(bannerHelper);
        }
    }

    private boolean isPdpShowing() {
        return getCurrentContentFragment() instanceof MainWebViewFragment
                && ((MainWebViewFragment)getCurrentContentFragment()).isProductPage();
    }

    public void setShowBackButton(BaseFragment fragment, boolean isVisible) {
        // A callback from a fragment that is neither the current tab fragment nor its content
        // fragment is ignored, so a background page cannot change the home button.
        if (getCurrentContentFragment() != fragment && getCurrentTabFragment() != fragment) {
            Logger.getInstance().warn("since callback fragment is not current fragment, ignore setShowBackButton: " + isVisible);
            return;
        }

        Logger.getInstance().info("setShowBackButton: " + isVisible);

        // reset home button
        int itemIdx = viewPager.getCurrentItem();
        // Pager index 7 always keeps the home button disabled, matching the index 7 case in
        // onPageSelected.
        if (itemIdx == 7)
            setHomeButtonEnabled(false);
        else
            setHomeButtonEnabled(isVisible);
    }

    public TabNavigator getRegionHelper() {
        return siteConfig;
    }

    public void selectTab(int position) {
        if (tabLayout != null && tabLayout.getTabAt(position) != null)
            tabLayout.getTabAt(position).select();
    }

    public MainTab getCurrentTab() {
        // Maps the pager index to MainTab by ordinal, so the enum order must match the page order;
        // before setupViewPager it returns TAB_UNKNOWN.
        return viewPager != null
                ? MainTab.values()[viewPager.getCurrentItem()]
                : MainTab.TAB_UNKNOWN;
    }

    public void setLoading(boolean shouldShowProgress) {
        // Logout, onboarding navigation and location errors toggle progress through this single
        // presenter flag.
        presenter.setLocationEnabled(shouldShowProgress);
    }

    private void logout() {
        // The web view cache is cleared for the current web page, whether it is the tab itself or
        // a host's visible child, before the server logout starts.
        if (getCurrentTabFragment() instanceof MainWebViewFragment) {
            ((MainWebViewFragment)getCurrentTabFragment()).clearWebViewCache();
        } else if (getCurrentTabFragment() instanceof HostFragment) {
            Fragment fragment = ((HostFragment)getCurrentTabFragment()).getVisibleChildFragment();
            if (fragment instanceof MainWebViewFragment) {
                ((MainWebViewFragment)fragment).clearWebViewCache();
            }
        }

        performLogout();
    }

    /**
     * Clears banners and shows progress, calls clearRealm only for high-tier VIP users, then posts
     * the logout with the session number as _dynSessConf. Success and failure both end in
     * navigateToOnboardingScreen, so the user leaves this screen even when the server call fails.
     */
    public void performLogout() {
        // dismiss all banners
        com.sybetia.customermobile.utils.BannerQueue.clear();
        setLoading(true);

        if (AppPrefs.getInstance().isHighTierVip()) {
            clearRealm();
        }

        Map<String, String> params = new HashMap<>();
        params.put("_dynSessConf", AppPrefs.getInstance().getSessionNumber());
        apiService
                .postLogout(AppPrefs.getInstance().getApiUrl(), params)
                .enqueue(new ApiCallback<ResponseBody>() {
                    @Override
                    public void onResponse(retrofit2.Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                        if (response != null && response.isSuccessful()) {
                            Logger.getInstance().info("Logout success");

                            navigateToOnboardingScreen();
                        } else {
                            onFailure(call, new Throwable());
                        }
                    }

                    @Override
                    public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
                        Logger.getInstance().error("Logout failed");

                        navigateToOnboardingScreen();
                    }
                });
    }

    private void navigateToOnboardingScreen() {
        // The clear-task and new-task flags start onboarding as the root of a fresh task, with the
        // remote-config extra set.
        Intent intent = new Intent(this, OnBoardingActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(".extraShouldGetRemoteConfig", true);

        // close the progress dialog if any
        setLoading(false);

        // Clear the global session and go back to welcome screen
        clearSession();
        // Progress is hidden and the session cleared before this activity finishes and onboarding
        // starts.
        finish();

        startActivity(intent);
    }

    private void checkNotificationPermission() {
        // Relies on PermissionStatus declaration order: statuses declared at or before
        // SHOWN_FIRST_TIME still allow a prompt. With notifications off it opens
        // PermissionActivity with type 0, with a tutorial pending type 2, and otherwise only logs;
        // it runs in onCreate and after a successful checkout.
        AppPrefs.PermissionStatus status =
                AppPrefs.getInstance().getPermissionStatus(AppPrefs.PermissionType.NOTIFICATION);

        // only ask if permission has never been denied before
        if (status.ordinal() <= AppPrefs.PermissionStatus.SHOWN_FIRST_TIME.ordinal()) {
            if (!AppPrefs.getInstance().areNotificationsEnabled()) {
                startActivity(new Intent(this, PermissionActivity.class)
                        .putExtra(".permissionType", 0));
            } else if (AppPrefs.getInstance().shouldShowTutorial()) {
                startActivity(new Intent(this, PermissionActivity.class)
                        .putExtra(".permissionType", 2));
            } else {
                Logger.getInstance().info("already enabled notification, no need to show permission prompt");
            }
        }
    }

    private void handleDeepLink(final String path, final String file, final String ref,
                                 final String fullUrl) {
        Logger.getInstance().info("intent action: " + "handleDeepLinks()");
        // Routing is posted to the main looper and then matches the path in order, so narrower
        // patterns must stay ahead of broader ones: /brand/men hits the brand-list branch and
        // /brand/stores the stores branch before /brand/(.*) sends other brand pages to the shop
        // tab, and /discover reaches its own branch before /discover/(.*).
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                Logger.getInstance().debug("incoming deep link path: " + path);
                Logger.getInstance().debug("incoming deep link file: " + file);

                // Store the original url
                String originalUrl = TextUtils.isEmpty(ref) ? file : (file + "#" + ref);
                // With file /sale?x=1 and ref top the stored URL is /sale?x=1#top; an empty ref
                // stores the file alone.
                AppPrefs.getInstance().setIncomingUrl(originalUrl);

                if (path.matches("/brand/(men|women|beauty|home-lifestyle)(/?)")) {
                    Logger.getInstance().info("url pattern (brand list): " + file);

                    siteConfig.switchTabAndRefresh(MainTab.TAB_SHOP, null, true);

                    if (getCurrentTabFragment() instanceof HostFragment) {
                        Fragment fragment = ((HostFragment) getCurrentTabFragment()).getVisibleChildFragment();

                        if (fragment instanceof MegaMenuFragment) {
                            ((MegaMenuFragment) fragment).showPage(2); // Index of brand tab
                        }
                    }
                } else if (path.matches("/brand/stores(/?)")) {
                    Logger.getInstance().info("url pattern (brand stores): " + file);

                    siteConfig.switchTabAndRefresh(MainTab.TAB_STORES, null, true);
                } else if (path.matches("/beauty/new(/?)") ||
                        path.matches("/home-lifestyle/new(/?)") ||
                        path.matches("/brand/(.*)") ||
                        path.matches("/category/(.*)") ||
                        path.matches("/product/(.*)/product.lc") ||
                        path.matches("/sale(/?)") ||
                        path.matches("/events(.*)") ||
                        path.matches("/women/new(/?)(.*)$") ||
                        path.matches("/men/new(/?)(.*)$") ||
                        path.matches("/beauty(/?)") ||
                        path.matches("^/(.+?)/exclusives(/?)$") ||
                        path.matches("/specialoffers(/?)") ||
                        path.matches("/xmas(/?)") ||
                        path.matches("/info/(.*)") ||
                        path.matches("/info/cards(.*)") ||
                        path.matches("/form/(.*)") ||
                        path.matches("/page/(.*)") ||
                        path.matches("/tnc/(.*)")) {
                    Logger.getInstance().info("url pattern (Home): " + file);

                    // Shop-tab pages are resolved from file, keeping the query, while the discover
                    // and MYPS branches below resolve from path alone.
                    siteConfig.openTabFragment(MainTab.TAB_SHOP,
                            siteConfig.resolveUrlFragment(file), true);
                } else if (path.matches("/women(/?)") ||
                        path.matches("/men(/?)")) {
                    Logger.getInstance().info("url pattern (Change gender): " + file);

                    siteConfig.switchTabAndRefresh(MainTab.TAB_SHOP, null, true);

                    if (getCurrentTabFragment() instanceof HostFragment) {
                        Fragment fragment = ((HostFragment) getCurrentTabFragment()).getVisibleChildFragment();

                        if (fragment instanceof MegaMenuFragment) {
                            // /women gives gender 1 and /men gives 0, the same 0-for-men rule used
                            // for titles and icons.
                            int gender = path.matches("/women(/?)") ? 1 : 0;
                            ((MegaMenuFragment) fragment).switchGender(gender, false);
                        }
                    }
                } else if (path.matches("/home-lifestyle(/?)")) {
                    Logger.getInstance().info("url pattern (Discover - Inspiration - Home lifestyle): " + file);

                    siteConfig.switchTabAndRefresh(MainTab.TAB_DISCOVER, null, true);

                    if (getCurrentTabFragment() instanceof HostFragment) {
                        Fragment fragment = ((HostFragment) getCurrentTabFragment()).getVisibleChildFragment();
                        if (fragment instanceof ErrorFragment) {
                            ((ErrorFragment) fragment).showSection(1);
                        }
                    }

                    siteConfig.openTabFragment(MainTab.TAB_DISCOVER, MainWebViewFragment.newInstance(file), true);
                } else if (path.matches("/discover(/?)") ||
                        path.matches("/discover/feed(/?)")) {
                    Logger.getInstance().info("url pattern (Discover - Article): " + file);

                    siteConfig.switchTabAndRefresh(MainTab.TAB_DISCOVER, null, true);

                    if (getCurrentTabFragment() instanceof HostFragment) {
                        Fragment fragment = ((HostFragment) getCurrentTabFragment()).getVisibleChildFragment();
                        if (fragment instanceof ErrorFragment) {
                            ((ErrorFragment) fragment).showSection(2);
                        }
                    }
                } else if (path.matches("/discover/(.*)/shop(/?)") ||
                        path.matches("/discover/(.*)")) {
                    Logger.getInstance().info("url pattern (Discover PLP / WebView): " + file);

                    // Reached only by discover paths the earlier /discover and /discover/feed
                    // branches did not take, such as /discover/article-1.
                    siteConfig.openTabFragment(MainTab.TAB_DISCOVER,
                            siteConfig.resolveUrlFragment(path), true);
                } else if (path.matches("^/cart/summary(.*)$")) {
                    Logger.getInstance().info("url pattern (shopping bag): " + file);

                    siteConfig.switchTabAndRefresh(MainTab.TAB_SHOPPING_BAG, null, true);
                    binding.toolbarLayout.shoppingBagFrame.setSelected(true);
                    binding.toolbarLayout.footerText.setTextColor(Color.WHITE);
                } else if (path.matches("/myps/checkout/(.*?)")) {
                    Logger.getInstance().info("url pattern myps checkout: " + file);

                    siteConfig.openTabFragment(MainTab.TAB_MYPS,
                            siteConfig.resolveUrlFragment(path), true);
                    binding.toolbarLayout.shoppingBagFrame.setSelected(false); // deselect the shopping bag icon

                    AnalyticsTracker.getInstance().trackScreen("myPSCheckout");
                    AnalyticsTracker.getInstance().trackEvent(
                            MainActivity.this,
                            R.string.ga_category_navigation,
                            R.string.ga_label_shopping_bag, "Bar");
                } else if (path.equalsIgnoreCase("/")) {
                    Logger.getInstance().info("url pattern (do nothing): /");
                } else if (path.contains("account/orderStatus.jsp") ||
                        path.contains("account/orderHistory.jsp")) {
                    ((HostFragment) getCurrentTabFragment()).replaceFragment(
                            MainWebViewFragment.newInstance("account/orderHistory.jsp"));
                    Logger.getInstance().info("url pattern (order history): " + file);
                } else {
                    Logger.getInstance().info("url pattern (open external browser): " + file);
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    // Unmatched paths open in an external browser: the full redirect URL when one
                    // came from a tracking link, otherwise the stored web URL joined with file
                    // minus its leading slash, so file /foo?a=1 becomes the web URL followed by
                    // foo?a=1.
                    String targetUrl = (fullUrl == null) ? (AppPrefs.getInstance().getWebUrl() + file.replaceFirst("^/", "")) : fullUrl;
                    i.setData(Uri.parse(targetUrl));
                    startActivity(i);
                }
            }
        });
    }

    //
    // Banner callback
    //

    @Override
    public void navigateTo(String newCode) {
        // The country prompt is queued only for a non-empty code that differs, ignoring case, from
        // both the current country and the last refused site, and only when CommonUtils can map it
        // to a region.
        if (!TextUtils.isEmpty(newCode)
                && !newCode.equalsIgnoreCase(AppPrefs.getInstance().getCountry())
                && !newCode.equalsIgnoreCase(AppPrefs.getInstance().getLastRefusedSite())) {
            LocaleName regionName = CommonUtils.findRegion(this, newCode);
            if (regionName == null) {
                Logger.getInstance().warn("skip showing prompt as cannot find region with detected countryCode: " + newCode);
            } else {
                toolbarHelper.setSelectedCountry(regionName);
                BannerQueue.enqueue(toolbarHelper);
            }
        }
    }

    @Override
    public ReverseGeocodeApi getReverseGeocodeApi() {
        return localStore;
    }

    @Override
    public void openFeedback() {
        // The account fragment is opened only when switchTabAndRefresh reports success.
        if (siteConfig.switchTabAndRefresh(MainTab.TAB_ACCOUNT, null, true)) {
            siteConfig.openTabFragment(MainTab.TAB_ACCOUNT, AccountFragment.newInstance());
        }
    }

    @Override
    public void openAppStore() {
        AppUtils.openStore(this);
    }

    @Override
    public LayoutAppRatingBinding getBinding() {
        // Hands the rating banner the included rating layout from the activity binding.
        return binding.appRatingLayout;
    }

}
