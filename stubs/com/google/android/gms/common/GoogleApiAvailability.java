// Stands in for Google Play services' com.google.android.gms.common.GoogleApiAvailability (no Play
// services here). It reports the availability state it holds: available (0, SUCCESS) unless a
// test sets another ConnectionResult code with setAvailability.
package com.google.android.gms.common;

import android.content.Context;

public class GoogleApiAvailability {

    private static final int SUCCESS = 0;
    private static final int SERVICE_MISSING = 1;
    private static final int SERVICE_VERSION_UPDATE_REQUIRED = 2;
    private static final int SERVICE_DISABLED = 3;
    private static final int SERVICE_INVALID = 9;

    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    private volatile int availability = SUCCESS;

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isGooglePlayServicesAvailable(Context context) {
        return availability;
    }

    /** Missing, outdated, disabled or invalid Play services can be fixed by the user. */
    public boolean isUserResolvableError(int errorCode) {
        switch (errorCode) {
            case SERVICE_MISSING:
            case SERVICE_VERSION_UPDATE_REQUIRED:
            case SERVICE_DISABLED:
            case SERVICE_INVALID:
                return true;
            default:
                return false;
        }
    }

    /** Stand-in only: the ConnectionResult code isGooglePlayServicesAvailable reports. */
    public void setAvailability(int connectionResult) {
        availability = connectionResult;
    }
}
