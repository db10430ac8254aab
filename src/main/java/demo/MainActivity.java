package demo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.widget.RelativeLayout;

import com.qyssld.vivo.R;

import demo.sdk.AdMrg;

import layaair.autoupdateversion.AutoUpdateAPK;
import layaair.game.IMarket.IPlugin;
import layaair.game.IMarket.IPluginRuntimeProxy;
import layaair.game.Market.GameEngine;
import layaair.game.config.config;

/**
 * Hosts the game. onCreate makes the window full screen, shows the splash, publishes the activity
 * in static fields, initializes ads and starts the update check. Only when that check delivers 1
 * does initEngine build the engine, put its view in game_container and set isLoad. Without a
 * network, the check stops at a settings dialog, and returning from settings reruns it through
 * onActivityResult.
 */
public class MainActivity extends Activity {
    private IPlugin mPlugin = null;
    private IPluginRuntimeProxy mProxy = null;
    public static SplashDialog mSplashDialog;
    public static Activity mMainActivity;

    public static final int AR_CHECK_UPDATE = 1;
    /**
     * Set only at the end of initEngine. Until then mPlugin is null, so the lifecycle callbacks
     * skip the engine.
     */
    boolean isLoad = false;
    boolean isExit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestFeature needs to come before any content is set, and the content is only set
        // later, in initEngine.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // JSBridge methods read MainActivity.mSplashDialog and MainActivity.mMainActivity, so both
        // are set in onCreate before the engine exists to call them.
        JSBridge.mMainActivity = this;
        mSplashDialog = new SplashDialog(this);
        mSplashDialog.showSplash();

        new Fit(this).openFullScreenModel();

        mMainActivity = this;
        AdMrg.Instance().initAd();

        checkApkUpdate(this);
    }


    public void initEngine() {
        mProxy = new RuntimeProxy(this);
        mPlugin = new GameEngine(this);
        mPlugin.game_plugin_set_runtime_proxy(mProxy);
        mPlugin.game_plugin_set_option("localize", "true");
        mPlugin.game_plugin_set_option("gameUrl", "http://stand.alone.version/index.js");

        mPlugin.game_plugin_init(3);

        // setContentView must come before findViewById, which searches the layout just set; the
        // engine view then goes inside game_container.
        View view = mPlugin.game_plugin_get_view();
        setContentView(R.layout.activity_main);
        gameContainer = this.findViewById(R.id.game_container);
        banner_container = this.findViewById(R.id.banner_container);

        gameContainer.addView(view);

        isLoad = true;

    }


    public boolean isOpenNetwork(Context context) {
        // When the config turns network checking off, the device counts as online without asking
        // ConnectivityManager.
        if(!config.GetInstance().m_bCheckNetwork) return true;
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // A null active network and a network that is present but not connected both count as
        // offline.
        if (connManager.getActiveNetworkInfo() != null && connManager.getActiveNetworkInfo().isAvailable() && connManager.getActiveNetworkInfo().isConnected()) {
            return true;
        }

        return false;
    }

    /**
     * p_nType becomes the request code of the settings screen, so onActivityResult knows what to
     * rerun. context must be an Activity, because the buttons cast it.
     */
    public void settingNetwork(final Context context, final int p_nType) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("连接失败，请检查网络或与开发商联系").setMessage("是否对网络进行设置?");

        builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                try {
                    Intent intent;
                    // Build.VERSION.SDK is the API level as a string. Above 10 the wireless
                    // settings action is used; otherwise the settings app's wireless screen is
                    // named directly.
                    if (Integer.valueOf(Build.VERSION.SDK).intValue() > 10) {
                        intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                    } else {
                        intent = new Intent();
                        ComponentName comp = new ComponentName("com.android.settings", "com.android.settings.WirelessSettings");
                        intent.setComponent(comp);
                        intent.setAction("android.intent.action.VIEW");
                    }

                    ((Activity) context).startActivityForResult(intent, p_nType);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
                ((Activity) context).finish();
            }
        });

        AlertDialog alert = builder.create();
        // Touching outside cannot dismiss the dialog, so the user must choose continue to settings
        // or quit.
        alert.setCanceledOnTouchOutside(false);
        alert.show();
    }



    public void checkApkUpdate( Context context, final ValueCallback<Integer> callback)
    {
        // Returns without calling back, so the engine does not start until onActivityResult reruns
        // the check.
        if(!isOpenNetwork(context)) {
            settingNetwork(context, AR_CHECK_UPDATE);
            return;
        }

        // A missing IsHandleUpdateAPK defaults to "0", which reports 1 at once. Any other value
        // hands the check to AutoUpdateAPK and passes on its integer result.
        if(!"0".equals( config.GetInstance().getProperty("IsHandleUpdateAPK", "0") )) {
            Log.e("0", "==============Java流程 checkApkUpdate");

            new AutoUpdateAPK(context, new ValueCallback<Integer>() {
                @Override
                public void onReceiveValue(Integer integer) {
                    Log.e("", ">>>>>>>>>>>>>>>>>>");
                    callback.onReceiveValue(integer);
                }
            });

        }else{
            Log.e("0", "==============Java流程 checkApkUpdate 不许要自己管理update");
            callback.onReceiveValue(1);
        }
    }

    public void checkApkUpdate(Context context)
    {
        // Reloads config.ini from the packaged assets on every run, including reruns, before
        // isOpenNetwork and the update check read it.
        config.GetInstance().init(this.getClass().getResourceAsStream( "/assets/config.ini" ));

        checkApkUpdate(context, new ValueCallback<Integer>() {
            @Override
            public void onReceiveValue(Integer v) {
                // 1 lets the engine start; any other value closes the activity.
                if(v == 1) {
                    initEngine();
                }else{
                    finish();
                }
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Reruns the whole check whatever resultCode comes back, so a device that is still
            // offline sees the dialog again.
            case AR_CHECK_UPDATE:
                checkApkUpdate(this);
                break;
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        if(isLoad) {
            mPlugin.game_plugin_onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(isLoad) {
            mPlugin.game_plugin_onResume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(isLoad) {
            mPlugin.game_plugin_onDestory();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }


    public static RelativeLayout gameContainer;
    public static RelativeLayout banner_container;
}
