/*
 * Stores values under string keys in an Android LruCache along with an absolute expiry time, and
 * returns them only while that time has not passed. put turns a time-to-live in seconds into an
 * expiry in milliseconds since the epoch. get reports an absent key as CacheMissException and a
 * stale one as CacheExpiredException; both extend CacheException, so a caller can catch either
 * kind or both.
 */
package com.sybetia.customermobile.utils;

import android.util.LruCache;

/**
 * ExpiringCache allow cache object that expire
 */
public class ExpiringCache {
    public static class CacheEntry<T> {
        private T data;
        private long expiryTime;

        public CacheEntry(T data, long expiryTime) {
            this.data = data;
            this.expiryTime = expiryTime;
        }

        public T getData() {
            return data;
        }

        public long getExpiryTime() {
            return expiryTime;
        }
    }

    @SuppressWarnings("serial")
    public static class CacheException extends Exception {
        public CacheException(String s) {
            super(s);
        }
    }

    @SuppressWarnings("serial")
    public static class CacheMissException extends CacheException {
        public CacheMissException(String s) {
            super(s);
        }
    }

    @SuppressWarnings("serial")
    public static class CacheExpiredException extends CacheException {
        public CacheExpiredException(String s) {
            super(s);
        }
    }

    private LruCache<String, CacheEntry> cache;

    public ExpiringCache(int cacheSize) {
        cache = new LruCache<>(cacheSize);
    }

    public <T> void put(String key, T obj, int ttl) {
        // Example: a ttl of 30 at clock 1,000,000 ms gives an expiry of 1,030,000. Putting the
        // same key again replaces both the value and its expiry.
        long expiryTime = System.currentTimeMillis() + (ttl * 1000);
        cache.put(key, new CacheEntry<>(obj, expiryTime));
    }

    public <T> T get(String key) throws CacheException {
        T data = null;
        CacheEntry entry = cache.get(key);
        if (entry == null) {
            throw new CacheMissException("Cache Not found for " + key);
        } else if (System.currentTimeMillis() > entry.getExpiryTime()) {
            throw new CacheExpiredException("Data Expire");
        } else {
            try {
                data = (T) entry.getData();
            } catch (ClassCastException e) {
                throw new CacheMissException("Data Type not matched" + key);
            }
        }
        return data;
    }
}
