/*
 * Tests the irTest singleton bridge: listeners set on it hear callback names, its show calls drive
 * the ad manager's placements, and its getters return Unity's current activity and a shared
 * instance. Each ad test first creates the launcher activity so that the placements exist and have
 * preloaded. The callbacks are captured through dynamic proxies that write to one shared list. The
 * listener fields on the singleton are set back to null at the end of each ad test.
 */
package com.ht.adsdk.game.ir;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.ht.adsdk.HTMainActivity;
import com.ht.adsdk.core.config.AdRuntimeState;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class irTestTest {
    /**
     * Every proxy made in a test appends to this list, so the order of entries across different
     * listeners is the order of the calls.
     */
    private final List<String> heard = new ArrayList<>();
    private final irTest bridge = irTest.getInstance();

    /** A Unity listener that notes each callback, with its argument if any. */
    private irTestDemo2 listener() {
        // For a call with no arguments, args is null and only the method name is recorded. With an
        // argument, a space and its string follow, so an argument that prints as empty leaves a
        // trailing space. The boolean from List.add is ignored for void listener methods.
        return (irTestDemo2) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{irTestDemo2.class},
                (proxy, method, args) -> heard.add(method.getName() + (args == null ? "" : " " + args[0])));
    }

    /** Creates the launcher activity and waits for its placements' preload. */
    private static void createActivity() throws InterruptedException {
        // The real 300 ms sleep lets the preload work off the main thread finish. idle() then runs
        // the callbacks it posted to the main looper.
        Robolectric.buildActivity(HTMainActivity.class).setup();
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void reportsInitializationAndInterstitialsThenTriggersSceneSeven() throws Exception {
        createActivity();
        bridge.setUnityInitializationListener(listener());
        bridge.setUnityInterstitialListener(listener());
        // Each init overload reports completion once, which gives the two leading entries.
        bridge.init("key");
        bridge.init("key", new String[0]);
        // The interstitial callbacks arrive before showInterstitial returns, since the list is
        // checked without idling the looper.
        bridge.showInterstitial();
        assertEquals(Arrays.asList("onSdkInitializationCompleted", "onSdkInitializationCompleted",
                "onInterstitialAdOpened", "onInterstitialAdShowSucceeded", "onInterstitialAdClosed"), heard);
        assertEquals(4, AdRuntimeState.currentAdType);
        // Resetting to 0 proves that the placement overload sets the type to 4 again by itself.
        AdRuntimeState.currentAdType = 0;
        bridge.showInterstitial("level_end");
        assertEquals(4, AdRuntimeState.currentAdType);
        bridge.setUnityInterstitialListener(null);
        bridge.setUnityInitializationListener(null);
    }

    @Test
    public void rewardsThePlacementThenShowsTheRewardAd() throws Exception {
        createActivity();
        bridge.setUnityRewardedVideoListener(listener());
        bridge.showRewardedVideo();
        assertEquals(Arrays.asList("onRewardedVideoAdOpened", "onRewardedVideoAdStarted", "onRewardedVideoAdEnded",
                "onRewardedVideoAdRewarded {\"placement_reward_name\":\"Virtual Item\",\"placement_name\":\"DefaultRewardedVideo\","
                        + "\"placement_reward_amount\":\"1\",\"placement_id\":\"0\"}",
                "onRewardedVideoAdClosed"), heard);
        // The log is cleared first, so index 0 is the reward unit's show entry, which the looper
        // then posts.
        ShadowLog.clear();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowLog.getLogsForTag("MiMoStandIn").get(0).msg.startsWith("ad reward_unit shown"));

        heard.clear();
        // Three callbacks come before the failure here, because the failure is the fourth entry
        // after the clear.
        bridge.doFailed();
        assertEquals("onRewardedVideoAdShowFailed ", heard.get(3));
        bridge.setUnityRewardedVideoListener(null);
        // Shows with no listener set; the test passes as long as nothing throws.
        bridge.showRewardedVideo("shop");
    }

    @Test
    public void givesUnitysActivityAndTheAdQualitySingleton() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        UnityPlayer.currentActivity = activity;
        assertSame(activity, bridge.getUnityActivity());
        assertSame(irDemo4.getInstance(), irDemo1.getInstance());
        assertEquals(irDemo1.VERSION, irDemo1.getSDKVersion());
    }
}
