/*
 * Shows a self-refreshing banner ad inside the main activity's banner container. doInit must run
 * before show or closeBanner, because both use the container it stores. Each show swaps in a new
 * banner, and closeBanner clears it. The listener only logs events.
 */
package demo.sdk;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.vivo.mobilead.banner.BannerAdParams;
import com.vivo.mobilead.banner.VivoBannerAd;
import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.model.VivoAdError;

import demo.MainActivity;

public class BannerActivity extends Activity {
    private static final String TAG = "BannerActivity";

    private VivoBannerAd mBottomVivoBannerAd;
    private RelativeLayout mRlBannerBottom;


    /**
     * Stores the container view from MainActivity; show and closeBanner use it.
     */
    public void doInit() {
        mRlBannerBottom = MainActivity.banner_container;
    }

    private IAdListener mBottomIAdListener = new IAdListener() {
        @Override
        public void onAdShow() {
            Log.d(TAG, "onAdShow: Bottom");
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            Log.d(TAG, "banner加载失败，错误码：" + vivoAdError);
        }

        @Override
        public void onAdReady() {
            Log.d(TAG, "onAdReady: Bottom");
        }


        @Override
        public void onAdClick() {
            Log.d(TAG, "onAdClick: Bottom");
        }

        @Override
        public void onAdClosed() {
            Log.d(TAG, "onAdClosed: Bottom");

        }
    };


    private BannerAdParams.Builder getBuilder() {
        // Uses the banner position id and a 15-second refresh interval.
        BannerAdParams.Builder builder = new BannerAdParams.Builder(AdMrg.Banner_ID);  
        builder.setRefreshIntervalSeconds(AdMrg.BANNER_AD_TIME);
        return builder;
    }

    public void show() {
        // Each call first closes the previous banner, then creates a new banner ad and adds its view
        // only when one is returned. Hide it with closeBanner, which empties the container.
        closeBanner();
        mBottomVivoBannerAd = new VivoBannerAd(MainActivity.mMainActivity, getBuilder().build(), mBottomIAdListener);

        View adView = mBottomVivoBannerAd.getAdView();
        if (adView != null) {
            mRlBannerBottom.addView(adView);
        }
    }

    public void closeBanner() {
        // Removes every child of the container, not only the banner view, before destroying the ad
        // object.
        mRlBannerBottom.removeAllViews();
        if (mBottomVivoBannerAd != null) {
            mBottomVivoBannerAd.destroy();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        closeBanner();
    }
}
