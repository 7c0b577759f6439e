/*
 * Base activity that shares ad state through statics and reacts to EventBus ad events. It stays
 * registered for its whole lifetime and runs onAdClosed when it is the recorded ad owner. It shows
 * banners at most once per interval across all instances.
 */
package com.welvetra.transition.ad;

import android.os.Bundle;
import android.view.ViewGroup;

import com.welvetra.transition.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 广告基类 Activity
 * <p>
 * 处理广告关闭事件和横幅广告的展示。
 */
public abstract class BaseAdActivity extends BaseActivity {
    
    /**
     * Class name of the screen that started the current ad flow; adClose compares against it and
     * clears it on a match.
     */
    public static String adOwnerClassName;
    
    public static boolean showAdDialogEnabled = true;
    
    /**
     * One hour: 60 * 60 * 1000 ms.
     */
    public static long adIntervalMillis = 60 * 60 * 1000;
    
    public static long lastAdTimestamp = 0;

    protected boolean adDialogShowing = false;
    public static long lastAdShownTime = 0;
  
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adDialogClose(AdDialogCloseEvent event) {
        if (adDialogShowing) {
            adDialogShowing = false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adClose(AdCloseEvent event) {
        if (this.getClass().getName().equals(adOwnerClassName)) {
            adOwnerClassName = null;
            onAdClosed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void prepareAd() {
    }

    /** 广告流程完成（被屏蔽 或 广告关闭后） */
    protected void onAdClosed() {
    }

    /** 显示横幅广告 */
    protected void showBannerAdIfDue(ViewGroup container1,ViewGroup container2) {
        if (AdConfig.adBlocked) {
            return;
        }
        // lastAdShownTime is static, so all subclasses share the interval; the first call passes
        // because the time starts at 0.
        if (System.currentTimeMillis() - lastAdShownTime < adIntervalMillis) {
            return;
        }
        lastAdShownTime = System.currentTimeMillis();
        prepareAd();
        // A nonzero mode also fills the second container; the first container is filled in every
        // mode.
        if (AdConfig.adMode != 0) {
            loadBannerAd(container2);

        }
        loadBannerAd(container1);
    }

    /** 加载联盟横幅广告 */
    private void loadBannerAd(ViewGroup container) {
        AdLoader.getInstance()
                .setActivity(this)
                .showBannerAd(container);
    }

}
