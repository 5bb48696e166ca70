/*
 * Displays a single page in a WebView under a bare toolbar, choosing the address from the intent
 * extras in onCreate. Back steps through the page history before leaving, and onStop closes the
 * screen when the no-history flag was set.
 */
package com.sybetia.customermobile.activities;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.sybetia.customermobile.R;
import com.sybetia.customermobile.databinding.TermsConditionBinding;
import com.sybetia.customermobile.databinding.ToolbarMainBinding;

/**
 * Shows one page: an asset page named by "passUrl" (e.g. "android_asset/sample/lc_tc.html") or a
 * whole URL in "fullUrl". With "isNoHistory" the screen closes once the user leaves it.
 */
public class TermsConditionActivity extends LifecycleActivity {

    private TermsConditionBinding binding;
    private boolean noHistory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_terms_condition);
        binding.setNavigationViewModel(getLifecycleHelper());

        // The toolbar include is the field named noInternetWarning (see the binding).
        ToolbarMainBinding toolbarBinding = binding.noInternetWarning;
        toolbar = toolbarBinding.toolbar;
        for (View view : new View[]{toolbarBinding.menuButton, toolbarBinding.logoIcon, toolbarBinding.searchButton,
                toolbarBinding.accountButton, toolbarBinding.wishlistFrame, toolbarBinding.shoppingBagFrame,
                toolbarBinding.shareButton, toolbarBinding.backButton, toolbarBinding.closeButton}) {
            view.setVisibility(View.GONE);
        }
        configureActionBar(true);

        noHistory = getIntent().getBooleanExtra("isNoHistory", false);
        String passUrl = getIntent().getStringExtra("passUrl");
        binding.wvItem.loadUrl(passUrl != null ? "file:///" + passUrl : getIntent().getStringExtra("fullUrl"));
    }

    @Override
    public void onBackPressed() {
        // Back first walks the web view's history; only at its first page does the activity handle
        // back itself.
        if (binding.wvItem.canGoBack()) {
            binding.wvItem.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Finishing in onStop removes the screen once another activity covers it or the app goes
        // to the background.
        if (noHistory) {
            finish();
        }
    }
}
