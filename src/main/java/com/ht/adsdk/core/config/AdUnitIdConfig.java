/*
 * Wraps the parsed config object and reads each setting from it on every call. Nothing is checked
 * or cached when the object is built, so a missing key only shows up as a default value: optString
 * gives an empty string and optInt gives 0.
 */
package com.ht.adsdk.core.config;

import org.json.JSONObject;

/** Unit ids, splash mode, scenes, percents and intervals of the ad config. */
public class AdUnitIdConfig {
    private final JSONObject json;

    public AdUnitIdConfig(JSONObject json) {
        // The object is kept as a reference, so every getter reads whatever it holds at the time
        // of the call.
        this.json = json;
    }

    public String getMimoAppId() {
        return json.optString("mimoAppId");
    }

    public String getMimoAppName() {
        return json.optString("mimoAppName");
    }

    public Integer getSplashMode() {
        // The boxed result comes from optInt, so it is never null, and a missing splashMode reads
        // as 0.
        return json.optInt("splashMode");
    }

    public String getSplashAdId() {
        return json.optString("splashAdId");
    }

    public String getRewardAdId() {
        return json.optString("rewardAdId");
    }

    public String getFullVideoAdId() {
        return json.optString("fullVideoAdId");
    }

    public String getInterstitialAdId() {
        return json.optString("interstitialAdId");
    }

    public String getNativeAdId() {
        return json.optString("nativeAdId");
    }

    public String getTimedAdId() {
        return json.optString("timedAdId");
    }

    /** Seconds between timed events. */
    public int getTimedAdInterval() {
        // With a missing key this reads 0, not an error.
        return json.optInt("timedAdInterval");
    }

    public int getAfterRewardAdType() {
        return json.optInt("afterRewardAdType");
    }

    public int getRandomRewardPercent() {
        return json.optInt("randomRewardPercent");
    }

    public int getRandomAdPercent() {
        return json.optInt("randomAdPercent");
    }

    public int getRandomInterstitialPercent() {
        return json.optInt("randomInterstitialPercent");
    }

    public int getSilentAdPeriod() {
        return json.optInt("silentAdPeriod");
    }

    public int getDefaultSilentAd() {
        return json.optInt("defaultSilentAd");
    }

    public int getPeriodicSilentAd() {
        return json.optInt("periodicSilentAd");
    }

    public int getStatisticsSwitch() {
        return json.optInt("statisticsSwitch");
    }

    /** Seconds between statistics events. */
    public int getStatisticsInterval() {
        // AdEventReceiver multiplies this by 1000 for the repost delay, so 30 reposts the
        // statistics event after 30000 ms. A missing key gives 0, which reposts it with no delay.
        return json.optInt("statisticsInterval");
    }

    /** Ad type codes keyed by scene id, or null when the config has no scenes. */
    public JSONObject getScenes() {
        // optJSONObject also gives null when "scenes" holds something other than an object.
        return json.optJSONObject("scenes");
    }
}
