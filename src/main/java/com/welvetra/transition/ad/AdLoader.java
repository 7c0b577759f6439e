/*
 * Lazy singleton that loads and shows the ad SDK's full-screen video ads and banner ads for the
 * Activity last passed to setActivity. The watch-ad flow runs showAdDialog, then showFullScreenAd.
 * A closed ad, a load error while showing, or disabled ads each post an AdCloseEvent on EventBus,
 * and the owning screen turns that event into onAdClosed. After a full-screen ad closes, the next
 * one is preloaded into fullScreenAd so the following show can start without a load.
 */
package com.welvetra.transition.ad;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.welvetra.transition.App;
import com.welvetra.transition.R;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 穿山甲广告加载器（全屏视频广告 + 横幅广告）
 */
public class AdLoader {

    private static final String TAG = "广告TAG";

    private static AdLoader instance;

    /**
     * Hosts dialogs and ad display; it must be set before showAdDialog, a full-screen show, or a
     * banner that has a dislike dialog.
     */
    private Activity activity;

    /**
     * Created when the singleton is built; getInstance creates it again on each call while it is
     * null.
     */
    private TTAdNative adNative = AdSdkHelper.getAdManager().createAdNative(App.getInstance());

    /** 全屏广告对象，用于预加载后展示 */
    private TTFullScreenVideoAd fullScreenAd;

    private AdLoader() {
    }

    public static AdLoader getInstance() {
        if (instance == null) {
            instance = new AdLoader();
        }
        if (instance.adNative == null) {
            instance.adNative = AdSdkHelper.getAdManager().createAdNative(App.getInstance());
        }
        return instance;
    }

    private void postCloseEvent() {
        EventBus.getDefault().post(new AdCloseEvent());
    }

