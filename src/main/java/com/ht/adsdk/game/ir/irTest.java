package com.ht.adsdk.game.ir;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.widget.FrameLayout;

import com.ht.adsdk.ya.Ads;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;

public class irTest {
    private static final irTest mInstance = new irTest();
    private String TAG = "AndroidBridge";
    private FrameLayout mBannerContainer;
    private irTestDemo2 mUnityRewardedVideoListener;
    private irTestDemo2 mUnityRewardedVideoManualListener;
    private irTestDemo2 mUnityInitializationListener;
    private irTestDemo2 mUnityOfferwallListener;
    private irTestDemo2 mUnityInterstitialListener;
    private irTestDemo2 mUnitySegmentListener;
    private irTestDemo2 mUnityBannerListener;
    private irTestDemo2 mUnityLevelPlayBannerListener;
    private irTestDemo2 mUnityImpressionDataListener;
    private Handler mUIHandler;

    private irTest() {
    }

    public void doFailed() {
        this.onRewardedVideoAdOpened();
        this.onRewardedVideoAdStarted();
        this.onRewardedVideoAdEnded();
        if (this.mUnityRewardedVideoListener != null) {
            this.mUnityRewardedVideoListener.onRewardedVideoAdShowFailed("");
        }
        this.onRewardedVideoAdClosed();
    }

    public void doReward(String placementName) {
        this.onRewardedVideoAdOpened();
        this.onRewardedVideoAdStarted();
        this.onRewardedVideoAdEnded();
        if (this.mUnityRewardedVideoListener != null) {
            this.mUnityRewardedVideoListener.onRewardedVideoAdRewarded("{\"placement_reward_name\":\"Virtual Item\",\"placement_name\":\"" + placementName + "\",\"placement_reward_amount\":\"1\",\"placement_id\":\"0\"}");
        }
        this.onRewardedVideoAdClosed();
    }

    private void MyLog(String error) {
        Log.d(this.TAG, error);
    }

    public void showInterstitial() {
        this.onInterstitialAdOpened();
        this.onInterstitialAdShowSucceeded();
        this.onInterstitialAdClosed();
        Ads.triggerScene("7");
    }

    public void showRewardedVideo() {
        this.showRewardedVideo("DefaultRewardedVideo");
    }

    public static synchronized irTest getInstance() {
        return mInstance;
    }

    public void showRewardedVideo(String placementName) {
        // The reward is granted before the ad is shown
        this.doReward(placementName);
        ArrayList<Object> bizParm = new ArrayList<>();
        bizParm.add(888);
        Ads.showRewardVideo(bizParm);
    }

    public void showInterstitial(String placementName) {
        this.onInterstitialAdOpened();
        this.onInterstitialAdShowSucceeded();
        this.onInterstitialAdClosed();
        Ads.triggerScene("7");
    }

    public void setUnityInitializationListener(irTestDemo2 listener) {
        this.mUnityInitializationListener = listener;
    }

    public void setUnityRewardedVideoListener(irTestDemo2 listener) {
        this.mUnityRewardedVideoListener = listener;
    }

    public void setUnityRewardedVideoManualListener(irTestDemo2 listener) {
        this.mUnityRewardedVideoManualListener = listener;
    }

    public void setUnityInterstitialListener(irTestDemo2 listener) {
        this.mUnityInterstitialListener = listener;
    }

    public void setUnityOfferwallListener(irTestDemo2 listener) {
        this.mUnityOfferwallListener = listener;
    }

    public void setUnitySegmentListener(irTestDemo2 listener) {
        this.mUnitySegmentListener = listener;
    }

    public void setUnityBannerListener(irTestDemo2 listener) {
        this.mUnityBannerListener = listener;
    }


    public void setUnityBannerLevelPlayListener(irTestDemo2 listener) {
        this.mUnityLevelPlayBannerListener = listener;
    }

    public void setUnityImpressionDataListener(irTestDemo2 listener) {
        this.mUnityImpressionDataListener = listener;
    }

    public void onInitializationComplete() {
        if (this.mUnityInitializationListener != null) {
            this.mUnityInitializationListener.onSdkInitializationCompleted();
        }
    }

    public void onInterstitialAdOpened() {
        if (this.mUnityInterstitialListener != null) {
            this.mUnityInterstitialListener.onInterstitialAdOpened();
        }
    }

    public void onInterstitialAdClosed() {
        if (this.mUnityInterstitialListener != null) {
            this.mUnityInterstitialListener.onInterstitialAdClosed();
        }
    }

    public void onInterstitialAdShowSucceeded() {
        if (this.mUnityInterstitialListener != null) {
            this.mUnityInterstitialListener.onInterstitialAdShowSucceeded();
        }
    }

    public void onRewardedVideoAdOpened() {
        if (this.mUnityRewardedVideoListener != null) {
            this.mUnityRewardedVideoListener.onRewardedVideoAdOpened();
        }
    }

    public void onRewardedVideoAdClosed() {
        if (this.mUnityRewardedVideoListener != null) {
            this.mUnityRewardedVideoListener.onRewardedVideoAdClosed();
        }
    }

