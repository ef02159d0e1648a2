package com.moloco.sdk.internal.db

/** The ad-cap DAO. */
interface b_2 {
    /** The placement's record, or null when it has none. */
    fun a(placementId: String): a_2?

    /**
     * Records a show at [time]: the day and hour counts go up, and a window that has none or has
     * expired starts anew at [time].
     */
    fun a(placementId: String, time: Long)
}
