// Stand-in for the ad SDK's splash parameters.
package com.vivo.mobilead.splash;

import com.vivo.mobilead.model.BackUrlInfo;

public class SplashAdParams {
    public final String posId;
    public int fetchTimeout;
    public String appTitle;
    public String appDesc;
    public BackUrlInfo backUrlInfo;
    public int orientation;

    SplashAdParams(String posId) {
        this.posId = posId;
    }

    @Override
    public String toString() {
        return posId + " timeout " + fetchTimeout + " ms, " + appTitle + ", orientation " + orientation;
    }

    public static class Builder {
        private final SplashAdParams mParams;

        public Builder(String posId) {
            mParams = new SplashAdParams(posId);
        }

        public Builder setFetchTimeout(int ms) {
            mParams.fetchTimeout = ms;
            return this;
        }

        public Builder setAppTitle(String title) {
            mParams.appTitle = title;
            return this;
        }

        public Builder setAppDesc(String desc) {
            mParams.appDesc = desc;
            return this;
        }

        public Builder setBackUrlInfo(BackUrlInfo info) {
            mParams.backUrlInfo = info;
            return this;
        }

        public Builder setSplashOrientation(int orientation) {
            mParams.orientation = orientation;
            return this;
        }

        public SplashAdParams build() {
            return mParams;
        }
    }
}
