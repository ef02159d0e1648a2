package util;

import com.ht.adsdk.core.config.AdConfig;

public final class PreloadPolicy {
    private PreloadPolicy() {
    }

    /** Nothing is preloaded while ads are disabled. */
    public static boolean isAllowed() {
        return !AdConfig.adsDisabled;
    }
}
