/*
 * Starts and builds the splash screen. It sets its layout, then calls the inherited layoutSplash
 * and loadSplashAd in that order.
 */
package com.ht.adsdk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.ui.R;
import app.ui.SplashActivity;

public class HTSplashActivity extends SplashActivity {
    public static void start(Context context) {
        // FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity, such as the application,
        // start this activity.
        context.startActivity(new Intent(context, HTSplashActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.com_ht_adsdk_activity_splash);
        layoutSplash();
        loadSplashAd();
    }
}
