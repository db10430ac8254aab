// Stand-in for the LayaAir engine's APK update checker: reads the version code published at the
// config's UpdateVersionURL (a file or a server on this machine) and compares it with the installed
// versionCode. Answers 1 when the app is current, 0 when a newer one is published; downloads and
// installs nothing. An address that can't be read lets the game go on with 1.
package layaair.autoupdateversion;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.ValueCallback;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;

import layaair.game.config.config;

public class AutoUpdateAPK {
    private static final String TAG = "AutoUpdateAPK";

    public AutoUpdateAPK(Context context, final ValueCallback<Integer> callback) {
        final String url = config.GetInstance().getProperty("UpdateVersionURL", "");
        int installed = 0;
        try {
            installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            Log.e(TAG, "no package info: " + e);
        }
        final int current = installed;
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                int answer = 1;
                for (int i = 0; i < 3; i++) {
                    try (BufferedReader in = new BufferedReader(new InputStreamReader(new URL(url).openStream()))) {
                        int published = Integer.parseInt(in.readLine().trim());
                        answer = published > current ? 0 : 1;
                        Log.i(TAG, "published " + published + ", installed " + current + ": " + answer);
                        break;
                    } catch (Exception e) {
                        Log.e(TAG, "try " + (i + 1) + ", can't read " + url + ": " + e);
                    }
                }
                final int result = answer;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onReceiveValue(result);
                    }
                });
            }
        }).start();
    }
}
