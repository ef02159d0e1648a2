/*
 * Ad type names, which FullScreenAdImpl uses as its log label.
 */
package com.ht.adsdk.core.constants;

public final class AdEnums {
    private AdEnums() {
    }

    public enum AdType {
        FULL_VIDEO,
        /** Interstitial. */
        INSERT
    }
}
