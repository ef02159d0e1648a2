package com.moloco.sdk.internal.adcap

/** Caps how often a placement shows. */
internal interface AdCap {
    /** The shows left now, or null when no cap applies. */
    suspend fun remainingShows(): Int?

    /** Records a show now. */
    suspend fun recordShow()
}
