package callback;

import com.ht.adsdk.core.config.AdRuntimeState;

/**
 * Told of a placement's show, close and failure. It keeps AdRuntimeState.showingCount, so a
 * subclass that chains the next ad from onAdClosed calls super first and sees the count without
 * the ad that closed.
 */
public class FullScreenAdCallback {
    public void onAdShown() {
        AdRuntimeState.showingCount.incrementAndGet();
    }

    public void onAdClosed() {
        AdRuntimeState.showingCount.decrementAndGet();
    }

    public void onAdFailed() {
    }
}
