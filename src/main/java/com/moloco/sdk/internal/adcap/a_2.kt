package com.moloco.sdk.internal.adcap

/** Caps how often a placement shows. */
internal interface a_2 {
    /** The shows left now, or null when no cap applies. */
    suspend fun b(): Int?

    /** Records a show now. */
    suspend fun a()
}
