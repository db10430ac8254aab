/*
 * Switches an activity's window to full screen. It removes the title bar, lets content fill the
 * short-edge display cutout on Android P and later, and adds the layout-fullscreen,
 * hide-navigation and fullscreen system UI flags. It must run before the activity sets its content
 * view, because window features cannot be requested after that.
 */
package demo;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class Fit {
    private Activity mAc;

    public Fit(Activity activity) {
        mAc = activity;
    }

    public void openFullScreenModel() {

        // full screen model
        mAc.requestWindowFeature(Window.FEATURE_NO_TITLE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // full cutout screen model, for display cutout screen
            WindowManager.LayoutParams lp = mAc.getWindow().getAttributes();

            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            mAc.getWindow().setAttributes(lp);
        }

        // OR-ing into the current flags keeps any flags that are already set.
        int nFlag = mAc.getWindow().getDecorView().getSystemUiVisibility();

        nFlag |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;

        // full navigation bar
        nFlag |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;

        // full statusbar
        nFlag |= View.SYSTEM_UI_FLAG_FULLSCREEN;

        mAc.getWindow().getDecorView().setSystemUiVisibility(nFlag);

    }
}
