package com.sybetia.customermobile.network;

import g.c.t;

import okhttp3.ResponseBody;

/**
 * Interface for access token requests.
 */
public interface AccessTokenApi {

    @g.c.f_2(a = "access_token")
    g.b_2<ResponseBody> requestAccessToken(@t(a = "appid") String appId,
                                          @t(a = "secret") String secret,
                                          @t(a = "code") String code,
                                          @t(a = "grant_type") String grantType);
}
