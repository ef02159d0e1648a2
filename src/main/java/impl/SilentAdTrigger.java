package impl;

import core.AdManager;
import util.LogUtil;

/** Shows an ad that the player did not ask for, by its ad type code. */
public class SilentAdTrigger {
    public void trigger(int adType) {
        LogUtil.log("DEMO_AD_SilentAdTrigger", "silent ad " + adType);
        AdManager.getInstance().showAd(adType);
    }
}
