/*
 * Runs the app under Robolectric and checks each numbered job end to end. Each test goes through
 * MainActivity, SplashActivity, JSBridge's static calls and the ad SDK classes on the test
 * classpath. Results are judged from dialogs, views, toasts, started intents and ShadowLog output
 * grouped by tag. Delayed posts run only when idle advances the main looper's clock, so the ad
 * answers, which VivoAdManager posts 300 ms after each load, and the tip rotation are counted in
 * those milliseconds. reset clears the static fields before each test so one test's activity and
 * ad manager are not reused in the next, and clearConfig removes the properties the update test
 * sets.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.qyssld.vivo.R;

import demo.sdk.AdMrg;
import demo.sdk.SplashActivity;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.stream.Collectors;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameShellTest {
    private ActivityController<MainActivity> mController;

    @Before
    public void reset() throws Exception {
        // AdMrg's instance field is private, so reflection sets it to null, like the other static
        // fields below.
        java.lang.reflect.Field instance = AdMrg.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        MainActivity.mMainActivity = null;
        MainActivity.mSplashDialog = null;
        MainActivity.gameContainer = null;
        MainActivity.banner_container = null;
        JSBridge.mMainActivity = null;
    }

    @After
    public void clearConfig() {
        System.clearProperty("config.IsHandleUpdateAPK");
        System.clearProperty("config.UpdateVersionURL");
    }

    /**
     * Moves the main looper's clock forward by ms and runs every post that falls due within that
     * time.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Joins every message logged under the tag, oldest first, one per line, so assertions can use
     * contains, endsWith or exact equality over the whole log.
     */
    private static String logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.joining("\n"));
    }

    private static ConnectivityManager network() {
        return (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * With no active network, VivoAdManager.answerLoad answers each load as failed; the job 2
     * tests expect the game to show its network prompt.
     */
    private static void offline() {
        shadowOf(network()).setActiveNetworkInfo(null);
    }

    /**
     * setup creates, starts and resumes MainActivity, then the looper idles. 1000 ms lets the 300
     * ms ad answers arrive, while 0 or 100 checks the state before they do.
     */
    private MainActivity startGame(long ms) {
        mController = Robolectric.buildActivity(MainActivity.class).setup();
        idle(ms);
        return mController.get();
    }

    private static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Clicks a button on the most recent alert dialog, then idles 100 ms so anything the click
     * posts also runs.
     */
    private static void click(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle(100);
    }

    // Job 1
    @Test
    public void startShowsSplashAdThenGameWithLoadingScreenAndPreloadedAds() {
        // The splash activity is expected to start MainActivity and finish itself within one idle
        // second.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(1000);
        assertEquals(MainActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());

        MainActivity game = startGame(1000);
        assertEquals(1, MainActivity.gameContainer.getChildCount());
        assertTrue(MainActivity.mSplashDialog.isShowing());
        // The engine log is expected to show the path RuntimeProxy returns for the CacheDir key.
        assertTrue(logs("GameEngine").contains("cache " + game.getCacheDir().getAbsolutePath()));
        assertTrue(logs("VivoAdManager").contains("interstitial YOUR_INSERT_ID ready"));
        assertTrue(logs("VideoActivity").contains("广告请求成功"));
    }

    @Test
    public void splashAdEndingWhilePausedOpensGameOnlyOnResumeAndBackIsSwallowed() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = controller.get();
        // The back key handler returns true, so the key is consumed instead of closing the splash.
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        // The splash ad ends during this paused second, and the game is expected to open only
        // after resume.
        controller.pause();
        idle(1000);
        assertNull(nextStarted(splash));
        controller.resume();
        assertEquals(MainActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
    }

    // Job 2
    @Test
    public void offlineNoClosesTheGame() {
        offline();
        MainActivity game = startGame(100);
        assertEquals("是否对网络进行设置?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        click(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(game.isFinishing());
    }

    @Test
    public void offlineYesOpensWirelessSettingsAndChecksAgainOnReturn() {
        // The network info is saved before going offline so it can be restored later in this test.
        NetworkInfo online = network().getActiveNetworkInfo();
        offline();
        MainActivity game = startGame(100);
        click(DialogInterface.BUTTON_POSITIVE);
        ShadowActivity.IntentForResult settings = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, settings.intent.getAction());
        // receiveResult below returns to the game under this request code.
        assertEquals(MainActivity.AR_CHECK_UPDATE, settings.requestCode);

        // Returning while still offline is expected to prompt again rather than start the game:
        // there is no game container yet, and the prompt is showing.
        shadowOf(game).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        assertNull(MainActivity.gameContainer);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        // Once online, the next return is expected to build the game container.
        shadowOf(network()).setActiveNetworkInfo(online);
        shadowOf(game).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        assertNotNull(MainActivity.gameContainer);
    }

    // Job 3
    @Test
    public void newerPublishedVersionClosesTheGame() throws Exception {
        // A temp file holding version 2 acts as the published version. It is read through the
        // file: URI set in the property, and the test expects it to count as newer.
        File published = File.createTempFile("version", ".txt");
        Files.writeString(published.toPath(), "2\n");
        System.setProperty("config.IsHandleUpdateAPK", "1");
        System.setProperty("config.UpdateVersionURL", published.toURI().toString());
        MainActivity game = startGame(0);
        // The sleep gives real time to work done off the main thread, and idle runs what that work
        // posts back. The loop stops as soon as the game finishes, or after 50 rounds of about 20
        // ms each.
        for (int i = 0; i < 50 && !game.isFinishing(); i++) {
            Thread.sleep(20);
            idle(10);
        }
        assertTrue(game.isFinishing());
        assertNull(MainActivity.gameContainer);
    }

    // Job 4
    @Test
    public void lifecycleReachesTheEngineOnlyOnceLoaded() {
        startGame(100);
        // After loading, the engine is expected to get exactly these five calls in this order,
        // with nothing logged for stop.
        mController.pause().resume().pause().stop().destroy();
        String loaded = logs("GameEngine");
        assertTrue(loaded.endsWith("onResume\nonPause\nonResume\nonPause\nonDestroy"));

        // Offline the game never loads, so the same lifecycle calls must add nothing to the engine
        // log.
        offline();
        startGame(100);
        mController.pause().resume();
        assertEquals(loaded, logs("GameEngine"));
    }

    // Job 5
    @Test
    public void scriptDrivesTheLoadingScreen() throws Exception {
        startGame(1000);
        View root = MainActivity.mSplashDialog.findViewById(R.id.splash_root);
        TextView tip = MainActivity.mSplashDialog.findViewById(R.id.splash_tip);
        TextView percent = MainActivity.mSplashDialog.findViewById(R.id.splash_percent);
        assertEquals("0%", percent.getText().toString());

        // The first tip is expected at once, the next one a second later, then back to a after b.
        JSBridge.setTips(new JSONArray("[\"a\",\"b\"]"));
        idle(10);
        assertEquals("a", tip.getText().toString());
        idle(1000);
        assertEquals("b", tip.getText().toString());
        idle(1000);
        assertEquals("a", tip.getText().toString());

        // 42.9 is expected to show as 42%, so the fraction is dropped, not rounded.
        JSBridge.loading(42.9);
        JSBridge.setFontColor("#FF0000");
        JSBridge.bgColor("#0000FF");
        JSBridge.showTextInfo(false);
        idle(10);
        assertEquals("42%", percent.getText().toString());
        // A #RRGGBB string is expected back with full alpha, so #FF0000 becomes 0xFFFF0000.
        assertEquals(0xFFFF0000, tip.getCurrentTextColor());
        assertEquals(0xFF0000FF, ((ColorDrawable) root.getBackground()).getColor());
        // isShown is false once showTextInfo(false) has set both views to GONE.
        assertFalse(tip.isShown());
        assertFalse(percent.isShown());

        JSBridge.hideSplash();
        idle(10);
        assertFalse(MainActivity.mSplashDialog.isShowing());
    }

    // Job 6
    @Test
    public void agreementScrollsItsText() {
        MainActivity game = startGame(1000);
        // ShowAgreement is expected to start an activity, and Agreement is then built from that
        // same intent.
        JSBridge.ShowAgreement();
        idle(10);
        Intent intent = nextStarted(game);
        Agreement agreement = Robolectric.buildActivity(Agreement.class, intent).setup().get();
        TextView text = agreement.findViewById(R.id.agreeView);
        assertEquals(agreement.getString(R.string.agreement), text.getText().toString());
        assertTrue(text.getMovementMethod() instanceof ScrollingMovementMethod);
    }

    // Job 7
    @Test
    public void exitAsksTheUnionSdkToConfirm() {
        MainActivity game = startGame(1000);
        // GameExit is expected to raise a confirm dialog: negative keeps the game running, and
        // positive finishes it.
        JSBridge.GameExit("");
        click(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(game.isFinishing());
        JSBridge.GameExit("");
        click(DialogInterface.BUTTON_POSITIVE);
        assertTrue(game.isFinishing());
    }

    // Job 8
    @Test
    public void rewardIsGivenAfterAWatchedVideo() {
        startGame(1000);
        JSBridge.ShowReward("");
        idle(10);
        // A completed video is expected to call back into the script with the argument 1.
        assertEquals("CallBackToJS JSBridge.ShowReward(1)", logs("ExportJavaFunction"));
    }

    @Test
    public void rewardWithNoAdLoadedToastsAndReloadsAndFailedLoadRetries() {
        // Offline, every ad load fails, so no video is ready when ShowReward runs.
        offline();
        startGame(0);
        JSBridge.ShowReward("");
        idle(10);
        assertEquals("视频加载失败，重新加载中。", ShadowToast.getTextOfLatestToast());
        // The two loads are the start-up preload and the reload that ShowReward triggers. None is
        // added in the next 4 seconds, two more arrive by 6 seconds, and no reward callback is
        // made.
        assertEquals(2, count(logs("VivoAdManager"), "load video"));
        idle(4000);
        assertEquals(2, count(logs("VivoAdManager"), "load video"));
        idle(2000);
        assertEquals(4, count(logs("VivoAdManager"), "load video"));
        assertEquals("", logs("ExportJavaFunction"));
    }

    /**
     * The -1 limit keeps trailing empty pieces, so a match at the very end still counts: "a x b x"
     * split on "x" gives 3 pieces, which is 2 matches. part is used as a regex.
     */
    private static int count(String text, String part) {
        return text.split(part, -1).length - 1;
    }

    // Job 9
    @Test
    public void bannerShowsInItsContainerAndHides() {
        startGame(1000);
        JSBridge.ShowBanner("");
        idle(1000);
        // isShown needs the view and all its parents to be visible, so it is true only after the
        // stub's ready answer has made the banner view VISIBLE.
        assertTrue(MainActivity.banner_container.getChildAt(0).isShown());
        JSBridge.HideBanner("");
        idle(10);
        assertEquals(0, MainActivity.banner_container.getChildCount());
    }

    // Job 10
    @Test
    public void interstitialHidesBannerWhileShownAndLoadsWhenNotReady() {
        // With no idle since start, the start-up interstitial load has not been answered.
        // ShowInsert finds it not ready, loads again and shows nothing.
        startGame(0);
        JSBridge.ShowInsert("");
        idle(10);
        assertEquals(2, count(logs("VivoAdManager"), "load interstitial"));
        assertEquals("", logs("VivoInterstitialAd"));

        // Once the loads have answered ready, a banner shows and then the interstitial. The banner
        // container is expected to empty while the interstitial shows and to refill after the stub
        // reports it closed 500 ms later, with one more load after the show.
        idle(1000);
        JSBridge.ShowBanner("");
        idle(1000);
        JSBridge.ShowInsert("");
        idle(10);
        assertEquals("showAd YOUR_INSERT_ID", logs("VivoInterstitialAd"));
        assertEquals(0, MainActivity.banner_container.getChildCount());
        idle(1000);
        assertEquals(1, MainActivity.banner_container.getChildCount());
        assertEquals(3, count(logs("VivoAdManager"), "load interstitial"));
    }

    // Job 11
    @Test
    public void nativeAdsHandTheirUrlsToTheScriptAndReport() {
        startGame(1000);
        // These three calls come before any native ad has loaded, so validity answers 0 and the
        // report call logs nothing.
        JSBridge.nativeIsValid();
        JSBridge.NativeIconIsValid();
        JSBridge.nativeAdReportShow();
        JSBridge.LoadNative();
        idle(1000);
        JSBridge.nativeIsValid();
        JSBridge.NativeIconIsValid();
        JSBridge.nativeAdReportShow();
        JSBridge.nativeAdReportClick();
        JSBridge.nativeIconReportShow();
        JSBridge.nativeIconReportClick();
        idle(10);
        assertEquals("CallBackToJS JSBridge.nativeIsValid(0)\nCallBackToJS JSBridge.NativeIconIsValid(0)\n"
                + "CallBackToJS JSBridge.nativeIsValid(1)\nCallBackToJS JSBridge.NativeIconIsValid(1)",
                logs("ExportJavaFunction"));
        // Loading is expected to hand the image and icon URLs to the script through RunJS.
        assertEquals("RunJS SetNativeImgUrl(\"https://ad.example/YOUR_IMG_ID/img.png\")\n"
                + "RunJS SetNativeIconUrl(\"https://ad.example/YOUR_ICON_ID/icon.png\")", logs("ConchJNI"));
        assertEquals("shown YOUR_IMG_ID\nclicked YOUR_IMG_ID\nshown YOUR_ICON_ID\nclicked YOUR_ICON_ID",
                logs("NativeResponse"));
    }

    @Test
    public void nativeUrlIsEscapedAndFailedLoadIsNotValid() {
        startGame(1000);
        // The quote, backslash and newline are expected to be escaped, so the value stays a single
        // script string literal.
        JSBridge.SetNativeImgUrl("a\"b\\c\nd");
        idle(10);
        assertEquals("RunJS SetNativeImgUrl(\"a\\\"b\\\\c\\nd\")", logs("ConchJNI"));

        JSBridge.LoadNative();
        idle(1000);
        // A second load made offline is expected to fail and leave no valid ad, so validity
        // answers 0.
        offline();
        JSBridge.LoadNative();
        idle(1000);
        JSBridge.nativeIsValid();
        idle(10);
        assertEquals("CallBackToJS JSBridge.nativeIsValid(0)", logs("ExportJavaFunction"));
    }
}
