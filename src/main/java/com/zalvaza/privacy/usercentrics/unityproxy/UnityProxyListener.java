package com.zalvaza.privacy.usercentrics.unityproxy;

/** Implemented on the Unity side. */
public interface UnityProxyListener {
    void ResponseReceived(String response);
}