    /** 展示全屏广告（如果有预加载的，直接展示；否则重新加载并展示） */
    private void showFullScreenAd() {
        // Preloaded path: the stored ad gets a listener that clears the field before posting the
        // close event, so a closed ad is not shown twice.
        if (fullScreenAd != null) {
            fullScreenAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override public void onAdShow() { Log.d(TAG, "Callback --> FullVideoAd show"); }
                @Override public void onAdVideoBarClick() { Log.d(TAG, "Callback --> FullVideoAd bar click"); }
                @Override public void onAdClose() {
                    Log.d(TAG, "Callback --> FullVideoAd close");
                    fullScreenAd = null;
                    postCloseEvent();
                    // 广告关闭后重新预加载
                    loadFullScreenAd(false);
                }
                @Override public void onVideoComplete() { Log.d(TAG, "Callback --> FullVideoAd complete"); }
                @Override public void onSkippedVideo() { Log.d(TAG, "Callback --> FullVideoAd skipped"); }
            });
            fullScreenAd.showFullScreenVideoAd(activity);
        } else {
            // Nothing is preloaded, so the ad is loaded and shown in one step through the true
            // flag.
            loadFullScreenAd(true);
        }
    }

    /**
     * isShow selects the mode. False stores the loaded ad in fullScreenAd for later. True shows it
     * at once and posts a close event if loading fails, so the caller's flow still ends.
     */
    public void loadFullScreenAd(boolean isShow) {
        AdSlot slot = new AdSlot.Builder().setCodeId(AdConfig.getFullScreenCodeId()).build();

        adNative.loadFullScreenVideoAd(slot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.i(TAG, "全屏视频广告，" + code + " : " + message);
                // A failed preload (isShow false) ends silently; only a load meant for display
                // must end the flow.
                if (isShow) postCloseEvent();
            }

            @Override
            public void onFullScreenVideoCached() {
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd fullScreenVideoAd) {
                if (!isShow) {
                    // A later preload replaces any ad already stored.
                    fullScreenAd = fullScreenVideoAd;
                } else {
                    fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                        @Override public void onAdShow() { Log.d(TAG, "Callback --> FullVideoAd show"); }
                        @Override public void onAdVideoBarClick() { Log.d(TAG, "Callback --> FullVideoAd bar click"); }
                        @Override public void onAdClose() {
                            Log.d(TAG, "Callback --> FullVideoAd close");
                            // Same close handling as the preloaded path, except that there is no
                            // stored ad to clear.
                            postCloseEvent();
                            loadFullScreenAd(false);
                        }
                        @Override public void onVideoComplete() { Log.d(TAG, "Callback --> FullVideoAd complete"); }
                        @Override public void onSkippedVideo() { Log.d(TAG, "Callback --> FullVideoAd skipped"); }
                    });
                    fullScreenVideoAd.showFullScreenVideoAd(activity);
                }
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) { }
        });
    }

    /** 设置 Activity 上下文 */
    public AdLoader setActivity(Activity act) {
        this.activity = act;
        return this;
    }

    /** 显示横幅广告 */
    public void showBannerAd(ViewGroup container) {
        // Disabled or blocked ads skip the request, and the container is left unchanged.
        if (!AdConfig.adEnabled || AdConfig.adBlocked) return;
        // Asks for 3 ads at an accepted express size of 600 by 90; only the first returned ad is
        // rendered.
        AdSlot slot = new AdSlot.Builder()
                .setCodeId(AdConfig.getBannerCodeId())
                .setSupportDeepLink(true)
                .setAdCount(3)
                .setExpressViewAcceptedSize(600, 90)
                .build();
        adNative.loadBannerExpressAd(slot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d(TAG, "showBannerBottom code==" + code + ", message = " + message);
            }
            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.get(0) == null) {
                    return;
                }
                TTNativeExpressAd ad = ads.get(0);
                ad.setSlideIntervalTime(3 * 1000); // 轮播间隔 3 秒
                ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override public void onAdClicked(View view, int type) { }
                    @Override public void onAdShow(View view, int type) { }
                    @Override
                    public void onRenderFail(View view, String msg, int code) { }
                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // The rendered view replaces whatever the container held, so repeated
                        // loads do not stack banners.
                        if (container != null) {
                            container.removeAllViews();
                            container.addView(view);
                        }
                    }
                });
                // A custom dislike dialog is attached only when the ad offers filter words;
                // choosing one empties the banner container.
                DislikeInfo dislikeInfo = ad.getDislikeInfo();
                if (dislikeInfo != null) {
                    List<FilterWord> filterWords = dislikeInfo.getFilterWords();
                    if (filterWords != null && !filterWords.isEmpty()) {
                        AdDislikeDialog dialog = new AdDislikeDialog(activity, dislikeInfo);
                        dialog.setListener(new AdDislikeDialog.FilterWordListener() {
                            @Override
                            public void onFilterWordSelected(FilterWord word) {
                                container.removeAllViews();
                            }
                        });
                        dialog.setDismissCallback(new AdDislikeDialog.DislikeCallback() {
                        });
                        ad.setDislikeDialog(dialog);
                    }
                }
                // Rendering starts last, after the listener and the dialog are attached, so
                // onRenderSuccess can insert the view.
                ad.render();
            }
        });
    }

    /** 显示观看广告确认弹窗 */
    public void showAdDialog() {
        // If any of these conditions holds, the close event is posted at once, so the owner's
        // onAdClosed still runs and no dialog appears.
        if (adNative == null || !AdConfig.adEnabled || AdConfig.adBlocked || !BaseAdActivity.showAdDialogEnabled) {
            postCloseEvent();
            return;
        }
        // The dialog cannot be dismissed with back, so the user must pick one of its two buttons.
        new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage("观看广告可以解锁所有功能哦！")
                .setIcon(R.mipmap.ic_launcher)
                .setCancelable(false)
                .setPositiveButton("观看广告", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Once the user agrees, the flag stays false until something sets it back,
                        // and later showAdDialog calls post the close event straight away.
                        BaseAdActivity.showAdDialogEnabled = false;
                        showFullScreenAd();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                }).create().show();
    }

}
