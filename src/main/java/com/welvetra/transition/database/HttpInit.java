package com.welvetra.transition.database;

import android.app.Application;

import java.io.File;
import java.util.concurrent.TimeUnit;

import l.e_2;
import l.f.b.b;
import l.f.i.r;

import okhttp3.OkHttpClient;

public class HttpInit {
    static {
        new OkHttpClient.Builder()
                .build();
    }

    public static void initNetwork(Application app) {
        File cookieFile = new File(app.getExternalCacheDir(), "RxHttpCookie");
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .cookieJar(new l.f.e.a(cookieFile))
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build();
        r.p(okHttpClient);
        r.s(true, true);

        e_2.h(new File(app.getExternalCacheDir(), "RxHttpCache"), 100000, b.REQUEST_NETWORK_FAILED_READ_CACHE);
        e_2.j("time");
    }
}
