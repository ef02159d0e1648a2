/*
 * Tests the splash flow under Robolectric: whether the launcher activity forwards to the splash
 * activity, and how the splash activity lays out and closes in portrait and landscape. The helpers
 * advance the main looper's simulated clock, take the next activity start that Robolectric
 * recorded, and swap the static ad unit config for the shipped JSON asset with one key changed.
 * Tests flip the static AdConfig.adsDisabled and reset it right away, but a configure call leaves
 * AdConfig.unitConfig replaced after the test.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.ht.adsdk.HTMainActivity;
import com.ht.adsdk.HTSplashActivity;
import com.ht.adsdk.core.config.AdConfig;
import com.ht.adsdk.core.config.AdUnitIdConfig;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Advances the paused main looper by ms of simulated time and runs every task that falls due.
     * Delayed closes can then be checked without real waiting.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Returns and removes the oldest recorded activity start, or null when none is queued. Because
     * the entry is consumed, each check sees only the starts made after the previous call.
     */
    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Re-reads the asset on every call, so only the given key differs from the shipped values. A
     * change made by an earlier call in the same test is not kept.
     */
    private static void configure(String key, Object value) throws Exception {
        JSONObject json = new JSONObject(new String(RuntimeEnvironment.getApplication().getAssets().open(AdConfig.ASSET).readAllBytes()));
        AdConfig.unitConfig = new AdUnitIdConfig(json.put(key, value));
    }

    @Test
    public void splashModeTwoStartsTheSplashOverOtherActivities() throws Exception {
        // The manifest's launcher is the main activity, so the splash screen is reached only
        // through its forwarding.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(HTMainActivity.class.getName(), launch.getComponent().getClassName());
        Robolectric.buildActivity(HTMainActivity.class).setup();
        assertEquals(HTSplashActivity.class.getName(), nextStarted().getComponent().getClassName());

        // A splash activity starts nothing itself. With adsDisabled set, or with splashMode set to
        // 1, the main activity no longer starts the splash.
        Robolectric.buildActivity(HTSplashActivity.class).setup();
        assertNull(nextStarted());
        AdConfig.adsDisabled = true;
        Robolectric.buildActivity(HTMainActivity.class).setup();
        AdConfig.adsDisabled = false;
        assertNull(nextStarted());
        configure("splashMode", 1);
        Robolectric.buildActivity(HTMainActivity.class).setup();
        assertNull(nextStarted());
    }

    @Test
    public void portraitShowsTheLogoUnderTheContainerAndClosesAtOnce() {
        // Uses the default portrait configuration, where no splash ad is loaded and the activity
        // finishes during setup.
        SplashActivity splash = Robolectric.buildActivity(HTSplashActivity.class).setup().get();
        ImageView logo = splash.findViewById(R.id.com_ht_adsdk_main_splash_logo_img);
        assertNotNull(logo.getDrawable());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.com_ht_adsdk_main_splash_logo_wrapper).getVisibility());
        int height = app.getResources().getDisplayMetrics().heightPixels;
        // The heights are truncated fractions of the screen height. For example, with heightPixels
        // 470 the container gets (int) 399.5 = 399 and the logo gets (int) 70.5 = 70, one pixel
        // short of the full height.
        assertEquals((int) (height * 0.85), splash.containerParams.height);
        assertEquals((int) (height * 0.15), splash.logoParams.height);
        assertNull(splash.splashAd);
        assertTrue(splash.isFinishing());
        // Exactly one entry is expected under the base activity's log tag for the whole create
        // sequence.
        assertEquals(1, ShadowLog.getLogsForTag("DEMO_AD_BaseActivity").size());
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeShowsTheSplashAdAndClosesASecondAfterItEnds() {
        SplashActivity splash = Robolectric.buildActivity(HTSplashActivity.class).setup().get();
        assertEquals(View.GONE, splash.logoContainer.getVisibility());
        // Runs only the tasks that are already due, which puts the ad view into the splash
        // container.
        idle(0);
        assertEquals(1, splash.splashContainer.getChildCount());
        // With timeout T, T + 999 ms leaves the activity open and the next millisecond finishes
        // it. The close therefore lands exactly 1000 ms after splashTimeout.
        idle(SplashActivity.splashTimeout + 999);
        assertFalse(splash.isFinishing());
        idle(1);
        assertTrue(splash.isFinishing());
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeCloseWhilePausedWaitsForResume() {
        ActivityController<HTSplashActivity> controller = Robolectric.buildActivity(HTSplashActivity.class).setup();
        // Pauses before the close is due. The close, due at T + 1000, is held while the activity
        // is paused and happens on resume.
        controller.pause();
        idle(SplashActivity.splashTimeout + 1000);
        assertFalse(controller.get().isFinishing());
        controller.resume();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeAdErrorIsLoggedAndCloses() throws Exception {
        // An empty splashAdId makes the ad load fail. The second entry under the splash tag
        // reports the error code, and the close follows 1000 ms later.
        configure("splashAdId", "");
        SplashActivity splash = Robolectric.buildActivity(HTSplashActivity.class).setup().get();
        idle(0);
        assertTrue(ShadowLog.getLogsForTag(SplashActivity.tag).get(1).msg.startsWith("onError, code=-100"));
        idle(1000);
        assertTrue(splash.isFinishing());
    }
}
