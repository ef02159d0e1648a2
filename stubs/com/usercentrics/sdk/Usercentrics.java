/* Stand-in for the Usercentrics consent SDK, which can't be had here: ready once initialized. */
package com.usercentrics.sdk;

import android.content.Context;
import android.util.Log;

import java.util.function.Consumer;

public class Usercentrics {
    private static volatile UsercentricsOptions options;

    public static void initialize(Context context, UsercentricsOptions usercentricsOptions) {
        Log.i("UsercentricsStandIn", "initialized for " + context.getPackageName());
        options = usercentricsOptions;
    }

    public static void isReady(Consumer<UsercentricsOptions> onSuccess, Consumer<String> onFailure) {
        if (options != null)
            onSuccess.accept(options);
        else
            onFailure.accept("not initialized");
    }
}
