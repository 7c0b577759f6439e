/*
 * Acts as the start screen: it fetches remote configuration, decides from it whether ads may run,
 * starts analytics and the ad SDK, and may show a splash ad before opening MainActivity. initData
 * chooses one of two requests. fetchAppInfo runs when no usable app id or reward code id is stored
 * yet; fetchAdConfig runs otherwise. Both write shared static state in AdConfig and
 * BaseAdActivity, then call proceedToAd, which waits 500 ms and runs initAdSdk. Every exit path
 * ends in navigateToMain: retries used up, ads blocked, SDK init failure, splash load or render
 * failure, or the ad being closed.
 */
package com.welvetra.transition.activty;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.welvetra.transition.MainActivity;
import com.welvetra.transition.R;
import com.welvetra.transition.ad.AdConfig;
import com.welvetra.transition.ad.AdSdkHelper;
import com.welvetra.transition.ad.AdScreenUtils;
import com.welvetra.transition.ad.BaseAdActivity;
import com.welvetra.transition.base.BaseActivity;
import com.welvetra.transition.entity.AdConfigModel;
import com.welvetra.transition.entity.ApiConfig;
import com.rxjava.rxlife.RxLife;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.Map;

import io.reactivex.rxjava3.observers.DisposableObserver;

import rxhttp.wrapper.param.RxHttp;

public class LauncherActivity extends BaseActivity {

    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;

    /**
     * Shared by both fetch methods as the attempt counter. Starting at 1, onError retries while it
     * is 1 or 2, so a request runs at most three times: error at 1 becomes 2 and retries, error at
     * 2 becomes 3 and retries, and error at 3 goes on to proceedToAd.
     */
    private int retryCount = 1;

    /**
     * Ends the launch flow by opening MainActivity, clearing the splash container so the ad view
     * is detached, and then finishing this screen. The overridden finish also removes the exit
     * animation.
     */
    private void navigateToMain() {
        startActivity(new Intent(LauncherActivity.this, MainActivity.class));
        if (mSplashContainer != null)
            mSplashContainer.removeAllViews();
        finish();
    }

