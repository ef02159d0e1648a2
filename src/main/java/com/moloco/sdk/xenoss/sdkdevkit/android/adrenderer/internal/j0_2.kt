package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

/** The clock: now, in ms. */
object j0_2 {
    @JvmStatic
    fun a(): Long = System.currentTimeMillis()
}
