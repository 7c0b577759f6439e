// Stand-in for the Pangle/CSJ ad SDK (not served, not rebuilt): full-screen video ad; "showing" it reports show, complete, close.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class TTFullScreenVideoAd {
    private final Handler main = new Handler(Looper.getMainLooper());
    private FullScreenVideoAdInteractionListener listener;

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();
        void onAdVideoBarClick();
        void onAdClose();
        void onVideoComplete();
        void onSkippedVideo();
    }

    TTFullScreenVideoAd() {}

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * This stub ignores the activity and plays no video; it only posts the show, complete and
     * close callbacks. The ad SDK shows the video full screen in that activity.
     */
    public void showFullScreenVideoAd(Activity activity) {
        main.post(new Runnable() { @Override public void run() { if (listener != null) listener.onAdShow(); } });
        main.post(new Runnable() { @Override public void run() { if (listener != null) listener.onVideoComplete(); } });
        main.post(new Runnable() { @Override public void run() { if (listener != null) listener.onAdClose(); } });
    }
}
