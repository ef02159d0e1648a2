package com.ht.adsdk.core.config;

import java.util.concurrent.atomic.AtomicInteger;

/** The ad layer's shared state, which the placements, ticks and chains read and write. */
public class AdRuntimeState {
    /** Ads on screen: up on show, down on close. */
    public static final AtomicInteger showingCount = new AtomicInteger();
    /** The code of the last showAd, which the close callbacks chain by. */
    public static int currentAdType;
    public static int tickCount;
    public static int silentAdCount;
    /** Set by impl.StartupTask once an activity has started up. */
    public static volatile boolean tickEnabled;

    public static boolean isTickEnabled() {
        return tickEnabled;
    }

    public static boolean canShowSilentAd() {
        return showingCount.get() <= 0;
    }
}
