package demo.sdk;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import com.vivo.ad.video.VideoAdListener;
import com.vivo.mobilead.video.VideoAdParams;
import com.vivo.mobilead.video.VivoVideoAd;

import demo.JSBridge;
import demo.MainActivity;

/**
 * Manages one rewarded video at a time. Load requests it, and show plays it only when canShow says
 * it is ready; otherwise show warns the user with a toast and loads again. A failed request
 * retries after 5 seconds, and each completion or user close preloads the next video. The reward
 * reaches JS only through onVideoCloseAfterComplete.
 */
public class VideoActivity extends Activity {
    private static final String TAG = "VideoActivity";
    private VivoVideoAd mVivoVideoAd;

    // 开启硬件加速
    protected void Init() {
    	// Sets the flag on the main activity's window, where the video is shown, not on this
    	// object.
    	MainActivity.mMainActivity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);    	
    }

    /**
     * Set true when a load succeeds and false when playback starts, so the same loaded ad is not
     * shown twice.
     */
    public boolean canShow = false;
    public void Load() {
    	VideoAdParams.Builder builder = new VideoAdParams.Builder(AdMrg.Reward_ID);
    	mVivoVideoAd = new VivoVideoAd(MainActivity.mMainActivity, builder.build(), mVideoAdListener);
    	mVivoVideoAd.loadAd();
    }

    public void show() {
    	if (mVivoVideoAd != null && canShow) {
    		mVivoVideoAd.showAd(MainActivity.mMainActivity);
    	} else {
    		Toast.makeText(MainActivity.mMainActivity, "视频加载失败，重新加载中。", Toast.LENGTH_SHORT).show();
    		Load();
    	}
    }

    private VideoAdListener mVideoAdListener = new VideoAdListener() {
        @Override
        public void onAdLoad() {
            Log.v(TAG, "广告请求成功");
            canShow = true;
        }

        @Override
        public void onAdFailed(String msg) {
            Log.v(TAG, "广告请求失败：" + msg);
          
            // Retries 5000 ms after each failure, repeating until a load succeeds.
            new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
		            Load();
		        }
			}, 5000);
        }

        @Override
        public void onVideoStart() {
            Log.v(TAG, "onVideoStart");
            canShow = false;
        }

        @Override
        public void onVideoError(String msg) {
            Log.v(TAG, "视频播放错误：" + msg);
        }

        @Override
        public void onFrequency() {
            Log.v(TAG, "广告请求过于频繁");
        }

        @Override
        public void onNetError(String e) {
            Log.v(TAG, "onNetError" + e);
        }

        @Override
        public void onVideoCompletion() {
            Log.v(TAG, "视频播放完成");
            
            // Preloads the next video; the reward is granted separately when the player closes.
            Load();
        }

        @Override
        public void onVideoClose(int count) {
            Log.v(TAG, "视频播放被用户中断");
            // The user stopped early, so the next video is loaded and no reward is sent.
            Load();
        }

        @Override
        public void onVideoCloseAfterComplete() {
            Log.v(TAG, "视频播放完成回到游戏界面, 开始发放奖励");
            // This is the only path that grants the reward.
            JSBridge.CallBackReward();
        }

        @Override
        public void onRequestLimit() {
            Log.v(TAG, "onRequestLimit");
        }
    };
}
