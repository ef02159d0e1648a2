package impl;

import android.app.Activity;
import android.text.TextUtils;

import com.ht.adsdk.core.constants.AdEnums;

import callback.FullScreenAdCallback;

/**
 * An interstitial on its own unit id, shown by the timed event (17) when it is loaded; the first
 * event only starts its load.
 */
public class TimedAd {
    private final String unitId;
    private final FullScreenAdImpl ad;

    public TimedAd(Activity activity, String unitId) {
        this.unitId = unitId;
        ad = new FullScreenAdImpl(AdEnums.AdType.INSERT, activity, unitId, new FullScreenAdCallback());
    }

    public boolean isEnabled() {
        return !TextUtils.isEmpty(unitId);
    }

    public void show() {
        if (ad.isReady())
            ad.show();
    }
}
