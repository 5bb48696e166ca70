/*
 * Wraps the two Retrofit service interfaces behind a single object built by create. Its only state
 * is the two final references, and no method executes a request: each returns the Call or
 * Observable from the service, so the caller still has to execute or enqueue the Call, or
 * subscribe to the Observable, before anything is sent. A Retrofit Call can be executed only once,
 * so a retry needs a fresh call from the same method or clone().
 */
package com.sybetia.customermobile.network;

import com.sybetia.customermobile.models.SessionConfirmation;
import com.sybetia.customermobile.models.pojo.account.AccountProfile;
import com.sybetia.customermobile.models.pojo.megamenu.MegaMenu;
import com.sybetia.customermobile.models.pojo.new_brandlist.NewBrandCategory;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;
import rx.Observable;

/**
 * One entry point for the account and catalog calls. Each method hands its arguments unchanged to
 * AccountApi or CatalogService.
 */
public class EnvironmentRouter {
    private final AccountApi accountApi;
    private final CatalogService catalogService;

    /**
     * Private, so create is the only way in; neither service is null-checked, so a null one fails
     * only when the first method using it is called.
     */
    private EnvironmentRouter(AccountApi accountApi, CatalogService catalogService) {
        this.accountApi = accountApi;
        this.catalogService = catalogService;
    }

    public static EnvironmentRouter create(AccountApi accountApi, CatalogService catalogService) {
        return new EnvironmentRouter(accountApi, catalogService);
    }

    public Call<ResponseBody> fetchAppToken() {
        return catalogService.fetchAppToken();
    }

    public Observable<Response<ResponseBody>> fetchBrandListByCategory(String apiUrl, String category) {
        return catalogService.fetchBrandListByCategory(apiUrl, category);
    }

    public Call<ResponseBody> getSizeConvertList() {
        return catalogService.getSizeConvertList();
    }

    /**
     * fetchDiscoverMenu below issues this same request, so only the targeterPath the caller
     * supplies decides which menu comes back.
     */
    public Call<MegaMenu> getMegaMenu(String apiUrl, String targeterPath) {
        return catalogService.getMegaMenu(apiUrl, targeterPath);
    }

    /**
     * The discover menu comes from the same targeter call as the shop menu.
     */
    public Call<MegaMenu> fetchDiscoverMenu(String apiUrl, String targeterPath) {
        return catalogService.getMegaMenu(apiUrl, targeterPath);
    }

    public Call<NewBrandCategory> fetchNewBrands(String webUrl, String path) {
        return catalogService.fetchNewBrands(webUrl, path);
    }

    /**
     * action becomes a path segment without encoded=true, so Retrofit escapes any slash in it.
     */
    public Call<ResponseBody> fetchDistricts(String apiUrl, String action, String province) {
        return catalogService.fetchDistricts(apiUrl, action, province);
    }

    public Call<ResponseBody> fetchFeedbackQuestions() {
        return catalogService.fetchFeedbackQuestions();
    }

    public Call<ResponseBody> submitFeedback(String category, String name, String email, String subject) {
        return catalogService.submitFeedback(category, name, email, subject);
    }

    /**
     * Same endpoint as fetchSessionConf: this one yields a parsed SessionConfirmation, that one an
     * Observable of the raw body.
     */
    public Call<SessionConfirmation> fetchSessionConfirmation(String apiUrl) {
        return accountApi.fetchSessionConfirmation(apiUrl);
    }

    public Observable<ResponseBody> fetchSessionConf(String apiUrl) {
        return accountApi.fetchSessionConf(apiUrl);
    }

    /**
     * emailLogin and signIn send the same login form; pick by whether the caller wants a Call or
     * an Observable.
     */
    public Call<ResponseBody> emailLogin(String apiUrl, String sessionConfirmation, String login, String password) {
        return accountApi.emailLogin(apiUrl, sessionConfirmation, login, password);
    }

    public Observable<ResponseBody> signIn(String apiUrl, String sessionConfirmation, String login, String password) {
        return accountApi.signIn(apiUrl, sessionConfirmation, login, password);
    }

    public Observable<AccountProfile> fetchAccountProfile(String apiUrl) {
        return accountApi.fetchAccountProfile(apiUrl);
    }

    public Call<AccountProfile> getAccountProfile(String apiUrl) {
        return accountApi.getAccountProfile(apiUrl);
    }

    public Observable<ResponseBody> logoutObservable(String apiUrl, Map<String, String> fields) {
        return accountApi.logoutObservable(apiUrl, fields);
    }

    public Call<ResponseBody> postLogout(String apiUrl, Map<String, String> fields) {
        return accountApi.postLogout(apiUrl, fields);
    }

    public Call<ResponseBody> resetPassword(String apiUrl, Map<String, String> fields) {
        return accountApi.resetPassword(apiUrl, fields);
    }

    public Call<ResponseBody> registerUser(String apiUrl, String sessionConfirmation, Map<String, Object> fields) {
        return accountApi.registerUser(apiUrl, sessionConfirmation, fields);
    }

    public Call<ResponseBody> register(String apiUrl, String openId, String unionId, String locale, Map<String, Object> fields) {
        return accountApi.register(apiUrl, openId, unionId, locale, fields);
    }

    /**
     * These two WeChat calls take no apiUrl and go to the Retrofit base URL, with the session
     * passed as sessionId.
     */
    public Call<ResponseBody> requestWeChatToken(String login, String country, String locale, String sessionId) {
        return accountApi.requestWeChatToken(login, country, locale, sessionId);
    }

    public Call<ResponseBody> bindWeChatAccount(String sessionId, String locale, Map<String, String> fields) {
        return accountApi.bindWeChatAccount(sessionId, locale, fields);
    }

    public Call<ResponseBody> getShoppingBag(String apiUrl) {
        return accountApi.getShoppingBag(apiUrl);
    }

    /**
     * addCard, fetchGuestCheckoutPage and postForm take the web host URL rather than the api one.
     */
    public Call<ResponseBody> addCard(String webUrl, Map<String, String> args) {
        return accountApi.addCard(webUrl, args);
    }

    public Observable<ResponseBody> fetchGuestCheckoutPage(String webUrl) {
        return accountApi.fetchGuestCheckoutPage(webUrl);
    }

    /**
     * Returns the full Response so the caller can check status and headers, not only the body.
     */
    public Observable<Response<ResponseBody>> postForm(String webUrl, String path, Map<String, String> fields) {
        return accountApi.postForm(webUrl, path, fields);
    }
}
