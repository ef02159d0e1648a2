/*
 * Stand-in for the MiMo ad SDK's reward, full-screen and native placements, which can't be had
 * here. After MiMoNewSdk.init, a load for a non-empty unit id gives an ad and an empty one an
 * error; a loaded ad, once shown, reports shown, then after SHOW_MS its reward and closed. Every
 * result but the show arrives on the main looper.
 */
package com.xiaomi.ad.mediation;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

public class MMAd {
    public static final String TAG = "MiMoStandIn";
    public static final long SHOW_MS = 3000;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final String unitId;
    private volatile boolean loaded;

    public interface AdListener {
        void onAdLoaded();

        void onAdError(MMAdError error);

        void onAdShown();

        void onAdReward();

        void onAdClosed();
    }

    public MMAd(Context context, String unitId) {
        this.unitId = unitId;
    }

    public void load(MMAdConfig config, AdListener listener) {
        main.post(() -> {
            if (!MiMoNewSdk.isInitialized()) {
                listener.onAdError(new MMAdError(-1, 0, "sdk not initialized"));
            } else if (unitId == null || unitId.isEmpty()) {
                listener.onAdError(new MMAdError(-100, 0, "no unit id"));
            } else {
                loaded = true;
                listener.onAdLoaded();
            }
        });
    }

    public void show(Activity activity, AdListener listener) {
        if (!loaded) {
            main.post(() -> listener.onAdError(new MMAdError(-200, 0, "no ad loaded")));
            return;
        }
        loaded = false;
        Log.i(TAG, "ad " + unitId + " shown on " + activity.getClass().getSimpleName());
        listener.onAdShown();
        main.postDelayed(() -> {
            listener.onAdReward();
            Log.i(TAG, "ad " + unitId + " closed");
            listener.onAdClosed();
        }, SHOW_MS);
    }
}
