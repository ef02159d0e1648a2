package base;

import android.app.Activity;

import util.LogUtil;

public abstract class BaseActivity extends Activity {
    /** Runs as the splash closes, just before it finishes. */
    public void onSplashFinish() {
        LogUtil.log("DEMO_AD_BaseActivity", "onSplashFinish " + getClass().getSimpleName());
    }
}
