/*
 * Tests the AdManager singleton: startup ticks, placement preload on activity creation, the ad
 * chain each show code produces, placement checks, tick-driven events and silent ads, random ads,
 * exit, and the Ads entry points. The ad SDK's log lines show what was displayed, and shown()
 * collects them in order and clears the log. setUp resets the static runtime counters.
 * createActivity builds the launcher activity, waits for its preload and stops the scheduled
 * ticks. Time moves in whole simulated seconds on the main looper.
 */
package core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.Process;

import com.ht.adsdk.HTMainActivity;
import com.ht.adsdk.core.config.AdConfig;
import com.ht.adsdk.core.config.AdRuntimeState;
import com.ht.adsdk.core.config.AdUnitIdConfig;
import com.ht.adsdk.ya.Ads;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import registry.EventRegistry;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    /**
     * The singleton is shared by every test, so its placements and triggers come from the latest
     * activity created.
     */
    private final AdManager manager = AdManager.getInstance();
    private final List<Integer> events = new ArrayList<>();

    @Before
    public void setUp() {
        // Static counters would otherwise carry over from earlier tests. Each test starts with no
        // ad on screen and ticks disabled.
        AdRuntimeState.showingCount.set(0);
        AdRuntimeState.currentAdType = 0;
        AdRuntimeState.tickCount = 0;
        AdRuntimeState.silentAdCount = 0;
        AdRuntimeState.tickEnabled = false;
    }

    /** Creates the launcher activity, waits for its placements' preload and stops the ticks. */
    private void createActivity() throws InterruptedException {
        Robolectric.buildActivity(HTMainActivity.class).setup();
        Thread.sleep(300);
        idle(0);
        // With the scheduled ticks stopped, tests can call onTick by hand without extra ticks
        // changing the counts.
        manager.onApplicationTerminate();
    }

    private static void idle(int seconds) {
        // idle(0) runs only the tasks already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * JUnit creates a new test instance for each method, so this cache, and the changes kept in
     * it, last for one test only.
     */
    private JSONObject config;

    /** Changes one value of the shipped config, keeping the earlier changes of this test. */
    private void configure(String key, Object value) throws Exception {
        if (config == null)
            config = new JSONObject(new String(RuntimeEnvironment.getApplication().getAssets().open(AdConfig.ASSET).readAllBytes()));
        // put() changes the cached object, and a new AdUnitIdConfig is built from it on each call.
        AdConfig.unitConfig = new AdUnitIdConfig(config.put(key, value));
    }

    /** The unit ids that the ad SDK showed since the last call, in order. */
    private static List<String> shown() {
        // For a line such as "ad reward_unit shown on ...", split(" ")[1] gives reward_unit.
        List<String> units = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MiMoStandIn"))
            if (item.msg.contains(" shown on "))
                units.add(item.msg.split(" ")[1]);
        ShadowLog.clear();
        return units;
    }

    private void recordEvents() {
        // Records the what of every message the registry dispatches.
        EventRegistry.getInstance().register(msg -> events.add(msg.what));
    }

    @Test
    public void startLoadsConfigInitializesMiMoAndTicks() throws Exception {
        // The config and the SDK are ready before any activity exists, so they are set up when the
        // application starts.
        assertNotNull(AdConfig.unitConfig);
        assertTrue(MiMoNewSdk.isInitialized());
        Robolectric.buildActivity(HTMainActivity.class).setup();
        // Five seconds give one tick. After onTerminate, ten more seconds add none.
        idle(5);
        assertEquals(1, AdRuntimeState.tickCount);
        ((Application) RuntimeEnvironment.getApplication()).onTerminate();
        idle(10);
        assertEquals(1, AdRuntimeState.tickCount);
    }

    @Test
    public void createdActivityGetsPreloadedPlacementsAndReceiver() throws Exception {
        // a second activity replaces the placements and the receiver, and starts no second statistics
        createActivity();
        createActivity();
        assertTrue(AdRuntimeState.isTickEnabled());
        // The registry's receiver is the manager's, from the latest activity.
        assertSame(manager.eventReceiver, EventRegistry.getInstance().getReceiver());
        assertNotNull(manager.periodicTrigger);
        assertNotNull(manager.silentAdTrigger);
        // Ready at the first ask: the background preload loaded them.
        assertTrue(manager.rewardAd.isReady());
        assertTrue(manager.fullVideoAd.isReady());
        assertTrue(manager.interstitialAd.isReady());
        assertTrue(manager.nativeAd.isReady());
        // The statistics event comes after its interval, then again.
        idle(59);
        assertEquals(0, ShadowLog.getLogsForTag("DEMO_AD_Statistics").size());
        idle(61);
        assertEquals(2, ShadowLog.getLogsForTag("DEMO_AD_Statistics").size());
    }

    /**
     * isReady starts a load on each placement, and idle(0) delivers the results. shown() drops the
     * earlier log. Four 4-second steps, 16 s in all, let each ad in the chain show and close
     * before the next follows. Returns the units shown, in order.
     */
    private List<String> showAndClose(int code) {
        manager.rewardAd.isReady();
        manager.fullVideoAd.isReady();
        manager.interstitialAd.isReady();
        manager.nativeAd.isReady();
        idle(0);
        shown();
        manager.showAd(code);
        for (int i = 0; i < 4; i++)
            idle(4);
        return shown();
    }

    @Test
    public void showAdFollowsEachCodesChain() throws Exception {
        createActivity();
        String full = "full_video_unit", insert = "interstitial_unit", nat = "native_unit", reward = "reward_unit";
        // Each row is a code followed by the units it is expected to show. Codes 3 and 5 show
        // nothing.
        Object[][] chains = {
                {1, full}, {2, full, insert}, {13, full, nat}, {20, full, insert, nat},
                {4, insert}, {19, insert, nat}, {6, nat},
                {9, reward, insert}, {14, reward, nat}, {15, reward, full},
                // any other code after a granted reward: the after-reward type (4)
                {7, reward, insert}, {16, full, reward, insert},
                // the second ad comes from the dispatched event
                {8, nat, full}, {10, nat, reward, insert}, {11, insert, full},
                // after the reward, the interstitial just shown is not loaded again
                {12, insert, reward},
                {3}, {5},
        };
        for (Object[] chain : chains) {
            List<Object> expected = new ArrayList<>(Arrays.asList(chain).subList(1, chain.length));
            assertEquals("code " + chain[0], expected, new ArrayList<Object>(showAndClose((Integer) chain[0])));
            // A count of zero after each chain shows every ad in it was closed.
            assertEquals(0, AdRuntimeState.showingCount.get());
        }
    }

    @Test
    public void showAdShowsNothingWhenNotReadyAndFailureFallsBackToNative() throws Exception {
        createActivity();
        configure("fullVideoAdId", "");
        // A new activity rebuilds the placements, so the empty full-video id takes effect.
        Robolectric.buildActivity(HTMainActivity.class).setup();
        idle(0);
        shown();
        // Returns false because the full-video ad could not load.
        assertFalse(manager.showAd(1));
        // the failed load of the full-video ad brings the native ad one second later
        idle(1);
        assertEquals(Arrays.asList("native_unit"), shown());
    }

    @Test
    public void canPlayAdChecksThePlacementOfEachCode() throws Exception {
        createActivity();
        for (int code : new int[]{1, 2, 4, 6, 7, 8, 9, 10, 11, 12, 13, 14, 18, 19, 20})
            assertTrue("code " + code, manager.canPlayAd(code));
        for (int code : new int[]{3, 15, 16})
            assertFalse("code " + code, manager.canPlayAd(code));
        // Code 8's chain begins with the native ad and code 11's with the interstitial, so only
        // code 8 is affected by the native ad being used.
        manager.nativeAd.show();
        assertFalse(manager.canPlayAd(8));
        assertTrue(manager.canPlayAd(11));
    }

    @Test
    public void onTickSendsPeriodicAndTimedEventsAndSilentAds() throws Exception {
        createActivity();
        recordEvents();
        List<Integer> silent = new ArrayList<>();
        // Twelve ticks, 4 s apart. The silent ad type runs 6, 6, 4 in a repeating cycle, the
        // events 6, 6 and 17 are dispatched, and every tick counts a silent ad.
        for (int tick = 1; tick <= 12; tick++) {
            manager.onTick();
            silent.add(AdRuntimeState.currentAdType);
            idle(4);
        }
        assertEquals(Arrays.asList(6, 6, 4, 6, 6, 4, 6, 6, 4, 6, 6, 4), silent);
        assertEquals(Arrays.asList(6, 6, 17), events);
        assertEquals(12, AdRuntimeState.silentAdCount);

        // an ad on screen, or ticks not yet enabled, leave the count alone
        AdRuntimeState.showingCount.set(1);
        manager.onTick();
        AdRuntimeState.showingCount.set(0);
        AdRuntimeState.tickEnabled = false;
        manager.onTick();
        assertEquals(12, AdRuntimeState.tickCount);
    }

    @Test
    public void onTickPrefersSceneZeroAndStopsAdsWhenDisabled() throws Exception {
        createActivity();
        recordEvents();
        // With scene 0 set to 4, the tick uses that type and shows no silent ad.
        configure("scenes", new JSONObject().put("0", 4));
        manager.onTick();
        assertEquals(4, AdRuntimeState.currentAdType);
        assertEquals(0, AdRuntimeState.silentAdCount);
        idle(4);

        AdConfig.adsDisabled = true;
        AdRuntimeState.currentAdType = 0;
        // With ads disabled, the tick sets no ad type, and only one event, 6, is recorded across
        // both ticks.
        AdRuntimeState.tickCount = 5;
        manager.onTick();
        AdConfig.adsDisabled = false;
        idle(0);
        assertEquals(0, AdRuntimeState.currentAdType);
        assertEquals(Arrays.asList(6), events);
    }

    @Test
    public void randomAdsFollowTheirPercents() throws Exception {
        createActivity();
        // With random ads off, code 18 shows the reward ad when its percent is 100 and the
        // full-video ad when it is 0.
        configure("randomAdPercent", 0);
        configure("randomRewardPercent", 100);
        assertEquals(Arrays.asList("reward_unit"), showAndClose(18));
        configure("randomRewardPercent", 0);
        assertEquals(Arrays.asList("full_video_unit"), showAndClose(18));

        // playRandomAd picks the interstitial at 100 percent and the native ad at 0. With
        // randomAdPercent 0 it shows nothing, even with the native ad loaded.
        configure("randomAdPercent", 100);
        configure("randomInterstitialPercent", 100);
        manager.playRandomAd();
        assertEquals(Arrays.asList("interstitial_unit"), shown());
        configure("randomInterstitialPercent", 0);
        manager.playRandomAd();
        assertEquals(Arrays.asList("native_unit"), shown());
        configure("randomAdPercent", 0);
        manager.nativeAd.isReady();
        idle(0);
        manager.playRandomAd();
        assertEquals(Arrays.asList(), shown());
    }

    @Test
    public void requestExitEndsTheProcessOnConfirmation() throws Exception {
        createActivity();
        // requestExit returns true at once, but the process is killed only when the looper runs
        // the confirmation.
        assertTrue(manager.requestExit(Robolectric.buildActivity(HTMainActivity.class).get()));
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        idle(0);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        ShadowProcess.clearKilledProcesses();
        // With argument 0, killOnFatalError leaves the process running.
        AdManager.killOnFatalError(0);
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void adsTriggerSceneAndShowRewardVideo() throws Exception {
        createActivity();
        shown();
        // Scene 7 shows the interstitial at once. Scene 8 and showRewardVideo show nothing until
        // the looper runs, and then only the reward ad appears.
        Ads.triggerScene("7");
        assertEquals(Arrays.asList("interstitial_unit"), shown());
        Ads.triggerScene("8");
        Ads.showRewardVideo(new ArrayList<>());
        assertEquals(Arrays.asList(), shown());
        idle(0);
        assertEquals(Arrays.asList("reward_unit"), shown());
    }
}
