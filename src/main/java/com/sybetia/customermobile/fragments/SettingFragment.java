/*
 * Builds and serves the settings list. populateItems fills settingItems from AppPrefs with rows
 * for country, language (China only), shopping preference, notifications, and sign in or out. The
 * list is rebuilt on resume and whenever the fragment is shown again, which also lets it report a
 * change in the notification setting to analytics. Taps reach onLinkClicked, which confirms
 * logout, starts sign-in, toggles the tutorial, sends the user to the system app settings for
 * notifications, or opens a SettingItemFragment for the numbered rows.
 */
package com.sybetia.customermobile.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sybetia.customermobile.R;
import com.sybetia.customermobile.activities.BaseActivity;
import com.sybetia.customermobile.activities.MainActivity;
import com.sybetia.customermobile.activities.SignInOrRegisterActivity;
import com.sybetia.customermobile.adapters.FilterListAdapter;
import com.sybetia.customermobile.analytics.AnalyticsTracker;
import com.sybetia.customermobile.databinding.SettingFragmentBinding;
import com.sybetia.customermobile.utils.AppPrefs;
import com.sybetia.customermobile.utils.CommonUtils;
import com.sybetia.customermobile.utils.LinkCallback;
import com.sybetia.customermobile.utils.TutorialUtils;
import com.sybetia.customermobile.utils.logging.Logger;
import com.sybetia.customermobile.viewmodel.AppVersionPresenter;
import com.sybetia.customermobile.viewmodel.CategoryItemViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SettingFragment extends BaseFragment implements LinkCallback {

    private SettingFragmentBinding binding;
    private AppVersionPresenter viewModel;
    private List<CategoryItemViewModel> settingItems;
    private FilterListAdapter adapter;
    private Map<String, String> countryNames;
    /**
     * Last notification setting seen by populateItems. It stays NOT_INITIALIZED until the first
     * build, so the initial value is recorded without an analytics event.
     */
    private NotificationState notificationState = NotificationState.NOT_INITIALIZED;

    private enum NotificationState {
        NOT_INITIALIZED, ENABLED, DISABLED
    }

    public static SettingFragment newInstance() {
        return new SettingFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        screenName = "UserProfile_Setting";
        visibleToUser = true;


        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_setting, container, false);
        viewModel = new AppVersionPresenter(this);
        binding.setViewModel(viewModel);

        settingItems = new ArrayList<>();
        // Maps the stored country code to its display name for the country row. A code missing
        // from the map gives a null subtitle.
        countryNames = CommonUtils.getRegionCodeMap(getContext());

        // Must follow the countryNames lookup, which populateItems reads, and come before the
        // adapter is built on the same list.
        populateItems();

        adapter = new FilterListAdapter(settingItems, 6);

        binding.settingRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.settingRecyclerView.setAdapter(adapter);

        return binding.getRoot();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            populateItems();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilt on every resume as well as on being shown, so the rows reflect the current
        // AppPrefs values.
        populateItems();
        adapter.notifyDataSetChanged();
    }

    private void populateItems() {
        // getString needs the fragment to be attached, so a detached call leaves the list
        // unchanged.
        if (!isAdded()) {
            Logger.getInstance().warn("[guard] skip setItems() as SettingFragment is not attached");
            return;
        }

        // Refilled in place, since the adapter was given this same list and callers follow with
        // notifyDataSetChanged.
        settingItems.clear();

        String lang = AppPrefs.getInstance().getLanguage();
        int gender = AppPrefs.getInstance().getGender();
        String country2 = AppPrefs.getInstance().getCountry();
        String countryTitle = countryNames.get(country2);

        // Row keys double as routes: "0", "1" and "2" are parsed as positions in onLinkClicked, ""
        // marks the notification row, and "login" or "logout" marks the account row.
        settingItems.add(new CategoryItemViewModel(getString(R.string.country_preference), String.valueOf(0), true, this, false, countryTitle));
        // The language row appears only when the stored country matches Locale.CHINA's code "CN",
        // ignoring case. Its subtitle is "English" for language "en" and the Chinese label
        // otherwise.
        if (country2.equalsIgnoreCase(Locale.CHINA.getCountry())) {
            settingItems.add(new CategoryItemViewModel(getString(R.string.language_preference), String.valueOf(1), true, this, false,
                    lang.equalsIgnoreCase(Locale.ENGLISH.getLanguage()) ? "English" : "简体中文"));
        }
        // Gender 0 is shown as shopping for men; any other value as shopping for women.
        settingItems.add(new CategoryItemViewModel(getString(R.string.shopping_preference), String.valueOf(2), true, this, false,
                gender == 0 ? getString(R.string.shop_for_men) : getString(R.string.shop_for_women)));

        // set notification button state(on/off)
        boolean isNotificationOn = AppPrefs.getInstance().areNotificationsEnabled();
        settingItems.add(new CategoryItemViewModel(getString(R.string.notification), "", isNotificationOn, this, false, CategoryItemViewModel.TYPE_LOADING));

        // analytics tracking code
        NotificationState currState = isNotificationOn ? NotificationState.ENABLED : NotificationState.DISABLED;
        // Example: a first build with notifications on stores ENABLED without tracking. If a later
        // rebuild finds them off, an "OFF" event is sent and DISABLED is stored; an unchanged
        // state sends nothing.
        if (notificationState == NotificationState.NOT_INITIALIZED) {
            //do nothing
        } else if (currState != notificationState) {
            AnalyticsTracker.getInstance().trackEvent(getContext(), R.string.ga_category_userprofile, R.string.ga_action_setting, isNotificationOn ? "ON" : "OFF");
        }
        notificationState = currState;

        boolean isLoggedIn = AppPrefs.getInstance().isLoggedIn();
        settingItems.add(new CategoryItemViewModel(isLoggedIn ? getString(R.string.sign_out) : getString(R.string.sign_in), isLoggedIn ? "logout" : "login", false, this, false, false));
    }

    @Override
    public void onLinkClicked(String title, String key) {
        // Key checks run before the title checks, so the account row is matched by its key. The
        // notification row's empty key falls through to its title.
        if (key.equalsIgnoreCase("logout")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext())
                    .setMessage(R.string.msg_logout_prompt).setPositiveButton(R.string.sign_out, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            MainActivity activity = (MainActivity) getActivity();
                            // Tracks "Signout" and hands logout to the hosting MainActivity; the
                            // cancel button does nothing.
                            AnalyticsTracker.getInstance().trackEvent(activity.getApplicationContext(), R.string.ga_category_userprofile, R.string.ga_action_setting, "Signout");
                            activity.performLogout();
                        }
                    }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // no-op
                        }
                    });
            ((BaseActivity) getActivity()).showAlertDialog(builder);
            return;
        } else if (key.equalsIgnoreCase("login")) {
            // Opens the sign-in/register screen with signInOrRegister set to 1. The event is
            // tracked only while a context is available.
            Intent intent = new Intent(getContext(), SignInOrRegisterActivity.class);
            intent.putExtra("signInOrRegister", 1);
            if (getContext() != null) {
                AnalyticsTracker.getInstance().trackEvent(getContext(), R.string.ga_category_userprofile, R.string.ga_action_setting, "Signin");
            }
            startActivity(intent);
            return;
        } else if (title.equalsIgnoreCase(getString(R.string.show_tutorial))) {
            TutorialUtils.resetTutorial(!TutorialUtils.shouldShowTutorial());
            return;
        } else if (title.equalsIgnoreCase(getString(R.string.notification))) {
            // Builds a dialog with a custom title view. Its positive button opens this app's
            // details page in the system settings as a new task, kept out of history and recents.
            ViewDataBinding alertBinding = DataBindingUtil.inflate(getActivity().getLayoutInflater()
                    , R.layout.layout_alert_dialog_title, null, false);
            TextView titleView = (TextView) alertBinding.getRoot();
            titleView.setText(R.string.msg_go_to_setting_title);
            titleView.setAllCaps(false);

            AlertDialog.Builder builder = new AlertDialog.Builder(getContext())
                    .setCustomTitle(titleView)
                    .setMessage(R.string.msg_go_to_setting_body)
                    .setPositiveButton(R.string.msg_go_to_setting_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent1 = new Intent();
                            intent1.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                            intent1.addCategory(Intent.CATEGORY_DEFAULT);
                            intent1.setData(Uri.parse("package:" + getContext().getPackageName()));
                            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent1.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                            intent1.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                            startActivity(intent1);
                        }
                    }).setNegativeButton(R.string.cancel, null);
            ((BaseActivity) getActivity()).showAlertDialog(builder);
        } else {
            // Only the numeric keys reach here. Position 0 tracks CountryPreference and 1 tracks
            // LanguagePreference; case 1 falls into default, which only breaks. Position 2 keeps
            // ShoppingPreference. The parent HostFragment then swaps in the SettingItemFragment
            // for that position.
            int pos = Integer.parseInt(key);
            String trackLabel = "ShoppingPreference";

            switch (pos) {
                case 0:
                    trackLabel = "CountryPreference";
                    break;
                case 1:
                    trackLabel = "LanguagePreference";
                default:
                    break;
            }

            //analytics track of user click their preference
            AnalyticsTracker.getInstance().trackEvent(getContext(), R.string.ga_category_userprofile, R.string.ga_action_setting, trackLabel);
            ((HostFragment) getParentFragment()).replaceFragment(SettingItemFragment.newInstance(pos));
        }
    }
}