    public void onRewardedVideoAdStarted() {
        if (this.mUnityRewardedVideoListener != null) {
            this.mUnityRewardedVideoListener.onRewardedVideoAdStarted();
        }
    }

    public void onRewardedVideoAdEnded() {
        if (this.mUnityRewardedVideoListener != null) {
            this.mUnityRewardedVideoListener.onRewardedVideoAdEnded();
        }
    }

    public Activity getUnityActivity() {
        return UnityPlayer.currentActivity;
    }

    public void init(String appKey) {
        this.onInitializationComplete();
    }

    public void init(String appKey, String[] metaKeysArr) {
        this.onInitializationComplete();
    }

    private void loadAndShowBanner(String appKey, int adPlacement, int bannerType, int positionX, String positionY, boolean defaultPlacement) {
    }

    public void clearRewardedVideoServerParams() {
    }

    public void destroyBanner() {
    }

    public void displayBanner() {
    }

    public String getAdvertiserId() {
        return "";
    }

    public void getOfferwallCredits() {
    }

    public String getPlacementInfo(String placementName) {
        return "";
    }

    public void hideBanner() {
    }

    public void initISDemandOnly(String appKey, String[] adProductsArr) {
    }

    public boolean isBannerPlacementCapped(String placementName) {
        return true;
    }

    public boolean isISDemandOnlyInterstitialReady(String instanceId) {
        return true;
    }

    public boolean isISDemandOnlyRewardedVideoAvailable(String instanceId) {
        return true;
    }

    public boolean isInterstitialPlacementCapped(String placementName) {
        return true;
    }

    public boolean isInterstitialReady() {
        return true;
    }

    public boolean isOfferwallAvailable() {
        return true;
    }

    public boolean isRewardedVideoAvailable() {
        return true;
    }

    public boolean isRewardedVideoPlacementCapped(String placementName) {
        return true;
    }

    public void launchTestSuite() {
    }

    public void loadBanner(String appKey, int adPlacement, int bannerType, int positionX, String positionY, boolean defaultPlacement) {
    }

    public void loadISDemandOnlyInterstitial(String instanceId) {
    }

    public void loadISDemandOnlyRewardedVideo(String instanceId) {
    }

    public void loadInterstitial() {
    }

    public void loadRewardedVideo() {
    }

    public void onInterstitialAdClicked() {
    }

    public void onInterstitialAdClicked(String placementName) {
    }

    public void onInterstitialAdClosed(String placementName) {
    }

    public void onInterstitialAdOpened(String placementName) {
    }

    public void onInterstitialAdReady() {
    }

    public void onInterstitialAdReady(String placementName) {
    }

    public boolean onOfferwallAdCredited(int credits, int totalCredits, boolean totalCreditsFlag) {
        return true;
    }

    public void onOfferwallAvailable(boolean result) {
    }

    public void onOfferwallClosed() {
    }

    public void onOfferwallOpened() {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onRewardedVideoAdClicked(String placementName) {
    }

    public void onRewardedVideoAdClosed(String placementName) {
    }

    public void onRewardedVideoAdLoadSuccess(String placementName) {
    }

    public void onRewardedVideoAdOpened(String placementName) {
    }

    public void onRewardedVideoAdReady() {
    }

    public void onRewardedVideoAdRewarded(String placementName) {
    }

    public void onRewardedVideoAvailabilityChanged(boolean result) {
    }

    public void onSegmentReceived(String segmentName) {
    }

    public void setAdRevenueData(String dataSource, String impressionData) {
    }

    public void setAdaptersDebug(boolean value) {
    }

    public void setClientSideCallbacks(boolean status) {
    }

    public void setConsent(boolean consent) {
    }

    public boolean setDynamicUserId(String userId) {
        return true;
    }

    public void setManualLoadRewardedVideo(boolean status) {
    }

    public void setMetaData(String metaKey, String metaValue) {
    }

    public void setMetaData(String metaKey, String[] metaValuesArr) {
    }

    public void setNetworkData(String key, String value) {
    }

    public void setOfferwallCustomParams(String params) {
    }

    public void setPluginData(String key, String value, String extraData) {
    }

    public void setRewardedVideoCustomParams(String params) {
    }

    public void setRewardedVideoServerParams(String params) {
    }

    public void setSegment(String segmentName) {
    }

    public void setUnityInterstitialLevelPlayListener(irTestDemo2 listener) {
    }

    public void setUnityRewardedVideoLevelPlayListener(irTestDemo2 listener) {
    }

    public void setUnityRewardedVideoManualLevelPlayListener(irTestDemo2 listener) {
    }

    public void setUserId(String userId) {
    }

    public void setWaterfallConfiguration(String key, String value) {
    }

    public void shouldTrackNetworkState(boolean track) {
    }

    public void showISDemandOnlyInterstitial(String instanceId) {
    }

    public void showISDemandOnlyRewardedVideo(String instanceId) {
    }

    public void showOfferwall() {
    }

    public void showOfferwall(String placementName) {
    }

    public void validateIntegration() {
    }
}
