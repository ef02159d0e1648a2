/*
 * Does the Unity side's part for the Unity-facing classes: sets Unity's current activity,
 * implements the listeners and makes the calls, printing what comes back. Not part of the test run:
 * mvn -q test -Dtest=UnityExample -Drobolectric.logging=stdout
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ht.adsdk.HTMainActivity;
import com.ht.adsdk.game.ir.irDemo1;
import com.ht.adsdk.game.ir.irTest;
import com.ht.adsdk.game.ir.irTestDemo2;
import com.unity3d.player.UnityPlayer;
import com.zalvaza.gaid.GoogleAdvertisingId;
import com.zalvaza.privacy.usercentrics.CoreUsercentrics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class UnityExample {
    @Test
    public void run() throws Exception {
        // Sets the engine's current activity first, before the bridge is touched.
        UnityPlayer.currentActivity = Robolectric.buildActivity(HTMainActivity.class).setup().get();
        // A dynamic proxy implements the Unity listener, so every callback is printed with its
        // arguments. Returning null suits only void methods; a callback with a primitive return
        // type would throw on unboxing.
        irTestDemo2 unity = (irTestDemo2) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{irTestDemo2.class},
                (proxy, method, args) -> {
                    System.out.println("unity <- " + method.getName() + (args == null ? "" : " " + Arrays.toString(args)));
                    return null;
                });
        irTest bridge = irTest.getInstance();
        // The one proxy is registered for the initialization, rewarded and interstitial callbacks
        // alike.
        bridge.setUnityInitializationListener(unity);
        bridge.setUnityRewardedVideoListener(unity);
        bridge.setUnityInterstitialListener(unity);
        bridge.init("app-key");
        // The pause lets init finish posting its work before idle() runs everything queued on the
        // main looper.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        bridge.showRewardedVideo("shop");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        bridge.showInterstitial();
        System.out.println("unity activity " + bridge.getUnityActivity() + ", ad quality SDK " + irDemo1.getSDKVersion());
        // The callback prints the limited flag, the id and the error text exactly as they arrive.
        GoogleAdvertisingId.fetchAdvertisingIdInfo((limited, id, error) ->
                System.out.println("unity <- advertising id: limited " + limited + ", id '" + id + "', error '" + error + "'"));
        CoreUsercentrics.INSTANCE.showSecondLayer(response -> System.out.println("unity <- consent '" + response + "'"), false);
    }
}
