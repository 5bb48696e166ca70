/*
 * Maintenance-aware model for the mega menu's gender picker, routing retries and gender taps to
 * its fragment.
 */
package com.sybetia.customermobile.viewmodel;

import android.view.View;

import com.sybetia.customermobile.R;
import com.sybetia.customermobile.activities.BaseActivity;
import com.sybetia.customermobile.analytics.AnalyticsTracker;
import com.sybetia.customermobile.fragments.MegaMenuFragment;

import java.lang.ref.WeakReference;

public class GenderSelectViewModel extends BaseMaintenanceViewModel {
    WeakReference<MegaMenuFragment> fragment;

    public GenderSelectViewModel(MegaMenuFragment fragment) {
        super((BaseActivity) fragment.getActivity());
        this.fragment = new WeakReference<>(fragment);
    }

    @Override
    public void refresh() {
        // Leaves maintenance mode before reloading, so a failing reload has to set it again to
        // show the error state.
        setMaintenance(false);
        // track with GA
        AnalyticsTracker.getInstance().trackEvent(fragment.get().getContext(), R.string.ga_category_other, R.string.ga_action_maintenance, fragment.get().getString(R.string.ga_label_refresh));
        fragment.get().loadMegaMenu(true);
    }

    public void onGenderClick(View view){
        // Yields 0 only for the men button; any other view id maps to 1.
        int gender = view.getId() == R.id.btn_shop_men ? 0 : 1;
        if(fragment.get() != null){
            fragment.get().switchGender(gender, true);
        }
    }
}
