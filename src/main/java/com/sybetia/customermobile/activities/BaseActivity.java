/*
 * Serves as the common parent for the app's activities: it injects shared network, preference and
 * storage dependencies in onCreate, sets up locale, fonts, toolbar, permissions and dialogs, and
 * lets a subclass be finished by a local kill-self broadcast. Remote configuration flows from the
 * fetchRemoteConfig callback into either a SplashActivity hand-off, the site maintenance screen,
 * or showUpdateDialog, which displays through showAlertDialog so that one dialog at a time is held
 * in alertDialog. Changing country goes from refreshSite through a server logout to switchLocale,
 * which clears the session and restarts onboarding. The Realm is opened lazily by getRealm and
 * closed, together with the dialog, in onDestroy.
 */
package com.sybetia.customermobile.activities;

import android.Manifest;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.seanzor.prefhelper.SharedPrefHelper;
import com.google.gson.GsonBuilder;
import com.sybetia.customermobile.MainApplication;
import com.sybetia.customermobile.R;
import com.sybetia.customermobile.analytics.AnalyticsTracker;
import com.sybetia.customermobile.di.component.ActivityFragmentInjector;
import com.sybetia.customermobile.di.component.DaggerAppComponent;
import com.sybetia.customermobile.di.modules.NavigationManagerModule;
import com.sybetia.customermobile.models.pojo.AppConfig;
import com.sybetia.customermobile.models.pojo.SiteConfig;
import com.sybetia.customermobile.models.realm.TitledRecord;
import com.sybetia.customermobile.network.AccessTokenApi;
import com.sybetia.customermobile.network.ApiCallback;
import com.sybetia.customermobile.network.EnvironmentRouter;
import com.sybetia.customermobile.network.ReverseGeocodeApi;
import com.sybetia.customermobile.network.SearchApi;
import com.sybetia.customermobile.network.WebCookieJar;
import com.sybetia.customermobile.push.PushRegistrar;
import com.sybetia.customermobile.utils.AppPrefs;
import com.sybetia.customermobile.utils.AppUtils;
import com.sybetia.customermobile.utils.CommonUtils;
import com.sybetia.customermobile.utils.TabNavigator;
import com.sybetia.customermobile.utils.logging.Logger;
import com.versioning.semver.VersionMatcher;

import retrofit2.Call;
import retrofit2.Response;

