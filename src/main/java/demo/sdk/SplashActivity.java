/*
 * Shows a portrait splash ad at launch, then opens MainActivity and finishes itself. The move to
 * the next screen goes through next, which has two steps: the first call only sets canJump, and a
 * later call jumps. onPause clears the flag and onResume raises it. So if the ad ends while the
 * activity is paused, for example after a click opens another screen, the jump waits until the
 * user returns. Back key presses are swallowed, so Back cannot skip the splash.
 */
package demo.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.KeyEvent;

import com.vivo.ad.model.AdError;
import com.vivo.ad.splash.SplashAdListener;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.splash.SplashAdParams;
import com.vivo.mobilead.splash.VivoSplashAd;
import com.vivo.mobilead.util.VOpenLog;

import demo.MainActivity;

public class SplashActivity extends Activity {
    private static final String TAG = "SplashActivity";

    protected SplashAdParams.Builder builder;
    protected VivoSplashAd vivoSplashAd;

    public boolean canJump = false;
    private int mStartedCount = 0; // onStart 调用次数
    /**
     * Time the load started; onADPresent logs the time passed since then in milliseconds.
     */
    long start;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fetchSplashAd(this);
        loadAd(this, mSplashAdListener);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mStartedCount++;
    }

    protected void fetchSplashAd(Activity activity) {
        // Must run before loadAd, which builds its params from this builder field.
        builder = new SplashAdParams.Builder(AdMrg.Splash_ID);

        /*
         * 开屏超时参数，单位为毫秒
          */
        builder.setFetchTimeout(AdMrg.SPLASH_AD_TIME);
        /*
         * 应用标题
         */
        builder.setAppTitle(AdMrg.APP_TITLE);

        /*
         * 应用描述
         */
        builder.setAppDesc(AdMrg.APP_DESC);

        /*
         * 跳转的url
         */

        BackUrlInfo backUrlInfo = new BackUrlInfo("vivobrowser://browser.vivo.com?i=12", "test");

        // 使用 BackUrlInfo 来传递落地页信息
        builder.setBackUrlInfo(backUrlInfo);
        // 竖屏
        builder.setSplashOrientation(1);
    }
    protected void loadAd(Activity activity, SplashAdListener listener) {
        vivoSplashAd = new VivoSplashAd(activity, listener, builder.build());
        vivoSplashAd.loadAd();
        // Recorded after loadAd returns, so the logged delay measures from the end of that call.
        start =System.currentTimeMillis();
    }

    private SplashAdListener mSplashAdListener = new SplashAdListener() {
        @Override
        public void onADDismissed() {
            VOpenLog.d(TAG, "onADDismissed");
            next();
        }

        @Override
        public void onNoAD(AdError adError) {
            VOpenLog.d(TAG, "onNoAD:" + adError.getErrorMsg());
            
			// Closes the splash ad object before moving on when no ad could be shown.
			if(vivoSplashAd != null){
            vivoSplashAd.close();
        }
            next();
			
        }

        @Override
        public void onADPresent() {
            VOpenLog.d(TAG, "onADPresent");
            Log.e(TAG,System.currentTimeMillis()-start+"");
        }

        @Override
        public void onADClicked() {
            VOpenLog.d(TAG, "onADClicked");
        }
    };
    /**
     * Example: onResume set canJump true, and then the ad is dismissed, so next jumps at once. If
     * the activity was paused, canJump is false, so next only sets it true, and the onResume that
     * follows calls next again to jump.
     */
    private void next() {
        if (canJump) {
            toNextActivity();
        } else {
            canJump = true;
        }
    }

    private void toNextActivity() {
        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops any jump while the activity is not in front.
        canJump = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Finishes a jump that was held back while paused; in the normal first resume it only
        // raises canJump.
        if (canJump) {
            next();
        }
        canJump = true;
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key, so these presses never reach the default handling.
        if (KeyEvent.KEYCODE_BACK == keyCode || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
