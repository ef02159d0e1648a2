/*
 * Base of core.AdManager: keeps the application, loads the ad config when the application is
 * created, forwards the activity lifecycle to getLifecycleListener(), runs getActivityHook() for
 * each created activity, and calls onTick() every five seconds on the main looper.
 */
package manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.ht.adsdk.core.config.AdConfig;

import callback.RuntimeConfig;
import util.LogUtil;

public abstract class BaseAdManager {
    public static final String tag = "DEMO_AD_BaseAdManager";
    /**
     * The first tick comes one interval after onApplicationCreate, and each later tick comes one
     * interval after the previous one ran.
     */
    public static final long TICK_INTERVAL_MS = 5000;

    /**
     * These fields are not set here. AdEventReceiver reads rewardAd, fullVideoAd, periodicTrigger
     * and timedAd from them.
     */
    public impl.RewardAdImpl rewardAd;
    public impl.FullScreenAdImpl fullVideoAd;
    public impl.FullScreenAdImpl interstitialAd;
    public impl.NativeAdImpl nativeAd;
    public impl.PeriodicTrigger periodicTrigger;
    public impl.TimedAd timedAd;
    public impl.StartupTask startupTask;
    public impl.SilentAdTrigger silentAdTrigger;
    public impl.AdEventReceiver eventReceiver;
    public Application context;

    private Handler tickHandler;
    /**
     * Each run calls onTick and then posts itself again, so the loop lasts until removeCallbacks
     * removes it.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            onTick();
            tickHandler.postDelayed(this, TICK_INTERVAL_MS);
        }
    };

    /**
     * Sets context before onApplicationCreate runs.
     */
    public void onAttachBaseContext(Application app) {
        context = app;
    }

    public void onApplicationCreate(Application app, RuntimeConfig config) {
        context = app;
        // The config is loaded before the callbacks are registered and the ticks are posted, so
        // both run with unitConfig set. A bad asset throws here.
        AdConfig.load(app);
        // The listener and hook are fetched once and called without a null check, so both must be
        // non-null.
        final AdCallbacks.LifecycleListener listener = getLifecycleListener();
        final AdCallbacks.ActivityHook hook = getActivityHook();
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                listener.onActivityCreated(activity);
                // The hook runs after the listener for each created activity.
                hook.onActivityCreated(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                listener.onActivityStarted(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                listener.onActivityResumed(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                listener.onActivityPaused(activity);
            }

            @Override
            public void onActivityStopped(Activity activity) {
                listener.onActivityStopped(activity);
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                listener.onActivityDestroyed(activity);
            }
        });
        // The handler is bound to the main looper, so ticks run on the main thread whatever thread
        // calls this method.
        if (tickHandler == null)
            tickHandler = new Handler(Looper.getMainLooper());
        // Removing first means that a second call restarts the delay instead of starting a second
        // loop.
        tickHandler.removeCallbacks(tick);
        tickHandler.postDelayed(tick, TICK_INTERVAL_MS);
    }

    /**
     * Stops the tick loop. Calling onApplicationCreate again starts it again.
     */
    public void onApplicationTerminate() {
        if (tickHandler != null)
            tickHandler.removeCallbacks(tick);
    }

    public void onActivityCreated(Activity activity) {
        LogUtil.log(tag, "onActivityCreated " + activity.getClass().getSimpleName());
    }

    public void onActivityStarted(Activity activity) {
    }

    public void onActivityResumed(Activity activity) {
    }

    public void onActivityPaused(Activity activity) {
    }

    public void onActivityStopped(Activity activity) {
    }

    public void onActivityDestroyed(Activity activity) {
    }

    /** Whether the placements of a created activity are loaded ahead of their first show. */
    public boolean shouldPreload() {
        // Returns true by default. A subclass can override it to return false.
        return true;
    }

    public abstract void onTick();

    public abstract AdCallbacks.ActivityHook getActivityHook();

    public abstract AdCallbacks.LifecycleListener getLifecycleListener();
}