    /**
     * Posts the stored app id as "key" to queryConfigByKey. RxLife.toMain delivers the result on
     * the main thread, tied to this activity's lifecycle, so the AdConfig writes and the Handler
     * created later in proceedToAd run on the main thread.
     */
    private void fetchAdConfig() {
        RxHttp request = RxHttp.postForm(ApiConfig.queryConfigByKey);
        request.add("key", AdConfig.getAppId());

        request.asClass(AdConfigModel.class).to(RxLife.toMain(this))
                .subscribe(new DisposableObserver<AdConfigModel>() {
                    @Override
                    public void onNext(AdConfigModel result) {
                        // On a successful code with a map, the ad switches are derived from the
                        // map. A failed code or a null map only copies closeAd into adBlocked.
                        if (result.getCode() == AdConfigModel.SUCCESSCODE) {
                            Map<String, String> map = result.getObj();
                            if (map != null) {
                                String status = map.get("status");

                                // Blocks ads when status is "0" and the value stored under this
                                // build's channel name is "1.7", compared without regard to case.
                                // This branch and the next only ever set adBlocked to true, so an
                                // earlier true is kept. The else branches below assign it directly
                                // and can also reset it to false.
                                if ("0".equals(status) && "1.7".equalsIgnoreCase(map.get(getString(R.string.channel)))) {
                                    AdConfig.adBlocked = true;
                                }
                                if (result.getCloseAd() == 1) {
                                    AdConfig.adBlocked = true;
                                }
                                // Precedence for adMode: vacation sets it first, status "0"
                                // overrides it to 0, and an explicit adMode of "1" or "2"
                                // overrides both. Example: vacation 2, status "0", adMode "1"
                                // gives 1.
                                AdConfig.adMode = result.getVacation();
                                if ("0".equals(status)) {
                                    AdConfig.adMode = 0;
                                }
                                String modeValue = map.get("adMode");
                                if ("1".equals(modeValue)) {
                                    AdConfig.adMode = 1;
                                } else if ("2".equals(modeValue)) {
                                    AdConfig.adMode = 2;
                                }
                                String delay = map.get("adDelay");
                                if (!TextUtils.isEmpty(delay)) {
                                    try {
                                        // adDelay is in minutes and is stored in milliseconds. For
                                        // example, "5" gives 5 * 60 * 1000 = 300000. A non-numeric
                                        // value is logged, and the previous interval is left
                                        // unchanged.
                                        BaseAdActivity.adIntervalMillis = Integer.parseInt(delay) * 60 * 1000;
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                AdConfig.adBlocked = result.getCloseAd() == 1;
                            }
                        } else {
                            AdConfig.adBlocked = result.getCloseAd() == 1;
                        }
                        // Runs for every response, whatever the code, so a reply that is not a
                        // success still moves the launch on.
                        proceedToAd();
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // After the third failed attempt the launch continues with whatever
                        // AdConfig already holds, rather than stopping on this screen.
                        if (retryCount > 2) {
                            proceedToAd();
                        } else {
                            retryCount++;
                            fetchAdConfig();
                        }
                    }
                });
    }

    private void initUmengSdk() {
        // Analytics is started only from initAdSdk's unblocked branch. When ads are blocked, Umeng
        // is never initialised here.
        UMConfigure.init(this, AdConfig.sdkKey, getString(R.string.channel), 1, "");
        MobclickAgent.setPageCollectionMode(
                MobclickAgent.PageMode.AUTO
        );
    }

    /**
     * Gates everything ad-related on adBlocked. If the SDK already reports a successful init, for
     * example on a second launch in the same process, it loads straight away. Otherwise it
     * initialises through AdSdkHelper first.
     */
    private void initAdSdk() {
        if (!AdConfig.adBlocked) {
            initUmengSdk();
            Log.i("广告TAG", "开始初始化");
            if (TTAdSdk.isInitSuccess()) {
                Log.i("广告TAG", "初始化成功1");
                loadSplashAd();
            } else {
                AdSdkHelper.init(new TTAdSdk.InitCallback() {
                    @Override
                    public void fail(int i, String s) {
                        Log.i("广告TAG", "初始化失败");
                        // A failed init also sets adBlocked, so the rest of the app sees ads as
                        // off for this session.
                        AdConfig.adBlocked = true;
                        navigateToMain();
                    }

                    @Override
                    public void success() {
                        Log.i("广告TAG", "初始化成功");
                        loadSplashAd();
                    }
                });
            }
        } else {
            navigateToMain();
        }
    }

    /**
     * Requests one splash ad sized to the full screen, using the reward code id as the slot id.
     * The 3500 passed below is the SDK's load timeout in milliseconds. A timeout or error arrives
     * as onSplashLoadFail.
     */
    private void loadSplashAd() {
        int width = AdScreenUtils.getScreenWidth(this);
        int height = AdScreenUtils.getScreenHeight(this);

        float expressViewWidth = AdScreenUtils.getExpressWidth(this);
        float expressViewHeight = AdScreenUtils.getExpressHeight(this, height);

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getRewardCodeId())
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                .setImageAcceptedSize(width, height)
                .build();

        AdSdkHelper.getAdManager().createAdNative(this).loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                navigateToMain();
            }

            // Nothing happens on load; the ad is shown only once rendering succeeds.
            @Override
            public void onSplashLoadSuccess() {
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
                navigateToMain();
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
                if (csjSplashAd == null) return;
                // The container is made visible before the ad view is attached to it. The close
                // callback is what moves the user on once the ad has been shown.
                mSplashContainer.setVisibility(View.VISIBLE);
                csjSplashAd.showSplashView(mSplashContainer);
                csjSplashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                        Log.d("广告TAG", "onAdShow");
                    }

                    @Override
                    public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                        Log.d("广告TAG", "onAdClicked");
                    }

