// Stand-in for the ad SDK's manager: init and enableHotSplash log. It also serves the other ad
// stand-ins: answerLoad answers a load on the main looper after a short delay, ready when the
// device has an active network, failed when it has none; adView is the plain shape they show.
package com.vivo.mobilead.manager;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

public class VivoAdManager {
    private static final String TAG = "VivoAdManager";
    private static final int LOAD_DELAY = 300;
    private static final VivoAdManager INSTANCE = new VivoAdManager();
    public static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static VivoAdManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String mediaId) {
        Log.i(TAG, "init " + mediaId);
    }

    public void enableHotSplash(Context context, String positionId, int orientation) {
        Log.i(TAG, "enableHotSplash " + positionId + ", orientation " + orientation);
    }

    public static Runnable answerLoad(final Context context, final String what, final Runnable ready,
                                      final Runnable failed) {
        Log.i(TAG, "load " + what);
        Runnable answer = new Runnable() {
            @Override
            public void run() {
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = cm.getActiveNetworkInfo();
                boolean online = info != null && info.isConnected();
                Log.i(TAG, what + (online ? " ready" : " failed: no network"));
                (online ? ready : failed).run();
            }
        };
        HANDLER.postDelayed(answer, LOAD_DELAY);
        return answer;
    }

    public static TextView adView(Context context) {
        TextView view = new TextView(context);
        view.setText("AD");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(204, 102, 0));
        return view;
    }
}
