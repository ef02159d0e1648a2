/* Stand-in for the Unity engine, the host of the game's scripts: its current activity. */
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayer {
    public static Activity currentActivity;
}
