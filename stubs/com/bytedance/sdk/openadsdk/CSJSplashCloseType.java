// Stand-in for the Pangle/CSJ ad SDK (not served, not rebuilt): why a splash ad closed.
package com.bytedance.sdk.openadsdk;

public final class CSJSplashCloseType {
    public static final int CLICK_SKIP = 1, COUNT_DOWN_OVER = 2;

    private CSJSplashCloseType() {}
}
