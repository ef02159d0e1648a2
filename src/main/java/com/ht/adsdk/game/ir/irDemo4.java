package com.ht.adsdk.game.ir;

import android.content.Context;

public class irDemo4 extends irDemo1 {
    public static irDemo4 adQuality = null;

    public static irDemo4 getInstance() {
        if (adQuality == null) {
            adQuality = new irDemo4();
        }

        return adQuality;
    }

    @Override
    public void initialize(Context context, String appKey) {

    }

    @Override
    public void changeUserId(String userId) {
    }

    @Override
    public void setUserConsent(boolean consent) {
    }

    @Override
    public void shutdown() {
    }
}
