// Stand-in for UXCam's configuration, because no registry serves UXCam: the app key and environment the app starts UXCam with.
package com.uxcam.datamodel;

import com.uxcam.env.Environment;

public class UXConfig {
    private final String appKey;
    private final Environment environment;

    UXConfig(Builder builder) {
        this.appKey = builder.appKey;
        this.environment = builder.environment;
    }

    public static class Builder {
        private final String appKey;
        private Environment environment;

        public Builder(String appKey) {
            this.appKey = appKey;
        }

        public Builder environment(Environment environment) {
            this.environment = environment;
            return this;
        }

        public UXConfig build() {
            return new UXConfig(this);
        }
    }
}
