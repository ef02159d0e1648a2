/*
 * Receives the events that EventDispatcher posts to the main looper: 6 the periodic ad, 17 the
 * timed ad, 19 the statistics (sent again after the configured interval), 30 the full-video ad and
 * 31 the reward ad, each shown when its placement is ready.
 */
package impl;

import android.os.Handler;
import android.os.Message;

import com.ht.adsdk.core.config.AdConfig;
import com.ht.adsdk.core.config.AdRuntimeState;

import core.AdManager;
import event.EventDispatcher;
import util.LogUtil;

public class AdEventReceiver implements Handler.Callback {
    @Override
    public boolean handleMessage(Message msg) {
        AdManager manager = AdManager.getInstance();
        switch (msg.what) {
            case 6:
                manager.periodicTrigger.show();
                return true;
            case 17:
                manager.timedAd.show();
                return true;
            case 19:
                LogUtil.log("DEMO_AD_Statistics", "ticks " + AdRuntimeState.tickCount
                        + ", silent ads " + AdRuntimeState.silentAdCount
                        + ", showing " + AdRuntimeState.showingCount.get());
                EventDispatcher.getInstance().send(19, AdConfig.unitConfig.getStatisticsInterval() * 1000L);
                return true;
            case 30:
                if (manager.fullVideoAd.isReady())
                    manager.fullVideoAd.show();
                return true;
            case 31:
                if (manager.rewardAd.isReady())
                    manager.rewardAd.show(false);
                return true;
        }
        return false;
    }
}
