package com.ht.adsdk.game.ir;

import android.content.Context;

public abstract class irDemo1 {
    public static final String VERSION = "7.19.0";

    public irDemo1() {
    }

    public static irDemo1 getInstance() {
        return irDemo4.getInstance();
    }

    public abstract void initialize(Context context, String appKey);

    @Deprecated
    public abstract void setUserConsent(boolean consent);

    public abstract void changeUserId(String userId);

    public abstract void shutdown();

    public static String getSDKVersion() {
        return VERSION;
    }
}
