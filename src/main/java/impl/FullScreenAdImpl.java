/*
 * One placement of the MiMo ad SDK for one unit id. isReady() says whether an ad is loaded and
 * starts a load when none is loaded or loading; show() shows the loaded ad and reports its show,
 * close and any failure to the callback.
 */
package impl;

import android.app.Activity;

import com.ht.adsdk.core.constants.AdEnums;
import com.xiaomi.ad.mediation.MMAd;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

import callback.FullScreenAdCallback;
import util.LogUtil;

public class FullScreenAdImpl implements MMAd.AdListener {
    public static final String tag = "DEMO_AD_AdImpl";
    private final String kind;
    private final Activity activity;
    private final String unitId;
    private final FullScreenAdCallback callback;
    private final MMAd ad;
    private boolean loading;
    private boolean loaded;

    public FullScreenAdImpl(AdEnums.AdType type, Activity activity, String unitId, FullScreenAdCallback callback) {
        this(type.name(), activity, unitId, callback);
    }

    protected FullScreenAdImpl(String kind, Activity activity, String unitId, FullScreenAdCallback callback) {
        this.kind = kind;
        this.activity = activity;
        this.unitId = unitId;
        this.callback = callback;
        ad = new MMAd(activity, unitId);
    }

    public synchronized boolean isReady() {
        if (!loaded && !loading) {
            loading = true;
            ad.load(new MMAdConfig(), this);
        }
        return loaded;
    }

    public synchronized void show() {
        LogUtil.log(tag, "show " + kind + " ad, unit " + unitId);
        loaded = false;
        ad.show(activity, this);
    }

    @Override
    public synchronized void onAdLoaded() {
        loading = false;
        loaded = true;
    }

    @Override
    public void onAdError(MMAdError error) {
        synchronized (this) {
            loading = false;
        }
        LogUtil.log(tag, kind + " ad failed, unit " + unitId + ": " + error.errorMessage);
        callback.onAdFailed();
    }

    @Override
    public void onAdShown() {
        callback.onAdShown();
    }

    @Override
    public void onAdReward() {
    }

    @Override
    public void onAdClosed() {
        callback.onAdClosed();
    }
}
