// Stand-in for the ad SDK's rewarded video: loadAd answers loaded or failed; showAd plays it to the
// end at once, reporting start, completion and close-after-complete in turn.
package com.vivo.mobilead.video;

import android.app.Activity;
import android.util.Log;

import com.vivo.ad.video.VideoAdListener;
import com.vivo.mobilead.manager.VivoAdManager;

public class VivoVideoAd {
    private final Activity mActivity;
    private final VideoAdParams mParams;
    private final VideoAdListener mListener;

    public VivoVideoAd(Activity activity, VideoAdParams params, VideoAdListener listener) {
        mActivity = activity;
        mParams = params;
        mListener = listener;
    }

    public void loadAd() {
        VivoAdManager.answerLoad(mActivity, "video " + mParams.posId, new Runnable() {
            @Override
            public void run() {
                mListener.onAdLoad();
            }
        }, new Runnable() {
            @Override
            public void run() {
                mListener.onAdFailed("no network");
            }
        });
    }

    public void showAd(Activity activity) {
        Log.i("VivoVideoAd", "showAd " + mParams.posId);
        mListener.onVideoStart();
        mListener.onVideoCompletion();
        mListener.onVideoCloseAfterComplete();
    }
}
