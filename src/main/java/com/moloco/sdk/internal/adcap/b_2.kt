/*
 * Enforces per-placement daily and hourly show caps using a stored record of counts and window
 * start times. b works out the remaining shows from the record that c loads and ages out. a
 * records a show through the DAO on c_2's coroutine context. Expired windows are reset only in the
 * copy that c returns and are not written back.
 */
package com.moloco.sdk.internal.adcap

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.j0_2
import kotlinx.coroutines.withContext

internal class b_2(
    private val placementId: String,
    private val dayCap: Int?,
    private val hourCap: Int?,
    private val adCapDao: com.moloco.sdk.internal.db.b_2,
) : a_2 {

    // remaining ad show count
    override suspend fun b(): Int? {
        val record = c()

        // A count above its cap clamps to 0, so dayCap 5 with 7 shows gives 0 rather than -2.
        val dayRemaining = ((dayCap ?: 0) - record.a()).coerceAtLeast(0)
        val hourRemaining = ((hourCap ?: 0) - record.c()).coerceAtLeast(0)
        // For example, dayCap 10 with 4 shows and hourCap 3 with 2 shows gives min(6, 1) = 1, and
        // null means no cap applies.
        return when {
            (hourCap != null && dayCap != null) -> minOf(dayRemaining, hourRemaining)
            (dayCap != null) -> dayRemaining
            (hourCap != null) -> hourRemaining
            else -> null
        }
    }

    // stores the current time as the last show of this placement
    override suspend fun a() {
        withContext(c_2.a().coroutineContext) {
            adCapDao.a(placementId, j0_2.a())
        }
    }

    // loads the stored record and resets day and hour windows that are no longer valid
    private suspend fun c(): com.moloco.sdk.internal.db.a_2 {
        // With no stored record, a record built from placementId alone is returned.
        val oldRecord = adCapDao.a(placementId) ?: return com.moloco.sdk.internal.db.a_2(placementId)
        val now = j0_2.a()
        var dayCount = oldRecord.a()
        var dayStart = oldRecord.b()
        var hourCount = oldRecord.c()
        var hourStart = oldRecord.d()

        // ensure the day window has not expired
        if ((dayStart != null) && (dayStart > now || 86_400_000 - (now - dayStart) <= 0)) {
            dayCount = 0
            dayStart = null
        }
        // ensure the hour window has not expired
        if ((hourStart != null) && (hourStart > now || 3_600_000 - (now - hourStart) <= 0)) {
            hourCount = 0
            hourStart = null
        }
        return com.moloco.sdk.internal.db.a_2(
            placementId,
            dayCount,
            dayStart,
            hourCount,
            hourStart,
        )
    }
}
