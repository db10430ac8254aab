/*
 * Drives every ad type from one shared object that the game's JS side calls: it creates and
 * delegates to the banner, interstitial and rewarded-video helpers, and loads two native ads whose
 * responses it keeps. Native results go back to JS in two ways: URLs through the JSBridge setters,
 * and validity as "1" or "0" through ExportJavaFunction.CallBackToJS. ShowReward and ShowInsert
 * use helpers that only LoadReward and LoadInsert create, so initAd or those loads must run first.
 */
package demo.sdk;

import android.app.Activity;
import android.os.Handler;

import com.vivo.ad.model.AdError;
import com.vivo.mobilead.nativead.NativeAdListener;
import com.vivo.mobilead.nativead.NativeAdParams;
import com.vivo.mobilead.nativead.NativeResponse;
import com.vivo.mobilead.nativead.VivoNativeAd;

import demo.JSBridge;
import demo.MainActivity;

import layaair.game.browser.ExportJavaFunction;

public class AdMrg extends Activity {
    public static final String App_ID = "YOUR_APP_ID";
    public static final String APP_TITLE = "水上乐动";
    public static final String APP_DESC = "";

    public static final String Splash_ID = "YOUR_SPLASH_ID"; // 开屏广告
    public static final String Banner_ID = "YOUR_BANNER_ID";    // 横幅广告
    public static final String Reward_ID = "YOUR_REWARD_ID";    // 激励视频
   public static final String Insert_ID = "YOUR_INSERT_ID";    // 插屏广告
   public static final String Media_ID = "YOUR_MEDIA_ID";    // 原生广告


    /**
     * Passed as the splash fetch timeout in milliseconds, so 3000 gives the splash ad 3 seconds to
     * arrive.
     */
    public static final int SPLASH_AD_TIME = 3000;
    /**
     * Passed to setRefreshIntervalSeconds, so the banner refreshes every 15 seconds.
     */
    public static final int BANNER_AD_TIME = 15;
    public static final String Img_ID = "YOUR_IMG_ID";
    public static final String Icon_ID = "YOUR_ICON_ID";
    
    private InterstitialActivity activity_Insert;
    private BannerActivity activity_banner;
    private VideoActivity activity_reward;
    private Handler handler;
    /**
     * Last loaded native responses, null until a load succeeds or after one fails; every native
     * getter, click and exposure method checks for null first.
     */
    private NativeResponse mImgResponse;
    private NativeResponse mIconResponse;

    private static AdMrg instance;
    /**
     * Lazily creates one shared instance on the first call without locking, so all callers share
     * the same helpers and native responses.
     */
    public static AdMrg Instance() {
        if (instance == null) {
            instance = new AdMrg();
        }
        return instance;
    }

    public int times_banner = 0;
    public void initAd() {     
		LoadInsert();
		LoadReward();
		
    }

    /**
     * The first call creates the helper and binds it to the banner container with doInit before
     * show; later calls reuse it, and each show replaces the current banner.
     */
    public void ShowBanner() {
    	if (activity_banner == null) {
    		activity_banner = new BannerActivity();
    		activity_banner.doInit();
    		activity_banner.show();
    	} else {
    		activity_banner.show();
    	}

    }
    public void HideBanner() {
    	if (activity_banner != null) {
    		activity_banner.closeBanner();
    	}    	
    }
    /**
     * The helper is created and given its Init step once; every call then requests a new video.
     */
    public void LoadReward() {
    	if (activity_reward == null) {
    		activity_reward = new VideoActivity();  	
    		activity_reward.Init();   		
    	}
    	activity_reward.Load();
    }
    public void ShowReward() {
    	activity_reward.show();
    }    
    public void LoadInsert() {
    	if (activity_Insert == null) {
    		activity_Insert = new InterstitialActivity();
    	}
    	activity_Insert.Load();
    }
    public void ShowInsert() {
    	 activity_Insert.show();    	
    }
    
    /**
     * Does nothing when no icon ad is held, so JS gets no URL callback in that case.
     */
    public void GetIconUrl() {
    	if (mIconResponse != null) {
    		JSBridge.SetNativeIconUrl(mIconResponse.getIconUrl());
    	}
    }
    public void GetImgUrl() {    	
    	if (mImgResponse != null) {
    		JSBridge.SetNativeImgUrl(mImgResponse.getImgUrl());
    	}
    }
    
    /**
     * Starts two independent asynchronous requests, one per position id, so their results may
     * arrive in either order.
     */
    public void LoadNative() {
    	LoadNative(Img_ID, false);
    	LoadNative(Icon_ID, true);
    }
    private void LoadNative(String posId, final boolean isIcon) {
    	// A failed load leaves that ad not valid until the next LoadNative.
    	NativeAdParams.Builder builder = new NativeAdParams.Builder(posId);
    	new VivoNativeAd(MainActivity.mMainActivity, builder.build(), new NativeAdListener() {
    		@Override
    		public void onADLoaded(NativeResponse response) {
    			// isIcon sends the response to its matching field and pushes its URL to JS at
    			// once.
    			if (isIcon) {
    				mIconResponse = response;
    				GetIconUrl();
    			} else {
    				mImgResponse = response;
    				GetImgUrl();
    			}
    		}

    		@Override
    		public void onNoAD(AdError adError) {
    			if (isIcon) {
    				mIconResponse = null;
    			} else {
    				mImgResponse = null;
    			}
    		}
    	}).loadAd();
    }
    public void NativeClick() {    	
    	if (mImgResponse != null) {
    		mImgResponse.onClicked();
    	}
    }
    public void NativeIconClick() {
    	if (mIconResponse != null) {
    		mIconResponse.onClicked();
    	}
    }
    public void NativeIconIsValid() {
    	// Reports "1" when an icon response is held and "0" otherwise.
    	ExportJavaFunction.CallBackToJS(JSBridge.class, "NativeIconIsValid", mIconResponse != null ? "1" : "0");
    }
    public void NativeIconOnShow() {
    	if (mIconResponse != null) {
    		// Reports an impression for the icon ad; it does nothing if no icon ad is loaded.
    		mIconResponse.onExposured();
    	}
    }
    public void NativeIsValid() {
    	ExportJavaFunction.CallBackToJS(JSBridge.class, "nativeIsValid", mImgResponse != null ? "1" : "0");
    }
    public void NativeOnShow() {
    	if (mImgResponse != null) {
    		// Reports an impression for the image ad; it does nothing if no image ad is loaded.
    		mImgResponse.onExposured();
    	}
    }
}
