/*
 * Exposes static entry points that drive the splash dialog, the exit prompt, the agreement screen
 * and ads, and that pass ad results and native ad URLs back into the game's JavaScript. Every
 * public method except GameExit wraps its work in a Runnable posted to m_Handler. That work
 * therefore runs later on the UI thread, in posting order, whatever thread made the call. The
 * methods read MainActivity.mSplashDialog and MainActivity.mMainActivity, which
 * MainActivity.onCreate sets, so calls must come after that.
 */
package demo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

import demo.sdk.AdMrg;

import layaair.game.browser.ConchJNI;
import layaair.game.browser.ExportJavaFunction;

import org.json.JSONArray;
import org.json.JSONException;

public class JSBridge {
    public static Activity mMainActivity;
    /**
     * Created once at class load and bound to the main looper, so posts from any thread queue to
     * the UI thread.
     */
    public static Handler m_Handler = new Handler(Looper.getMainLooper());
// ------------------------------------------- SplashScreen --------------------------------------------------
    public static void hideSplash() {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                MainActivity.mSplashDialog.dismissSplash();
            }
        });

    }

    public static void setFontColor(final String colorStr) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                // Color.parseColor accepts strings such as "#FF0000", or "#80FF0000" with alpha
                // first, and yields an ARGB int.
                MainActivity.mSplashDialog.setFontColor(Color.parseColor(colorStr));
            }
        });

    }

    public static void setTips(final JSONArray msgArray)
    {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {

                // The array is sized from the JSON length up front. If any getString throws, the
                // catch skips setTips, so the dialog keeps its old tips instead of getting a
                // partial set.
                String[] v = new String[msgArray.length()];
                try {
                    for (int i = 0; i < msgArray.length(); i++) {
                            v[i] = msgArray.getString(i);
                    }

                    MainActivity.mSplashDialog.setTips(v);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    public static void bgColor(final String colorStr)
    {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                MainActivity.mSplashDialog.setBackgroundColor(Color.parseColor(colorStr));
            }
        });

    }

    public static void loading(final double p)
    {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                // The cast truncates toward zero, so a progress of 45.9 is shown as 45.
                MainActivity.mSplashDialog.setPercent((int)p);
            }
        });

    }


    public static void showTextInfo(final boolean isShow) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                MainActivity.mSplashDialog.showTextInfo(isShow);
            }
        });

    }

    // ---------------------------- Union ----------------------------------

    public static void GameExit(String msg) {
        // This call is not posted, so the SDK exit prompt starts on the calling thread. Confirming
        // finishes the main activity; cancelling leaves the game running.
        VivoUnionSDK.exit(MainActivity.mMainActivity, new VivoExitCallback() {
            @Override
            public void onExitConfirm() {
                MainActivity.mMainActivity.finish();
            }

            @Override
            public void onExitCancel() {
            }
        });
    }

    public static void ShowAgreement()
    {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(MainActivity.mMainActivity, Agreement.class);
                MainActivity.mMainActivity.startActivity(intent);
            }
        });
    }

    // ---------------------------- AD -------------------------------------
    public static void ShowReward(String msg) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                // Only requests the ad. The result goes back to JavaScript through CallBackReward,
                // which answers under the name ShowReward.
                AdMrg.Instance().ShowReward();
            }
        });
    }

    public static void CallBackReward() {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                // Replies with the string "1" under the name ShowReward, which ties this reply to
                // the ShowReward request rather than to CallBackReward.
                ExportJavaFunction.CallBackToJS(JSBridge.class, "ShowReward", "1");
            }
        });
    }

    // Banner -------------------

    public static void ShowBanner(String msg) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                AdMrg.Instance().ShowBanner();
            }
        });
    }

    public static void HideBanner(String msg) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                AdMrg.Instance().HideBanner();
            }
        });
    }

    // Insert -----------------------------

    public static void ShowInsert(String msg) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                AdMrg.Instance().ShowInsert();
            }
        });
    }

    // Native -----------------------

    public static void LoadNative()
    {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                AdMrg.Instance().LoadNative();
            }
        });

    }

    /**
     * Nothing is returned here, because the check runs later on the UI thread; AdMrg decides how
     * any answer is delivered.
     */
    public static void nativeIsValid()
    {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                AdMrg.Instance().NativeIsValid();
            }
        });
    }

    public static void NativeIconIsValid()
    {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                AdMrg.Instance().NativeIconIsValid();
            }
        });
    }


    public static void SetNativeImgUrl(final String url)
    {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                // The URL is escaped before it is spliced into a double-quoted JavaScript string,
                // so a quote in it cannot end the literal early. A null url becomes the text null
                // inside the quotes.
                ConchJNI.RunJS("SetNativeImgUrl(\"" + escapeJs(url) + "\")");
            }
        });
    }

    public static void SetNativeIconUrl(final String url)
    {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                ConchJNI.RunJS("SetNativeIconUrl(\"" + escapeJs(url) + "\")");
            }
        });
    }

    // Escapes a value for use inside a double-quoted JS string literal
    private static String escapeJs(String s) {
        // Null passes through unchanged, and the caller's concatenation turns it into text.
        if (s == null) {
            return null;
        }
        // Backslashes are doubled first, so the backslashes added afterwards for quotes and line
        // breaks are not doubled again. For example, a"b\ becomes a\"b\\.
        return s.replace("\\", "\\\\")
                .replace("\"", "\\\"")
                .replace("\n", "\\n")
                .replace("\r", "\\r");
    }

    /**
     * This and the three report methods below forward clicks and impressions for the native ad and
     * the native icon to AdMrg on the UI thread.
     */
    public static void nativeAdReportClick()
    {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                AdMrg.Instance().NativeClick();
            }
        });
    }

    public static void nativeIconReportClick()
    {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                AdMrg.Instance().NativeIconClick();
            }
        });
    }

    public static void nativeAdReportShow()
    {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                AdMrg.Instance().NativeOnShow();
            }
        });
    }

    public static void nativeIconReportShow() {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                AdMrg.Instance().NativeIconOnShow();
            }
        });
    }


}
