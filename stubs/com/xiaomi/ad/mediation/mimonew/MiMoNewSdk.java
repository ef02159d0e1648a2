/*
 * Stand-in for the MiMo ad SDK's entry point, which can't be had here: init with an app id
 * succeeds, without one it fails; ads load only once it has succeeded.
 */
package com.xiaomi.ad.mediation.mimonew;

import android.content.Context;
import android.util.Log;

import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;

public class MiMoNewSdk {
    private static volatile boolean initialized;

    public static void init(Context context, String appId, String appName, MIMOAdSdkConfig config,
                            IMediationConfigInitListener listener) {
        initialized = appId != null && !appId.isEmpty();
        Log.i("MiMoStandIn", "init " + appName + " (" + appId + "): " + initialized);
        if (initialized)
            listener.onSuccess();
        else
            listener.onFailed(-1);
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
