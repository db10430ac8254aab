/*
 * Shows a full-screen dialog over the game that the back key cannot cancel, with a tip line, a
 * percent line, text colours, a background colour and text visibility that are each set by one
 * call. A single main-looper Handler runs the tip rotation through mNextTip, which posts itself
 * again each second. setTips and dismissSplash remove any pending run first, so only one rotation
 * runs at a time. Rotation starts only when setTips is called while the dialog is already showing;
 * showSplash does not start it.
 */
package demo;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.qyssld.vivo.R;

/**
 * Full-screen loading screen over the game while it loads. The game script drives it through
 * JSBridge: tips, percent, colours, and hideSplash.
 */
public class SplashDialog extends Dialog {
    private static final int TIP_INTERVAL = 1000;

    private View mRoot;
    private TextView mTipView;
    private TextView mPercentView;
    private String[] mTips = new String[0];
    private int mTipIndex = 0;
    private Handler mHandler = new Handler(Looper.getMainLooper());

    // Shows the next tip each second, in turn, while the dialog shows.
    private Runnable mNextTip = new Runnable() {
        @Override
        public void run() {
            // An empty list ends the chain without posting again, so the tip view keeps whatever
            // text it last had.
            if (mTips.length == 0) {
                return;
            }
            // The modulo wraps the index: with tips {a, b}, runs 0, 1, 2 show a, b, a.
            mTipView.setText(mTips[mTipIndex % mTips.length]);
            mTipIndex++;
            mHandler.postDelayed(this, TIP_INTERVAL);
        }
    };

    public SplashDialog(Context context) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        setContentView(R.layout.splash_dialog);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        setCancelable(false);
        mRoot = findViewById(R.id.splash_root);
        mTipView = findViewById(R.id.splash_tip);
        mPercentView = findViewById(R.id.splash_percent);
    }

    public void showSplash() {
        show();
    }

    public void dismissSplash() {
        mHandler.removeCallbacks(mNextTip);
        dismiss();
    }

    public void setTips(String[] tips) {
        // Without this removal the old chain would keep posting alongside the one started below.
        mHandler.removeCallbacks(mNextTip);
        mTips = tips;
        mTipIndex = 0;
        if (isShowing()) {
            mNextTip.run();
        }
    }

    public void setPercent(int percent) {
        mPercentView.setText(percent + "%");
    }

    public void setFontColor(int color) {
        mTipView.setTextColor(color);
        mPercentView.setTextColor(color);
    }

    public void setBackgroundColor(int color) {
        mRoot.setBackgroundColor(color);
    }

    public void showTextInfo(boolean isShow) {
        // GONE rather than INVISIBLE, so the hidden texts also give up their layout space.
        int visibility = isShow ? View.VISIBLE : View.GONE;
        mTipView.setVisibility(visibility);
        mPercentView.setVisibility(visibility);
    }
}
