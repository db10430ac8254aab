// Stand-in for the ad SDK's banner: loads at once; its view, the plain "AD" shape, shows only once
// the banner is ready (online), and then reports shown.
package com.vivo.mobilead.banner;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VivoAdError;

public class VivoBannerAd {
    private final View mView;
    private final Runnable mAnswer;

    public VivoBannerAd(Activity activity, BannerAdParams params, final IAdListener listener) {
        mView = VivoAdManager.adView(activity);
        mView.setVisibility(View.GONE);
        mAnswer = VivoAdManager.answerLoad(activity, "banner " + params.posId + " every " + params.refreshSeconds + " s",
                new Runnable() {
                    @Override
                    public void run() {
                        listener.onAdReady();
                        mView.setVisibility(View.VISIBLE);
                        listener.onAdShow();
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        listener.onAdFailed(new VivoAdError("no network"));
                    }
                });
    }

    public View getAdView() {
        return mView;
    }

    public void destroy() {
        VivoAdManager.HANDLER.removeCallbacks(mAnswer);
        Log.i("VivoBannerAd", "destroy");
    }
}
