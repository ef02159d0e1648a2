/*
 * A reward placement that records whether the ad shown last granted its reward.
 */
package impl;

import android.app.Activity;

import callback.RewardAdCallback;
import util.LogUtil;

public class RewardAdImpl extends FullScreenAdImpl {
    /**
     * Volatile, so that a read on another thread sees the latest value.
     */
    private volatile boolean rewarded;

    public RewardAdImpl(Activity activity, String unitId, RewardAdCallback callback) {
        super("REWARD", activity, unitId, callback);
    }

    public void show(boolean autoPlay) {
        LogUtil.log(tag, "reward ad, autoPlay=" + autoPlay);
        // The flag is cleared before showing, so hasReward reports only on this ad.
        rewarded = false;
        show();
    }

    /** Whether the last reward ad shown granted its reward. */
    public boolean hasReward() {
        return rewarded;
    }

    @Override
    public void onAdReward() {
        rewarded = true;
    }
}
