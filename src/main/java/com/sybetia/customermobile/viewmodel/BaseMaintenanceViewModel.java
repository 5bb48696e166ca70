/*
 * Base for screens that can switch into a maintenance (error) state. It holds observable
 * maintenance and loading flags and leaves the retry action to subclasses through refresh. It also
 * offers two contact actions, one that opens an email chooser and one that places a phone call.
 * The hosting activity is held weakly, so each contact action first checks it is still alive and
 * does nothing otherwise.
 */
package com.sybetia.customermobile.viewmodel;

import android.Manifest;
import android.content.Intent;
import android.databinding.BaseObservable;
import android.net.Uri;

import com.sybetia.customermobile.R;
import com.sybetia.customermobile.activities.BaseActivity;
import com.sybetia.customermobile.analytics.AnalyticsTracker;
import com.sybetia.customermobile.utils.AppConstants;
import com.sybetia.customermobile.utils.AppPrefs;
import com.sybetia.customermobile.utils.logging.Logger;

import java.lang.ref.WeakReference;

public abstract class BaseMaintenanceViewModel extends BaseObservable {
    protected boolean maintenance = false;
    protected boolean loading = false;
    /**
     * Weak so the view model does not keep a finished activity in memory; every use goes through
     * get() and may see null.
     */
    private WeakReference<BaseActivity> activity;

    BaseMaintenanceViewModel(BaseActivity activity) {
        this.activity = new WeakReference<>(activity);
    }

    public boolean getMaintenance() {
        return maintenance;
    }

    public void setMaintenance(boolean maintenance) {
        this.maintenance = maintenance;
        // Turning maintenance on clears loading first, so right after setMaintenance(true) the two
        // flags are never both true; turning it off leaves loading as it was.
        if (maintenance) {
            setLoading(false);
            AnalyticsTracker.getInstance().trackScreen("Maintenance Page (error)");
        }
        notifyPropertyChanged(119);
    }

    public boolean getLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        notifyPropertyChanged(113);
    }

    public abstract void refresh();

    public void sendEmail(){
        if(activity.get() != null) {
            // send email to customer care
            Intent i = new Intent(Intent.ACTION_SEND);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // This MIME type combined with the chooser lets the user pick an app that accepts the
            // message; EXTRA_EMAIL takes the recipient as a one-element array.
            i.setType("vnd.android.cursor.item/email");
            i.putExtra(Intent.EXTRA_EMAIL, new String[]{"customercare@shop.example"});

            // track with GA
            AnalyticsTracker.getInstance().trackEvent(activity.get(), R.string.ga_category_other, R.string.ga_action_maintenance, activity.get().getString(R.string.ga_label_email_us));

            activity.get().startActivity(Intent.createChooser(i, activity.get().getString(R.string.chooser_send_email_using)));
        }
    }

    public void callCustomerCare(){
        if(activity.get() != null){
            // track with GA
            AnalyticsTracker.getInstance().trackEvent(activity.get(), R.string.ga_category_other, R.string.ga_action_maintenance, activity.get().getString(R.string.ga_label_call_us));

            // call customer care, using the number for the current country if known
            String country = AppPrefs.getInstance().getCountry().toLowerCase();
            // The stored country is lower-cased before lookup, so the map keys must be lower case;
            // a country with no entry falls back to the default number.
            String phone = AppConstants.phoneNumbersByCountry.containsKey(country) ? AppConstants.phoneNumbersByCountry.get(country) : "+85200000000";

            Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
            callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // ACTION_CALL needs the CALL_PHONE runtime permission and throws SecurityException
            // when it is missing; the catch logs it and asks the activity to request the
            // permission, but the call is not retried here, so the user has to tap again.
            try {
                activity.get().startActivity(callIntent);
            } catch (SecurityException e) {
                Logger.getInstance().error(e.getLocalizedMessage());
                activity.get().ensurePermission(Manifest.permission.CALL_PHONE);
            }
        }
    }
}
