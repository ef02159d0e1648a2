/*
 * A thin wrapper over android.util.Log. Callers join TAG_PREFIX onto their own tags.
 */
package p4;

import android.util.Log;

public final class Logger {
    public static final String TAG_PREFIX = "MiGameSDK";

    private Logger() {
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }
}
