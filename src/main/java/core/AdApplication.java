/*
 * Hooks AdManager into process startup. attachBaseContext installs MultiDex and hands the
 * application to the manager, onCreate passes it a runtime config, and onTerminate notifies it.
 * Subclasses can override createRuntimeConfig.
 */
package core;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import callback.RuntimeConfig;

public class AdApplication extends Application {
    public static final String tag = "DEMO_AD_" + AdApplication.class.getSimpleName();

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed before AdManager is touched, so that classes in secondary dex
        // files can load.
        MultiDex.install(this);
        AdManager.getInstance().onAttachBaseContext(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AdManager.getInstance().onApplicationCreate(this, createRuntimeConfig());
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        AdManager.getInstance().onApplicationTerminate();
    }

    public RuntimeConfig createRuntimeConfig() {
        return new RuntimeConfig();
    }
}
