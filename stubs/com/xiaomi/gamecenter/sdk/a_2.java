/*
 * Stand-in for the game-center SDK's entry object, which can't be had here: its initialization
 * succeeds at once, and its exit dialog answers that the player confirmed (10001).
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import data.ResultInfo;
import result.ResultListener;

public class a_2 {
    public static final String TAG = "GameCenterStandIn";
    private static final a_2 instance = new a_2();

    public interface ExitListener {
        void onExit(int code);
    }

    public static a_2 F() {
        return instance;
    }

    public void Z(Activity activity, ResultListener listener) {
        Log.i(TAG, "init on " + activity.getClass().getSimpleName());
        listener.onResult(0, new ResultInfo());
    }

    public void X(Activity activity, ExitListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onExit(10001));
    }

    public void f0(Context context) {
        Log.i(TAG, "ads ready for " + context.getPackageName());
    }
}
