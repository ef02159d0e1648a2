package com.ht.adsdk.game.ir;

public interface irTestDemo2 {
    void onRewardedVideoAvailabilityChanged(String available);

    void onRewardedVideoAdOpened();

    void onRewardedVideoAdClosed();

    void onRewardedVideoAdStarted();

    void onRewardedVideoAdEnded();

    void onRewardedVideoAdRewarded(String reward);

    void onRewardedVideoAdShowFailed(String error);

    void onRewardedVideoAdClicked(String placement);

    void onRewardedVideoAdReady();

    void onRewardedVideoAdLoadFailed(String error);

    void onRewardedVideoAdLoadFailedDemandOnly(String instanceId);

    void onRewardedVideoAdLoadedDemandOnly(String instanceId);

    void onRewardedVideoAdOpenedDemandOnly(String instanceId);

    void onRewardedVideoAdClosedDemandOnly(String instanceId);

    void onRewardedVideoAdShowFailedDemandOnly(String instanceId);

    void onRewardedVideoAdClickedDemandOnly(String instanceId);

    void onRewardedVideoAdRewardedDemandOnly(String instanceId);

    void onInterstitialAdReady();

    void onInterstitialAdLoadFailed(String error);

    void onInterstitialAdOpened();

    void onInterstitialAdClosed();

    void onInterstitialAdShowSucceeded();

    void onInterstitialAdShowFailed(String error);

    void onInterstitialAdClicked();

    void onInterstitialAdReadyDemandOnly(String instanceId);

    void onInterstitialAdLoadFailedDemandOnly(String instanceId);

    void onInterstitialAdOpenedDemandOnly(String instanceId);

    void onInterstitialAdClosedDemandOnly(String instanceId);

    void onInterstitialAdShowFailedDemandOnly(String instanceId);

    void onInterstitialAdClickedDemandOnly(String instanceId);

    void onInterstitialAdRewarded();

    void onOfferwallAvailable(String available);

    void onOfferwallOpened();

    void onOfferwallShowFailed(String error);

    void onOfferwallAdCredited(String credits);

    void onGetOfferwallCreditsFailed(String error);

    void onOfferwallClosed();

    void onBannerAdLoaded();

    void onBannerAdLoadFailed(String error);

    void onBannerAdClicked();

    void onBannerAdScreenPresented();

    void onBannerAdScreenDismissed();

    void onBannerAdLeftApplication();

    void onAdReady(String adInfo);

    void onAdUnavailable();

    void onAdLoadFailed(String error);

    void onAdOpened(String adInfo);

    void onAdClosed(String adInfo);

    void onAdShowFailed(String error, String adInfo);

    void onAdShowSucceeded(String adInfo);

    void onAdClicked(String adInfo);

    void onAdRewarded(String placement, String adInfo);

    void onAdClicked(String placement, String adInfo);

    void onAdAvailable(String adInfo);

    void onAdLoaded(String adInfo);

    void onAdScreenPresented(String adInfo);

    void onAdScreenDismissed(String adInfo);

    void onAdLeftApplication(String adInfo);

    void onSegmentRecieved(String s);

    void onImpressionSuccess(String impressionData);

    void onImpressionDataReady(String impressionData);

    void onSdkInitializationCompleted();
}
