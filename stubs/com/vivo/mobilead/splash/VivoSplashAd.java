// Stand-in for the ad SDK's splash ad: loadAd presents the plain "AD" shape over the activity, then
// dismisses it a moment later; offline it answers onNoAD. close stops a pending answer.
package com.vivo.mobilead.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.vivo.ad.model.AdError;
import com.vivo.ad.splash.SplashAdListener;
import com.vivo.mobilead.manager.VivoAdManager;

public class VivoSplashAd {
    private static final int SHOW_TIME = 500;
    private final Activity mActivity;
    private final SplashAdListener mListener;
    private final SplashAdParams mParams;
    private Runnable mPending;

    public VivoSplashAd(Activity activity, SplashAdListener listener, SplashAdParams params) {
        mActivity = activity;
        mListener = listener;
        mParams = params;
    }

    public void loadAd() {
        mPending = VivoAdManager.answerLoad(mActivity, "splash " + mParams.posId, new Runnable() {
            @Override
            public void run() {
                mActivity.addContentView(VivoAdManager.adView(mActivity), new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                mListener.onADPresent();
                mPending = new Runnable() {
                    @Override
                    public void run() {
                        mListener.onADDismissed();
                    }
                };
                VivoAdManager.HANDLER.postDelayed(mPending, SHOW_TIME);
            }
        }, new Runnable() {
            @Override
            public void run() {
                mListener.onNoAD(new AdError("no network"));
            }
        });
    }

    public void close() {
        VivoAdManager.HANDLER.removeCallbacks(mPending);
    }
}
