package com.sybetia.customermobile.analytics;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.tagmanager.TagManager;
import com.sybetia.customermobile.MainApplication;
import com.sybetia.customermobile.di.component.DaggerReceiverComponent;
import com.sybetia.customermobile.di.component.ReceiverInjector;
import com.sybetia.customermobile.di.modules.AppContextModule;
import com.sybetia.customermobile.utils.AppPrefs;
import com.sybetia.customermobile.utils.CommonUtils;
import com.sybetia.customermobile.utils.logging.Logger;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Singleton that sends Google Analytics hits through one of three trackers, picked by the stored
 * country TLD, and pushes Tag Manager data layer events.
 */
public class AnalyticsTracker {

  private static volatile AnalyticsTracker instance;

  private ReceiverInjector component;

  /**
   * Google analytics instance.
   */
  @Inject
  GoogleAnalytics googleAnalytics;
  /**
   * Google analytics GA v4 China
   */
  @Inject
  Tracker cnTracker;
  /**
   * Google analytics GA v4 Hong Kong
   */
  @Inject
  Tracker hkTracker;
  /**
   * Google analytics GA v4 International
   */
  @Inject
  Tracker defaultTracker;

  /**
   * Private constructor (Singleton pattern)
   */
  private AnalyticsTracker() {
    // The component is built from the application's component, so that component must already
    // exist before the first getInstance call.
    component = DaggerReceiverComponent.builder()
        .appContextModule(new AppContextModule(MainApplication.getAppComponent().application()))
        .build();
    component.inject(this);
  }

  /**
   * Singleton get method
   * @return shared instance of {@link AnalyticsTracker}
   */
  public static AnalyticsTracker getInstance() {
    // The outer check skips locking once the instance exists. The inner check stops two threads
    // that both saw null from building two instances.
    if (instance == null) {
      synchronized (AnalyticsTracker.class) {
        if (instance == null) {
          instance = new AnalyticsTracker();
        }
      }
    }
    return instance;
  }

  /**
   * Select google analytics tracker for location
   *
   * @return {@link Tracker}
   */
  private Tracker selectTracker() {
    Tracker tracker;

    // ".cn" and ".hk" pick their own tracker, and every other TLD falls back to the default one.
    // The match is exact and case-sensitive. A null TLD makes the string switch throw
    // NullPointerException.
    switch (AppPrefs.getInstance().getCountryTld()) {
      case ".cn":
        tracker = cnTracker;
        break;
      case ".hk":
        tracker = hkTracker;
        break;
      default:
        tracker = defaultTracker;
        break;
    }


    return tracker;
  }

  /**
   * Get client {@link Tracker} id
   *
   * @return Client id
   */
  public String getClientId() {
    Tracker tracker = selectTracker();
    // The client id comes from the tracker for the current country, so the result can change when
    // the country changes.
    return tracker.get("&cid");
  }

  /**
   * Set user id on each {@link Tracker}
   *
   * @param userId user id to set to tracker
   */
  public void setUserId(String userId) {
    // The id is set on all three trackers so hits still carry it after the country changes.
    cnTracker.set("&uid", userId);
    hkTracker.set("&uid", userId);
    defaultTracker.set("&uid", userId);
  }

  /**
   * Google analytics event tracking.
   *
   * @param context pass {@link Context}
   * @param catId category string resource id
   * @param actId action string resource id
   * @param label label for event tracking
   */
  public void trackEvent(Context context, int catId, int actId, String label) {
    // A null context drops the event without sending anything.
    if (context != null) {
      trackEvent(context, context.getString(catId), context.getString(actId), label);
    }
  }

  /**
   * Google analytics event tracking.
   *
   * @param context pass {@link Context}
   * @param category category string for action
   * @param action action string for category
   * @param label label for event tracking
   */
  public void trackEvent(Context context, String category, String action, String label) {
    if (context != null) {

      Logger.getInstance()
          .debug("GAv4: category: " + category + ", action: " + action + ", label: " + label);

      Tracker tracker = selectTracker();

      com.google.android.gms.analytics.HitBuilders.EventBuilder eventBuilder = new com.google.android.gms.analytics.HitBuilders.EventBuilder();

      // This reads back the id stored by setUserId. Dimension 2 is only set when the id is
      // non-empty, while dimensions 4 and 5 are always set.
      String uid = tracker.get("&uid");
      String gender = AppPrefs.getCurrentGenderName();
      String ua = AppPrefs.getInstance().areNotificationsEnabled() ? "on" : "off";

      if (!TextUtils.isEmpty(uid)) {
        eventBuilder.setCustomDimension(2, uid);
      }

      eventBuilder.setCustomDimension(4, gender);
      eventBuilder.setCustomDimension(5, ua);

      try {
        List<String> params = AppPrefs.getInstance().getUtmParams();
        // Each stored UTM param is appended in order onto the web URL. The result supplies the
        // campaign fields. A malformed URL skips the campaign fields, but the hit is still sent.
        URI uri = new URI(AppPrefs.getInstance().getWebUrl());

        if (!params.isEmpty()) {
          for (String param : params) {
            uri = CommonUtils.appendQuery(uri.toString(), param);
          }
        }

        eventBuilder.setCampaignParamsFromUrl(uri.toString());
      } catch (URISyntaxException e) {
        e.printStackTrace();
      }

      Map<String, String> event = eventBuilder.setCategory(category)
          .setAction(action)
          .setLabel(label)
          .build();

      // All values are lowercased after build, including category, action, label and the user id.
      lowerCaseValues(event);
      tracker.send(event);
    }
  }

