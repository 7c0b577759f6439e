// Stand-in for the Pangle/CSJ ad SDK (not served, not rebuilt): SDK config; keeps appId and data, accepts the other builder options.
package com.bytedance.sdk.openadsdk;

public final class TTAdConfig {
    private final String appId;
    private final String data;

    private TTAdConfig(Builder b) { appId = b.appId; data = b.data; }

    public String getAppId() { return appId; }
    public String getData() { return data; }

    public static class Builder {
        private String appId;
        private String data;

        public Builder appId(String appId) { this.appId = appId; return this; }
        public Builder data(String data) { this.data = data; return this; }
        public Builder useTextureView(boolean use) { return this; }
        public Builder debug(boolean debug) { return this; }
        public Builder allowShowNotify(boolean allow) { return this; }
        public Builder directDownloadNetworkType(int... types) { return this; }
        public Builder supportMultiProcess(boolean support) { return this; }
        public TTAdConfig build() { return new TTAdConfig(this); }
    }
}
