package com.moloco.sdk.internal.db

/** The ad-cap record of one placement: the show counts of its day and hour windows and their starts. */
class a_2(
    private val placementId: String,
    private val dayCount: Int = 0,
    private val dayStart: Long? = null,
    private val hourCount: Int = 0,
    private val hourStart: Long? = null,
) {
    fun a(): Int = dayCount

    fun b(): Long? = dayStart

    fun c(): Int = hourCount

    fun d(): Long? = hourStart
}
