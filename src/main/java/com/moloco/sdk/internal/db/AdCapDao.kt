package com.moloco.sdk.internal.db

/** The ad-cap DAO. */
interface AdCapDao {
    /** The placement's record, or null when it has none. */
    fun find(placementId: String): AdCapRecord?

    /**
     * Records a show at [time]: the day and hour counts go up, and a window that has none or has
     * expired starts anew at [time].
     */
    fun recordShow(placementId: String, time: Long)
}
