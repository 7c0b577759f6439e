// Stand-in for the Pangle/CSJ ad SDK (not served, not rebuilt): SDK entry point; init succeeds at once and keeps the config handed in.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();
    private static volatile boolean initSuccess;
    private static volatile TTAdConfig adConfig;

    private TTAdSdk() {}

    public interface InitCallback {
        void success();
        void fail(int code, String msg);
    }

    public static void init(Context context, TTAdConfig config, final InitCallback callback) {
        adConfig = config;
        initSuccess = true;
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override public void run() { callback.success(); }
            });
        }
    }

    public static boolean isInitSuccess() { return initSuccess; }

    public static TTAdManager getAdManager() { return MANAGER; }

    public static void updateAdConfig(TTAdConfig config) { adConfig = config; }

    /** The config last handed in through init or updateAdConfig (null before either). */
    public static TTAdConfig getAdConfig() { return adConfig; }
}
