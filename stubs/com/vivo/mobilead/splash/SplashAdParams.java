// Stand-in for the ad SDK's splash parameters: keeps the position id; the stand-in splash has no use
// for the others.
package com.vivo.mobilead.splash;

import com.vivo.mobilead.model.BackUrlInfo;

public class SplashAdParams {
    public final String posId;

    SplashAdParams(String posId) {
        this.posId = posId;
    }

    public static class Builder {
        private final SplashAdParams mParams;

        public Builder(String posId) {
            mParams = new SplashAdParams(posId);
        }

        public Builder setFetchTimeout(int ms) {
            return this;
        }

        public Builder setAppTitle(String title) {
            return this;
        }

        public Builder setAppDesc(String desc) {
            return this;
        }

        public Builder setBackUrlInfo(BackUrlInfo info) {
            return this;
        }

        public Builder setSplashOrientation(int orientation) {
            return this;
        }

        public SplashAdParams build() {
            return mParams;
        }
    }
}
