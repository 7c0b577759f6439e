/*
 * Loads a splash ad into the activity's content frame and reports its end through
 * SplashAdListener. showSplashAd returns false without loading anything when ads are blocked or
 * the SDK has not finished initialising, so in that case the caller must carry on by itself. After
 * a true return, a load or render failure reports onAdFinished. Once the ad has rendered it is
 * shown, and its close reports onAdSkipped for a tap on skip and onAdFinished for any other close
 * type.
 */
package com.welvetra.transition.view;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.CSJSplashCloseType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.welvetra.transition.ad.AdConfig;
import com.welvetra.transition.ad.AdScreenUtils;
import com.welvetra.transition.ad.AdSdkHelper;

/**
 * 热启动开屏广告：广告被屏蔽或 SDK 尚未初始化（冷启动）时不展示
 */
public class SplashAdController {

    public interface SplashAdListener {
        void onAdFinished();

        void onAdSkipped();
    }

    public static boolean showSplashAd(Activity activity, SplashAdListener listener) {
        if (AdConfig.adBlocked || !TTAdSdk.isInitSuccess()) {
            return false;
        }
        ViewGroup container = activity.findViewById(android.R.id.content);
        // The full screen height in pixels is used as the image height and, once turned into dp,
        // as the express view height.
        int height = AdScreenUtils.getScreenHeight(activity);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getRewardCodeId())
                .setExpressViewAcceptedSize(AdScreenUtils.getExpressWidth(activity), AdScreenUtils.getExpressHeight(activity, height))
                .setImageAcceptedSize(AdScreenUtils.getScreenWidth(activity), height)
                .build();
        // The number after the listener, 3500, is the load timeout in milliseconds handed to
        // loadSplashAd.
        AdSdkHelper.getAdManager().createAdNative(activity).loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess() {
            }

            @Override
            public void onSplashLoadFail(CSJAdError error) {
                listener.onAdFinished();
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
                ad.showSplashView(container);
                ad.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdShow(CSJSplashAd ad) {
                    }

                    @Override
                    public void onSplashAdClick(CSJSplashAd ad) {
                    }

                    @Override
                    public void onSplashAdClose(CSJSplashAd ad, int closeType) {
                        // Only CLICK_SKIP counts as skipped; a countdown that ends or any other
                        // close type reports finished.
                        if (closeType == CSJSplashCloseType.CLICK_SKIP) {
                            listener.onAdSkipped();
                        } else {
                            listener.onAdFinished();
                        }
                    }
                });
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
                listener.onAdFinished();
            }
        }, 3500);
        // A true return means only that the load has started, so the caller should wait for a
        // listener callback before going on.
        return true;
    }
}
