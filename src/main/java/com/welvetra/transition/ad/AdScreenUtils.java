/*
 * Gives the screen size in pixels and turns pixel sizes into dp by dividing by the display
 * density; SplashAdController uses these values for its ad slot sizes.
 */
package com.welvetra.transition.ad;

import android.content.Context;

/**
 * 屏幕尺寸（开屏广告的尺寸）
 */
public class AdScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** 模板广告宽度（dp） */
    public static float getExpressWidth(Context context) {
        return getScreenWidth(context) / context.getResources().getDisplayMetrics().density;
    }

    /** 模板广告高度（dp） */
    public static float getExpressHeight(Context context, int heightPx) {
        // Example: a height of 2400 px at density 3.0 gives 800 dp.
        return heightPx / context.getResources().getDisplayMetrics().density;
    }
}
