// Stands in for Google Play services Location's LocationSettingsRequest: the location requests
// whose needs the device settings are checked against.
package com.google.android.gms.location;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LocationSettingsRequest {

    final List<LocationRequest> requests;

    private LocationSettingsRequest(List<LocationRequest> requests) {
        this.requests = requests;
    }

    public static final class Builder {

        private final List<LocationRequest> requests = new ArrayList<>();

        public Builder addLocationRequest(LocationRequest request) {
            if (request == null) {
                throw new IllegalArgumentException("LocationRequest must not be null");
            }
            requests.add(request);
            return this;
        }

        /** Only changes the buttons of Play services' own dialog, which the stand-in does not show. */
        public Builder setAlwaysShow(boolean show) {
            return this;
        }

        public LocationSettingsRequest build() {
            return new LocationSettingsRequest(Collections.unmodifiableList(new ArrayList<>(requests)));
        }
    }
}
