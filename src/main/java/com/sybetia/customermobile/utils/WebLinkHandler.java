/*
 * Handles the native side of web page actions for one fragment, held through a weak reference so
 * the handler never keeps it alive. Most actions look the fragment up again and skip their work
 * once it is gone. Links become Android intents, tab switches through the fragment's TabNavigator,
 * or dialogs. Checkout and wish list logins check the login flag, refresh the session
 * configuration on an IO thread and continue on the main thread, falling back to sign-in or a
 * login prompt on error. Subclasses supply the shopping bag, back button, place order, refresh
 * layout, new window and privilege card behaviour.
 */
package com.sybetia.customermobile.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.Toast;

import com.sybetia.customermobile.R;
import com.sybetia.customermobile.activities.MainActivity;
import com.sybetia.customermobile.activities.SignInOrRegisterActivity;
import com.sybetia.customermobile.adapters.MainPagerAdapter;
import com.sybetia.customermobile.analytics.AnalyticsTracker;
import com.sybetia.customermobile.fragments.BaseFragment;
import com.sybetia.customermobile.fragments.BrandCategoryTabFragment;
import com.sybetia.customermobile.fragments.DiscoverFragment;
import com.sybetia.customermobile.utils.logging.Logger;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Base implementation of WebActionListener that handles links opened from the web view, such as
 * intent, external, map, email and phone links, and the checkout and wish list login callbacks.
 */
public abstract class WebLinkHandler implements WebActionListener

{
    /**
     * Protected so subclasses can reach the same fragment. It is read through getFragment, which
     * yields null once the fragment has been collected.
     */
    protected WeakReference<BaseFragment> fragmentRef;

    public WebLinkHandler(BaseFragment fragment) {
        this.fragmentRef = new WeakReference<>(fragment);
    }

    /**
     * Collapses a null reference field and a cleared reference into the same null result.
     */
    private BaseFragment getFragment() {
        return fragmentRef != null && fragmentRef.get() != null ? fragmentRef.get() : null;
    }


