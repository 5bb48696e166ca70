package com.sybetia.customermobile.activities;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.sybetia.customermobile.R;
import com.sybetia.customermobile.databinding.SiteMaintenanceBinding;
import com.sybetia.customermobile.viewmodel.LocationSettingsViewModel;

/**
 * Shown while the service is down: Retry checks the remote config again, which closes this screen
 * once service is back; Email us and Call us reach customer care.
 */
public class SiteMaintenanceActivity extends BaseActivity {

    private SiteMaintenanceBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_site_maintenance);
        binding.setSiteMaintenanceViewModel(new LocationSettingsViewModel(this));
        binding.btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fetchRemoteConfig();
            }
        });
    }
}
