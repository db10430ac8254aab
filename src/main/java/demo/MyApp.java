/*
 * Initializes the union SDK and the ad manager with their IDs when the application process starts,
 * before any activity runs. It then enables SDK logging and hot-start splash ads.
 */
package demo;

import android.app.Application;

import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.util.VOpenLog;
import com.vivo.unionsdk.open.VivoUnionSDK;

public class MyApp extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        VivoUnionSDK.initSdk(this,"YOUR_UNION_APP_ID", false);

        VivoAdManager.getInstance().init(this, "YOUR_AD_MEDIA_ID");

        VOpenLog.setEnableLog(true);

        VivoAdManager.getInstance().enableHotSplash(this, "YOUR_SPLASH_POSITION_ID", 1);
    }
}