    @Override
    public void onPageLoadStarted(String url) {
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    /**
     * Launches an intent url with a matching activity.
     */
    @Override
    public void openIntentUrl(String url) {
        BaseFragment fragment = getFragment();
        if (fragment == null || fragment.getActivity() == null) {
            return;
        }
        // The activity is captured once, so the error toasts below still have a context even if
        // the fragment is collected in the meantime.
        final Activity activity = fragment.getActivity();
        try {
            // URI_INTENT_SCHEME parses intent: style URIs, including their extras, into an Intent.
            // A malformed URI throws URISyntaxException.
            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            // Adding CATEGORY_BROWSABLE and clearing the component and selector means the page
            // cannot name a specific activity. Only activities that accept browsable intents can
            // receive it.
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            // The fragment is checked again just before launching. When no activity matches,
            // startActivity throws ActivityNotFoundException, which is caught below.
            if (getFragment() != null) {
                activity.startActivity(intent);
            }
        } catch (URISyntaxException e) {
            showToast(activity, R.string.msg_error_in_page_warning);
            Logger.getInstance().logError(e.getMessage());
        } catch (ActivityNotFoundException e) {
            showToast(activity, R.string.msg_activity_not_found_warning);
            Logger.getInstance().logError(e.getMessage());
        }
    }

    /**
     * Posts the toast to the UI thread, so the error paths can call it from any thread.
     */
    private void showToast(final Activity activity, final int messageResId) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, messageResId, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void openExternalUrl(String url) {
        // ACTION_VIEW with the parsed URI lets the system pick the app that handles its scheme,
        // such as a browser for http.
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(uri);
        if (getFragment() != null) {
            getFragment().startActivity(intent);
        }
    }

    @Override
    public void openGoogleMap(String url) {
        Logger.getInstance().logDebug("Google map url: " + url);
        // Map links use the same plain ACTION_VIEW intent, so whichever app claims the URL shows
        // it.
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (getFragment() != null) {
            getFragment().startActivity(mapIntent);
        }
    }

    @Override
    public void openRefreshLayout(WebView view) {
        Logger.getInstance().logDebug("openRefreshLayout");
        // Only logs and delegates; the work is done in the subclass, as with openNewWindow below.
        openRefreshLayoutInternal(view);
    }

    @Override
    public void openNewWindow(Message resultMsg, String url) {
        Logger.getInstance().logDebug("openNewWindow: " + url );
        openNewWindowInternal(resultMsg, url);
    }

    @Override
    public void openEmailOrPhoneCall(String url) {
        Logger.getInstance().logDebug("openEmailOrPhoneCall: " + url);
        BaseFragment fragment = getFragment();
        if(fragment == null) {
            return;
        }
        // Example: tel:+15551234 is dialed as +15551234 through MainActivity.dialPhone, and
        // outside a MainActivity phone links do nothing. Any other URL, such as a mailto: link,
        // goes to an ACTION_SENDTO chooser titled with the app name.
        if(url.startsWith("tel:")) {
            FragmentActivity activity = fragment.getActivity();
            if (activity instanceof MainActivity) {
                ((MainActivity)activity).dialPhone(url.replace("tel:", ""));
            }
        } else {
            Uri uri = Uri.parse(url);
            Intent email = new Intent(Intent.ACTION_SENDTO);
            email.setData(uri);
            fragment.startActivity(Intent.createChooser(email, fragment.getResources().getText(R.string.app_name)));
        }
    }

    @Override
    public void onClickBrandLink(String brandUrl, String brandName) {
        Logger.getInstance().logDebug("onClickBrandLink: " + brandUrl + ", " + brandName);
        if (getFragment() != null) {
            // Only brandName reaches the new BrandCategoryTabFragment, and it opens in the current
            // tab; brandUrl is only logged.
            getFragment().getTabNavigator().openCurrentTabFragment(BrandCategoryTabFragment.newInstance(brandName));
        }
    }

    @Override
    public void onClickSocialLink(String socialUrl) {
        // The share target is the value that shareUrl reads for the url key from the link's query.
        shareUrl(socialUrl, "url");
    }

    @Override
    public void onClickDiscoverLink(String url) {
        Logger.getInstance().logDebug("onClickDiscoverLink: " + url);
        if (getFragment() != null) {
            getFragment().getTabNavigator().openCurrentTabFragment(DiscoverFragment.newInstance(url));
        }
    }

    @Override
    public void onClickPrivilegeCardLink() {
        Logger.getInstance().logDebug("onClickPrivilegeCardLink");
        openPrivilegeCard();
    }

    @Override
    public boolean onClickShoppingBagLink() {
        Logger.getInstance().logDebug("onClickShoppingBagLink");
        // The subclass's answer is returned unchanged to the caller, as placeOrder's is in
        // onCheckoutPlaceOrder.
        return openShoppingBag();
    }

    /**
     * Subclass hook behind onClickShoppingBagLink.
     */
    public abstract boolean openShoppingBag();

    @Override
    public void onCheckoutLogin(final String sessConf) {
        Logger.getInstance().logDebug("onCheckoutLogin, dynSessConf: " + sessConf);
        final BaseFragment fragment = getFragment();
        if (fragment == null) {
            return;
        }
        // Logged-in users get their session configuration refreshed first. Completion goes to
        // checkout, and an error falls back to sign-in even though the login flag was set. Under
        // the RxJava contract, onCompleted and onError never both run. Logged-out users go
        // straight to sign-in.
        if (AppPrefs.getInstance().isLoggedIn()) {
            fragment.getBrandApi()
                    .fetchSessionConf(AppPrefs.getInstance().getApiUrl())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<ResponseBody>() {
                        @Override
                        public void onCompleted() {
                            fragment.goToCheckout(null);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // no fatal, log it
                            Logger.getInstance().logWarning(e.getMessage());
                            openSignInForCheckout(fragment, sessConf);
                        }

                        @Override
                        public void onNext(ResponseBody response) {
                            // Response bodies go to an empty handler, so only whether the request
                            // completes or fails matters here.
                            handleResponse(response);
                        }

                        public void handleResponse(ResponseBody response) {

                        }
                    });
        } else {
            openSignInForCheckout(fragment, sessConf);
        }
    }

    private void openSignInForCheckout(BaseFragment fragment, String dynSessConf) {
        if (fragment.getActivity() == null) {
            return;
        }
        Intent intent = new Intent(fragment.getActivity(), SignInOrRegisterActivity.class);
        // REORDER_TO_FRONT brings an already running sign-in activity forward instead of stacking
        // another. The extras select the checkout login mode and carry sessConf under the
        // dynSessConf key.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("signInOrRegister", 1);
        intent.putExtra("loginMode", SignInOrRegisterActivity.LoginMode.CHECKOUT);
        intent.putExtra("dynSessConf", dynSessConf);
        // The result comes back to the hosting activity's onActivityResult with request code 124,
        // not to this handler.
        fragment.getActivity().startActivityForResult(intent, 124);
    }

    /**
     * Subclass hook that receives the web view's back state from onUpdateVisitedHistory.
     */
    public abstract void setBackEnabled(boolean backEnabled);

    @Override
    public void onUpdateVisitedHistory(boolean canGoBack) {
        Logger.getInstance().logDebug("onUpdateVisitedHistory, canGoBack: " + canGoBack);
        setBackEnabled(canGoBack);
    }

    @Override
    public boolean shouldInterceptRequest() {
        return false;
    }

    private void shareUrl(String url, String key) {
        // The reference is read directly. A collected fragment skips the analytics event, and the
        // getFragment check below then skips the share too.
        BaseFragment fragment = fragmentRef.get();
        if (fragment != null) {
            // Every social share is tracked with the label Email, before the link is parsed.
            AnalyticsTracker.getInstance().trackEvent(
                    fragment.getContext(),
                    R.string.ga_category_social,
                    R.string.ga_action_clicked,
                    "Email");
        }

        try {
            // Whatever parseQuery returns for key is shared through MainActivity.shareContent. A
            // missing or empty value only logs a warning, and an encoding error is logged with
            // nothing shared.
            Map<String, String> params = CommonUtils.parseQuery(url);
            String urlString = params.get(key);
            if (!TextUtils.isEmpty(urlString) && getFragment() != null) {
                ((MainActivity) getFragment().getActivity()).shareContent(urlString);
            } else {
                Logger.getInstance().logWarning("No url string to be shared");
            }

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            Logger.getInstance().logException(e.getLocalizedMessage());
        }
    }

