/*
 * Integration tests of the Retrofit stack as the Dagger factories of NetworkModule, ServiceModule
 * and RemoteServiceModule assemble it; each test calls one API against the BackendStandIn server.
 * The class starts that server once, publishes its address in backend.url, and clears both after
 * the last test. The instance fields hold one NetworkModule, its Gson provider, the Robolectric
 * application and a WebCookieJar. Because JUnit makes a new instance for each test, every test
 * gets its own jar, which the cookie-carrying clients share across that test's calls. router
 * combines account and catalog services built on one Retrofit into an EnvironmentRouter.
 */
package com.sybetia.customermobile.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.Gson;
import com.sybetia.customermobile.backend.BackendStandIn;
import com.sybetia.customermobile.di.modules.AccountServiceFactory;
import com.sybetia.customermobile.di.modules.ApiRetrofitFactory;
import com.sybetia.customermobile.di.modules.AuthRetrofitFactory;
import com.sybetia.customermobile.di.modules.CatalogServiceFactory;
import com.sybetia.customermobile.di.modules.CdnRetrofitFactory;
import com.sybetia.customermobile.di.modules.CookieHttpClientFactory;
import com.sybetia.customermobile.di.modules.GsonFactory;
import com.sybetia.customermobile.di.modules.HttpClientFactory;
import com.sybetia.customermobile.di.modules.LoggingHttpClientFactory;
import com.sybetia.customermobile.di.modules.NetworkModule;
import com.sybetia.customermobile.di.modules.ProvideHttpClientFactory;
import com.sybetia.customermobile.di.modules.ProvideOkHttpClientFactory;
import com.sybetia.customermobile.di.modules.ProvideRetrofitFactory;
import com.sybetia.customermobile.di.modules.RemoteServiceFactory;
import com.sybetia.customermobile.di.modules.RemoteServiceModule;
import com.sybetia.customermobile.di.modules.RetrofitFactory;
import com.sybetia.customermobile.di.modules.ServiceModule;
import com.sybetia.customermobile.models.PostTokenToCmsResponse;
import com.sybetia.customermobile.models.pojo.AppConfig;
import com.sybetia.customermobile.models.pojo.SiteConfig;
import com.sybetia.customermobile.models.pojo.plp.PlpPage;

import java.net.CookiePolicy;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

