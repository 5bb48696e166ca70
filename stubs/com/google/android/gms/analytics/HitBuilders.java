// Stands in for Google Play services Analytics' com.google.android.gms.analytics.HitBuilders: each
// builder collects a hit's fields under the Measurement Protocol's names ("&t" hit type, "&ec"
// category, "&cd<n>" custom dimension, "&cs" campaign source ...) and build() returns them.
package com.google.android.gms.analytics;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

    protected static class HitBuilder<T extends HitBuilder> {

        private final Map<String, String> fields = new HashMap<>();

        @SuppressWarnings("unchecked")
        public final T set(String name, String value) {
            if (value != null) {
                fields.put(name, value);
            }
            return (T) this;
        }

        public T setCustomDimension(int index, String dimension) {
            return set("&cd" + index, dimension);
        }

        /** Takes the utm_* campaign parameters and gclid from the URL's query. */
        @SuppressWarnings("unchecked")
        public T setCampaignParamsFromUrl(String utmParams) {
            if (utmParams != null) {
                Uri uri = Uri.parse(utmParams.contains("?") ? utmParams : "?" + utmParams);
                set("&cn", uri.getQueryParameter("utm_campaign"));
                set("&cs", uri.getQueryParameter("utm_source"));
                set("&cm", uri.getQueryParameter("utm_medium"));
                set("&ck", uri.getQueryParameter("utm_term"));
                set("&cc", uri.getQueryParameter("utm_content"));
                set("&gclid", uri.getQueryParameter("gclid"));
            }
            return (T) this;
        }

        /** @return a new, modifiable map of the fields */
        public Map<String, String> build() {
            return new HashMap<>(fields);
        }
    }

    public static class EventBuilder extends HitBuilder<EventBuilder> {

        public EventBuilder() {
            set("&t", "event");
        }

        public EventBuilder setCategory(String category) {
            return set("&ec", category);
        }

        public EventBuilder setAction(String action) {
            return set("&ea", action);
        }

        public EventBuilder setLabel(String label) {
            return set("&el", label);
        }
    }

    public static class ScreenViewBuilder extends HitBuilder<ScreenViewBuilder> {

        public ScreenViewBuilder() {
            set("&t", "screenview");
        }
    }
}
