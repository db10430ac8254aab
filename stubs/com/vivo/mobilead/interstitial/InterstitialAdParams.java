// Stand-in for the ad SDK's interstitial parameters: the position id.
package com.vivo.mobilead.interstitial;

public class InterstitialAdParams {
    public final String posId;

    InterstitialAdParams(String posId) {
        this.posId = posId;
    }

    public static class Builder {
        private final String mPosId;

        public Builder(String posId) {
            mPosId = posId;
        }

        public InterstitialAdParams build() {
            return new InterstitialAdParams(mPosId);
        }
    }
}
