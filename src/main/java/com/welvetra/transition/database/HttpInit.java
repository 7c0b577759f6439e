/*
 * Configures RxHttp's shared OkHttp client with a cookie store file and 10 s timeouts, and turns
 * on debug logging. It also sets up a response cache in the app's external cache directory.
 */
package com.welvetra.transition.database;

import android.app.Application;

import java.io.File;
import java.util.concurrent.TimeUnit;

import rxhttp.RxHttpPlugins;
import rxhttp.wrapper.cahce.CacheMode;
import rxhttp.wrapper.cookie.CookieStore;
import rxhttp.wrapper.param.RxHttp;

import okhttp3.OkHttpClient;

public class HttpInit {
    static {
        new OkHttpClient.Builder()
                .build();
    }

    public static void initNetwork(Application app) {
        File cookieFile = new File(app.getExternalCacheDir(), "RxHttpCookie");
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .cookieJar(new CookieStore(cookieFile))
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build();
        RxHttp.init(okHttpClient);
        RxHttp.setDebug(true, true);

        // The cache holds up to 100000 bytes and is read only when the network request fails.
        RxHttpPlugins.setCache(new File(app.getExternalCacheDir(), "RxHttpCache"), 100000, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        // Leaving the time parameter out of the cache key lets requests that differ only by it
        // share one entry.
        RxHttpPlugins.setExcludeCacheKeys("time");
    }
}
