/*
 * Backs a popup that offers to switch the app's country site and acts as a banner whose shown
 * state is the bindable visible flag. The labels show the current region and the selected country
 * in the app's language, truncated to fit. Choosing yes opens a confirmation dialog whose positive
 * button flags updating and refreshes the site for the selected country. Choosing no records the
 * refusal and slides the popup away.
 */
package com.sybetia.customermobile.viewmodel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.DialogInterface;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.sybetia.customermobile.R;
import com.sybetia.customermobile.activities.MainActivity;
import com.sybetia.customermobile.analytics.AnalyticsTracker;
import com.sybetia.customermobile.models.pojo.region.LocaleName;
import com.sybetia.customermobile.utils.AppPrefs;
import com.sybetia.customermobile.utils.Banner;
import com.sybetia.customermobile.utils.CommonUtils;

import java.lang.ref.WeakReference;

public class CountryPopupViewModel extends BaseObservable implements Banner {

    private WeakReference<MainActivity> activityRef;

    private boolean visible = false;
    private boolean updating = false;

    /**
     * Must be set through setSelectedCountry before confirmCountryChange runs, because both of its
     * branches read its code.
     */
    private LocaleName selectedCountry;

    public CountryPopupViewModel(MainActivity activity) {
        activityRef = new WeakReference<>(activity);
    }

    @Bindable
    public boolean getVisible() {
        return visible;
    }

    public void setVisible(final boolean isVisible) {
        this.visible = isVisible;
        notifyPropertyChanged(117);

        if (isVisible) {
            // A screen view is tracked each time the popup is shown, including repeated shows.
            AnalyticsTracker.getInstance().trackScreen("Change Country Popup");
        }
    }

    @Bindable
    public boolean getUpdating() {
        return this.updating;
    }

    public void setUpdating(final boolean isUpdating) {
        this.updating = isUpdating;
        notifyPropertyChanged(113);
    }


    /**
     * Uses the Chinese name under a Chinese locale and the English name otherwise. Names over 15
     * characters keep their first 14 plus "...", so a 20-character name becomes 17 characters,
     * while exactly 15 is kept. An unknown region shows the literal text "null".
     */
    @Bindable
    public String getCountryLabel() {

        LocaleName currentRegion = CommonUtils.findRegion(activityRef.get(),
                AppPrefs.getInstance().getCountry());

        String label;
        if (currentRegion != null) {

            if (AppPrefs.isChineseLocale()) {
                label = currentRegion.getZhCn();
            } else {
                label = currentRegion.getEnUs();
            }

            if (label.length() > 15) {
                label = label.substring(0, 14) + "...";
            }
        } else {

            label = "null";
        }
        return label;
    }

    /**
     * Same language choice and truncation as getCountryLabel, but with no selection the label is
     * empty.
     */
    @Bindable
    public String getSelectedCountryLabel() {

        String label;
        if (selectedCountry != null) {

            if (AppPrefs.isChineseLocale()) {
                label = selectedCountry.getZhCn();
            } else {
                label = selectedCountry.getEnUs();
            }

            if (label.length() > 15) {
                label = label.substring(0, 14) + "...";
            }
        } else {

            label = "";
        }
        return label;
    }

    public void setSelectedCountry(final LocaleName value) {
        this.selectedCountry = value;
        notifyPropertyChanged(69);
    }

    /**
     * Tracks the close and hides the popup's parent view without recording a refusal, unlike the
     * no branch of confirmCountryChange.
     */
    public void onCloseClick(final View v) {
        // close popup without agreeing
        if (v.getRootView() != null) {
            AnalyticsTracker.getInstance().trackEvent(activityRef.get(),
                    R.string.ga_category_permission_prompt,
                    R.string.ga_action_change_country,
                    "Close");

            animateVisibility((View) v.getParent(), false);
        }
    }

    public void confirmCountryChange(final View v, boolean clickYes) {

        if (clickYes) {
            // show confirm alert
            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // click change
                    AnalyticsTracker.getInstance().trackEvent(activityRef.get(),
                            R.string.ga_category_permission_prompt,
                            R.string.ga_action_change_country,
                            "YES");
                    // Updating is flagged before refreshSite starts.
                    setUpdating(true);
                    // Updating is set before the refresh so the bound view shows progress while
                    // the site reloads.
                    activityRef.get().refreshSite(selectedCountry.getCode());
                }
            };

            AlertDialog.Builder builder = new AlertDialog.Builder(activityRef.get())
                    .setMessage(R.string.msg_country_selection_warning)
                    .setPositiveButton(R.string.change, listener)
                    .setNegativeButton(R.string.cancel, null);

            activityRef.get().showAlertDialog(builder);
        } else {

            // track ga
            AnalyticsTracker.getInstance().trackEvent(activityRef.get(),
                    R.string.ga_category_permission_prompt,
                    R.string.ga_action_change_country,
                    "NO");

            // Stores the refused country code before hiding the popup.
            AppPrefs.getInstance().setLastRefusedSite(selectedCountry.getCode());
            animateVisibility((View) v.getParent(), false);
        }
    }

    /**
     * Returns at once when the view is already in the requested state; INVISIBLE counts as hidden
     * here. Showing first makes the view visible at alpha 0 so the fade-in starts from
     * transparent, while hiding slides it down by its own height. The final visibility is set when
     * the animation ends: GONE for hide.
     */
    public static void animateVisibility(final View view, final boolean visible) {

        if (((view.getVisibility() == View.VISIBLE) == visible)) {
            return;
        }

        if (visible) {
            view.setVisibility(View.VISIBLE);
            view.setAlpha(0f);
        }

        view.animate().translationY(visible ? 0 : view.getHeight())
                .alpha(visible ? 1 : 0)
                .setListener(new AnimatorListenerAdapter() {

                    @Override
                    public void onAnimationEnd(Animator animation) {

                        super.onAnimationEnd(animation);
                        view.setVisibility(visible ? View.VISIBLE : View.GONE);
                    }
                });
    }

    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    public void show(final boolean doShow) {
        setVisible(doShow);
    }

    /**
     * Only a visible popup reports that it can be dismissed.
     */
    @Override
    public boolean canDismiss() {
        return getVisible();
    }

    @Override
    public void dismiss() {
        setVisible(false);
    }
}
