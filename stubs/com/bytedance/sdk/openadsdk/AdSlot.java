// Stand-in for the Pangle/CSJ ad SDK (not served, not rebuilt): ad request; a slot without a code id fails to load.
package com.bytedance.sdk.openadsdk;

public final class AdSlot {
    private final String codeId;
    private final float expressWidth;
    private final float expressHeight;

    private AdSlot(Builder b) { codeId = b.codeId; expressWidth = b.expressWidth; expressHeight = b.expressHeight; }

    public String getCodeId() { return codeId; }
    float expressWidth() { return expressWidth; }
    float expressHeight() { return expressHeight; }

    public static class Builder {
        private String codeId;
        private float expressWidth;
        private float expressHeight;

        public Builder setCodeId(String codeId) { this.codeId = codeId; return this; }
        public Builder setExpressViewAcceptedSize(float width, float height) { expressWidth = width; expressHeight = height; return this; }
        /**
         * This stub drops the width and height, unlike the ad SDK's AdSlot, which keeps the
         * accepted image size for the request.
         */
        public Builder setImageAcceptedSize(int width, int height) { return this; }
        public Builder setSupportDeepLink(boolean support) { return this; }
        public Builder setAdCount(int count) { return this; }
        public AdSlot build() { return new AdSlot(this); }
    }
}
