// Stands in for Google Play services' com.google.android.gms.common.api.GoogleApiClient: a client
// for the APIs it is built with; connect() connects when GoogleApiAvailability reports Play
// services available.
package com.google.android.gms.common.api;

import android.content.Context;

import com.google.android.gms.common.GoogleApiAvailability;

import java.util.HashSet;
import java.util.Set;

public class GoogleApiClient {

    private final Context context;
    private final Set<Api> apis;
    private boolean connected;

    private GoogleApiClient(Context context, Set<Api> apis) {
        this.context = context;
        this.apis = apis;
    }

    public static final class Builder {

        private final Context context;
        private final Set<Api> apis = new HashSet<>();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addApi(Api api) {
            apis.add(api);
            return this;
        }

        public GoogleApiClient build() {
            if (apis.isEmpty()) {
                throw new IllegalStateException("must call addApi() to add at least one API");
            }
            return new GoogleApiClient(context, new HashSet<>(apis));
        }
    }

    /**
     * Connects at once from the stubbed availability code, with no callbacks, unlike Play
     * services, where connect() is asynchronous and reports through its connection listeners.
     */
    public void connect() {
        connected = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == 0;
    }

    public void disconnect() {
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean hasConnectedApi(Api api) {
        return connected && apis.contains(api);
    }

    public Context getContext() {
        return context;
    }
}
