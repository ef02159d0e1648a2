/*
 * A full-screen placement that logs under the label NATIVE and reports to a native callback.
 */
package impl;

import android.app.Activity;

import callback.NativeAdCallback;

public class NativeAdImpl extends FullScreenAdImpl {
    public NativeAdImpl(Activity activity, String unitId, NativeAdCallback callback) {
        super("NATIVE", activity, unitId, callback);
    }
}