    @Override
    public void openAccountTab() {
        BaseFragment fragment = getFragment();
        if (fragment == null) {
            return;
        }
        // Refresh is set, so the account tab is also popped back to its root, even when it is
        // already current.
        fragment.getTabNavigator().switchTabAndRefresh(
                MainPagerAdapter.MainTab.TAB_ACCOUNT,
                null,
                true);
    }

    @Override
    public boolean onCheckoutPlaceOrder(String placeOrderButtonTitle) {
        Logger.getInstance().logDebug("onCheckoutPlaceOrder: " + placeOrderButtonTitle);
        return placeOrder(placeOrderButtonTitle);
    }

    /**
     * Subclass hook whose result onCheckoutPlaceOrder returns unchanged.
     */
    public abstract boolean placeOrder(String placeOrderButtonTitle);

     @Override
    public void onWishlistLogin(final String dynSession, final String redirectUrl) {
        Logger.getInstance().logDebug("onWishlistLogin, dynSession");
        final BaseFragment fragment = getFragment();
        // Any missing piece leads to the login prompt: a collected fragment, an empty session or
        // redirect value, or a logged-out user. The prompt itself does nothing when the fragment
        // is null. Example: a logged-in user with an empty dynSession is still prompted.
        if (fragment == null || TextUtils.isEmpty(dynSession) || TextUtils.isEmpty(redirectUrl) || !AppPrefs.getInstance().isLoggedIn()) {
            promptWishlistLogin(fragment, dynSession, redirectUrl);
        } else {
            fragment.getBrandApi()
                    .fetchSessionConf(AppPrefs.getInstance().getApiUrl())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<ResponseBody>() {
                        @Override
                        public void onCompleted() {
                            // After a successful refresh, the fragment continues to the redirect
                            // URL through onLoginSuccess.
                            fragment.onLoginSuccess(redirectUrl);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // no fatal, log it
                            Logger.getInstance().logWarning(e.getMessage());
                            promptWishlistLogin(fragment, dynSession, redirectUrl);
                        }

                        @Override
                        public void onNext(ResponseBody response) {
                            handleResponse(response);
                        }

                        public void handleResponse(ResponseBody response) {

                        }
                    });
        }
    }

    /**
     * Shown only inside a MainActivity. OK moves to the account tab with refresh set, through the
     * activity's region helper, and Cancel just closes the dialog.
     */
    private void promptWishlistLogin(final BaseFragment fragment, String dynSession, String redirectUrl) {
        if (fragment != null && fragment.getActivity() instanceof MainActivity) {
            final MainActivity mainActivity = (MainActivity) fragment.getActivity();
            mainActivity.showAlertDialog(new android.support.v7.app.AlertDialog.Builder(mainActivity)
                    .setMessage(R.string.login_intro)
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            mainActivity.getRegionHelper().switchTabAndRefresh(
                                    MainPagerAdapter.MainTab.TAB_ACCOUNT,
                                    null,
                                    true);
                        }
                    })
                    .setNegativeButton(R.string.cancel, null));
        }
    }

    @Override
    public void onClickWishlistLink() {
        Logger.getInstance().logDebug("onClickWishlistLink");
        BaseFragment fragment = getFragment();
        if (fragment != null) {
            // The SHOULD_REFRESH flag reaches the wish list fragment only through setSavedArgs in
            // switchTab. It is not delivered when the wish list tab is already current or its
            // fragment does not exist yet.
            Bundle extras = new Bundle();
            extras.putBoolean("com.sybetia.customermobile.extra.SHOULD_REFRESH", true);
            fragment.getTabNavigator().switchTab(MainPagerAdapter.MainTab.TAB_WISHLIST, extras);
        }
    }

    @Override
    public void onClickPlpLink(String url) {
        Logger.getInstance().logDebug("onClickPlpLink: " + url);
        BaseFragment fragment = getFragment();
        if (fragment != null) {
            TabNavigator navigator = fragment.getTabNavigator();
            URL parsedUrl;
            try {
                parsedUrl = new URL(url);
                String path = parsedUrl.getPath();
                String query = parsedUrl.getQuery();
                String pathWithQuery = query != null && !TextUtils.isEmpty(query) ? path + "?" + query : path;
                navigator.openCurrentTabFragment(navigator.resolveUrlFragment(pathWithQuery));
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * These three hooks are reached through openRefreshLayout, openNewWindow and
     * onClickPrivilegeCardLink respectively.
     */
    public abstract void openRefreshLayoutInternal(WebView view);

    public abstract void openNewWindowInternal(Message resultMsg, String url);

    public abstract void openPrivilegeCard();
}
