// Stand-in for the ad SDK's native ad: loadAd answers one ad for the position, or onNoAD offline.
package com.vivo.mobilead.nativead;

import android.app.Activity;

import com.vivo.ad.model.AdError;
import com.vivo.mobilead.manager.VivoAdManager;

public class VivoNativeAd {
    private final Activity mActivity;
    private final NativeAdParams mParams;
    private final NativeAdListener mListener;

    public VivoNativeAd(Activity activity, NativeAdParams params, NativeAdListener listener) {
        mActivity = activity;
        mParams = params;
        mListener = listener;
    }

    public void loadAd() {
        VivoAdManager.answerLoad(mActivity, "native " + mParams.posId, new Runnable() {
            @Override
            public void run() {
                mListener.onADLoaded(new NativeResponse(mParams.posId));
            }
        }, new Runnable() {
            @Override
            public void run() {
                mListener.onNoAD(new AdError("no network"));
            }
        });
    }
}
