// Stand-in for the Pangle/CSJ ad SDK (not served, not rebuilt): splash ad; shows a plain "广告" view, closes after 3 s or at once on tap.
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class CSJSplashAd {
    static final long SHOW_MILLIS = 3000;

    private final Handler main = new Handler(Looper.getMainLooper());
    private SplashAdListener listener;
    private boolean closed;

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);
        void onSplashAdClick(CSJSplashAd ad);
        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    private final Runnable timedClose = new Runnable() {
        @Override public void run() { close(CSJSplashCloseType.COUNT_DOWN_OVER); }
    };

    CSJSplashAd() {}

    public void setSplashAdListener(SplashAdListener listener) { this.listener = listener; }

    public void showSplashView(ViewGroup container) {
        if (container == null) return;
        // This stub adds only a text view reading 广告 that fills the container, unlike the ad SDK,
        // which shows the loaded ad's own content.
        TextView view = new TextView(container.getContext());
        view.setText("广告");
        view.setGravity(Gravity.CENTER);
        view.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) { close(CSJSplashCloseType.CLICK_SKIP); }
        });
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        main.post(new Runnable() {
            @Override public void run() { if (listener != null) listener.onSplashAdShow(CSJSplashAd.this); }
        });
        main.postDelayed(timedClose, SHOW_MILLIS);
    }

    private void close(int closeType) {
        if (closed) return;
        closed = true;
        main.removeCallbacks(timedClose);
        if (listener != null) listener.onSplashAdClose(this, closeType);
    }
}
