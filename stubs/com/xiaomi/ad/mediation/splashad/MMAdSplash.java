/*
 * Stand-in for the MiMo ad SDK's splash placement, which can't be had here. A load for a non-empty
 * unit id puts a plain "Ad" view into the splash container and reports shown, then dismissed after
 * the config's splashAdTimeOut; an empty one reports an error. Results arrive on the main looper.
 */
package com.xiaomi.ad.mediation.splashad;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

public class MMAdSplash {
    private final Context context;
    private final String unitId;

    public interface SplashAdInteractionListener {
        void onAdShow();

        void onAdClicked();

        void onAdSkip();

        void onAdDismissed();

        void onError(MMAdError error);
    }

    public MMAdSplash(Context context, String unitId) {
        this.context = context;
        this.unitId = unitId;
    }

    public void onCreate() {
    }

    public void load(MMAdConfig config, SplashAdInteractionListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> {
            if (unitId == null || unitId.isEmpty()) {
                listener.onError(new MMAdError(-100, 0, "no unit id"));
                return;
            }
            TextView ad = new TextView(context);
            ad.setText("Ad");
            ad.setTextColor(Color.WHITE);
            ad.setBackgroundColor(0xFF3949AB);
            ad.setGravity(Gravity.CENTER);
            config.getSplashContainer().addView(ad, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            Log.i("MiMoStandIn", "splash ad " + unitId + " shown");
            listener.onAdShow();
            main.postDelayed(listener::onAdDismissed, config.splashAdTimeOut);
        });
    }
}
