/*
 * Base page for the app's fragments. onCreate asks the hosting BaseActivity's component to fill
 * the injected fields, and onAttach rejects any host that does not implement
 * OnFragmentInteractionListener. A screen-view event is sent once per visible period:
 * visibleToUser, pageLoaded and screenName are checked in onResume and onHiddenChanged. A Realm is
 * opened on demand by getRealm and closed in onDestroy. Login results arriving in onActivityResult
 * are routed to the onLoginSuccess and goToCheckout hooks, which subclasses can override.
 */
package com.sybetia.customermobile.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.github.seanzor.prefhelper.SharedPrefHelper;
import com.sybetia.customermobile.MainApplication;
import com.sybetia.customermobile.activities.BaseActivity;
import com.sybetia.customermobile.activities.MainActivity;
import com.sybetia.customermobile.analytics.AnalyticsTracker;
import com.sybetia.customermobile.network.EnvironmentRouter;
import com.sybetia.customermobile.network.SearchApi;
import com.sybetia.customermobile.network.WebCookieJar;
import com.sybetia.customermobile.utils.TabNavigator;
import com.sybetia.customermobile.utils.logging.Logger;

import io.realm.Realm;

public class BaseFragment extends Fragment {

    /**
     * Filled during onCreate by BaseFragmentMembersInjector, as are prefHelper, tabNavigator,
     * categoryManager and brandApi; those four stay package-private so the injector, which lives
     * in this package, can assign them.
     */
    protected WebCookieJar repository;

    SharedPrefHelper prefHelper;

    TabNavigator tabNavigator;

    SearchApi categoryManager;

    EnvironmentRouter brandApi;

    protected Bundle savedArgs;
    protected String screenName;
    /**
     * In this class it is set only by onHiddenChanged; together with pageLoaded it limits screen
     * tracking to one event per visible period.
     */
    protected boolean visibleToUser;
    protected boolean pageLoaded;
    private OnFragmentInteractionListener listener;

    private String pendingTitle;

    /**
     * Opened lazily by getRealm and closed in onDestroy, so this fragment owns the instance.
     */
    Realm realm;

    public static BaseFragment newInstance() {
        return new BaseFragment();
    }

    public BaseFragment() {
        // Required empty public constructor
    }

    public Bundle getSavedArgs() {
        return savedArgs;
    }

    public void setSavedArgs(Bundle args) {
        this.savedArgs = args;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection requires the host to be a BaseActivity, and any other host fails the cast.
        // Injected fields stay null until this method has run, so subclasses must call
        // super.onCreate before using them.
        super.onCreate(savedInstanceState);
        Logger.getInstance().debug("onCreate: " + this);
        if (savedInstanceState != null) {
            Logger.getInstance().debug("savedInstanceState: " + savedInstanceState);
        }
        ((BaseActivity) getActivity()).getAppComponent().inject(this);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the marker interface fails at attach time with a
        // RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            listener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request 125 carries a wishlist endpoint. RESULT_OK with a non-empty endpoint calls
            // onLoginSuccess(endpoint), while RESULT_CANCELED calls onLoginSuccess(null) even when
            // the fragment is detached.
            case 125:
                if (resultCode == Activity.RESULT_OK) {
                    Logger.getInstance().debug("wishlist login successfully");
                    if (getActivity() != null && isAdded()) {
                        if (data != null) {
                            String wishlistEndPoint = data.getStringExtra("wishlistEndPoint");
                            if (!TextUtils.isEmpty(wishlistEndPoint)) {
                                onLoginSuccess(wishlistEndPoint);
                            }
                        }
                    } else {
                        Logger.getInstance().warn("getActivity() is null or isAdded() is false");
                    }
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    onLoginSuccess(null);
                }
                break;
            // Request 124 continues to checkout through goToCheckout without a pass URL; a cancel
            // for this request is only logged.
            case 124:
                if (resultCode == Activity.RESULT_OK) {
                    Logger.getInstance().debug("checkout login successfully");
                    if (getActivity() != null && isAdded()) {
                        goToCheckout(null);
                    } else {
                        Logger.getInstance().warn("getActivity() is null or isAdded() is false");
                    }
                }
                break;
        }
        // Runs for every request code, including codes not handled above.
        if (resultCode == Activity.RESULT_CANCELED) {
            Logger.getInstance().warn("user cancelled signin / register");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tracks once per visible period. For example, if onHiddenChanged(false) has already
        // tracked, pageLoaded is still true when the page resumes, so no second event is sent.
        if (visibleToUser && !pageLoaded && !TextUtils.isEmpty(screenName)) {
            pageLoaded = true;
            AnalyticsTracker.getInstance().trackScreen(screenName);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Logger.getInstance().debug("onSaveInstanceState: " + this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (realm != null && !realm.isClosed()) {
            realm.close();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Hiding clears pageLoaded so the next show counts as a new screen view. Tracking also
        // waits until getView exists.
        if (hidden) {
            pageLoaded = false;
        }
        visibleToUser = !hidden;

        if (getView() != null && visibleToUser && !pageLoaded && !TextUtils.isEmpty(screenName)) {
            pageLoaded = true;
            AnalyticsTracker.getInstance().trackScreen(screenName);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Finishes the host and starts MainActivity flagged for checkout, adding passUrl only when it
     * is non-empty. Does nothing once the fragment is detached.
     */
    public void goToCheckout(String passUrl) {
        Activity activity = getActivity();
        if (activity != null && isAdded()) {
            Intent intent = new Intent(activity, MainActivity.class);
            if (!TextUtils.isEmpty(passUrl)) {
                intent.putExtra("passUrl", passUrl);
            }
            intent.putExtra(".isGoingToCheckout", true);
            activity.finish();
            activity.startActivity(intent);
        }
    }

    /**
     * Hook for subclasses: receives the endpoint after a successful wishlist login, or null after
     * a cancel. Does nothing here.
     */
    public void onLoginSuccess(String wishlistEndPoint) {
    }

    public void popToRoot() {
        Logger.getInstance().debug("popToRoot");
    }

    protected void onRefresh() {

    }

    /**
     * Back inside this page; returns true when the page handled it. Default false.
     */
    public boolean onBackPressed() {
        return false;
    }

    public boolean isBackInterceptEnabled() {
        return false;
    }

    /**
     * Marker with no methods; onAttach only checks that the host implements it.
     */
    public interface OnFragmentInteractionListener {

    }

    public  TabNavigator getTabNavigator() {
        return tabNavigator;
    }

    public  EnvironmentRouter getBrandApi() {
        return brandApi;
    }

    public  SearchApi getCategoryManager() {
        return categoryManager;
    }

    public String getPendingTitle() {
        return pendingTitle;
    }

    public void setPendingTitle(String pendingTitle) {
        this.pendingTitle = pendingTitle;
    }

    public Realm getRealm() {
        // Replaces a missing or closed instance with a new default instance. onDestroy closes it,
        // so callers should not close the returned Realm themselves.
        if (realm == null || realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        return realm;
    }

    protected LocationManager getLocationManager() {
        // Uses the application context, so it works even when the fragment is not attached.
        return (LocationManager) MainApplication.getAppComponent().getContext()
                .getSystemService(Context.LOCATION_SERVICE);
    }

    public void showKeyboard(EditText editText) {
        // Uses getActivity without a null check, so call it only while the fragment is attached.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }
}
