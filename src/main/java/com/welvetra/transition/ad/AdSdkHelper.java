/*
 * Initialises the ad SDK once with a config built from AdConfig. It stores the user's
 * personalised-ads choice in the ADNotice preferences, so both the initial config and later
 * updates carry that choice as a JSON data array.
 */
package com.welvetra.transition.ad;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.welvetra.transition.App;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 穿山甲 ByteDance SDK 初始化管理
 */
public class AdSdkHelper {

    private static TTAdConfig buildAdConfig() {
        TTAdConfig.Builder builder;
        // Mode 2 leaves out directDownloadNetworkType; the other settings match the default
        // branch.
        if (AdConfig.adMode == 2) {
            builder =  new TTAdConfig.Builder()
                    .appId(AdConfig.getAppId())
                    .data(buildPersonalAdsData(isPersonalAdsOpen()))
                    .useTextureView(true).debug(false).allowShowNotify(true);
        } else {
            builder = new TTAdConfig.Builder()
                    .appId(AdConfig.getAppId())
                    .directDownloadNetworkType()
                    .data(buildPersonalAdsData(isPersonalAdsOpen()))
                    .useTextureView(true)
                    .allowShowNotify(true)
                    .debug(false);
        }
        return builder.supportMultiProcess(false).build();
    }

    private static void initSdk(TTAdSdk.InitCallback callback) {
        // Init runs only once. When the SDK is already up, the callback gets success straight
        // away, so callers see the same outcome either way.
        if (!TTAdSdk.isInitSuccess()) {
            TTAdSdk.init(App.getInstance(), buildAdConfig(), callback);
        } else if (callback != null) {
            callback.success();
        }
    }

    public static TTAdManager getAdManager() {
        return TTAdSdk.getAdManager();
    }


    /** 构建个性化广告数据 JSON */
    private static String buildPersonalAdsData(boolean personalAdsOpen) {
        // Builds one name/value entry, so true gives [{"name":"personal_ads_type","value":"1"}]; a
        // JSON error returns an empty string.
        try {
            JSONArray dataArray = new JSONArray();
            JSONObject dataObj = new JSONObject();
            dataObj.put("name", "personal_ads_type");
            dataObj.put("value", personalAdsOpen ? "1" : "0");
            dataArray.put(dataObj);
            return dataArray.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static boolean isPersonalAdsOpen() {
        // Defaults to true when nothing has been saved.
        return App.getInstance().getSharedPreferences("ADNotice", Context.MODE_PRIVATE)
                .getBoolean("isOpen", true);
    }

    /** 初始化穿山甲 SDK */
    public static void init(TTAdSdk.InitCallback callback) {
        initSdk(callback);
    }

    /** 设置个性化广告开关 */
    public static void setPersonalAdsOpen(boolean isOpen) {
        App.getInstance().getSharedPreferences("ADNotice", Context.MODE_PRIVATE)
                .edit().putBoolean("isOpen", isOpen).apply();
        // The new value is saved for future init and also pushed to the running SDK.
        TTAdSdk.updateAdConfig(new TTAdConfig.Builder()
                .data(buildPersonalAdsData(isOpen))
                .build());
    }
}
