/*
 * Drives the main web view screen: it tracks page-loaded and error flags, builds the URL to load
 * and rate-limits manual retries. buildUrl is static; it starts from the configured web URL, adds
 * a path or converted deep link, then appends tracking and locale query parameters in a fixed
 * order. A URI syntax error at the parse step makes it return the bare web URL. A failure in any
 * later append keeps the last good URI and skips that parameter. Retries and the continue-shopping
 * action go through the weakly held fragment.
 */
package com.sybetia.customermobile.viewmodel;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.google.common.util.concurrent.RateLimiter;
import com.sybetia.customermobile.R;
import com.sybetia.customermobile.activities.BaseActivity;
import com.sybetia.customermobile.analytics.AnalyticsTracker;
import com.sybetia.customermobile.fragments.MainWebViewFragment;
import com.sybetia.customermobile.utils.AppPrefs;
import com.sybetia.customermobile.utils.CommonUtils;
import com.sybetia.customermobile.utils.logging.Logger;

import java.lang.ref.WeakReference;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MainWebViewModel extends BaseMaintenanceViewModel {

    private boolean pageLoaded = false;
    private boolean errorShown = false;

    // creates a Guava RateLimiter with a permitted rate of two permits per second on average.
    // Once called, RateLimiter distributes permits at a constant rate of one permit every 500 milliseconds.
    private final RateLimiter rateLimiter = RateLimiter.create(2);

    private WeakReference<MainWebViewFragment> fragment;

    public MainWebViewModel(MainWebViewFragment fragment){
        super((BaseActivity) fragment.getActivity());
        this.fragment = new WeakReference<>(fragment);
    }

    public boolean isPageLoaded() {
        return pageLoaded;
    }

    public void setPageLoaded(boolean pageLoaded) {
        this.pageLoaded = pageLoaded;
        notifyPropertyChanged(44);
    }

    public boolean isErrorShown() {
        return errorShown;
    }

    public void setErrorShown(boolean errorShown){
        this.errorShown = errorShown;
        notifyPropertyChanged(102);
    }

    public static String buildUrl(Context context, String path, String country, String locale){
        URI uri = null;
        StringBuilder builder = new StringBuilder(AppPrefs.getInstance().getWebUrl());
        // build URL if path is given
        if(!TextUtils.isEmpty(path) && context != null){
            // if a deep link takes the form of <scheme>://path, convert it to web URL form
            Matcher matcher = Pattern.compile(com.squareup.phrase.Phrase.from("^{scheme}://(.*)$").put("scheme", context.getString(R.string.deep_link_scheme)).format().toString()).matcher(path);
            builder.append(matcher.matches() ? matcher.group(1) : path);
        }

        try {
            // normalize folds "." and ".." segments; if parsing fails, uri stays null and every
            // later step is skipped.
            uri = new URI(builder.toString()).normalize();
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        if(uri != null){
            // if the URL is a product URL or cart, append the GA client ID
            Matcher productUrlMatcher = Pattern.compile("^(http|https)://([\\w\\._\\+-]+)/+product/([\\w-]*)/([\\w\\._\\+%-]*)/(.*)$").matcher(uri.toString());
            Matcher cartUrlMatcher = Pattern.compile("^(http|https)://([\\w\\._\\+-]+)/cart/summary(.*)$").matcher(uri.toString());
            if((productUrlMatcher.matches() || cartUrlMatcher.matches()) && AnalyticsTracker.getInstance().getClientId() != null){
                String toAppend = com.squareup.phrase.Phrase.from("clientId={cid}").put("cid", AnalyticsTracker.getInstance().getClientId()).format().toString();
                try {
                    uri = CommonUtils.appendQuery(uri.toString(), toAppend);
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
            }
        }

        if(uri != null && !TextUtils.isEmpty(country)){
            // Appended after clientId, so the query order is clientId, _country, _locale, then the
            // stored UTM entries.
            final String phone_country = com.squareup.phrase.Phrase.from("_country={country}").put("country", country).format().toString();
            try {
                uri = CommonUtils.appendQuery(uri.toString(), phone_country);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        }

        if(uri != null && !TextUtils.isEmpty(locale)){
            final String phone_locale = com.squareup.phrase.Phrase.from("_locale={locale}").put("locale", locale).format().toString();
            try {
                uri = CommonUtils.appendQuery(uri.toString(), phone_locale);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        }

        // Each UTM entry is passed as a ready query fragment; one failure ends the loop but keeps
        // the entries already added.
        List<String> utmParams = AppPrefs.getInstance().getUtmParams();
        if(uri != null && !utmParams.isEmpty()){
            try {
                for(String param : utmParams){
                    // attach param in order
                    uri = CommonUtils.appendQuery(uri.toString(), param);
                }
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        }
        return uri != null ? uri.toString() : AppPrefs.getInstance().getWebUrl();
    }

    @Override
    public void refresh(){
        // tryAcquire never waits; a tap made while no permit is free is dropped entirely, so
        // neither the reload nor its analytics event happens.
        if (rateLimiter.tryAcquire()) {
            fragment.get().reloadPreviousUrl();
            // track with GA
            AnalyticsTracker.getInstance().trackEvent(fragment.get().getContext(), R.string.ga_category_other, R.string.ga_action_maintenance, fragment.get().getString(R.string.ga_label_refresh));
        }
    }

    public void onClickContinueShopping(View view) {
        Logger.getInstance().debug("MainWebViewModel onClickContinueShopping!!!");
        fragment.get().exitToShop();
    }
}
