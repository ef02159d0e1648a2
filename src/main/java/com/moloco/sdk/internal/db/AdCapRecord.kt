package com.moloco.sdk.internal.db

/** The ad-cap record of one placement: the show counts of its day and hour windows and their starts. */
class AdCapRecord(
    val placementId: String,
    val dayCount: Int = 0,
    val dayStart: Long? = null,
    val hourCount: Int = 0,
    val hourStart: Long? = null,
)
