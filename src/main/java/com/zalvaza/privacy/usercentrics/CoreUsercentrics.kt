/*
 * Sets up the Usercentrics consent SDK from the app manifest's metadata and relays Unity consent
 * requests back through a listener. initialize reads the logger level, then prefers a rule set ID
 * over a settings ID, and starts the SDK only when one of them is non-blank. showSecondLayer first
 * calls initialize with the current Unity activity, then waits on Usercentrics.isReady. Both of
 * its outcomes answer the listener with an empty response, and showFirstLayerIfNeeded does the
 * same at once.
 */
package com.zalvaza.privacy.usercentrics

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import com.zalvaza.UnityApi
import com.zalvaza.privacy.usercentrics.unityproxy.UnityProxyListener
import com.usercentrics.sdk.Usercentrics
import com.usercentrics.sdk.UsercentricsOptions
import com.usercentrics.sdk.models.common.UsercentricsLoggerLevel
import kotlin.jvm.JvmStatic

object CoreUsercentrics {
    const val TAG = "CoreUsercentrics"
    /**
     * These keys are looked up in the application's manifest metadata bundle, so they must match
     * the meta-data names declared there.
     */
    private const val RuleSetIdMetadataKey = "com.zalvaza.privacy.usercentrics.RULE_SET_ID"
    private const val LoggerLevelMetadataKey = "com.zalvaza.privacy.usercentrics.LOGGER_LEVEL"
    private const val SettingsIdMetadataKey = "com.zalvaza.privacy.usercentrics.SETTINGS_ID"
    
    @JvmStatic
    val instance: CoreUsercentrics = this;

    /**
     * Replies immediately with an empty response whatever flags are passed.
     */
    fun showFirstLayerIfNeeded(unityProxyListener: UnityProxyListener, shouldPauseUnity: Boolean, popupLayout: Int, shouldForceDisplay: Boolean) {
        unityProxyListener.ResponseReceived("");
    }
    
    /**
     * Declared so Java callers know that getApplicationInfo can throw NameNotFoundException, which
     * propagates out of this method.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun initialize(context: Context) {
        Log.i(TAG, "initialize");
        val usercentricsOptions = UsercentricsOptions();
        val packageManager = context.packageManager;
        // API 33 added the ApplicationInfoFlags overload, so the int-flag overload is used only on
        // older releases.
        val applicationInfo = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            packageManager.getApplicationInfo(context.packageName, PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA.toLong()));
        } else {
            packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA);
        };

        val applicationInfoMetadata = applicationInfo.metaData ?: Bundle();

        // Bundle.getInt returns 0 for a missing key, which resolves to NONE.
        val loggerLevel = applicationInfoMetadata.getInt(LoggerLevelMetadataKey);
        usercentricsOptions.loggerLevel = resolveLoggerLevel(loggerLevel);

        //first check ruleSetId
        val ruleSetId = applicationInfoMetadata.getString(RuleSetIdMetadataKey);
        // A ruleSetId takes precedence, and a missing or blank one falls through to the settingsId
        // check.
        if (!ruleSetId.isNullOrBlank()) {
            Log.i(TAG, "Initializing Usercentrics SDK with ruleSetId: $ruleSetId");
            usercentricsOptions.ruleSetId = ruleSetId;
            Usercentrics.initialize(context, usercentricsOptions);
        } else {
            //then check settingsId
            val settingsId = applicationInfoMetadata.getString(SettingsIdMetadataKey);
            if (!settingsId.isNullOrBlank()) {
                Log.i(TAG, "Initializing Usercentrics SDK with settingsId: $settingsId");
                usercentricsOptions.settingsId = settingsId;
                Usercentrics.initialize(context, usercentricsOptions);
            } else {
                //no ruleSetId or settingsId is specified
                Log.e(TAG, "Can't initialize Usercentrics SDK: no ruleSetId or settingsId specified in application manifest");
            }
        }
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun showSecondLayer(unityProxyListener: UnityProxyListener, shouldPauseUnity: Boolean) {
        Log.i(TAG, "showSecondLayer");
        
        // initialize if current activity is not null
        if (UnityApi.getCurrentActivity() != null) {
            val activity = UnityApi.getCurrentActivity();
            initialize(activity);
        }
        
        // The ready callback and the failure callback both send an empty response, so the listener
        // always hears back and the callback argument is discarded.
        Usercentrics.isReady({ _ ->
            unityProxyListener.ResponseReceived("")
        }, { _ ->
            unityProxyListener.ResponseReceived("")
        })
    }

    /**
     * Maps the manifest integer to a level: 2 gives WARNING, and any value outside 0 to 3, such as
     * 5 or -1, gives NONE.
     */
    private fun resolveLoggerLevel(loggerLevel: Int) : UsercentricsLoggerLevel {
        return when (loggerLevel) {
            0 -> UsercentricsLoggerLevel.NONE;
            1 -> UsercentricsLoggerLevel.ERROR;
            2 -> UsercentricsLoggerLevel.WARNING;
            3 -> UsercentricsLoggerLevel.DEBUG;
            else -> UsercentricsLoggerLevel.NONE;
        }
    }
}
