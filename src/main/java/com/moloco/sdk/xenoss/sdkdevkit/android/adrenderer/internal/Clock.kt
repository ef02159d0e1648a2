package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

/** The clock: now, in ms. */
object Clock {
    @JvmStatic
    fun now(): Long = System.currentTimeMillis()
}
