/*
 * What the game's Unity-facing classes call: scenes map to ad type codes through the config, and
 * the reward ad goes through the event dispatcher, so it is shown on the main looper whatever
 * thread asks.
 */
package com.ht.adsdk.ya;

import com.ht.adsdk.core.config.AdConfig;

import org.json.JSONObject;

import java.util.ArrayList;

import api.AdController;
import event.EventDispatcher;
import util.LogUtil;

public class Ads {
    public static final String tag = "DEMO_AD_Ads";
    private static AdController controller;
    private static EventDispatcher dispatcher;

    public static void init(AdController adController, EventDispatcher eventDispatcher) {
        controller = adController;
        dispatcher = eventDispatcher;
    }

    /** Shows the ad code that the config's scenes give this scene id; an unknown scene shows nothing. */
    public static void triggerScene(String sceneId) {
        JSONObject scenes = AdConfig.unitConfig.getScenes();
        LogUtil.log(tag, "triggerScene " + sceneId);
        if (scenes != null && scenes.has(sceneId))
            controller.showAd(scenes.optInt(sceneId));
    }

    public static void showRewardVideo(ArrayList<Object> bizParams) {
        LogUtil.log(tag, "showRewardVideo " + bizParams);
        dispatcher.send(31, 0);
    }
}
