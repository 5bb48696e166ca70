/*
 * Registers this device's Firebase push token with a backend and unregisters it on logout, through
 * a lazily created singleton. Construction builds a Dagger push component around the application
 * context and a fixed base url, then injects the PushApi used for both requests. registerPush
 * sends the token with device details and stores the device id the server returns, while
 * unregisterPush sends the stored user and device ids. Both requests are enqueued, so their
 * results arrive later through ApiCallback.
 */
package com.sybetia.customermobile.push;

import android.text.TextUtils;

import com.google.firebase.iid.FirebaseInstanceId;
import com.sybetia.customermobile.MainApplication;
import com.sybetia.customermobile.di.component.DaggerPushComponent;
import com.sybetia.customermobile.di.component.PushInjector;
import com.sybetia.customermobile.di.modules.AppContextModule;
import com.sybetia.customermobile.di.modules.NetworkModule;
import com.sybetia.customermobile.models.PostTokenToCmsResponse;
import com.sybetia.customermobile.models.PushLogoutResponse;
import com.sybetia.customermobile.network.ApiCallback;
import com.sybetia.customermobile.network.PushApi;
import com.sybetia.customermobile.utils.AppPrefs;
import com.sybetia.customermobile.utils.logging.Logger;

import retrofit2.Call;
import retrofit2.Response;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class PushRegistrar {

    /**
     * volatile lets the double-checked locking in getInstance publish the fully built instance to
     * other threads.
     */
    private static volatile PushRegistrar instance;

    /**
     * Package-private so PushRegistrarMembersInjector can assign it. It stays null until
     * client.inject runs in the constructor.
     */
    PushApi apiService;

    /**
     * Field initialisers run before the constructor body, so this component already exists when
     * the constructor injects.
     */
    private PushInjector client = DaggerPushComponent.builder()
            .appContextModule(new AppContextModule(MainApplication.getAppComponent().application()))
            .networkModule(new NetworkModule("https://www.sit11.shop.example/"))
            .build();

    public static PushRegistrar getInstance() {
        if (instance == null) {
            synchronized (PushRegistrar.class) {
                // Rechecked inside the lock so that two threads which both saw null do not each
                // create an instance.
                if (instance == null) {
                    instance = new PushRegistrar();
                }
            }
        }
        return instance;
    }

    private PushRegistrar() {
        client.inject(this);
    }

    public void onAppStart() {;}

    public void registerPush() {
        String user_id = AppPrefs.getInstance().getUserId();
        int device_id = AppPrefs.getInstance().getDeviceId();

        try {
            String refreshedToken = FirebaseInstanceId.getInstance().getToken();
            Logger.getInstance().info("refreshed firebase token: " + refreshedToken);
            // Without a token no request is made. A Firebase token refresh reaches registerPush
            // again through SybeTiaFirebaseInstanceIdService.
            if (TextUtils.isEmpty(refreshedToken)) {
                return;
            }
            Map<String, Object> param = new HashMap<>();
            param.put("device_type", 1);
            param.put("environment", "prod");
            // Locale.equals compares language, country and variant, so only zh_CN gives "zh".
            // zh_TW or plain zh send "en".
            param.put("language", AppPrefs.getInstance().getLocale().equals(Locale.CHINA)? "zh": "en");
            param.put("token", refreshedToken);

            // A negative stored id is left out of the request.
            if (device_id >= 0) {
                param.put("device_id", device_id);
            }

            // Creating a Call sends nothing. With a stored user id, user_id joins the same map and
            // the registerUserId call replaces this one, so only one request goes out.
            Call<PostTokenToCmsResponse> call = apiService.registerPushToken(param);

            if (!TextUtils.isEmpty(user_id)) {
                param.put("user_id", user_id);
                call = apiService.registerUserId(param);
            }

            call.enqueue(new ApiCallback<PostTokenToCmsResponse>() {

                @Override
                public void onResponse(Call<PostTokenToCmsResponse> call, Response<PostTokenToCmsResponse> response) {
                    if (response == null || !response.isSuccessful()) {
                        onFailure(call, new Throwable("invalid response"));
                        return;
                    }
                    PostTokenToCmsResponse responseBody = response.body();
                    // Saved so that later registrations and unregisterPush send the server's id.
                    int deviceId = responseBody.getDeviceId();
                    AppPrefs.getInstance().setDeviceId(deviceId);
                }

                @Override
                public void onFailure(final Call<PostTokenToCmsResponse> call, Throwable t) {
                    Logger.getInstance().error(t.getMessage());
                }
            });
        } catch (Exception e) {
            Logger.getInstance().error(e.getLocalizedMessage());
        }

    }

    public void unregisterPush() {
        String user_id = AppPrefs.getInstance().getUserId();
        int device_id = AppPrefs.getInstance().getDeviceId();
        if (TextUtils.isEmpty(user_id)) {
            Logger.getInstance().debug("user id is null, ignore unregister push request");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", user_id);
        // This is sent even when negative, unlike in registerPush.
        params.put("device_id", device_id);
        Call<PushLogoutResponse> call = apiService.logoutPush(params);

        call.enqueue(new ApiCallback<PushLogoutResponse>() {

            @Override
            public void onResponse(Call<PushLogoutResponse> call, Response<PushLogoutResponse> response) {
                if (response == null || !response.isSuccessful()) {
                    return;
                }
                Logger.getInstance().info(response.body().toString());
            }

            @Override
            public void onFailure(final Call<PushLogoutResponse> call, Throwable t) {
                Logger.getInstance().error(t.getLocalizedMessage());
            }
        });
    }
}
