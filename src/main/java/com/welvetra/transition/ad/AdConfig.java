/*
 * Holds process-wide ad settings as mutable statics: the SDK key, the app id and three ad slot
 * ids, plus flags that the other ad classes read to decide whether and how ads are shown.
 */
package com.welvetra.transition.ad;

/**
 * 广告配置管理
 */
public class AdConfig {

    public static String sdkKey = "YOUR_SDK_KEY";

    private static String appId = "YOUR_APP_ID";
    private static String rewardCodeId = "YOUR_REWARD_CODE_ID";
    private static String fullScreenCodeId = "YOUR_FULL_SCREEN_CODE_ID";
    private static String bannerCodeId = "YOUR_BANNER_CODE_ID";

    public static boolean adEnabled = true;

    /**
     * When true, AdFragment, BaseAdActivity and AdLoader skip ads entirely.
     */
    public static boolean adBlocked = false;

    /**
     * Mode 2 selects the confirm-dialog flow in AdFragment and a different SDK config; any nonzero
     * mode adds a second banner.
     */
    public static int adMode;

    public static String getAppId() { return appId; }
    public static String getBannerCodeId() { return bannerCodeId; }
    public static String getRewardCodeId() { return rewardCodeId; }
    public static String getFullScreenCodeId() { return fullScreenCodeId; }

    public static void setAdSdkChannel(String channel) {
    }

    public static void setRewardCodeId(String id) { rewardCodeId = id; }
    public static void setFullScreenCodeId(String id) { fullScreenCodeId = id; }

    public static void setSdkKey(String key) { sdkKey = key; }
    public static void setAppId(String id) { appId = id; }
    public static void setBannerCodeId(String id) { bannerCodeId = id; }
}