import io.realm.Realm;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class BaseActivity extends AppCompatActivity implements MainApplication.MemoryTrimCallback {
    /**
     * Subclasses must set this before calling super.onCreate for the screen to be tracked, since
     * onCreate reads it only once.
     */
    protected String screenName;

    protected Toolbar toolbar;
    protected AlertDialog alertDialog;

    /**
     * Set by injection in onCreate and null before that, so methods such as clearSession fail if
     * called earlier.
     */
    protected WebCookieJar configStore;
    protected TabNavigator siteConfig;
    protected EnvironmentRouter apiService;
    protected ReverseGeocodeApi localStore;
    protected SharedPrefHelper prefHelper;
    protected AccessTokenApi userStore;
    SearchApi appSettings;
    /**
     * Built on first use by getAppComponent and reused for the activity's lifetime.
     */
    private ActivityFragmentInjector appComponent;
    /**
     * Opened on demand by getRealm and closed in onDestroy.
     */
    Realm realm;

    /**
     * Finishes this activity when a local ACTION_KILL_SELF broadcast arrives, unless
     * isFinishOnKillSelf is overridden to return false; the action is compared ignoring case.
     */
    private BroadcastReceiver killSelfReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equalsIgnoreCase("com.sybetia.customermobile.ACTION_KILL_SELF") && isFinishOnKillSelf()) {
                Logger.getInstance().info("received ACTION_KILL_SELF, finish: " + BaseActivity.this);
                // Unregisters itself before finishing so a repeated broadcast does not call finish
                // again on an activity already finishing.
                LocalBroadcastManager.getInstance(BaseActivity.this).unregisterReceiver(killSelfReceiver);
                finish();
            }
        }
    };

    /**
     * The constructor runs before attachBaseContext and onCreate, so the locale saved in AppPrefs
     * is forced before the base context is attached.
     */
    public BaseActivity() {
        AppUtils.forceLocale(this, AppPrefs.getInstance().getLocale());
    }

    /**
     * Combines the application-wide component with a NavigationManagerModule bound to this
     * activity, so navigation objects belong to it; built once and cached in appComponent.
     */
    public ActivityFragmentInjector getAppComponent() {
        if (appComponent == null) {
            MainApplication application = (MainApplication) getApplication();
            appComponent = DaggerAppComponent.builder().
                    appComponent(MainApplication.getAppComponent()).
                    navigationManagerModule(new NavigationManagerModule(this)).
                    build();
        }
        return appComponent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.getInstance().debug("onCreate: " + this);
        // Registered first so the activity can be finished by the broadcast as soon as it exists;
        // removed again in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(killSelfReceiver,
                new IntentFilter("com.sybetia.customermobile.ACTION_KILL_SELF"));
        // Injection happens here, before subclasses continue in their own onCreate after calling
        // super, so the dependency fields are ready for them.
        getAppComponent().inject(this);
        // Under an automated UI exerciser, as reported by isUserAMonkey, the window is made
        // fullscreen.
        if (ActivityManager.isUserAMonkey()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().requestFeature(1);
        }

        // An empty or unset screen name sends no tracking event.
        if (!TextUtils.isEmpty(screenName))
            AnalyticsTracker.getInstance().trackScreen(screenName);

        // Only the main and onboarding screens read update extras from their launching intent; the
        // force flag and URLs are read only when the update flag is true. For example,
        // extraShouldUpdate true with extraShouldForceUpdate absent gives a cancelable dialog with
        // a later button.
        if (this instanceof MainActivity|| this instanceof OnBoardingActivity) {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                boolean shouldUpdate = extras.getBoolean(".extraShouldUpdate", false);
                if (shouldUpdate) {
                    boolean shouldForceUpdate = extras.getBoolean(".extraShouldForceUpdate", false);
                    String baiduUrl = extras.getString(".extraBaiduUrl");
                    String storeUrl = extras.getString(".extraStoreUrl");
                    showUpdateDialog(storeUrl, baiduUrl, shouldForceUpdate);
                }
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        Logger.getInstance().info("onSaveInstanceState: " + this);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The memory-trim callback is registered only while the activity is started, between
        // onStart and onStop.
        MainApplication.addMemoryCallback((MainApplication.MemoryTrimCallback) this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        MainApplication.removeMemoryCallback(this);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        Logger.getInstance().info("onRestoreInstanceState: " + this);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here covers activities destroyed without ever receiving the kill
        // broadcast.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(killSelfReceiver);

        // Closes the Realm opened through getRealm; the isClosed check avoids closing it twice.
        if (realm != null && !realm.isClosed()) {
            realm.close();
        }
        // Dismissing a showing dialog here keeps it from outliving the activity's window.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the context with Calligraphy so its font handling applies to views inflated in
        // this activity.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean isHandled;

        switch (item.getItemId()) {
            // The toolbar's home or up button behaves the same as the system back button and is
            // reported as handled.
            case android.R.id.home:
                onBackPressed();
                isHandled = true;
                break;

            default:
                isHandled = super.onOptionsItemSelected(item);
                break;
        }

        return isHandled;
    }

    /**
     * Requires toolbar to be assigned by the subclass first. The home indicator is the back arrow
     * when shouldHaveBack is true and the close icon otherwise, and the built-in title is hidden
     * so custom title views can be used.
     */
    protected void configureActionBar(boolean shouldHaveBack) {
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(shouldHaveBack ? R.drawable.btn_back : R.drawable.btn_close);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    /**
     * Only toggles the up arrow; the action bar must already exist, as after configureActionBar,
     * or nothing happens.
     */
    public void setHomeButtonEnabled(boolean isEnable) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(isEnable);
        }
    }

    /**
     * Chooses the language from the country: the country code of Locale.CHINA, compared ignoring
     * case, keeps the device's system language, and every other country gets English. For example
     * "cn" keeps the system language while "US" gives "en".
     */
    private void switchLocale(String selectedCountry) {
        String selectedLang = selectedCountry.equalsIgnoreCase(Locale.CHINA.getCountry()) ?
                AppPrefs.getInstance().getSystemLocale().getLanguage() :
                Locale.ENGLISH.getLanguage();

        // The session is cleared before the new language and country are stored, and the new task
        // starts at OnBoardingActivity with all earlier activities cleared and a flag asking it to
        // fetch the remote configuration again.
        clearSession();
        AppPrefs.getInstance().setLanguageAndCountry(selectedLang, selectedCountry);
        Intent restart = new Intent(this, OnBoardingActivity.class).
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).
                putExtra(".extraShouldGetRemoteConfig", true);
        finish();
        startActivity(restart);
    }

    /**
     * Logs out on the server with the current session number sent as the _dynSessConf option, then
     * switches locale; the call runs on an I/O thread and its result is observed on the main
     * thread.
     */
    public void refreshSite(final String selectedCountry) {
        Map<String, String> options = new HashMap<>();
        options.put("_dynSessConf", AppPrefs.getInstance().getSessionNumber());

        apiService.logoutObservable(AppPrefs.getInstance().getApiUrl(), options)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody body) {
                        logBody(body);
                    }

                    // Completion and error both lead to switchLocale, so a failed logout still
                    // switches the country.
                    @Override
                    public void onCompleted() {
                        Logger.getInstance().debug("onCompleted");
                        switchLocale(selectedCountry);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.getInstance().error(e.getMessage());
                        switchLocale(selectedCountry);
                    }

                    public void logBody(ResponseBody body) {
                        Logger.getInstance().debug(body.toString());
                    }
                });
    }

    /**
     * Unregisters push, clears stored user data and drops cookies; needs configStore to be
     * injected, so it only works after onCreate.
     */
    public void clearSession() {
        PushRegistrar.getInstance().unregisterPush();
        AppPrefs.getInstance().clearUserData();
        configStore.clearCookies(this);
    }

    protected void clearRealm() {
        // Deletes every TitledRecord in a background transaction; success and failure are only
        // logged, so callers get no signal when the deletion ends.
        getRealm().executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.delete(TitledRecord.class);
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                Logger.getInstance().debug("[realm] cleanup success");
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                Logger.getInstance().debug("[realm] cleanup error: " + error.getMessage());
            }
        });
    }

    /**
     * Returns true at once below Android M or when the permission is already granted. Otherwise it
     * starts a request and returns false, using request code 1 for CALL_PHONE, 2 for
     * ACCESS_FINE_LOCATION and 3 for CAMERA; any other missing permission is not requested at all
     * and false is returned. The user's answer arrives later through the platform's permission
     * result callback.
     */
    public boolean ensurePermission(String permission) {
        boolean hasPermission = false;

        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) &&
                (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED)) {
            String[] permissions = {permission};
            if (permission.equalsIgnoreCase(Manifest.permission.CALL_PHONE)) {
                ActivityCompat.requestPermissions(this, permissions, 1);
            } else if (permission.equalsIgnoreCase(Manifest.permission.ACCESS_FINE_LOCATION)) {
                ActivityCompat.requestPermissions(this, permissions, 2);
            } else if  (permission.equalsIgnoreCase(Manifest.permission.CAMERA)) {
                ActivityCompat.requestPermissions(this, permissions, 3);
            }
        } else {
            hasPermission = true;
        }

        return hasPermission;
    }

    public void fetchRemoteConfig() {
        // The weak reference decides whether activity-specific handling runs; when it has been
        // cleared that handling is skipped and only logged, but the update check at the end still
        // runs.
        final WeakReference<BaseActivity> activity = new WeakReference<>(this);
        final Call<ResponseBody> call = apiService.fetchAppToken();
        call.enqueue(new ApiCallback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A missing or unsuccessful response is passed to onFailure, which only logs, so
                // nothing else changes.
                if (response == null || !response.isSuccessful()) {
                    String error = response != null ? response.message() : "null response";
                    onFailure(call, new Throwable(error));
                    return;
                }
                try {
                    String bodyString = response.body().string();

                    AppConfig config = new GsonBuilder().create().fromJson(bodyString, AppConfig.class);

                    // The global service flag is the default, and the first site entry whose id
                    // matches the stored region code, ignoring case, overrides it; for example a
                    // global true with a matching site entry of false gives false.
                    boolean serviceAvailable = config.isServiceAvailable();
                    String remoteConfigSiteId = AppPrefs.getInstance().getRegionCode();
                    Logger.getInstance().debug("remoteConfigSiteId: " + remoteConfigSiteId);
                    // site specific
                    if (config.getSiteSpecific() != null) {
                        for (SiteConfig siteConfig : config.getSiteSpecific()) {
                            if (siteConfig.getId().equalsIgnoreCase(remoteConfigSiteId)) {
                                serviceAvailable = siteConfig.isServiceAvailable();
                                break;
                            }
                        }
                    }

                    boolean notifyUpdate = config.isNotifyUpdate();
                    boolean forceUpdate = config.isForceUpdate();
                    String minVersionCode = config.getMinVersion();
                    String storeURL = config.getStoreUrl();
                    String googleDownloadUrl = config.getGoogleDownloadUrl();
                    String baiduDownloadUrl = config.getBaiduDownloadUrl();
                    String version = CommonUtils.getAppVersionName(BaseActivity.this);

                    // The installed version counts as matching when it starts with the minimum
                    // version string or a loose semantic-version match succeeds; for example
                    // version 2.3.1 against minimum 2.3 matches by prefix, so no update dialog is
                    // shown.
                    boolean isMatchVersion = version.startsWith(minVersionCode) ||
                            new VersionMatcher(version, VersionMatcher.Mode.LOOSE).matches(minVersionCode);

                    Logger.getInstance().debug("serviceAvailable: " + serviceAvailable);
                    Logger.getInstance().debug("notifyUpdate: " + notifyUpdate);
                    Logger.getInstance().debug("forceUpdate: " + forceUpdate);
                    Logger.getInstance().debug("minVersion: " + minVersionCode);
                    Logger.getInstance().debug("storeURL: " + storeURL);
                    Logger.getInstance().debug("googleDownloadUrl: " + googleDownloadUrl);
                    Logger.getInstance().debug("baiduDownloadUrl: " + baiduDownloadUrl);
                    Logger.getInstance().debug("version: " + version);

                    if (activity.get() != null) {
                        BaseActivity finalBaseActivity = activity.get();
                        // The splash screen only receives the decisions: update is flagged when
                        // notifyUpdate is set and the version does not match, auto-login follows
                        // service availability, and returning here skips the dialog below.
                        if (finalBaseActivity instanceof SplashActivity) {
                            SplashActivity splashActivity = (SplashActivity) finalBaseActivity;
                            splashActivity.setUpdateInfo(notifyUpdate && !isMatchVersion, forceUpdate, baiduDownloadUrl, storeURL);
                            splashActivity.setAutoLoginEnabled(serviceAvailable);
                            return;
                        } else {
                            // when site maintenance
                            if (finalBaseActivity instanceof SiteMaintenanceActivity && serviceAvailable) {
                                finalBaseActivity.finish();
                            } else if (!serviceAvailable) {
                                finalBaseActivity.showSiteMaintenance();
                            }
                        }
                    } else {
                        Logger.getInstance().info("null finalBaseActivity");
                    }


                    // Reached for every activity except the splash screen, including when the weak
                    // reference was cleared.
                    if (notifyUpdate) {
                        if (isMatchVersion) {
                            Logger.getInstance().debug("Match version, no need to update");
                        } else {
                            showUpdateDialog(storeURL, baiduDownloadUrl, forceUpdate);
                        }
                    }
                } catch (IOException e) {
                    // Reading the body can throw; the error is handled like a failed call, by
                    // logging only.
                    onFailure(call, new Throwable(e.getLocalizedMessage()));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Logger.getInstance().error(t.getLocalizedMessage());
            }
        });
    }

    public void showSiteMaintenance() {
        startActivity(new Intent(this, SiteMaintenanceActivity.class));
    }

    /*
     * Show update dialog when found latest version on google play store or baidu download url
     * @param storeURL, baiduUrl
     */
    private void showUpdateDialog(final String storeURL, final String baiduUrl, boolean force) {
        // A forced update makes the dialog non-cancelable and omits the later button, leaving
        // update as the only choice.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        TextView titleTextView = (TextView) DataBindingUtil.inflate(getLayoutInflater(), R.layout.layout_alert_dialog_title, null, false).getRoot();
        titleTextView.setText(R.string.update_available_title);
        builder.setCustomTitle(titleTextView);
        builder.setMessage(R.string.update_available_message);
        builder.setCancelable(!force);
        if (!force) {
            builder.setNegativeButton(R.string.later, null);
        }
        builder.setPositiveButton(R.string.update, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (CommonUtils.isPlayServicesUsable(BaseActivity.this)) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeURL)));
                } else {
                    String url = baiduUrl;
                    if (!url.startsWith("http://") && !url.startsWith("https://"))
                        url = "http://" + url;
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
            }
        });
        showAlertDialog(builder);
    }

    public void showAlertDialog(final AlertDialog.Builder builder) {
        // Posted to the UI thread because it is also reached from network callbacks. Any dialog
        // already showing is dismissed first so at most one is kept in alertDialog, and nothing is
        // shown once the activity is finishing.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (alertDialog != null && alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
                if (!isFinishing()) {
                    alertDialog = builder.show();

                    Button button = alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL);
                    LinearLayout.LayoutParams positiveButtonLL = (LinearLayout.LayoutParams) button.getLayoutParams();
                    positiveButtonLL.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    button.setLayoutParams(positiveButtonLL);
                }
            }
        });
    }

    @Override
    public void onMemoryTrim() {
        Logger.getInstance().debug("goodTimeToReleaseMemory: " + this);
    }

    protected LocationManager getLocationManager() {
        // Uses the application context from the app component rather than this activity, so the
        // service is not tied to the activity's context.
        return (LocationManager) MainApplication.getAppComponent().getContext()
                .getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Subclasses that must survive the kill-self broadcast override this to return false.
     */
    public boolean isFinishOnKillSelf() {
        return true;
    }

    // opens the default Realm again when none is open
    public Realm getRealm() {
        // The same instance is returned across calls until it is closed, which onDestroy does.
        if (realm == null || realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        return realm;
    }

    public EnvironmentRouter getApiService() {
        return apiService;
    }
}
