/*
 * Drives the profile tab. It picks a menu mode from the bound AccountProfile and the login flag in
 * AppPrefs, rebuilds the adapter's items for that mode, binds either the staff or the member
 * header layout, and turns clicks into analytics events plus navigation. Navigation goes through
 * the weakly held UserProfileFragment's parent, cast to HostFragment, which swaps in web,
 * settings, privilege or feedback fragments. The profile, current menu mode, member header binding
 * and MembershipViewModel are shared across methods. So bindProfile must run before getLayoutId,
 * getProfile or the handlers that read the profile, and bindView before onShow can replay the
 * charts.
 */
package com.sybetia.customermobile.viewmodel;

import android.content.Context;
import android.content.Intent;
import android.databinding.BaseObservable;
import android.databinding.DataBindingUtil;
import android.databinding.Observable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;

import com.sybetia.customermobile.R;
import com.sybetia.customermobile.activities.MainActivity;
import com.sybetia.customermobile.adapters.FilterListAdapter;
import com.sybetia.customermobile.adapters.MainPagerAdapter;
import com.sybetia.customermobile.analytics.AnalyticsTracker;
import com.sybetia.customermobile.databinding.MemberInfoBinding;
import com.sybetia.customermobile.databinding.StaffInfoBinding;
import com.sybetia.customermobile.fragments.AccountFragment;
import com.sybetia.customermobile.fragments.HostFragment;
import com.sybetia.customermobile.fragments.MainWebViewFragment;
import com.sybetia.customermobile.fragments.PrivilegeDetailsFragment;
import com.sybetia.customermobile.fragments.SettingFragment;
import com.sybetia.customermobile.fragments.UserProfileFragment;
import com.sybetia.customermobile.models.pojo.account.AccountProfile;
import com.sybetia.customermobile.models.pojo.account.Profile;
import com.sybetia.customermobile.utils.AppConstants;
import com.sybetia.customermobile.utils.AppPrefs;
import com.sybetia.customermobile.utils.LinkCallback;
import com.sybetia.customermobile.utils.TierResources;
import com.sybetia.customermobile.utils.TutorialUtils;
import com.sybetia.customermobile.utils.logging.Logger;
import com.squareup.phrase.Phrase;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ProfileMenuPresenter extends BaseObservable implements LinkCallback {

    /**
     * Receives messages and the chosen auth form; the handlers that use it skip their work when it
     * is null.
     */
    private Callback callback;

    private WeakReference<UserProfileFragment> fragmentRef;

    /**
     * Starts at 0, which matches none of the three modes, so the first bindProfile always rebuilds
     * the menu.
     */
    private int menuMode;

    private FilterListAdapter adapter;

    private AccountProfile profile;

    /**
     * Header view model for membership data and barcode state; it is filled from the profile in
     * bindProfile and collapsed in onPause.
     */
    private MembershipViewModel settings;

    /**
     * Set only when the member layout is bound and stays null for staff, which makes
     * clearAnimations do nothing for them.
     */
    private MemberInfoBinding memberBinding;

    public ProfileMenuPresenter(UserProfileFragment fragment, Callback callback){
        fragmentRef = new WeakReference<>(fragment);
        this.callback = callback;
        this.adapter = new FilterListAdapter(new ArrayList<CategoryItemViewModel>(), 5);
        this.settings = new MembershipViewModel();


    }

    public FilterListAdapter getAdapter() {
        return adapter;
    }

    public interface Callback{
        void onMessage(String message);
        void onAuthTypeSelected(int selectedForm);
    }

    /**
     * A profile that reports isNull is kept but not loaded into the header model. Example: a
     * logged-in, non-staff profile gives mode 32 and the premium order, while being logged out or
     * having no profile gives 16 and the hidden list.
     */
    public void bindProfile(AccountProfile profile) {
        this.profile = profile;

        if(this.profile != null && !this.profile.isNull()) {
            settings.loadProfile(this.profile);
        }

        // menu modes: 17 staff, 32 member, 16 logged out
        if (this.profile != null &&  isLoggedIn()) {
            setMenuMode(this.profile.isStaff() ? 17 : 32);
        } else {
            setMenuMode(16);
        }
    }

    /**
     * Skips all work when the mode is unchanged, so repeated binds of the same kind of profile do
     * not rebuild the list. notifyChange refreshes every bound property before the adapter
     * receives the new items.
     */
    private void setMenuMode(int mode) {
        if(menuMode != mode) {
            menuMode = mode;
            notifyChange();

            List<CategoryItemViewModel> items = buildMenuItems(menuMode);
            adapter.setItems(items);
        }
    }

    /**
     * Replays both membership chart animations, then checks whether to show the review tutorial.
     */
    public void onShow() {
        clearAnimations();
        promptForReview();
    }

    public void clearAnimations() {
        if(memberBinding != null) {
            memberBinding.firstChart.playProgressAnimation();
            memberBinding.secondChart.playProgressAnimation();
        }
    }

    public void onPause() {
        collapseSettings();
    }

    /**
     * Hides the barcode only when it is showing, so pausing leaves the header collapsed.
     */
    public void collapseSettings() {
        if(settings.isBarcodeShown()) {
            settings.setBarcodeShown(false);
        }
    }

    /**
     * Builds one item per id from getMenuIds, in that order. Each id looks up both the title and
     * the icon in TierResources, so every id needs an entry in both maps. The id string becomes
     * the item target and comes back through onLinkClicked.
     */
    private List<CategoryItemViewModel> buildMenuItems(int menuMode) {
        List<CategoryItemViewModel> items = new ArrayList<>();

        int[] ids = getMenuIds(menuMode);

        String label;
        for (int id : ids) {
            label = "";
            if(fragmentRef != null) {
                label = fragmentRef.get().getString(TierResources.titleResIds.get(id));
            }
            CategoryItemViewModel item = new CategoryItemViewModel(label, Integer.toString(id), false, this, false, false);
            // The icon resource id for the same menu id reaches the item through setPosition.
            item.setPosition(TierResources.iconResIds.get(id));

            items.add(item);
        }

        return items;
    }

    /**
     * Any mode other than 17 or 32, including the initial 0, returns the hidden list.
     */
    private int[] getMenuIds(int menuMode) {
        if(menuMode == 17) {
            return TierResources.standardMenuOrder;
        } else if(menuMode == 32) {
            return TierResources.premiumMenuOrder;
        } else {
            return TierResources.hiddenMenuIndices;
        }
    }


    /**
     * viewType is the layout id returned by getLayoutId. The staff header binds only this
     * presenter. The member header also binds the membership model, stores the binding for
     * clearAnimations, and replays a chart whenever binding id 55 or 77 changes.
     */
    public void bindView(int viewType, View view) {
        if (viewType == R.layout.layout_staff_info){
            StaffInfoBinding staffInfoBinding = DataBindingUtil.bind(view);
            staffInfoBinding.setViewModel(this);
        }
        else if (viewType == R.layout.layout_member_info){
            memberBinding = DataBindingUtil.bind(view);
            memberBinding.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable observable, int i) {
                    if(i == 55) {
                        memberBinding.firstChart.playProgressAnimation();
                    }
                    if(i == 77) {
                        memberBinding.secondChart.playProgressAnimation();
                    }
                }
            });

            memberBinding.setAccountModel(this);
            memberBinding.setMemberInfo(settings);

            // Plays both charts once on the first layout pass, then removes itself so later layout
            // passes do not restart the animations.
            memberBinding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    clearAnimations();

                    memberBinding.getRoot().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }
    }

    public void addSettingsListener(MembershipViewModel.BarcodeListener listener) {
        settings.setListener(listener);
    }

    /**
     * Chooses the header layout by the staff flag; with no profile bound, it logs an error before
     * falling back.
     */
    public int getLayoutId(){
        if (profile != null) {
            return profile.isStaff() ? R.layout.layout_staff_info : R.layout.layout_member_info;
        } else {
            Logger.getInstance().error("should not enter here");
            return R.layout.layout_member_info; // default to member's info
        }
    }

    /**
     * Requires a bound profile, since it is dereferenced directly.
     */
    public Profile getProfile(){
        return profile.getProfile();
    }

    /**
     * Returns null, after logging, when no profile is bound.
     */
    public String getFullName(){
        String fullName = null;
        if (profile!=null) {
            fullName = profile.getFullName();
        }
        else{
            Logger.getInstance().error("mAccountProfile is null");
        }
        return fullName;
    }

    public String getUserEmail(){
        AppPrefs settings = AppPrefs.getInstance();
        return settings.getLanguage();
    }


    /**
     * Reads the login flag from preferences on every call, so it reflects logins made after the
     * profile was bound.
     */
    public boolean isLoggedIn() {
        return AppPrefs.getInstance().isLoggedIn();
    }

    /**
     * The id argument is the target string set in buildMenuItems, parsed back to the menu id. Ids
     * 1 to 6 push a fragment into the parent HostFragment, with 3 and 4 doing so without an
     * analytics event, and 7 switches tabs. Any other number does nothing, and a non-numeric id
     * throws NumberFormatException.
     */
    @Override
    public void onLinkClicked(String title, String id) {
        int menuId = Integer.parseInt(id);

        HostFragment parentFragment = (HostFragment) fragmentRef.get().getParentFragment();
        Context context = fragmentRef.get().getContext();

        switch (menuId) {
            case 1: // personal details
                AnalyticsTracker.getInstance().trackEvent(context, R.string.ga_category_userprofile,
                        R.string.ga_action_list, "PersonalDetails");
                parentFragment.replaceFragment(MainWebViewFragment.newInstance("account/accountDetails.jsp"));
                break;

            case 2: // orders
                AnalyticsTracker.getInstance().trackEvent(context, R.string.ga_category_userprofile,
                        R.string.ga_action_list, "MyOrders");
                parentFragment.replaceFragment(MainWebViewFragment.newInstance("account/orderHistory.jsp"));
                break;

            case 3: // employee purchase privilege
                parentFragment.replaceFragment(MainWebViewFragment.newInstance("account/employeePurchasePrivilege.jsp"));
                break;

            case 4: // membership cards
                parentFragment.replaceFragment(MainWebViewFragment.newInstance("info/cards/"));
                break;

            case 5: // settings
                AnalyticsTracker.getInstance().trackEvent(context, R.string.ga_category_userprofile,
                        R.string.ga_action_list, "Setting");
                parentFragment.replaceFragment(SettingFragment.newInstance());
                break;

            case 6: // privilege details
                AnalyticsTracker.getInstance().trackEvent(context, R.string.ga_category_userprofile,
                        R.string.ga_action_list, "PrivilegeDetails");
                parentFragment.replaceFragment(PrivilegeDetailsFragment.newInstance(profile));
                break;

            case 7: // wishlist
                // The wishlist is a separate tab, so instead of pushing a fragment, the tab
                // navigator switches to it with a true boolean extra keyed SHOULD_REFRESH.
                Bundle extras = new Bundle();
                extras.putBoolean("com.sybetia.customermobile.extra.SHOULD_REFRESH", true);
                fragmentRef.get().getTabNavigator().switchTab(MainPagerAdapter.MainTab.TAB_WISHLIST, extras);
                break;
        }
    }


    /**
     * Every nav button opens the web path mapped to its view id in AppConstants.navButtonPaths,
     * and only the help button also logs an event. Nothing happens once the fragment is gone.
     */
    public void onMenuItemClicked(View button) {
        UserProfileFragment fragment = fragmentRef.get();
        if(fragment != null) {

            HostFragment parentFragment = (HostFragment) fragment.getParentFragment();

            if(button.getId() == R.id.btn_help_info) {
                AnalyticsTracker.getInstance().trackEvent(fragment.getContext(), R.string.ga_category_userprofile,
                        R.string.ga_action_list, "Help&Info");
            }

            parentFragment.replaceFragment(MainWebViewFragment.newInstance(AppConstants.navButtonPaths.get(button.getId())));
        }
    }


    /**
     * Logs the feedback event, then pushes AccountFragment into the parent host; this is skipped
     * when the fragment is gone.
     */
    public void onFeedbackClicked(View button) {
        UserProfileFragment fragment = fragmentRef.get();
        if(fragment != null) {
            AnalyticsTracker.getInstance().trackEvent(fragment.getContext(), R.string.ga_category_userprofile,
                    R.string.ga_action_list, "Customer Feedback");

            HostFragment parentFragment = (HostFragment) fragment.getParentFragment();
            parentFragment.replaceFragment(AccountFragment.newInstance());
        }
    }

    /**
     * The send intent and its recipient are built before the fragment check. The chooser, titled
     * by a string resource, only starts while the fragment is alive.
     */
    public void onEmailClicked(View button) {
        final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        emailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        emailIntent.setType("vnd.android.cursor.item/email");

        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] {"customercare@store.example"});

        UserProfileFragment fragment = fragmentRef.get();
        if(fragment != null) {
            AnalyticsTracker.getInstance().trackEvent(fragment.getContext(), R.string.ga_category_other,
                    R.string.ga_action_contact, "Email");

            fragment.startActivity(Intent.createChooser(emailIntent, fragment.getString(R.string.chooser_send_email_using)));
        }
    }

    /**
     * isAdded guards getActivity, whose result is cast to MainActivity and asked to call the
     * support hotline after the event is logged.
     */
    public void onCallClicked(View button) {
        UserProfileFragment fragment = fragmentRef.get();
        if(fragment != null && fragment.isAdded()) {
            MainActivity activity = (MainActivity) fragment.getActivity();

            AnalyticsTracker.getInstance().trackEvent(activity, R.string.ga_category_other,
                    R.string.ga_action_contact, "CallUS");

            activity.callSupportHotline();
        }
    }

    /**
     * The analytics event is skipped when the fragment or its context is gone, but the callback
     * still fires. Any button other than sign-in counts as register.
     */
    public void signInOrRegister(View button) {
        if(callback != null) {
            UserProfileFragment fragment = fragmentRef.get();
            if(fragment != null) {
                Context context = fragment.getContext();
                if(context != null) {
                    AnalyticsTracker.getInstance().trackEvent(context, R.string.ga_category_userprofile,
                            R.string.ga_action_clicked, button.getId() == R.id.btn_sign_in ? "SignIn" : "Register");
                }
            }
            // 1: sign in form, 0: register form
            callback.onAuthTypeSelected(button.getId() == R.id.btn_sign_in ? 1 : 0);
        }
    }

    /**
     * Builds the tier page path from the lowercased VIP level looked up in
     * TierResources.tierKeyByName, then opens it in a web fragment. This needs a bound profile
     * with a VIP level and a live fragment.
     */
    public void onVipClicked(View button) {
        HostFragment parentFragment = (HostFragment) fragmentRef.get().getParentFragment();

        String userTierLink = Phrase.from("info/cards/{vip_name}/")
                .put("vip_name", TierResources.tierKeyByName.get(profile.getProfile().getVipLevel().toLowerCase()))
                .format()
                .toString();

        parentFragment.replaceFragment(MainWebViewFragment.newInstance(userTierLink));
    }

    /**
     * Sends the VIP number through onMessage whenever a callback exists. The event is logged only
     * if the fragment is added, and a bound profile is required.
     */
    public void onMembershipCardClicked(View button) {
        if(callback != null) {
            UserProfileFragment fragment = fragmentRef.get();
            if(fragment != null && fragment.isAdded()) {
                AnalyticsTracker.getInstance().trackEvent(fragment.getContext(), R.string.ga_category_userprofile,
                        R.string.ga_action_list, "MembershipCard");
            }
            callback.onMessage(getProfile().getVipNumber());
        }
    }

    /**
     * Shows tutorial 4 only when all four checks pass: the login flag is set, a profile is bound,
     * the mode is 32, and the fragment is still referenced.
     */
    public void promptForReview() {
        if(AppPrefs.getInstance().isLoggedIn() &&
                profile != null &&
                menuMode == 32 &&
                fragmentRef.get() != null) {
            TutorialUtils.showTutorial(fragmentRef.get().getActivity(), 4);
        }
    }

}
