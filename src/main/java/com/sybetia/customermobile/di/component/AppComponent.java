/*
 * Lists the application-wide objects that other components read: the context, the application, the
 * preference helper, the cookie jar, an OkHttp client and four Retrofit instances, plus injection
 * into MainApplication and AppPrefs. DaggerAppModuleComponent implements it, and
 * DaggerAppComponent uses it as its parent.
 */
package com.sybetia.customermobile.di.component;

import android.content.Context;

import com.github.seanzor.prefhelper.SharedPrefHelper;
import com.sybetia.customermobile.MainApplication;
import com.sybetia.customermobile.network.WebCookieJar;
import com.sybetia.customermobile.utils.AppPrefs;

import retrofit2.Retrofit;

import okhttp3.OkHttpClient;

public interface AppComponent {

    // ------- Dependencies -------------
    Context getContext();

    MainApplication application();

    SharedPrefHelper sharedPrefHelper();

    WebCookieJar prefs();

    //------- HTTP Clients ----------
    OkHttpClient okHttpClient();

    Retrofit retrofitMain();

    Retrofit retrofitAuth();

    Retrofit retrofitCart();

    Retrofit retrofitSearch();

    void inject(MainApplication app);

    void inject(AppPrefs appPrefs);
}
