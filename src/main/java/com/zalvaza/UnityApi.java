/*
 * Gives Java code the activity that the Unity player is currently running in.
 */
package com.zalvaza;

import android.app.Activity;

import com.unity3d.player.UnityPlayer;

public final class UnityApi {
    private UnityApi() {
    }

    public static Activity getCurrentActivity() {
        return UnityPlayer.currentActivity;
    }
}
