/*
 * Holds the two interfaces that BaseAdManager gets from its subclass and calls from the
 * application's activity lifecycle callbacks.
 */
package manager;

import android.app.Activity;

public final class AdCallbacks {
    private AdCallbacks() {
    }

    /** Runs for each created activity, after the lifecycle listener. */
    public interface ActivityHook {
        void onActivityCreated(Activity activity);
    }

    /**
     * Gets every lifecycle event except save-instance-state. On creation it runs before the hook.
     */
    public interface LifecycleListener {
        void onActivityCreated(Activity activity);

        void onActivityStarted(Activity activity);

        void onActivityResumed(Activity activity);

        void onActivityPaused(Activity activity);

        void onActivityStopped(Activity activity);

        void onActivityDestroyed(Activity activity);
    }
}
