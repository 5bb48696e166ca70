/*
 * Declares the HTTP calls Retrofit turns into requests: each annotation gives the verb and a
 * relative path, and each parameter becomes a path segment, query, form field or body. {apiUrl}
 * and {webUrl} are marked encoded, so the base URL goes in as is with its slashes intact, and it
 * must end with a slash because the path text follows it directly. Methods returning Call run only
 * when executed or enqueued, while Observable methods run on subscription and need an RxJava call
 * adapter on the Retrofit instance.
 */
package com.sybetia.customermobile.network;

import com.sybetia.customermobile.models.SessionConfirmation;
import com.sybetia.customermobile.models.pojo.account.AccountProfile;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import rx.Observable;

/**
 * Interface for session, sign-in, account, bag and checkout calls. The site base URL (api or web
 * host, with its country domain) is the first path part where a method takes one; the others
 * resolve against the Retrofit base URL.
 */
public interface AccountApi {

    /**
     * Parsed into SessionConfirmation by the Retrofit converter; emailLogin, signIn and
     * registerUser each take a sessionConfirmation string that they send as _dynSessConf.
     */
    @GET("{apiUrl}rest/session/confirmation")
    Call<SessionConfirmation> fetchSessionConfirmation(@Path(value = "apiUrl", encoded = true) String apiUrl);

    /**
     * Same call as fetchSessionConfirmation; only its completion is used.
     */
    @GET("{apiUrl}rest/session/confirmation")
    Observable<ResponseBody> fetchSessionConf(@Path(value = "apiUrl", encoded = true) String apiUrl);

    /**
     * emailLogin and signIn post identical form fields to the same endpoint and differ only in
     * returning a Call or an Observable.
     */
    @FormUrlEncoded
    @POST("{apiUrl}rest/account/login")
    Call<ResponseBody> emailLogin(@Path(value = "apiUrl", encoded = true) String apiUrl,
                                  @Field("_dynSessConf") String sessionConfirmation,
                                  @Field("login") String login,
                                  @Field("password") String password);

    @FormUrlEncoded
    @POST("{apiUrl}rest/account/login")
    Observable<ResponseBody> signIn(@Path(value = "apiUrl", encoded = true) String apiUrl,
                                    @Field("_dynSessConf") String sessionConfirmation,
                                    @Field("login") String login,
                                    @Field("password") String password);

    @GET("{apiUrl}rest/account/profile")
    Observable<AccountProfile> fetchAccountProfile(@Path(value = "apiUrl", encoded = true) String apiUrl);

    @GET("{apiUrl}rest/account/profile")
    Call<AccountProfile> getAccountProfile(@Path(value = "apiUrl", encoded = true) String apiUrl);

    @FormUrlEncoded
    @POST("{apiUrl}rest/account/logout")
    Observable<ResponseBody> logoutObservable(@Path(value = "apiUrl", encoded = true) String apiUrl,
                                              @FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("{apiUrl}rest/account/logout")
    Call<ResponseBody> postLogout(@Path(value = "apiUrl", encoded = true) String apiUrl,
                                  @FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("{apiUrl}rest/account/password-reset")
    Call<ResponseBody> resetPassword(@Path(value = "apiUrl", encoded = true) String apiUrl,
                                     @FieldMap Map<String, String> fields);

    /**
     * Unlike the login calls, the map goes as a converted request body, so _dynSessConf travels as
     * a query parameter instead of a form field.
     */
    @POST("{apiUrl}rest/account/register")
    Call<ResponseBody> registerUser(@Path(value = "apiUrl", encoded = true) String apiUrl,
                                    @Query("_dynSessConf") String sessionConfirmation,
                                    @Body Map<String, Object> fields);

    @POST("{apiUrl}rest/account/wechat/register")
    Call<ResponseBody> register(@Path(value = "apiUrl", encoded = true) String apiUrl,
                                @Query("openId") String openId,
                                @Query("unionId") String unionId,
                                @Query("locale") String locale,
                                @Body Map<String, Object> fields);

    /**
     * With no {apiUrl} segment, this and bindWeChatAccount resolve against the Retrofit base URL
     * and carry the session only as the jsessionid query.
     */
    @GET("rest/account/wechat/sms-code")
    Call<ResponseBody> requestWeChatToken(@Query("login") String login,
                                          @Query("country") String country,
                                          @Query("locale") String locale,
                                          @Query("jsessionid") String sessionId);

    @POST("rest/account/wechat/bind")
    Call<ResponseBody> bindWeChatAccount(@Query("jsessionid") String sessionId,
                                         @Query("locale") String locale,
                                         @QueryMap Map<String, String> fields);

    @GET("{apiUrl}rest/cart/summary")
    Call<ResponseBody> getShoppingBag(@Path(value = "apiUrl", encoded = true) String apiUrl);

    @FormUrlEncoded
    @POST("{webUrl}rest/account/card")
    Call<ResponseBody> addCard(@Path(value = "webUrl", encoded = true) String webUrl,
                               @FieldMap Map<String, String> args);

    @GET("{webUrl}checkout/checkoutLogin.jsp")
    Observable<ResponseBody> fetchGuestCheckoutPage(@Path(value = "webUrl", encoded = true) String webUrl);

    /**
     * The Response wrapper lets the caller read status and headers, and the Rx adapter emits it
     * for non-2xx replies instead of signalling an error; path is encoded, so its slashes stay.
     */
    @FormUrlEncoded
    @POST("{webUrl}{path}")
    Observable<Response<ResponseBody>> postForm(@Path(value = "webUrl", encoded = true) String webUrl,
                                                @Path(value = "path", encoded = true) String path,
                                                @FieldMap Map<String, String> fields);
}
