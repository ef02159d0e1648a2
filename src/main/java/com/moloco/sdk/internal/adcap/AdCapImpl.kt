/*
 * Enforces per-placement daily and hourly show caps using a stored record of counts and window
 * start times. remainingShows works out the remaining shows from the record that loadRecord loads
 * and ages out. recordShow records a show through the DAO on AdCapScope's coroutine context.
 * Expired windows are reset only in the copy that loadRecord returns and are not written back.
 */
package com.moloco.sdk.internal.adcap

import android.text.format.DateUtils
import com.moloco.sdk.internal.db.AdCapDao
import com.moloco.sdk.internal.db.AdCapRecord
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.Clock
import kotlinx.coroutines.withContext

internal class AdCapImpl(
    private val placementId: String,
    private val dayCap: Int?,
    private val hourCap: Int?,
    private val adCapDao: AdCapDao,
) : AdCap {

    // remaining ad show count
    override suspend fun remainingShows(): Int? {
        val record = loadRecord()

        // A count above its cap clamps to 0, so dayCap 5 with 7 shows gives 0 rather than -2.
        val dayRemaining = ((dayCap ?: 0) - record.dayCount).coerceAtLeast(0)
        val hourRemaining = ((hourCap ?: 0) - record.hourCount).coerceAtLeast(0)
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
    override suspend fun recordShow() {
        withContext(AdCapScope.get().coroutineContext) {
            adCapDao.recordShow(placementId, Clock.now())
        }
    }

    // loads the stored record and resets day and hour windows that are no longer valid
    private suspend fun loadRecord(): AdCapRecord {
        // With no stored record, a record built from placementId alone is returned.
        val oldRecord = adCapDao.find(placementId) ?: return AdCapRecord(placementId)
        val now = Clock.now()
        var dayCount = oldRecord.dayCount
        var dayStart = oldRecord.dayStart
        var hourCount = oldRecord.hourCount
        var hourStart = oldRecord.hourStart

        // ensure the day window has not expired
        if ((dayStart != null) && (dayStart > now || DateUtils.DAY_IN_MILLIS - (now - dayStart) <= 0)) {
            dayCount = 0
            dayStart = null
        }
        // ensure the hour window has not expired
        if ((hourStart != null) && (hourStart > now || DateUtils.HOUR_IN_MILLIS - (now - hourStart) <= 0)) {
            hourCount = 0
            hourStart = null
        }
        return AdCapRecord(
            placementId,
            dayCount,
            dayStart,
            hourCount,
            hourStart,
        )
    }
}
