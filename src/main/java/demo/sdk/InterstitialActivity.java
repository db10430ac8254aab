package demo.sdk;

import android.app.Activity;
import android.os.Handler;

import com.vivo.mobilead.interstitial.InterstitialAdParams;
import com.vivo.mobilead.interstitial.VivoInterstitialAd;
import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.model.VivoAdError;
import com.vivo.mobilead.util.VOpenLog;

import demo.MainActivity;

/**
 * Keeps one interstitial loaded and ready. canShow tracks readiness. A failed load is retried
 * after 5 seconds, and a closed ad triggers the next load. The banner is hidden when the
 * interstitial appears and shown again when it closes.
 */
public class InterstitialActivity extends Activity {
    private static final String TAG = "InterstitialActivity";

    private VivoInterstitialAd mVivoInterstitialAd;

    /**
     * Set by onAdReady and cleared once the ad is shown; show checks it.
     */
    public boolean canShow;

    private IAdListener mIAdListener = new IAdListener() {
        @Override
        public void onAdShow() {
            VOpenLog.i(TAG, "广告展示成功");
            AdMrg.Instance().HideBanner();
            canShow = false;
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
        	// Retries 5000 ms after each failure, so failures keep retrying until one load
        	// succeeds.
        	new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					Load();
		        }
			}, 5000);
        }

        @Override
        public void onAdReady() {
        	canShow = true;
           
        }
    
        @Override
        public void onAdClick() {
            VOpenLog.i(TAG, "广告被点击");
        }

        @Override
        public void onAdClosed() {
            VOpenLog.i(TAG, "广告关闭");
            // Brings the banner back, since onAdShow hid it, then preloads the next interstitial.
            AdMrg.Instance().ShowBanner();
            Load();
        }
    };

    public void Load() { 
    	// Each call builds a new ad object and drops any earlier one.
    	InterstitialAdParams.Builder builder = new InterstitialAdParams.Builder(AdMrg.Insert_ID);
    	mVivoInterstitialAd = new VivoInterstitialAd(MainActivity.mMainActivity, builder.build(), mIAdListener);
    	mVivoInterstitialAd.load();    	
    }
    
    public void show() {  	   
    	// When no ad is ready, it starts a load instead of showing, so the caller must call show
    	// again later.
    	if (mVivoInterstitialAd != null && canShow) {   		
    		mVivoInterstitialAd.showAd();
    	} else
    		Load();
    }
}
