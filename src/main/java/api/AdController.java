package api;

import android.app.Activity;

/**
 * What the game side (com.ht.adsdk.ya.Ads) asks of the ad layer; core.AdManager implements it.
 */
public interface AdController {
    boolean showAd(Integer adType);

    boolean requestExit(Activity act);

    void onTick();
}
