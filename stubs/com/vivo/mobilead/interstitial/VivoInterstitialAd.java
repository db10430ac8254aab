// Stand-in for the ad SDK's interstitial: load answers ready or failed; showAd reports it shown,
// then closed a moment later.
package com.vivo.mobilead.interstitial;

import android.app.Activity;
import android.util.Log;

import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VivoAdError;

public class VivoInterstitialAd {
    private final Activity mActivity;
    private final InterstitialAdParams mParams;
    private final IAdListener mListener;

    public VivoInterstitialAd(Activity activity, InterstitialAdParams params, IAdListener listener) {
        mActivity = activity;
        mParams = params;
        mListener = listener;
    }

    public void load() {
        VivoAdManager.answerLoad(mActivity, "interstitial " + mParams.posId, new Runnable() {
            @Override
            public void run() {
                mListener.onAdReady();
            }
        }, new Runnable() {
            @Override
            public void run() {
                mListener.onAdFailed(new VivoAdError("no network"));
            }
        });
    }

    public void showAd() {
        Log.i("VivoInterstitialAd", "showAd " + mParams.posId);
        mListener.onAdShow();
        VivoAdManager.HANDLER.postDelayed(new Runnable() {
            @Override
            public void run() {
                mListener.onAdClosed();
            }
        }, 500);
    }
}
