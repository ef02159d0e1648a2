/*
 * Answers every advertising-ID request synchronously, calling the Unity listener with false and
 * two empty strings and querying nothing.
 */
package com.zalvaza.gaid

import com.zalvaza.gaid.unityproxy.UnityProxyListener

object GoogleAdvertisingId {
    private const val TAG = "GoogleAdvertisingId"

    // always answers with an empty result
    @JvmStatic
    fun fetchAdvertisingIdInfo(unityProxyListener: UnityProxyListener) {
        unityProxyListener.AdvertisingIdInfoReceived(false, "", "");
    }
}
