package com.ht.adsdk;

import android.app.Activity;

/** The app's launcher activity, where the game runs; the splash shows above it. */
public class HTMainActivity extends Activity {
}
