/*
 * Singleton that builds the reward, full-video, interstitial and native placements and the
 * periodic, timed, startup and silent triggers when an activity is created, then maps integer ad
 * type codes onto those placements. showAd records the requested code in
 * AdRuntimeState.currentAdType, and each placement's close callback reads it to pick the next ad,
 * so one code can describe a chain such as full video, then interstitial, then native. onTick
 * drives the periodic, timed, scene and silent ads from shared counters in AdRuntimeState. The
 * placements exist only after onActivityCreated, and showAd, canPlayAd and onTick all dereference
 * them.
 */
package core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import com.ht.adsdk.HTSplashActivity;
import com.ht.adsdk.core.config.AdConfig;
import com.ht.adsdk.core.config.AdRuntimeState;
import com.ht.adsdk.core.constants.AdEnums;
import com.ht.adsdk.ya.Ads;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

import app.ui.SplashActivity;
import callback.RuntimeConfig;

import java.util.Random;

import data.ResultInfo;

import manager.AdCallbacks;
import manager.BaseAdManager;

import result.ResultListener;

/**
 * 单例类，进行广告位实例化，以及对外广告位控制调用
 */
public class AdManager extends BaseAdManager implements api.AdController {

    /**
     * Created eagerly at class load, so getInstance never returns null and needs no locking.
     */
    public final static AdManager instance = new AdManager();

    public static AdManager getInstance() {
        return instance;
    }


