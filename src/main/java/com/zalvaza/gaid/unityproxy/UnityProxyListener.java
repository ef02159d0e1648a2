package com.zalvaza.gaid.unityproxy;

/** Implemented on the Unity side. */
public interface UnityProxyListener {
    void AdvertisingIdInfoReceived(boolean isLimitAdTrackingEnabled, String advertisingId, String error);
}
