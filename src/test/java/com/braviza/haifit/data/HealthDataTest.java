/*
 * Checks that each health-reading store keeps one record per device and day, and reads it back.
 * Readings are built at fixed times on one day, inserted through each store's singleton, and read
 * back by the "yyyy-MM-dd" day string. A repeated timestamp replaces the earlier reading. Today's
 * sport record takes a later batch's totals and merges its detail slots. Device settings rows are
 * keyed by device id. Each store is used for device 7 only.
 */
package com.braviza.haifit.data;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.braviza.haifit.data.greendao.DaoSession;
import com.braviza.haifit.data.greendao.DeviceSettingDao;
import com.braviza.haifit.entity.device.DeviceSetting;
import com.braviza.haifit.entity.health.ecg.EcgInfo;
import com.braviza.haifit.entity.health.lipids.BloodLipidsInfo;
import com.braviza.haifit.entity.health.oxygen.BloodOxygenInfo;
import com.braviza.haifit.entity.health.pressure.BloodPressureInfo;
import com.braviza.haifit.entity.health.pressure.BloodPressureRecord;
import com.braviza.haifit.entity.health.sport.SportDetails;
import com.braviza.haifit.entity.health.sport.SportRecord;
import com.braviza.haifit.entity.health.sugar.BloodSugarInfo;
import com.braviza.haifit.entity.health.temp.TempInfo;
import com.braviza.haifit.entity.health.uricacid.UricAcidInfo;
import com.braviza.haifit.manager.GreenDaoManager;
import com.braviza.haifit.utils.DateUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.GregorianCalendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Each reading store keeps a day per device and reads it back; settings rows are keyed by device. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HealthDataTest {

    /**
     * Every store is written and read for this one device id.
     */
    private static final long DEVICE = 7;
    /** 2024-03-05 09:00 and 18:30 local time, in seconds. */
    private static final int MORNING = (int) (new GregorianCalendar(2024, 2, 5, 9, 0).getTimeInMillis() / 1000);
    /**
     * 34200 seconds is 9 h 30 min, so 09:00 plus that gives 18:30.
     */
    private static final int EVENING = MORNING + 34200;
    /**
     * Same day as MORNING and EVENING, in the "yyyy-MM-dd" form the record lookups take.
     */
    private static final String DAY = "2024-03-05";

    @Before
    public void setUp() {
        // The database is set up only when no session exists yet, so a session left by an earlier
        // test is reused.
        if (GreenDaoManager.getInstance().getDaoSession() == null) {
            GreenDaoManager.init(RuntimeEnvironment.getApplication());
        }
    }

    @Test
    public void readingsAreStoredPerDayAndReadBack() {
        BloodPressureData.getInstance().insertBloodPressureData(DEVICE, Arrays.asList(
                new BloodPressureInfo(null, 0, 0, MORNING, 120, 80), new BloodPressureInfo(null, 0, 0, EVENING, 130, 85)));
        // Sent again with another value: replaces the reading, does not add one.
        BloodPressureData.getInstance().insertBloodPressureData(DEVICE, Arrays.asList(
                new BloodPressureInfo(null, 0, 0, EVENING, 125, 82)));
        BloodPressureRecord pressure = BloodPressureData.getInstance().getBloodPressureRecord(DEVICE, DAY);
        assertEquals(2, pressure.getListBloodPressure().size());
        // Two readings remain, ordered by time, and the evening one now holds the resent 125.
        assertEquals(125, pressure.getListBloodPressure().get(1).getSystolic());

        BloodOxygenData.getInstance().insertBloodOxygenData(DEVICE, Arrays.asList(new BloodOxygenInfo(null, 0, 0, MORNING, 97)));
        assertEquals(97, BloodOxygenData.getInstance().getBloodOxygenRecord(DEVICE, DAY).getListBloodOxygen().get(0).getBloodOxygen());
        EcgData.getInstance().insertEcgData(DEVICE, Arrays.asList(new EcgInfo(null, 0, 0, MORNING, 72)));
        assertEquals(72, EcgData.getInstance().getEcgRecord(DEVICE, DAY).getListEcg().get(0).getEcg());
        TempData.getInstance().insertTempData(DEVICE, Arrays.asList(new TempInfo(null, 0, 0, MORNING, 3650)));
        // Values are stored and returned as given integers, with no unit conversion by the store.
        assertEquals(3650, TempData.getInstance().getTempRecord(DEVICE, DAY).getListTemp().get(0).getBodyTemp());
        BloodSugarData.getInstance().insertBloodSugarData(DEVICE, Arrays.asList(new BloodSugarInfo(null, 0, 0, MORNING, 560)));
        assertEquals(560, BloodSugarData.getInstance().getBloodSugarRecord(DEVICE, DAY).getListBloodSugar().get(0).getBloodSugar());
        UricAcidData.getInstance().insertUricAcidData(DEVICE, Arrays.asList(new UricAcidInfo(null, 0, 0, MORNING, 357)));
        assertEquals(357, UricAcidData.getInstance().getUricAcidRecord(DEVICE, DAY).getListUricAcid().get(0).getUricAcid());
        BloodLipidsData.getInstance().insertBloodLipidsData(DEVICE, Arrays.asList(new BloodLipidsInfo(null, 0, 0, MORNING, 520, 150)));
        // The last argument of BloodLipidsInfo is the one read back as triglycerides.
        assertEquals(150, BloodLipidsData.getInstance().getBloodLipidsRecord(DEVICE, DAY).getListBloodLipids().get(0).getBloodTriglycerides());
    }

    @Test
    public void todaySportTakesNewerTotalsAndKeepsItsSlots() {
        // Uses the current time because the record is dated today and read through getTodaySport.
        int now = (int) (System.currentTimeMillis() / 1000);
        SportData.getInstance().insertSportRecord(DEVICE, Arrays.asList(sportRecord(1000, new SportDetails(null, 0, 0, now, 1000, 700, 40))));
        SportData.getInstance().insertSportRecord(DEVICE, Arrays.asList(sportRecord(1500,
                new SportDetails(null, 0, 0, now, 1100, 770, 44), new SportDetails(null, 0, 0, now + 1, 400, 280, 16))));
        SportRecord today = SportData.getInstance().getTodaySport(DEVICE);
        // The second batch's total, 1500, replaces the first's 1000 instead of adding to it.
        assertEquals(1500, today.getTotalSteps());
        // The detail at "now" takes the newer 1100 steps; the one at now+1 is appended as a second
        // slot.
        assertEquals(Arrays.asList(1100, 400), Arrays.asList(today.getListSportDetails().get(0).getSteps(),
                today.getListSportDetails().get(1).getSteps()));
    }

    @Test
    public void settingsRowIsReplacedByDeviceId() {
        DaoSession daoSession = GreenDaoManager.getInstance().getDaoSession();
        DeviceSetting setting = new DeviceSetting();
        setting.setDeviceId(DEVICE);
        setting.setTimeFormat(0);
        daoSession.getDeviceSettingDao().insertOrReplace(setting);
        DeviceSetting again = new DeviceSetting();
        again.setDeviceId(DEVICE);
        again.setTimeFormat(1);
        daoSession.getDeviceSettingDao().insertOrReplace(again);
        // clear() empties the session's cached entities, so the count and load below read from the
        // database rather than the objects just inserted.
        daoSession.clear();
        assertEquals(1, daoSession.getDeviceSettingDao().queryBuilder().where(DeviceSettingDao.Properties.DeviceId.eq(DEVICE)).count());
        // One row holding the second value, loaded by device id, shows the device id is the row's
        // key.
        assertEquals(1, daoSession.getDeviceSettingDao().load(DEVICE).getTimeFormat());
    }

    private static SportRecord sportRecord(int totalSteps, SportDetails... details) {
        SportRecord record = new SportRecord(null, 0, DateUtils.getCurrentDate("yyyy-MM-dd"), totalSteps, 0, 0, 0);
        // Wrapped in an ArrayList so the record holds a resizable list rather than the fixed-size
        // view Arrays.asList returns.
        record.setListSportDetails(new ArrayList<>(Arrays.asList(details)));
        return record;
    }
}