    @Override
    public void onActivityCreated(Activity act) {
        super.onActivityCreated(act);
        rewardAd = new impl.RewardAdImpl(act, AdConfig.unitConfig.getRewardAdId(), new callback.RewardAdCallback() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Chains only when showingCount is zero or less, so a follow-up never starts while
                // another ad is still counted as showing.
                if (AdRuntimeState.showingCount.get() <= 0) {
                    // Codes 9, 14 and 15 follow the reward ad with interstitial, native and full
                    // video respectively, each skipped silently when not ready. Any other code
                    // falls to the configured after-reward type, which goes back through showAd
                    // and so overwrites currentAdType with that type.
                    if (AdRuntimeState.currentAdType == 9) {
                        if (interstitialAd.isReady())
                            interstitialAd.show();
                    } else if (AdRuntimeState.currentAdType == 14) {
                        if (nativeAd.isReady())
                            nativeAd.show();
                    } else if (AdRuntimeState.currentAdType == 15) {
                        if (fullVideoAd.isReady())
                            fullVideoAd.show();
                    } else if (AdRuntimeState.currentAdType == 18) {
                        playRandomAd();
                    }
                    else if ((AdConfig.unitConfig.getScenes() == null || rewardAd.hasReward())
                            && AdConfig.unitConfig.getAfterRewardAdType() != 0)
                        AdManager.this.showAd(AdConfig.unitConfig.getAfterRewardAdType());

                }
            }
        });
        // On full-video close, code 2 adds an interstitial, 13 adds native, 16 adds a reward ad
        // and 18 makes a random pick. Code 20 adds an interstitial or, if that is not ready,
        // native; the interstitial's own close handler then adds native, giving full video,
        // interstitial, native.
        fullVideoAd = new impl.FullScreenAdImpl(AdEnums.AdType.FULL_VIDEO, act, AdConfig.unitConfig.getFullVideoAdId(), new callback.FullScreenAdCallback() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                if (AdRuntimeState.showingCount.get() <= 0) {
                    if (AdRuntimeState.currentAdType == 2) {
                        if (interstitialAd.isReady())
                            interstitialAd.show();
                    } else if (AdRuntimeState.currentAdType == 13) {
                        if (nativeAd.isReady())
                            nativeAd.show();
                    } else if (AdRuntimeState.currentAdType == 16) {
                        if (rewardAd.isReady())
                            rewardAd.show(false);
                    } else if (AdRuntimeState.currentAdType == 18) { //随机播放
                        playRandomAd();
                    } else if (AdRuntimeState.currentAdType == 20) {
                        if (interstitialAd.isReady())
                            interstitialAd.show();
                        else if (nativeAd.isReady())
                            nativeAd.show();
                    }
                }
            }

            @Override
            public void onAdFailed() {
                // On failure it falls back to native after one second, posted to the main looper
                // so the show runs on the UI thread whatever thread reported the failure.
                new Handler(Looper.getMainLooper()).postDelayed(this::showNativeFallback, 1000);
            }

            private void showNativeFallback() {
                if (nativeAd.isReady())
                    nativeAd.show();
            }
        });
        interstitialAd = new impl.FullScreenAdImpl(AdEnums.AdType.INSERT, act, AdConfig.unitConfig.getInterstitialAdId(), new callback.FullScreenAdCallback() {

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                if (AdRuntimeState.showingCount.get() <= 0) {
                    // Codes 19 and 20 both follow the interstitial with native; code 20 arrives
                    // here after the full-video step.
                    if (AdRuntimeState.currentAdType == 19) {
                        if (nativeAd.isReady())
                            nativeAd.show();
                    } else if (AdRuntimeState.currentAdType == 20) {
                        if (nativeAd.isReady())
                            nativeAd.show();
                    }
                }
            }

            @Override
            public void onAdFailed() {
                // Same one-second native fallback as the full-video placement.
                new Handler(Looper.getMainLooper()).postDelayed(this::showNativeFallback, 1000);
            }

            private void showNativeFallback() {
                if (nativeAd.isReady())
                    nativeAd.show();
            }
        });
        nativeAd = new impl.NativeAdImpl(act, AdConfig.unitConfig.getNativeAdId(), new callback.NativeAdCallback());
        periodicTrigger = new impl.PeriodicTrigger(act);
        timedAd = new impl.TimedAd(act, AdConfig.unitConfig.getTimedAdId());
        startupTask = new impl.StartupTask(act);
        silentAdTrigger = new impl.SilentAdTrigger();
        eventReceiver = new impl.AdEventReceiver();
        registry.EventRegistry.getInstance().register(eventReceiver);
        // startupTask starts last, after every placement and trigger above has been assigned and
        // the receiver registered.
        startupTask.start();

        initXiaomiSdk(act);
        if (util.PreloadPolicy.isAllowed()) {
            // shouldPreload is evaluated on the calling thread and captured in a final local
            // before the background thread uses it.
            final boolean preload = shouldPreload();
            new Thread(() -> startBackgroundTasks(preload)).start();
        }
    }

    @Override
    public boolean showAd(Integer adType) {
        // Recorded before any readiness check, so the close handlers chain by this code even when
        // nothing is shown here; it stays set until the next showAd or a reset to 0.
        AdRuntimeState.currentAdType = adType;
        switch (adType) {
            case 1:
            case 2:
            case 13:
            case 16:
            case 20: {
                if (fullVideoAd.isReady()) {
                    fullVideoAd.show();
                    return true;
                }
                break;
            }
            case 4:
            case 19: {
                if (interstitialAd.isReady()) {
                    interstitialAd.show();
                    return true;
                }
                break;
            }
            case 6: {
                if (nativeAd.isReady()) {
                    nativeAd.show();
                    return true;
                }
                break;
            }
            case 7:
            case 9:
            case 14:
            case 15: {
                if (rewardAd.isReady()) {
                    rewardAd.show(false);
                    return true;
                }
                break;
            }
            // the follow-up ad of types 8, 10, 11 and 12 is sent through the dispatcher
            case 8: {
                boolean shown = false;
                if (nativeAd.isReady()) {
                    nativeAd.show();
                    shown = true;
                }
                if (fullVideoAd.isReady()) {
                    // Resetting the code to 0 makes the close handler of the ad just shown match
                    // no chain branch, so the follow-up comes only from the dispatched event. The
                    // event is sent only when the second placement is ready, and the return value
                    // reflects only the first ad.
                    AdRuntimeState.currentAdType = 0;
                    event.EventDispatcher.getInstance().send(30, 700);
                }
                return shown;
            }
            case 10: {
                boolean shown = false;
                if (nativeAd.isReady()) {
                    nativeAd.show();
                    shown = true;
                }
                if (rewardAd.isReady()) {
                    AdRuntimeState.currentAdType = 0;
                    event.EventDispatcher.getInstance().send(31, 700);
                }
                return shown;
            }
            case 11: {
                boolean shown = false;
                if (interstitialAd.isReady()) {
                    interstitialAd.show();
                    shown = true;
                }
                if (fullVideoAd.isReady()) {
                    AdRuntimeState.currentAdType = 0;
                    event.EventDispatcher.getInstance().send(30, 700);
                }
                return shown;
            }
            case 12: {
                boolean shown = false;
                if (interstitialAd.isReady()) {
                    interstitialAd.show();
                    shown = true;
                }
                if (rewardAd.isReady()) {
                    AdRuntimeState.currentAdType = 0;
                    event.EventDispatcher.getInstance().send(31, 700);
                }
                return shown;
            }
            case 18: {
                // nextInt(100) yields 0 to 99, so a percent of 30 picks the reward ad for 30 of
                // 100 draws. Neither placement is checked for readiness, and false is returned in
                // both cases.
                if (new Random().nextInt(100) < AdConfig.unitConfig.getRandomRewardPercent())
                    rewardAd.show(false);
                else
                    fullVideoAd.show();
                return false;
            }
        }
        // Unlisted codes, and listed ones whose placement is not ready, return false without
        // showing anything.
        return false;
    }

    private void startSplashIfNeeded(Activity act) {
        // Runs as the activity hook and skips splash activities and disabled ads. Only splash mode
        // 2 launches the splash, and it uses the manager's context rather than the activity.
        if (act instanceof SplashActivity
                || AdConfig.adsDisabled) {
            return;
        }
        com.ht.adsdk.core.config.AdUnitIdConfig adUnitIdInfo = AdConfig.unitConfig;
        if (adUnitIdInfo != null) {
            if (adUnitIdInfo.getSplashMode().equals(2))
                HTSplashActivity.start(context);
        }
    }

    private void startBackgroundTasks(final boolean preload) {
        if (preload) {
            // Only the side effects of these isReady calls matter, because their results are
            // discarded.
            rewardAd.isReady();
            fullVideoAd.isReady();
            interstitialAd.isReady();
            nativeAd.isReady();
            if (AdConfig.unitConfig.getStatisticsSwitch() != 0) {
                // The interval is multiplied by 1000 before sending, so an interval of 60 is sent
                // as 60000.
                event.EventDispatcher.getInstance().send(19, AdConfig.unitConfig.getStatisticsInterval() * 1000);
            }
        }
    }

    @Override
    public AdCallbacks.ActivityHook getActivityHook() {
        return this::startSplashIfNeeded;
    }

    @Override
    public boolean requestExit(Activity act) {
        // Always returns true at once; the exit result arrives later through killOnFatalError.
        com.xiaomi.gamecenter.sdk.a_2.F().X(act, AdManager::killOnFatalError);
        return true;
    }

    public static void killOnFatalError(int errCode) {
        // Any other code is ignored and the process keeps running.
        if (errCode == 10001)
            android.os.Process.killProcess(android.os.Process.myPid());
    }

    public void initMiMoSdk(Context context, IMediationConfigInitListener initListener) {
        // Initializes MiMo with the configured app id and name and with debug off, then calls f0
        // on the same game-center object.
        MiMoNewSdk.init(context.getApplicationContext(),
                AdConfig.unitConfig.getMimoAppId(),
                AdConfig.unitConfig.getMimoAppName(),
                new MIMOAdSdkConfig.Builder().setDebug(false).build(),
                initListener);
        com.xiaomi.gamecenter.sdk.a_2.F().f0(context);
    }

    public boolean canPlayAd(Integer adType) {
        // The mapping differs from showAd: 8 and 10 check native and 11 and 12 check interstitial,
        // the placement showAd tries first. Codes 15 and 16 are not listed and return false. Code
        // 18 is always true because showAd's random branch does not check readiness.
        switch (adType) {
            case 1:
            case 2:
            case 13:
            case 20: {
                if (fullVideoAd.isReady()) {
                    return true;
                }
                break;
            }
            case 4:
            case 11:
            case 12:
            case 19: {
                if (interstitialAd.isReady()) {
                    return true;
                }
                break;
            }
            case 6:
            case 8:
            case 10: {
                if (nativeAd.isReady()) {
                    return true;
                }
                break;
            }
            case 7:
            case 9:
            case 14: {
                if (rewardAd.isReady()) {
                    return true;
                }
                break;
            }
            case 18: {
                return true;
            }
        }
        return false;
    }

    public final void setWebViewSuffix() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // On Android P and later, each process that uses WebView needs its own data directory,
            // and the suffix can be set only before WebView is first used in the process. That is
            // why this runs from onAttachBaseContext.
            WebView.setDataDirectorySuffix(android.app.Application.getProcessName());
        }
    }

    public final void initXiaomiSdk(Activity activity) {
        // The result code and info are ignored, so the outcome of initialization has no effect
        // here.
        com.xiaomi.gamecenter.sdk.a_2.F().Z(activity, new ResultListener() {
            @Override
            public void onResult(int resultCode, ResultInfo resultInfo) {

            }
        });
    }

    //静默广告
    @Override
    public void onTick() {
        // Both early returns skip the counter, so tickCount counts only ticks that have ticking
        // enabled and no ad on screen.
        if (!AdRuntimeState.isTickEnabled())
            return;
        if (AdRuntimeState.showingCount.get() > 0)
            return;
        AdRuntimeState.tickCount++;
        // Every sixth counted tick sends the periodic event, so ticks 6, 12 and 18 fire.
        if (periodicTrigger.isEnabled() && AdRuntimeState.tickCount % 6 == 0)
            event.EventDispatcher.getInstance().send(6, 0);
        // The modulus is the timed interval times 1000, divided by the 5000 ms tick interval: an
        // interval of 60 gives 12, so every twelfth counted tick sends the timed event.
        if (timedAd.isEnabled() && AdRuntimeState.tickCount % (AdConfig.unitConfig.getTimedAdInterval() * 1000L / TICK_INTERVAL_MS) == 0) {
            event.EventDispatcher.getInstance().send(17, 0);
        }
        // The periodic and timed events above still fire when ads are disabled; only scenes and
        // silent ads stop here.
        if (AdConfig.adsDisabled) return;
        // A configured scene "0" takes precedence and replaces the silent ad for this tick.
        if (AdConfig.unitConfig.getScenes() != null && AdConfig.unitConfig.getScenes().has("0"))
            Ads.triggerScene("0");
        else
        if (AdRuntimeState.canShowSilentAd()) {
            AdRuntimeState.silentAdCount++;
            // With a period of 3, silent counts 3, 6 and 9 use the periodic ad and all other
            // counts use the default.
            if (AdConfig.unitConfig.getSilentAdPeriod() > 0 && AdRuntimeState.silentAdCount > 0
                    && AdRuntimeState.silentAdCount % AdConfig.unitConfig.getSilentAdPeriod() == 0)
                silentAdTrigger.trigger(AdConfig.unitConfig.getPeriodicSilentAd());
            else
                silentAdTrigger.trigger(AdConfig.unitConfig.getDefaultSilentAd());
        }
    }

    @Override
    public void onAttachBaseContext(Application app) {
        super.onAttachBaseContext(app);
        // Runs from AdApplication.attachBaseContext, before onCreate, which is early enough for
        // the WebView suffix rule.
        setWebViewSuffix();
        Ads.init(getInstance(), event.EventDispatcher.getInstance());
    }

    @Override
    public void onApplicationCreate(Application app, RuntimeConfig config) {
        super.onApplicationCreate(app, config);
        // The MiMo SDK is initialized once, with the config just loaded, before any ad loads.
        initMiMoSdk(app, new IMediationConfigInitListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailed(int errorCode) {
                android.util.Log.e(AdApplication.tag, "MiMo init failed: " + errorCode);
            }
        });
    }

    @Override
    public void onActivityStarted(Activity activity) {
        super.onActivityStarted(activity);
    }

    @Override
    public AdCallbacks.LifecycleListener getLifecycleListener() {
        // A new forwarding listener is returned on each call. Every callback goes back to this
        // manager, including onActivityCreated, which rebuilds all placements for each created
        // activity.
        return new AdCallbacks.LifecycleListener() {
            @Override
            public void onActivityCreated(Activity activity) {
                AdManager.this.onActivityCreated(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                AdManager.this.onActivityStarted(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                AdManager.this.onActivityDestroyed(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                AdManager.this.onActivityResumed(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                AdManager.this.onActivityPaused(activity);
            }

            @Override
            public void onActivityStopped(Activity activity) {
                AdManager.this.onActivityStopped(activity);
            }
        };
    }

    /**
     * 随机广告投放
     */
    public final void playRandomAd(){
        // Makes two independent draws: with an ad percent of 50 and an interstitial percent of 40,
        // the interstitial is chosen 20% of the time, native 30% and nothing 50%. A chosen
        // placement that is not ready shows nothing, and there is no fallback to the other.
        if(new Random().nextInt(100)< AdConfig.unitConfig.getRandomAdPercent()){
            if(new Random().nextInt(100)< AdConfig.unitConfig.getRandomInterstitialPercent()){
                if (interstitialAd.isReady()) {
                    interstitialAd.show();
                }
            } else {
                if (nativeAd.isReady()) {
                    nativeAd.show();
                }
            }
        }
    }
}
