/*
 * Drives the app from the command line the way a device and a player would. main passes its
 * arguments to a single Robolectric test through a system property, and run opens the package's
 * launch activity and then performs each step in order. Launcher keeps its own back stack of
 * activity controllers. settle opens whatever the top activity asked to start, keeps any intent
 * for another app in mOutside, and pops finished activities, resuming the one beneath. After the
 * start and after each step, show lets a second of virtual time pass, then prints the top
 * activity's views, its dialogs and any new toast.
 */
package demo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app under Robolectric as Android would, then performs its arguments in order as the
 * player and the game script would (see README). Not a test: surefire's name patterns skip it.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    private final List<ActivityController<? extends Activity>> mStack = new ArrayList<>();
    private ShadowActivity.IntentForResult mOutside;
    private Toast mLastToast;

    public static void main(String[] args) {
        // The property must be set before JUnitCore starts the runner, which reads it when it
        // starts.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        // JUnit creates the Launcher instance itself and passes it nothing, so the arguments
        // travel as one newline-joined property.
        System.setProperty("launcher.args", String.join("\n", args));
        Result result = JUnitCore.runClasses(Launcher.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        // Failures print their stack traces first, and the exit status is 0 only if run succeeded.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        // Sends every Log call to stdout, so the app's logs and the SDK classes' logs appear
        // between the printed screens.
        ShadowLog.stream = System.out;
        Application app = RuntimeEnvironment.getApplication();
        // Saved so that a later online step can restore the network after offline.
        NetworkInfo online = network().getActiveNetworkInfo();
        List<String> steps = new ArrayList<>(List.of(System.getProperty("launcher.args", "").split("\n")));
        // Splitting an empty property gives one empty string; removeIf drops it along with any
        // blank steps.
        steps.removeIf(String::isEmpty);
        // A leading offline takes effect before launch, so the app starts with no network; offline
        // steps later in the list act mid-run.
        if (!steps.isEmpty() && steps.get(0).equals("offline")) {
            shadowOf(network()).setActiveNetworkInfo(null);
            steps.remove(0);
        }
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        open(launch);
        show("start");
        for (String step : steps) {
            // Steps are name or name=value, and the limit of 2 keeps any later = inside the value.
            // For example, loading=42.9 gives the name loading and the value 42.9.
            String[] kv = step.split("=", 2);
            String value = kv.length > 1 ? kv[1] : null;
            switch (kv[0]) {
                case "tap": tap(value); break;
                case "back": back(); break;
                // These two steps mimic leaving the app and coming back: pause plus stop, then
                // restart plus resume.
                case "pause": top().pause().stop(); break;
                case "resume": top().restart().resume(); break;
                case "offline": shadowOf(network()).setActiveNetworkInfo(null); break;
                case "online": shadowOf(network()).setActiveNetworkInfo(online); break;
                case "return": returnFromOutside(); break;
                case "wait": pass(Long.parseLong(value)); break;
                // Any other name is taken as a JSBridge static method, so loading=42.9 calls
                // JSBridge.loading(42.9).
                default: call(kv[0], value);
            }
            show(step);
        }
    }

    private static ConnectivityManager network() {
        return (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    private ActivityController<? extends Activity> top() {
        return mStack.get(mStack.size() - 1);
    }

    /**
     * Pauses the current top, then creates, starts and resumes the new activity, and only then
     * stops the old one, the order Android follows when one activity covers another.
     */
    private void open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        if (!mStack.isEmpty()) {
            top().pause();
        }
        mStack.add(Robolectric.buildActivity(cls, intent).setup());
        if (mStack.size() > 1) {
            mStack.get(mStack.size() - 2).stop();
        }
    }

    /** Starts what the activities asked for and takes finished ones off the stack. */
    private void settle() throws ClassNotFoundException {
        ShadowActivity.IntentForResult next;
        // Each started intent is taken off the top activity's queue. One for this package opens on
        // the stack, and the loop then reads the new top's queue, so a chain of starts settles in
        // one call. An intent with no explicit component, such as a Settings action, counts as
        // another app.
        while (!mStack.isEmpty() && (next = shadowOf(top().get()).getNextStartedActivityForResult()) != null) {
            String pkg = next.intent.getComponent() == null ? null : next.intent.getComponent().getPackageName();
            if (RuntimeEnvironment.getApplication().getPackageName().equals(pkg)) {
                open(next.intent);
            } else {
                System.out.println("> another app: " + next.intent + " for result " + next.requestCode);
                // The app stays stopped while another app is in front, and mOutside keeps only the
                // latest such intent.
                top().pause().stop();
                mOutside = next;
            }
        }
        // Finished activities are destroyed from the top down, and each one left on top is brought
        // back with restart and resume.
        while (!mStack.isEmpty() && top().get().isFinishing()) {
            mStack.remove(mStack.size() - 1).pause().stop().destroy();
            if (!mStack.isEmpty()) {
                top().restart().resume();
            }
        }
    }

    private void returnFromOutside() {
        if (mOutside == null) {
            throw new IllegalStateException("no other app to return from");
        }
        // The other app always returns RESULT_CANCELED with no data, as when the user backs out of
        // it.
        shadowOf(top().get()).receiveResult(mOutside.intent, Activity.RESULT_CANCELED, null);
        mOutside = null;
        top().restart().resume();
    }

    private void pass(long ms) throws Exception {
        // Time passes in 100 ms slices, each with a short real sleep for work on other threads,
        // the looper's clock moving forward, then settle, so starts and finishes apply as they
        // happen. 250 gives slices at t = 0, 100 and 200, which is 300 ms; 0 gives none.
        for (long t = 0; t < ms; t += 100) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            settle();
        }
    }

    private void call(String name, String value) throws Exception {
        // The first public method with a matching name is used, so an overloaded name resolves to
        // whichever one getMethods lists first.
        for (Method m : JSBridge.class.getMethods()) {
            if (!m.getName().equals(name)) {
                continue;
            }
            Class<?>[] types = m.getParameterTypes();
            // The first parameter's type picks the conversion: double, boolean or JSONArray,
            // otherwise the raw string. A method with no parameters ignores the value.
            Object arg = types.length == 0 ? null
                    : types[0] == double.class ? Double.valueOf(value)
                    : types[0] == boolean.class ? Boolean.valueOf(value)
                    : types[0] == JSONArray.class ? new JSONArray(value) : value;
            m.invoke(null, types.length == 0 ? new Object[0] : new Object[] {arg});
            return;
        }
        throw new IllegalArgumentException("no JSBridge." + name);
    }

    private void tap(String text) {
        // Searches the views of every showing dialog and clicks the first Button whose text
        // matches exactly.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (!d.isShowing()) {
                continue;
            }
            for (View v : views(d.getWindow().getDecorView(), new ArrayList<>())) {
                if (v instanceof Button && text.equals(((Button) v).getText().toString())) {
                    v.performClick();
                    return;
                }
            }
        }
        throw new IllegalArgumentException("no button " + text);
    }

    private void back() {
        Activity a = top().get();
        // Sends a key down and then a key up, as a real press does, so both onKeyDown and onKeyUp
        // handlers see it.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    private static Context owner(Dialog d) {
        Context c = d.getContext();
        // Unwraps wrappers such as a themed context until it reaches an Activity; if none is an
        // Activity, it returns the last context it reached.
        while (!(c instanceof Activity) && c instanceof ContextWrapper) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        return c;
    }

    /**
     * Walks depth first, adding each parent before its children to out, which it returns.
     */
    private static List<View> views(View v, List<View> out) {
        out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                views(((ViewGroup) v).getChildAt(i), out);
            }
        }
        return out;
    }

    private void show(String step) throws Exception {
        // Each print comes after a second of virtual time, so answers posted with a delay already
        // show.
        pass(1000);
        System.out.println("=== " + step);
        System.out.println("activity: " + (mOutside != null ? "another app (" + mOutside.intent.getAction() + ")"
                : mStack.isEmpty() ? "none, the game is closed" : top().get().getClass().getName()));
        if (!mStack.isEmpty()) {
            print(top().get().findViewById(android.R.id.content));
        }
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Only dialogs owned by the activity in front are printed, so none print while another
            // app is in front or the game is closed.
            if (!d.isShowing() || mOutside != null || mStack.isEmpty() || owner(d) != top().get()) {
                continue;
            }
            System.out.println("dialog: " + d.getClass().getSimpleName());
            if (d instanceof AlertDialog) {
                System.out.println("  title: " + shadowOf(d).getTitle());
                System.out.println("  message: " + ((TextView) d.findViewById(android.R.id.message)).getText());
                for (int b : new int[] {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
                    System.out.println("  button: " + ((AlertDialog) d).getButton(b).getText());
                }
            } else {
                print(d.findViewById(android.R.id.content));
            }
        }
        // A toast prints only if it differs from the one last printed, so the same toast is not
        // repeated on later steps.
        if (ShadowToast.getLatestToast() != mLastToast) {
            mLastToast = ShadowToast.getLatestToast();
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    /**
     * Prints one line for each view below content: its class, its resource id name, text and text
     * colour for a TextView, a plain colour background, and whether it is shown. Colours are ARGB
     * hex, so opaque red prints as #FFFF0000.
     */
    private static void print(View content) {
        for (View v : views(content, new ArrayList<>())) {
            if (v == content) {
                continue;
            }
            StringBuilder line = new StringBuilder("  ").append(v.getClass().getSimpleName());
            if (v.getId() != View.NO_ID) {
                line.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            }
            if (v instanceof TextView) {
                line.append(" \"").append(((TextView) v).getText()).append("\" text=")
                        .append(String.format("#%08X", ((TextView) v).getCurrentTextColor()));
            }
            if (v.getBackground() instanceof ColorDrawable) {
                line.append(" bg=").append(String.format("#%08X", ((ColorDrawable) v.getBackground()).getColor()));
            }
            line.append(v.isShown() ? " shown" : " hidden");
            System.out.println(line);
        }
    }
}
