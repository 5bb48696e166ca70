package com.sybetia.customermobile.activities;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.sybetia.customermobile.R;
import com.sybetia.customermobile.utils.AppPrefs;

/**
 * The launcher: fetches the remote config, then routes to the maintenance screen, the first-run
 * country choice, the main screen or onboarding, passing any update notice on.
 */
public class SplashActivity extends BaseActivity {

    private boolean shouldUpdate;
    private boolean shouldForceUpdate;
    private String baiduUrl;
    private String storeUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataBindingUtil.setContentView(this, R.layout.activity_splash);
        fetchRemoteConfig();
    }

    /**
     * Back from the maintenance screen, which closes itself once service is back: check again.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        fetchRemoteConfig();
    }

    /**
     * Called by fetchRemoteConfig before setAutoLoginEnabled.
     */
    public void setUpdateInfo(boolean shouldUpdate, boolean force, String baiduUrl, String storeUrl) {
        this.shouldUpdate = shouldUpdate;
        this.shouldForceUpdate = force;
        this.baiduUrl = baiduUrl;
        this.storeUrl = storeUrl;
    }

    /**
     * Called by fetchRemoteConfig with the service state, last: routes on.
     */
    public void setAutoLoginEnabled(boolean serviceAvailable) {
        if (!serviceAvailable) {
            showSiteMaintenance();
            return;
        }
        AppPrefs prefs = AppPrefs.getInstance();
        if (prefs.isFirstLaunch()) {
            // the country choice marks first launch done and the GDPR notice shown
            startActivity(new Intent(this, ChooseCountryActivity.class));
        } else {
            Intent intent = new Intent(this, prefs.isLoggedIn() ? MainActivity.class : OnBoardingActivity.class)
                    .putExtra(".extraShouldUpdate", shouldUpdate)
                    .putExtra(".extraShouldForceUpdate", shouldForceUpdate)
                    .putExtra(".extraBaiduUrl", baiduUrl)
                    .putExtra(".extraStoreUrl", storeUrl);
            if (prefs.shouldShowGdpr()) {
                startActivities(new Intent[]{intent, new Intent(this, GdprActivity.class)});
            } else {
                startActivity(intent);
            }
        }
        finish();
    }
}
