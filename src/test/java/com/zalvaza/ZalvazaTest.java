/*
 * Tests two helpers: the advertising-id fetch, which answers with empty values, and
 * CoreUsercentrics, which initializes the consent library from manifest meta-data and answers
 * callbacks with strings. The options the library was initialized with are read back through
 * Usercentrics.isReady. Later steps edit the installed package's meta-data bundle and call
 * initialize again to see how each key changes the options or makes initialization fail.
 */
package com.zalvaza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;

import com.unity3d.player.UnityPlayer;
import com.usercentrics.sdk.Usercentrics;
import com.usercentrics.sdk.UsercentricsOptions;
import com.usercentrics.sdk.models.common.UsercentricsLoggerLevel;
import com.zalvaza.gaid.GoogleAdvertisingId;
import com.zalvaza.privacy.usercentrics.CoreUsercentrics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ZalvazaTest {
    private final List<String> heard = new ArrayList<>();

    @Test
    public void advertisingIdAnswersEmpty() {
        // The callback gets limited=false and an id and an error that both print as empty.
        GoogleAdvertisingId.fetchAdvertisingIdInfo((limited, id, error) -> heard.add(limited + "," + id + "," + error));
        assertEquals(Arrays.asList("false,,"), heard);
    }

    @Test
    public void consentInitializesFromTheManifestAndAnswersUnity() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        UnityPlayer.currentActivity = activity;
        // Both consent calls answer their callback with an empty string.
        CoreUsercentrics.INSTANCE.showSecondLayer(heard::add, false);
        CoreUsercentrics.INSTANCE.showFirstLayerIfNeeded(heard::add, false, 0, false);
        assertEquals(Arrays.asList("", ""), heard);
        UsercentricsOptions[] options = new UsercentricsOptions[1];
        Usercentrics.isReady(o -> options[0] = o, e -> { });
        assertEquals(UsercentricsLoggerLevel.WARNING, options[0].loggerLevel);
        assertEquals("local-settings", options[0].settingsId);

        // Edits the installed package's meta-data in place, so the next initialize reads the new
        // values.
        Bundle metaData = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo("app.ui").applicationInfo.metaData;
        // With a rule set id present, settingsId comes back null; logger level 7 maps to NONE.
        metaData.putString("com.zalvaza.privacy.usercentrics.RULE_SET_ID", "rules");
        metaData.putInt("com.zalvaza.privacy.usercentrics.LOGGER_LEVEL", 7);
        CoreUsercentrics.INSTANCE.initialize(activity);
        Usercentrics.isReady(o -> options[0] = o, e -> { });
        assertEquals("rules", options[0].ruleSetId);
        assertEquals(null, options[0].settingsId);
        assertEquals(UsercentricsLoggerLevel.NONE, options[0].loggerLevel);

        metaData.remove("com.zalvaza.privacy.usercentrics.RULE_SET_ID");
        metaData.remove("com.zalvaza.privacy.usercentrics.SETTINGS_ID");
        // The log is cleared so that the two entries counted come only from this failing
        // initialize call.
        ShadowLog.clear();
        CoreUsercentrics.INSTANCE.initialize(activity);
        assertTrue(ShadowLog.getLogsForTag(CoreUsercentrics.TAG).get(1).msg.startsWith("Can't initialize"));
        assertEquals(2, ShadowLog.getLogsForTag(CoreUsercentrics.TAG).size());
    }
}
