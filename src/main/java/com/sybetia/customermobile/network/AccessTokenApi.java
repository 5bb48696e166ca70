/*
 * Declares a Retrofit GET to the relative path access_token that sends the app id, secret, code
 * and grant type as query parameters and returns the raw, unparsed response body.
 */
package com.sybetia.customermobile.network;

import retrofit2.http.Query;

import okhttp3.ResponseBody;

/**
 * Interface for access token requests.
 */
public interface AccessTokenApi {

    @retrofit2.http.GET("access_token")
    retrofit2.Call<ResponseBody> requestAccessToken(@Query("appid") String appId,
                                          @Query("secret") String secret,
                                          @Query("code") String code,
                                          @Query("grant_type") String grantType);
}
