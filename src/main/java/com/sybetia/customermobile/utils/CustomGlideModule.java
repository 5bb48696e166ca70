/*
 * Configures Glide to decode and cache images with a smaller memory footprint, and to fetch them
 * through the shared OkHttpClient from the app component.
 */
package com.sybetia.customermobile.utils;

import android.app.ActivityManager;
import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.integration.okhttp3.OkHttpGlideModule;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.load.model.GlideUrl;
import com.sybetia.customermobile.MainApplication;
import com.sybetia.customermobile.utils.logging.Logger;

import java.io.InputStream;

import okhttp3.OkHttpClient;

/**
 * Glide to use the custom okhttp client
 */
public class CustomGlideModule extends OkHttpGlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        Logger.getInstance().info("activityManager.isLowRamDevice(): " + activityManager.isLowRamDevice());
        // Low-RAM devices prefer RGB_565 at two bytes per pixel instead of ARGB_8888's four,
        // halving bitmap memory.
        builder.setDecodeFormat(activityManager.isLowRamDevice() ? DecodeFormat.PREFER_RGB_565 : DecodeFormat.PREFER_ARGB_8888);
        // Customizing The Memory And Disk Cache
        MemorySizeCalculator calculator = new MemorySizeCalculator(context);
        int defaultMemoryCacheSize = calculator.getMemoryCacheSize();
        int defaultBitmapPoolSize = calculator.getBitmapPoolSize();
        // Both caches get half the size Glide would pick for this device; for example, a 40 MB
        // default memory cache becomes 20 MB.
        builder.setMemoryCache(new LruResourceCache(defaultMemoryCacheSize/2));
        builder.setBitmapPool(new LruBitmapPool(defaultBitmapPoolSize/2));
    }

    @Override
    public void registerComponents(Context context, Glide registry) {
        OkHttpClient okHttpClient = MainApplication.getAppComponent().okHttpClient();
        // GlideUrl loads are routed through this client, so its settings apply to image requests
        // too.
        registry.register(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(okHttpClient));

    }

}
