// Stand-in for the Pangle/CSJ ad SDK (not served, not rebuilt): banner express ad; renders a plain "广告" view, tap opens the dislike dialog.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.Arrays;

public class TTNativeExpressAd {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Context context;
    private final float width;
    private final float height;
    private final DislikeInfo dislikeInfo = new DislikeInfo(Arrays.asList(
            new FilterWord("不感兴趣"),
            new FilterWord("内容质量差"),
            new FilterWord("屏蔽", new FilterWord("屏蔽此广告主"), new FilterWord("屏蔽此类广告"))),
            new PersonalizationPrompt());
    private ExpressAdInteractionListener listener;
    private TTDislikeDialogAbstract dislikeDialog;
    private int slideIntervalTime;

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);
        void onAdShow(View view, int type);
        void onRenderFail(View view, String msg, int code);
        void onRenderSuccess(View view, float width, float height);
    }

    TTNativeExpressAd(Context context, float width, float height) {
        this.context = context;
        this.width = width;
        this.height = height;
    }

    public void setSlideIntervalTime(int millis) { slideIntervalTime = millis; }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) { this.listener = listener; }

    public DislikeInfo getDislikeInfo() { return dislikeInfo; }

    public void setDislikeDialog(TTDislikeDialogAbstract dialog) { dislikeDialog = dialog; }

    /**
     * This stub renders a text view reading 广告 and never calls onAdShow or onAdClicked. A tap
     * opens the dislike dialog, unlike the ad SDK, where a tap on the ad is reported as a click.
     * The value from setSlideIntervalTime is kept but nothing uses it.
     */
    public void render() {
        final TextView view = new TextView(context);
        view.setText("广告");
        view.setGravity(Gravity.CENTER);
        view.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) { if (dislikeDialog != null) dislikeDialog.show(); }
        });
        main.post(new Runnable() {
            @Override public void run() { if (listener != null) listener.onRenderSuccess(view, width, height); }
        });
    }
}
