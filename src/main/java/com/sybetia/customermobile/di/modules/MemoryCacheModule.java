package com.sybetia.customermobile.di.modules;

import android.app.Application;

import com.sybetia.customermobile.utils.ExpiringCache;

public class MemoryCacheModule {

    ExpiringCache provideMemoryCache(Application application) {
        // maxMemory is the maximum heap the VM will attempt to use. For example, 64 MiB gives 65536
        // KB and a cache size of 8192.
        final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        final int cacheSize = maxMemory / 8; // an eighth of the maximum heap size, in kilobytes
        return new ExpiringCache(cacheSize);
    }
}
