/*
 * Tests per-placement show caps stored through a SQLite DAO. recordShow(placement, time) keeps a
 * day window and an hour window, each holding a count and a start time. AdCapImpl.remainingShows
 * combines that record with an optional day cap and hour cap into a remaining count. The Kotlin
 * suspend methods are called from Java through runBlocking, with a lambda taking the scope and the
 * continuation. The DAO is closed after each test.
 */
package com.moloco.sdk.internal.adcap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.moloco.sdk.internal.db.AdCapRecord;
import com.moloco.sdk.internal.db.SQLiteAdCapDao;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

@RunWith(RobolectricTestRunner.class)
public class AdCapTest {
    /**
     * Kept as long so that 100 * DAY = 8,640,000,000 does not overflow the int range.
     */
    private static final long HOUR = 3_600_000, DAY = 24 * HOUR;
    private final SQLiteAdCapDao dao = new SQLiteAdCapDao(RuntimeEnvironment.getApplication());

    @After
    public void close() {
        dao.close();
    }

    /**
     * A null cap means that window has no limit. With both caps null the result is null.
     */
    private Integer remaining(Integer dayCap, Integer hourCap) throws InterruptedException {
        AdCapImpl cap = new AdCapImpl("p", dayCap, hourCap, dao);
        // Blocks the test thread until the suspend call returns.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> cap.remainingShows(continuation));
    }

    /**
     * Formats the record as dayCount@dayStart,hourCount@hourStart. It fails with a
     * NullPointerException if the placement has no record.
     */
    private String record() {
        AdCapRecord r = dao.find("p");
        return r.getDayCount() + "@" + r.getDayStart() + "," + r.getHourCount() + "@" + r.getHourStart();
    }

    @Test
    public void recordingAShowCountsUpItsWindows() throws Exception {
        // Two shows against caps of 10 and 3 leave 10 - 2 = 8 for the day and 3 - 2 = 1 for the
        // hour. The smaller value, 1, is returned.
        AdCapImpl cap = new AdCapImpl("p", 10, 3, dao);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> cap.recordShow(continuation));
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> cap.recordShow(continuation));
        assertEquals(2, dao.find("p").getDayCount());
        assertEquals(2, dao.find("p").getHourCount());
        assertEquals(1, (int) remaining(10, 3));
    }

    @Test
    public void expiredOrMissingWindowsStartAnew() {
        // Worked trace. A show at now-DAY starts both windows. A show at now-2h is 22h into the
        // day window but past the hour, so only the hour window restarts. A show at now-HOUR-1 is
        // 1h-1ms into the hour window, so both counts rise. A show at exactly now is exactly a day
        // and two hours on, so both windows restart. A show earlier than the window starts also
        // restarts both.
        long now = 100 * DAY;
        assertNull(dao.find("p"));
        dao.recordShow("p", now - DAY);
        dao.recordShow("p", now - 2 * HOUR);
        assertEquals("2@" + (now - DAY) + ",1@" + (now - 2 * HOUR), record());
        dao.recordShow("p", now - HOUR - 1);
        assertEquals("3@" + (now - DAY) + ",2@" + (now - 2 * HOUR), record());
        dao.recordShow("p", now);
        assertEquals("1@" + now + ",1@" + now, record());
        dao.recordShow("p", now - 1);
        assertEquals("1@" + (now - 1) + ",1@" + (now - 1), record());
    }

    @Test
    public void remainingShowsFollowTheCaps() throws Exception {
        // no record: the full caps
        assertEquals(3, (int) remaining(10, 3));
        // Both caps null give null, not a number.
        assertNull(remaining(null, null));
        long now = System.currentTimeMillis();
        // The show at now-30min is 1.5h after the hour window's start, so the hour window restarts
        // there. The day window holds 3 shows and the hour window 2. Results: min(10-3, 3-2) = 1,
        // day only 7, hour only 1. Caps of 2 and 1 give 0 rather than a negative count.
        dao.recordShow("p", now - 2 * HOUR);
        dao.recordShow("p", now - HOUR / 2);
        dao.recordShow("p", now - HOUR / 4);
        // day 3 of 10 shows, hour 2 of 3
        assertEquals(1, (int) remaining(10, 3));
        assertEquals(7, (int) remaining(10, null));
        assertEquals(1, (int) remaining(null, 3));
        assertEquals(0, (int) remaining(2, null));
        assertEquals(0, (int) remaining(10, 1));
    }

    @Test
    public void oldOrFutureWindowsCountAsEmpty() throws Exception {
        long now = System.currentTimeMillis();
        // A day window that started more than a day ago counts as empty, so cap 1 still leaves 1.
        dao.recordShow("p", now - DAY - 1);
        assertEquals(1, (int) remaining(1, 1));
        // This show restarts both windows at now+HOUR, and windows that start in the future also
        // count as empty.
        dao.recordShow("p", now + HOUR);
        assertEquals(1, (int) remaining(1, 1));
        // A time earlier than the window starts restarts both windows there. The day window then
        // holds 1 show, while the hour window is more than an hour old and counts as empty.
        dao.recordShow("p", now - HOUR - 1);
        assertEquals(0, (int) remaining(1, null));
        assertEquals(1, (int) remaining(null, 1));
    }
}
