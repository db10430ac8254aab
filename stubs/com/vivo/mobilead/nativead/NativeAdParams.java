// Stand-in for the ad SDK's native ad parameters: the position id.
package com.vivo.mobilead.nativead;

public class NativeAdParams {
    public final String posId;

    NativeAdParams(String posId) {
        this.posId = posId;
    }

    public static class Builder {
        private final String mPosId;

        public Builder(String posId) {
            mPosId = posId;
        }

        public NativeAdParams build() {
            return new NativeAdParams(mPosId);
        }
    }
}
