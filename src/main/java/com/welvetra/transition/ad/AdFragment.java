/*
 * Base fragment that puts an ad step before a feature. checkAndShowAd either calls onAdClosed at
 * once or records this class as the ad owner and hands off to AdLoader.showAdDialog in mode 2. A
 * later EventBus AdCloseEvent calls onAdClosed only on the owner.
 */
package com.welvetra.transition.ad;

import android.os.Bundle;

import com.welvetra.transition.base.BaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class AdFragment extends BaseFragment {
   
    private boolean adDialogShowing = false;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adDialogClose(AdDialogCloseEvent event) {
        if (adDialogShowing) {
            adDialogShowing = false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adClose(AdCloseEvent event) {
        // Only the fragment whose class claimed ownership reacts, and the owner is cleared first
        // so that one close event finishes one flow.
        if (this.getClass().getName().equals(BaseAdActivity.adOwnerClassName)) {
            BaseAdActivity.adOwnerClassName = null;
            onAdClosed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /** 广告流程完成（被屏蔽 或 广告关闭后） */
    protected void onAdClosed() {
    }

    /** 检查并显示广告 */
    protected void checkAndShowAd() {
        if (AdConfig.adBlocked) {
            onAdClosed();
            return;
        }
        // Ownership is set before the hand-off so that the close event AdLoader posts is matched
        // to this class.
        BaseAdActivity.adOwnerClassName = this.getClass().getName();
        if (AdConfig.adMode == 2) {
            AdLoader loader = AdLoader.getInstance();
            loader.setActivity(requireActivity());
            loader.showAdDialog();
        } else {
            onAdClosed();
        }
    }
}
