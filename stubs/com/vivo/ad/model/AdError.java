// Stand-in for the ad SDK's splash and native load error.
package com.vivo.ad.model;

public class AdError {
    private final String mMsg;

    public AdError(String msg) {
        mMsg = msg;
    }

    public String getErrorMsg() {
        return mMsg;
    }
}
