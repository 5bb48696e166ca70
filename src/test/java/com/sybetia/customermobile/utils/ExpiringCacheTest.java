/*
 * Exercises ExpiringCache's three outcomes in one test: a live key returns its value, an expired
 * key throws CacheExpiredException, and a key never put throws CacheMissException.
 */
package com.sybetia.customermobile.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The carousel cache: a value is served until its time to live runs out, then refused. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ExpiringCacheTest {

    @Test
    public void servesUntilExpiryThenRefuses() throws Exception {
        ExpiringCache cache = new ExpiringCache(2);
        cache.put("fresh", "products", 600);
        // The test counts on a negative time to live being expired already when put, so it needs
        // no waiting.
        cache.put("stale", "old products", -1);
        assertEquals("products", cache.get("fresh"));
        try {
            cache.get("stale");
            // Reached only when get returns instead of throwing; the empty catch is the passing
            // path.
            fail("an expired entry is refused");
        } catch (ExpiringCache.CacheExpiredException expected) {
        }
        try {
            cache.get("unknown");
            fail("a missing entry is refused");
        } catch (ExpiringCache.CacheMissException expected) {
        }
    }
}
