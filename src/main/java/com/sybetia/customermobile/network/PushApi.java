package com.sybetia.customermobile.network;

import com.sybetia.customermobile.models.PostTokenToCmsResponse;
import com.sybetia.customermobile.models.PushLogoutResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Interface for push registration with the CMS.
 */
public interface PushApi {

    @POST("api/push/register")
    Call<PostTokenToCmsResponse> registerPushToken(@Body Map<String, Object> params);

    /**
     * Same as registerPushToken, with the user id among the parameters.
     */
    @POST("api/push/register-user")
    Call<PostTokenToCmsResponse> registerUserId(@Body Map<String, Object> params);

    @POST("api/push/logout")
    Call<PushLogoutResponse> logoutPush(@Body Map<String, Object> params);
}
