/*
 * Exercises the per-day merging of the heart-rate and sleep stores against a real database. Each
 * test inserts batches for its own device id so rows from other tests do not mix in. It then reads
 * the day's record and checks counts and totals derived from the timestamps. The helpers build
 * readings at whole hours after midnight of a fixed day, so hours past 23 fall on the next day.
 * Later batches repeat or extend earlier ones to show that a repeated timestamp replaces rather
 * than adds.
 */
package com.braviza.haifit.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.braviza.haifit.data.greendao.SleepInfoDao;
import com.braviza.haifit.entity.health.heart.HeartRateInfo;
import com.braviza.haifit.entity.health.heart.HeartRateRecord;
import com.braviza.haifit.entity.health.sleep.SleepInfo;
import com.braviza.haifit.entity.health.sleep.SleepRecord;
import com.braviza.haifit.manager.GreenDaoManager;

import java.util.Arrays;
import java.util.GregorianCalendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Heart-rate and sleep batches merge into the stored record of their day; a device's data can be deleted. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DayMergeTest {

    /** 2024-03-05 00:00 local time, in seconds. */
    private static final int DAY = (int) (new GregorianCalendar(2024, 2, 5).getTimeInMillis() / 1000);
    /**
     * Seconds in an hour; the helpers' timestamps are DAY plus whole hours.
     */
    private static final int HOUR = 3600;

    @Before
    public void setUp() {
        // The database is set up only when no session exists yet, so a session left by an earlier
        // test is reused.
        if (GreenDaoManager.getInstance().getDaoSession() == null) {
            GreenDaoManager.init(RuntimeEnvironment.getApplication());
        }
    }

    @Test
    public void heartRateBatchMergesIntoItsDay() {
        HeartRateData data = HeartRateData.getInstance();
        data.insertHeartRateData(11, Arrays.asList(heart(8, 70), heart(9, 80)));
        // 8:00 comes again (replaces its row, so it is not counted twice) with 60 and 100 new.
        data.insertHeartRateData(11, Arrays.asList(heart(8, 70), heart(10, 60), heart(11, 100)));
        HeartRateRecord record = data.getHeartRateRecord(11, "2024-03-05");
        assertEquals(4, record.getListHeartRate().size());
        // 70, 80, 60 and 100 sum to 310, and 310/4 is 77.5; expecting 77 means the fraction is
        // dropped, not rounded.
        assertEquals(77, record.getAvgHeartRate());
        assertEquals(60, record.getMinHeartRate());
        assertEquals(100, record.getMaxHeartRate());
    }

    @Test
    public void sleepFromEightPmCountsForTheNextDayAndLaterBatchesAddToIt() {
        SleepData data = SleepData.getInstance();
        // 22:00 light, 23:00 deep, 01:00 awake: one night on 03-06.
        data.insertSleepData(12, Arrays.asList(sleep(22, 1), sleep(23, 2), sleep(25, 4)));
        // Hour 26 is 02:00 and 27 is 03:00 on 03-06, continuing the same night.
        data.insertSleepData(12, Arrays.asList(sleep(26, 2), sleep(27, 4)));
        assertNull(data.getSleepRecord(12, "2024-03-05"));
        SleepRecord night = data.getSleepRecord(12, "2024-03-06");
        assertEquals(HOUR, night.getLightSleepTime());
        assertEquals(3 * HOUR, night.getDeepSleepTime());
        // Each entry lasts until the next one across both batches: light 22–23 is 1 h; deep 23–01
        // is 2 h and deep 02–03 is 1 h, 3 h in all. The awake span 01–02 is left out of the total,
        // so 1 + 3 = 4 h.
        assertEquals(4 * HOUR, night.getSleepTime());
        assertEquals(5, night.getListSleep().size());
        assertEquals(4, night.getListSleep().get(4).getSleepType());
    }

    @Test
    public void movingSleepToADeviceHoldingTheNightLeavesNoEntryBehind() {
        SleepData data = SleepData.getInstance();
        data.insertSleepData(15, Arrays.asList(sleep(21, 1), sleep(22, 1), sleep(23, 2), sleep(25, 4)));
        data.insertSleepData(16, Arrays.asList(sleep(22, 1), sleep(23, 2), sleep(25, 4)));
        // Both devices hold the 22, 23 and 01 entries; only device 15's 21:00 entry is new to 16.
        data.updateSleepData(15, 16);
        assertEquals(0, data.getSleepRecord(15).size());
        assertEquals(0, GreenDaoManager.getInstance().getDaoSession().getSleepInfoDao().queryBuilder()
                .where(SleepInfoDao.Properties.DeviceId.eq(15)).count());
        // 16's three entries plus 15's 21:00 make four, so the overlapping entries were not
        // doubled.
        assertEquals(4, data.getSleepRecord(16, "2024-03-06").getListSleep().size());
    }

    @Test
    public void deletingADeviceLeavesOtherDevices() {
        HeartRateData data = HeartRateData.getInstance();
        data.insertHeartRateData(13, Arrays.asList(heart(8, 70)));
        data.insertHeartRateData(14, Arrays.asList(heart(8, 75)));
        data.deleteHeartRateData(13);
        assertEquals(0, data.getHeartRateRecord(13).size());
        // The deleted device has no records and no last reading; device 14's reading is untouched.
        assertNull(data.getLastTimeHeartRate(13));
        assertEquals(75, data.getLastTimeHeartRate(14).getHeartRate());
    }

    private static HeartRateInfo heart(int hour, int bpm) {
        // The time is DAY plus hour × HOUR, so hour 25 gives 01:00 the next day.
        return new HeartRateInfo(null, 0, 0, DAY + hour * HOUR, bpm);
    }

    private static SleepInfo sleep(int hour, int type) {
        return new SleepInfo(null, 0, 0, DAY + hour * HOUR, type);
    }
}
