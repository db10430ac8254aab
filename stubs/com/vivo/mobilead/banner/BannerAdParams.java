// Stand-in for the ad SDK's banner parameters: the position id and the refresh interval.
package com.vivo.mobilead.banner;

public class BannerAdParams {
    public final String posId;
    public int refreshSeconds;

    BannerAdParams(String posId) {
        this.posId = posId;
    }

    public static class Builder {
        private final BannerAdParams mParams;

        public Builder(String posId) {
            mParams = new BannerAdParams(posId);
        }

        public Builder setRefreshIntervalSeconds(int seconds) {
            mParams.refreshSeconds = seconds;
            return this;
        }

        public BannerAdParams build() {
            return mParams;
        }
    }
}
