/*
 * Lets the error fragment leave maintenance mode: refresh clears the maintenance flag, tracks the
 * refresh in analytics and makes the fragment reload its menu.
 */
package com.sybetia.customermobile.viewmodel;

import com.sybetia.customermobile.R;
import com.sybetia.customermobile.activities.BaseActivity;
import com.sybetia.customermobile.analytics.AnalyticsTracker;
import com.sybetia.customermobile.fragments.ErrorFragment;

import java.lang.ref.WeakReference;

public class MaintenanceViewModel extends BaseMaintenanceViewModel {

    private WeakReference<ErrorFragment> fragmentRef;

    /**
     * The fragment must already be attached to a BaseActivity, since its activity is cast and
     * handed to the base class.
     */
    public MaintenanceViewModel(final ErrorFragment fragment) {
        super((BaseActivity) fragment.getActivity());
        fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    public void refresh() {
        // The flag is cleared before the reload starts.
        setMaintenance(false);

        AnalyticsTracker.getInstance().trackEvent(fragmentRef.get().getContext(),
                R.string.ga_category_other,
                R.string.ga_action_maintenance,
                fragmentRef.get().getString(R.string.ga_label_refresh));

        fragmentRef.get().loadMenu(true);
    }
}