  /**
   * Google analytics screen tracking, sends 'view_screen' GTM event as well.
   *
   * @param screenName page name
   */
  public void trackScreen(String screenName) {
    if (!TextUtils.isEmpty(screenName)) {
      // The name is lowercased here because the same value also goes to Tag Manager, and
      // lowerCaseValues does not touch that data.
      String screen = screenName.toLowerCase();

      // GA v4 screen tracking call
      Logger.getInstance()
          .debug("GAv4: screenName: " + screen);

      Tracker tracker = selectTracker();
      // The screen name stays set on this tracker, so later hits from it carry it as well.
      tracker.setScreenName(screen);

      com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder eventBuilder = new com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder();

      String uid = tracker.get("&uid");
      String gender = AppPrefs.getCurrentGenderName()
          .toLowerCase();
      String ua = AppPrefs.getInstance().areNotificationsEnabled() ? "on" : "off";

      if (!TextUtils.isEmpty(uid)) {
        eventBuilder.setCustomDimension(2, uid);
      }

      eventBuilder.setCustomDimension(4, gender);
      eventBuilder.setCustomDimension(5, ua);

      try {
        List<String> params = AppPrefs.getInstance().getUtmParams();
        URI uri = new URI(AppPrefs.getInstance().getWebUrl());

        if (!params.isEmpty()) {
          for (String param : params) {
            uri = CommonUtils.appendQuery(uri.toString(), param);
          }
        }

        eventBuilder.setCampaignParamsFromUrl(uri.toString());
      } catch (URISyntaxException e) {
        e.printStackTrace();
      }

      Map<String, String> screenView = eventBuilder.build();

      lowerCaseValues(screenView);
      tracker.send(screenView);

      // The Tag Manager push happens after the Analytics hit, with the same lowercased name.
      Map<String, Object> params = new HashMap<>();
      params.put("screen-name", screen);

      // GTM v4 screen view call
      pushTagManagerEvent("view_screen", params);
    }
  }

  /**
   * Lowercase values of analytic tracking map
   * @param map to be lowercased
   */
  private void lowerCaseValues(Map<String, String> map) {
    // Only values change and keys are left as they are. Null or empty values are kept unchanged.
    for (String key : map.keySet()) {
      String value = map.get(key);

      if (!TextUtils.isEmpty(value)) {
        map.put(key, value.toLowerCase());
      }
    }
  }

  /**
   * Google analytics reporting call.
   *
   * @param activity pass {@link Activity} start
   */
  public void reportActivityStart(Activity activity) {
    googleAnalytics.reportActivityStart(activity);
  }

  /**
   * Google analytics reporting call.
   *
   * @param activity pass {@link Activity} stop
   */
  public void reportActivityStop(Activity activity) {
    googleAnalytics.reportActivityStop(activity);
  }

  /**
   * Push event to Google Tag Manager
   * @param event string with event name
   * @param data additional Map<string, object> with parameters
   */
  public void pushTagManagerEvent(String event, Map<String, Object> data) {
    Context context = MainApplication.getAppComponent()
        .getContext();

    String country = AppPrefs.getInstance().getCountryTld();

    // The property id uses the same TLD rule as selectTracker, but ignores case here. It is
    // written into the caller's map, so data must be mutable. A null TLD throws here.
    data.put("ua-property-id", country.equalsIgnoreCase(".cn") ? "UA-00000000-1"
        : (country.equalsIgnoreCase(".hk") ? "UA-00000000-2" : "UA-00000000-3"));

    // GTM v4 event call
    Logger.getInstance()
        .debug("GTMv4: event: " + event + ", data: " + Arrays.toString(data.entrySet()
            .toArray()));

    TagManager.getInstance(context).getDataLayer().pushEvent(event, data);
  }
}
