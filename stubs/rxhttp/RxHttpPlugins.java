// Stand-in for RxHttpPlugins (rxhttp, RxHttp), not served by Maven Central: only the members this app calls (plus the getters RxHttp reads).
package rxhttp;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import rxhttp.wrapper.cahce.CacheMode;

public final class RxHttpPlugins {
    private static volatile File cacheDir;
    private static volatile long cacheMaxSize;
    private static volatile CacheMode cacheMode;
    private static volatile Set<String> excludeCacheKeys = Collections.emptySet();

    private RxHttpPlugins() {
    }

    /** Response cache in {@code dir}, kept under {@code maxSize} bytes, used as {@code mode} says. */
    public static void setCache(File dir, long maxSize, CacheMode mode) {
        if (maxSize <= 0) {
            throw new IllegalArgumentException("maxSize <= 0");
        }
        cacheDir = dir;
        cacheMaxSize = maxSize;
        cacheMode = mode;
    }

    /** Request parameters left out of the cache key. */
    public static void setExcludeCacheKeys(String... keys) {
        excludeCacheKeys = keys == null ? Collections.<String>emptySet()
                : Collections.unmodifiableSet(new HashSet<>(Arrays.asList(keys)));
    }

    public static File getCacheDir() {
        return cacheDir;
    }

    public static long getCacheMaxSize() {
        return cacheMaxSize;
    }

    public static CacheMode getCacheMode() {
        return cacheMode;
    }

    public static Set<String> getExcludeCacheKeys() {
        return excludeCacheKeys;
    }
}
