package com.sybetia.customermobile;

import android.app.Application;

import com.github.seanzor.prefhelper.SharedPrefHelper;
import com.google.firebase.FirebaseApp;
import com.sybetia.customermobile.di.component.AppComponent;
import com.sybetia.customermobile.di.component.DaggerAppModuleComponent;
import com.sybetia.customermobile.di.modules.AppContextModule;
import com.sybetia.customermobile.di.modules.NetworkModule;
import com.sybetia.customermobile.utils.AppPrefs;
import com.sybetia.customermobile.utils.CommonUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.inject.Inject;

import io.realm.Realm;
import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

/**
 * The application: builds the DI graph, injects AppPrefs, sets up Realm and the default font
 */
public class MainApplication extends Application {

    /**
     * Base URL of the API site before a country is chosen (AppPrefs' URL template, no country TLD)
     */
    private static final String API_BASE_URL = "https://api.storefront.example/";

    private static AppComponent appComponent;

    private static final List<MemoryTrimCallback> memoryCallbacks = new CopyOnWriteArrayList<>();

    @Inject
    SharedPrefHelper sharedPrefHelper;

    /**
     * Told when the system asks the app to release memory
     */
    public interface MemoryTrimCallback {
        void onMemoryTrim();
    }

    public static AppComponent getAppComponent() {
        return appComponent;
    }

    public static void addMemoryCallback(MemoryTrimCallback callback) {
        memoryCallbacks.add(callback);
    }

    public static void removeMemoryCallback(MemoryTrimCallback callback) {
        memoryCallbacks.remove(callback);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Realm.init(this);
        // push: on the first start Firebase makes the token and its refresh registers it
        FirebaseApp.initializeApp(this);
        appComponent = DaggerAppModuleComponent.builder()
                .appContextModule(new AppContextModule(this))
                .networkModule(new NetworkModule(API_BASE_URL))
                .build();
        appComponent.inject(this);
        // AppPrefs' fields are injected here and nowhere else; every screen reads them
        appComponent.inject(AppPrefs.getInstance());
        // region lists sort by pinyin under Chinese
        CommonUtils.loadPinyinTable(this);
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/Lane_Crawford_reg.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build());
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        for (MemoryTrimCallback callback : memoryCallbacks) {
            callback.onMemoryTrim();
        }
    }
}
