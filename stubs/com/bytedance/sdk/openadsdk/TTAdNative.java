// Stand-in for the Pangle/CSJ ad SDK (not served, not rebuilt): loader; every load answers on the main thread with one local ad.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;

public class TTAdNative {
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());

    TTAdNative(Context context) { this.context = context; }

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess();
        void onSplashLoadFail(CSJAdError error);
        void onSplashRenderSuccess(CSJSplashAd ad);
        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);
        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);
        void onFullScreenVideoCached();
        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);
        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    private static final int NO_CODE_ID = 40004;
    private static final String NO_CODE_ID_MSG = "code id is empty";

    private static boolean hasCodeId(AdSlot slot) {
        return slot != null && slot.getCodeId() != null && !slot.getCodeId().isEmpty();
    }

    private void post(Runnable r) { main.post(r); }

    /**
     * This stub ignores timeout and makes no network request. It answers with a local ad whenever
     * the slot has a code id, unlike the ad SDK, which fails the load when no ad arrives within
     * timeout milliseconds.
     */
    public void loadSplashAd(AdSlot slot, final CSJSplashAdListener listener, int timeout) {
        if (listener == null) return;
        if (!hasCodeId(slot)) {
            post(new Runnable() {
                @Override public void run() { listener.onSplashLoadFail(new CSJAdError(NO_CODE_ID, NO_CODE_ID_MSG)); }
            });
            return;
        }
        final CSJSplashAd ad = new CSJSplashAd();
        post(new Runnable() { @Override public void run() { listener.onSplashLoadSuccess(); } });
        post(new Runnable() { @Override public void run() { listener.onSplashRenderSuccess(ad); } });
    }

    public void loadFullScreenVideoAd(AdSlot slot, final FullScreenVideoAdListener listener) {
        if (listener == null) return;
        if (!hasCodeId(slot)) {
            post(new Runnable() { @Override public void run() { listener.onError(NO_CODE_ID, NO_CODE_ID_MSG); } });
            return;
        }
        final TTFullScreenVideoAd ad = new TTFullScreenVideoAd();
        post(new Runnable() { @Override public void run() { listener.onFullScreenVideoAdLoad(ad); } });
        post(new Runnable() { @Override public void run() { listener.onFullScreenVideoCached(); } });
        post(new Runnable() { @Override public void run() { listener.onFullScreenVideoCached(ad); } });
    }

    public void loadBannerExpressAd(AdSlot slot, final NativeExpressAdListener listener) {
        if (listener == null) return;
        if (!hasCodeId(slot)) {
            post(new Runnable() { @Override public void run() { listener.onError(NO_CODE_ID, NO_CODE_ID_MSG); } });
            return;
        }
        final TTNativeExpressAd ad = new TTNativeExpressAd(context, slot.expressWidth(), slot.expressHeight());
        post(new Runnable() {
            @Override public void run() { listener.onNativeExpressAdLoad(Collections.singletonList(ad)); }
        });
    }
}
