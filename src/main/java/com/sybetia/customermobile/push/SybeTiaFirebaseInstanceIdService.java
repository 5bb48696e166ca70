/*
 * Reacts to Firebase token refreshes by logging the new token and re-running PushRegistrar's
 * registration.
 */
package com.sybetia.customermobile.push;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.sybetia.customermobile.utils.logging.Logger;

public class SybeTiaFirebaseInstanceIdService extends FirebaseInstanceIdService {

    @Override
    public void onTokenRefresh() {
        super.onTokenRefresh();
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        registerToken(refreshedToken);
    }

    private void registerToken(String token) {
        Logger.getInstance().debug("refreshed firebase token: " + token);
        // The token argument is only logged. registerPush fetches the token from Firebase again
        // itself.
        PushRegistrar.getInstance().registerPush();
    }

}
