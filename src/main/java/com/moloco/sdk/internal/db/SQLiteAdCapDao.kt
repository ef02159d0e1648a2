/*
 * Keeps one SQLite row per placement and rewrites it on each show. Each row holds the day and hour
 * counts together with the start times of their windows.
 */
package com.moloco.sdk.internal.db

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.text.format.DateUtils

/** The ad-cap DAO that keeps its records in SQLite. */
class SQLiteAdCapDao(context: Context) : SQLiteOpenHelper(context, "adcap.db", null, 1), AdCapDao {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE ad_cap (placement_id TEXT PRIMARY KEY, day_count INTEGER NOT NULL, " +
                "day_start INTEGER, hour_count INTEGER NOT NULL, hour_start INTEGER)"
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }

    override fun find(placementId: String): AdCapRecord? =
        readableDatabase.query("ad_cap", null, "placement_id = ?", arrayOf(placementId), null, null, null).use {
            // The query selects every column, so the indexes follow the CREATE TABLE order: 1 is
            // day_count, 2 day_start, 3 hour_count and 4 hour_start.
            if (!it.moveToFirst()) null
            else AdCapRecord(placementId, it.getInt(1), it.long(2), it.getInt(3), it.long(4))
        }

    /**
     * Synchronized so that two shows on this instance cannot both read the same old row and drop a
     * count.
     */
    @Synchronized
    override fun recordShow(placementId: String, time: Long) {
        val old = find(placementId)
        // Example: the day window started at t with 3 shows, and a show comes at t plus 2 hours.
        // The day count becomes 4 and stays at start t, while the hour count restarts at 1 from
        // the new time.
        val dayOpen = open(old?.dayStart, time, DateUtils.DAY_IN_MILLIS)
        val hourOpen = open(old?.hourStart, time, DateUtils.HOUR_IN_MILLIS)
        val values = ContentValues()
        values.put("placement_id", placementId)
        // The !! holds because a window is only open when old exists and has a start.
        values.put("day_count", if (dayOpen) old!!.dayCount + 1 else 1)
        values.put("day_start", if (dayOpen) old!!.dayStart else time)
        values.put("hour_count", if (hourOpen) old!!.hourCount + 1 else 1)
        values.put("hour_start", if (hourOpen) old!!.hourStart else time)
        // CONFLICT_REPLACE overwrites the placement's row by its primary key, or inserts the row
        // on the first show.
        writableDatabase.insertWithOnConflict("ad_cap", null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }

    /**
     * A start in the future counts as closed, as does a missing start.
     */
    private fun open(start: Long?, time: Long, length: Long) = start != null && start <= time && time - start < length

    private fun Cursor.long(column: Int): Long? = if (isNull(column)) null else getLong(column)
}