                    @Override
                    public void onSplashAdClose(CSJSplashAd csjSplashAd, int i) {
                        navigateToMain();
                    }
                });
            }
        }, 3500);
    }

    /**
     * Bootstrap request keyed by the package name. It fills AdConfig's ids and keys from map
     * fields, read as they stand: appName, huawei, vivo, xiaomi, oppo and three. It then applies
     * the same closeAd, adMode and adDelay rules as fetchAdConfig, but without the channel "1.7"
     * check.
     */
    private void fetchAppInfo() {
        RxHttp request = RxHttp.postForm(ApiConfig.queryConfigByKey);
        request.add("key", "com.welvetra.transition");
        request.asClass(AdConfigModel.class).to(RxLife.toMain(this))
                .subscribe(new DisposableObserver<AdConfigModel>() {
                    @Override
                    public void onNext(AdConfigModel result) {
                        if (result.getCode() == AdConfigModel.SUCCESSCODE) {
                            Map<String, String> map = result.getObj();
                            if (map != null) {
                                AdConfig.setAppId(map.get("appName"));
                                AdConfig.setRewardCodeId(map.get("huawei"));
                                AdConfig.setFullScreenCodeId(map.get("vivo"));
                                AdConfig.setSdkKey(map.get("xiaomi"));
                                AdConfig.setBannerCodeId(map.get("oppo"));
                                AdConfig.setAdSdkChannel(map.get("three"));
                                if (result.getCloseAd() == 1) {
                                    AdConfig.adBlocked = true;
                                }
                                // adMode precedence matches fetchAdConfig: vacation, then status
                                // "0" forces 0, then an explicit "1" or "2" wins.
                                AdConfig.adMode = result.getVacation();
                                if ("0".equals(map.get("status"))) {
                                    AdConfig.adMode = 0;
                                }
                                String modeValue = map.get("adMode");
                                if ("1".equals(modeValue)) {
                                    AdConfig.adMode = 1;
                                } else if ("2".equals(modeValue)) {
                                    AdConfig.adMode = 2;
                                }
                                String delay = map.get("adDelay");
                                if (!TextUtils.isEmpty(delay)) {
                                    try {
                                        // Minutes to milliseconds, for example "10" gives 600000.
                                        // Unparseable values keep the old interval.
                                        BaseAdActivity.adIntervalMillis = Integer.parseInt(delay) * 60 * 1000;
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                AdConfig.adBlocked = result.getCloseAd() == 1;
                            }
                        } else {
                            AdConfig.adBlocked = result.getCloseAd() == 1;
                        }
                        proceedToAd();
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (retryCount > 2) {
                            proceedToAd();
                        } else {
                            // The retry calls fetchAppInfo again, not fetchAdConfig, and shares
                            // the same counter. Because of that, failures in this request use up
                            // retries from the same budget.
                            retryCount++;
                            fetchAppInfo();
                        }
                    }
                });
    }

    /**
     * Forces ads off when no reward code id is stored, because loadSplashAd uses that id as the
     * slot. It then schedules initAdSdk 500 ms later on the calling thread's looper.
     */
    private void proceedToAd() {
        if (TextUtils.isEmpty(AdConfig.getRewardCodeId())) {
            AdConfig.adBlocked = true;
        }
        new Handler().postDelayed(this::initAdSdk, 500);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launcher;
    }

    @Override
    protected void initData() {
        // 任务被带到前台时直接关闭，不再重复初始化
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        // Resets BaseAdActivity's static ad timing so that each fresh launch starts with no ad
        // counted as recently shown and with the ad dialog enabled.
        BaseAdActivity.lastAdTimestamp = 0;
        BaseAdActivity.lastAdShownTime = 0;
        BaseAdActivity.showAdDialogEnabled = true;
        // An app id of "1" or an empty reward code id means the ids have not been fetched yet, so
        // the bootstrap request runs. Otherwise only the ad settings are refreshed.
        if ("1".equals(AdConfig.getAppId()) || TextUtils.isEmpty(AdConfig.getRewardCodeId())) {
            fetchAppInfo();
        } else {
            fetchAdConfig();
        }
    }

    @Override
    public void finish() {
        // Every finish from this screen, including the one in navigateToMain, runs with no exit
        // animation.
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title bar is removed and full-screen flags are set before super.onCreate, because a
        // window feature must be requested before any content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }
}
