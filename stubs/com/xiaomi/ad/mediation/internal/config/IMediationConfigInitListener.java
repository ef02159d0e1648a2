/* Stand-in for the MiMo ad SDK, which can't be had here: told how its initialization ended. */
package com.xiaomi.ad.mediation.internal.config;

public interface IMediationConfigInitListener {
    void onSuccess();

    void onFailed(int errorCode);
}