import okhttp3.ResponseBody;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * The network layer against the backend stand-in: one call of each interface, through the Retrofits
 * and clients of NetworkModule (as the Dagger factories build them), with backend.url set.
 * Robolectric supplies the WebView cookie manager that keeps the session.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetworkStackTest {
    /**
     * API is the module's base URL and the first argument of the router calls; WEB is the base
     * passed to the search calls.
     */
    private static final String API = "https://api.storefront.hk.example/";
    private static final String WEB = "https://www.storefront.hk.example/";

    /**
     * Every factory call uses this module, except in the push test, which builds its own.
     */
    private final NetworkModule module = new NetworkModule(API);
    private final Provider<Gson> gson = GsonFactory.create(module);
    private final Provider<Application> application = RuntimeEnvironment::getApplication;
    /**
     * WebCookieJar gets a null first argument and java.net's ACCEPT_ORIGINAL_SERVER policy, which
     * keeps only cookies whose domain matches the server that sent them.
     */
    private final WebCookieJar cookieJar = new WebCookieJar(null, CookiePolicy.ACCEPT_ORIGINAL_SERVER);

    @BeforeClass
    public static void startBackend() {
        // The address that BackendStandIn.start returns becomes backend.url for the whole class.
        System.setProperty("backend.url", BackendStandIn.start());
    }

    @AfterClass
    public static void stopBackend() {
        // The property is cleared before the server stops, so later classes in the same JVM do not
        // read an address whose server is gone.
        System.clearProperty("backend.url");
        BackendStandIn.stop();
    }

    private EnvironmentRouter router() {
        // Account and catalog services are both created from this one CDN Retrofit, whose cookie
        // client uses cookieJar, so their calls share one session.
        final Retrofit main = CdnRetrofitFactory.create(module, gson,
                CookieHttpClientFactory.create(module, application, () -> cookieJar)).get();
        ServiceModule services = new ServiceModule();
        return EnvironmentRouter.create(AccountServiceFactory.create(services, () -> main).get(),
                CatalogServiceFactory.create(services, () -> main).get());
    }

    @Test
    public void accountApiKeepsTheSignedInSession() throws Exception {
        EnvironmentRouter router = router();
        // The confirmation number from the first call is sent with both login attempts; the wrong
        // password must answer invalid-password, and the right one must answer without formError.
        String conf = router.fetchSessionConfirmation(API).execute().body().getSessionConfirmationNumber();
        assertTrue(router.emailLogin(API, conf, "amy.chan@mail.example", "wrong").execute().body().string()
                .contains("invalid-password"));
        assertFalse(router.emailLogin(API, conf, "amy.chan@mail.example", "Secret123").execute().body().string()
                .contains("formError"));
        // The profile call depends on the successful login's cookies being kept by cookieJar and
        // sent back.
        assertEquals("diamond", router.getAccountProfile(API).execute().body().getProfile().getVipLevel());
        // the bag kept with the account joined the session
        assertTrue(router.getShoppingBag(API).execute().body().string().contains("\"totalCommerceItemCount\":2"));
    }

    @Test
    public void catalogServiceRemoteConfigSwitches() throws Exception {
        EnvironmentRouter router = router();
        // SERVICE_DOWN is set for hk only and reset to NORMAL right after the fetch, before any
        // assertion, so a failure cannot leave it set for other tests.
        BackendStandIn.setRemoteConfig(BackendStandIn.RemoteConfig.SERVICE_DOWN, "hk");
        AppConfig config = gson.get().fromJson(router.fetchAppToken().execute().body().string(), AppConfig.class);
        BackendStandIn.setRemoteConfig(BackendStandIn.RemoteConfig.NORMAL);
        assertTrue(config.isServiceAvailable());
        // Every site must report the service as available except hk; the site id is the assertion
        // message.
        for (SiteConfig site : config.getSiteSpecific()) {
            assertEquals(site.getId(), !site.getId().equals("hk"), site.isServiceAvailable());
        }
    }

    @Test
    public void searchApiFindsProductsAndHandsBackBrandRedirects() throws Exception {
        SearchApi searchApi = ProvideRetrofitFactory.create(module, gson,
                ProvideOkHttpClientFactory.create(module, application, () -> cookieJar)).get().create(SearchApi.class);
        // The page argument goes through an Integer variable, so the null is typed as Integer when
        // overloads are chosen; the second search passes the int literal 1.
        Integer firstPage = null;
        PlpPage page = gson.get().fromJson(searchApi.searchProducts(WEB, "1", "ajax", 1L, firstPage, "boots",
                null, null, null, null, "en_US").execute().body().string(), PlpPage.class);
        // Searching boots must return exactly one result, with its price in formatted form.
        assertEquals(Integer.valueOf(1), page.getResultCount().getLength());
        assertEquals("HK$5,200", page.getProducts().get(0).getProductPrice());
        // Searching the brand name must come back as a 302 whose Location points at the brand page
        // and keeps the query.
        Response<ResponseBody> redirect = searchApi.searchProducts(WEB, "1", "ajax", 1L, 1, "Nordvik",
                null, null, null, null, "en_US").toBlocking().single();
        assertEquals(302, redirect.code());
        assertEquals(WEB + "brand/nordvik/?query=Nordvik", redirect.headers().get("Location"));
    }

    @Test
    public void pushApiRegistersOneDevicePerToken() throws Exception {
        // Push calls use their own module with a separate base URL and the plain HttpClientFactory
        // client, so no cookie jar is involved.
        NetworkModule push = new NetworkModule("https://www.sit11.shop.example/");
        PushApi pushApi = RemoteServiceFactory.create(new RemoteServiceModule(), ApiRetrofitFactory.create(push,
                GsonFactory.create(push), HttpClientFactory.create(push))).get();
        Map<String, Object> params = new HashMap<>();
        params.put("device_type", 1);
        // The nanoTime suffix makes a new token on each run, so the first registration is expected
        // to create a device rather than find one.
        params.put("token", "token-" + System.nanoTime());
        int deviceId = pushApi.registerPushToken(params).execute().body().getDeviceId();
        // Registering again with user_id added must return the same device id, which is the test's
        // one-device-per-token rule.
        params.put("user_id", "880001");
        PostTokenToCmsResponse withUser = pushApi.registerUserId(params).execute().body();
        assertEquals(deviceId, withUser.getDeviceId());
        // Logout sends device_id along with the token and user id, and only needs a successful
        // status.
        params.put("device_id", deviceId);
        assertTrue(pushApi.logoutPush(params).execute().isSuccessful());
    }

    @Test
    public void reverseGeocodeApiNamesTheNearestPlace() throws Exception {
        // Reverse geocoding goes through RetrofitFactory with ProvideHttpClientFactory's client,
        // and the answer's country code must be hk.
        ReverseGeocodeApi geocodeApi = RetrofitFactory.create(module, gson,
                ProvideHttpClientFactory.create(module)).get().create(ReverseGeocodeApi.class);
        assertEquals("hk", geocodeApi.reverseGeocode("json", 22.28, 114.16, 18, "en", 1).execute().body()
                .getAddress().getCountryCode());
    }

    @Test
    public void accessTokenApiExchangesTheCode() throws Exception {
        // The code exchange uses the auth Retrofit with the logging client, and only checks that
        // the body names an openid field.
        AccessTokenApi tokenApi = AuthRetrofitFactory.create(module, gson,
                LoggingHttpClientFactory.create(module)).get().create(AccessTokenApi.class);
        assertTrue(tokenApi.requestAccessToken("app", "secret", "code", "authorization_code").execute().body()
                .string().contains("\"openid\""));
    }
}
