/*
 * Reads the bundled JSON config into static fields that the rest of the ad layer reads. unitConfig
 * stays null until load has run, and BaseAdManager.onApplicationCreate is the caller that runs it.
 */
package com.ht.adsdk.core.config;

import android.content.Context;

import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** The ad config that ships with the app in assets/ad_config.json, loaded when the app starts. */
public class AdConfig {
    public static final String ASSET = "ad_config.json";
    public static AdUnitIdConfig unitConfig;
    public static boolean adsDisabled;

    public static void load(Context context) {
        try (InputStream in = context.getAssets().open(ASSET)) {
            JSONObject json = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            unitConfig = new AdUnitIdConfig(json);
            // optBoolean gives false when the key is absent, so ads stay enabled unless the config
            // says otherwise.
            adsDisabled = json.optBoolean("adsDisabled");
        } catch (IOException | org.json.JSONException e) {
            // A missing or malformed asset stops startup with an unchecked exception, so
            // unitConfig is never left half set.
            throw new IllegalStateException("cannot read " + ASSET, e);
        }
    }
}
