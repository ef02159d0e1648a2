package com.moloco.sdk.internal.adcap

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** The scope whose context the ad cap's database writes run on, off the main thread. */
internal object AdCapScope {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun get(): CoroutineScope = scope
}
