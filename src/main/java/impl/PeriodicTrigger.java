package impl;

import android.app.Activity;

import com.ht.adsdk.core.config.AdConfig;

/** Shows an interstitial on the periodic event (6), like TimedAd on the interstitial unit id. */
public class PeriodicTrigger extends TimedAd {
    public PeriodicTrigger(Activity activity) {
        super(activity, AdConfig.unitConfig.getInterstitialAdId());
    }
}
