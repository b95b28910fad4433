/*
 * Stand-in for the Pangle (bytedance openadsdk) init config and its builder.
 */
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {
    final String appId;
    final TTCustomController customController;

    private TTAdConfig(Builder builder) {
        appId = builder.appId;
        customController = builder.customController;
    }

    /**
     * Sets only appId and customController; Pangle's builder also offers appName, debug and more.
     */
    public static class Builder {
        private String appId;
        private TTCustomController customController;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder customController(TTCustomController controller) {
            customController = controller;
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig(this);
        }
    }
}
