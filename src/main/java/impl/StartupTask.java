package impl;

import android.app.Activity;

import com.ht.adsdk.core.config.AdRuntimeState;

import util.LogUtil;

/** Enables the ad ticks once an activity has started up; a second start changes nothing. */
public class StartupTask {
    private final Activity activity;

    public StartupTask(Activity activity) {
        this.activity = activity;
    }

    public void start() {
        LogUtil.log("DEMO_AD_StartupTask", "start on " + activity.getClass().getSimpleName());
        AdRuntimeState.tickEnabled = true;
    }
}
