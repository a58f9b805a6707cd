/*
 * Connects the blood-pressure record and reading DAOs to the shared daily-readings logic.
 * Insertion groups readings by day, and the three getters return one day, an inclusive day range
 * or every day.
 */
package com.braviza.haifit.data;

import com.braviza.haifit.data.greendao.BloodPressureRecordDao;
import com.braviza.haifit.entity.health.pressure.BloodPressureInfo;
import com.braviza.haifit.entity.health.pressure.BloodPressureRecord;

import java.util.List;

/**
 * Per-device daily blood-pressure records and the readings attached to them, through one shared
 * instance over the app's greenDAO session.
 */
public class BloodPressureData extends DailyReadingsData<BloodPressureRecord, BloodPressureInfo> {

    private static class LazyHolder {
        private static final BloodPressureData INSTANCE = new BloodPressureData();
    }

    public static BloodPressureData getInstance() {
        return BloodPressureData.LazyHolder.INSTANCE;
    }

    private BloodPressureData() {
        super(session().getBloodPressureRecordDao(), session().getBloodPressureInfoDao(),
                BloodPressureRecordDao.Properties.DeviceId, BloodPressureRecordDao.Properties.Time);
    }

    /**
     * An empty record, which insertReadings fills with the device id and day before inserting it.
     */
    @Override
    protected BloodPressureRecord newRecord() {
        return new BloodPressureRecord();
    }

    /**
     * Readings go in through insertOrReplace, so a reading whose key is already stored overwrites
     * that row instead of adding a duplicate. Consecutive readings of the same day share a single
     * record lookup.
     */
    public void insertBloodPressureData(long deviceId, List<BloodPressureInfo> listBloodPressure) {
        insertReadings(deviceId, listBloodPressure);
    }

    public BloodPressureRecord getBloodPressureRecord(long deviceId, String time) {
        return getDayRecord(deviceId, time);
    }

    public List<BloodPressureRecord> getBloodPressureRecord(long deviceId, String time1, String time2) {
        return getDayRecords(deviceId, time1, time2);
    }

    public List<BloodPressureRecord> getBloodPressureRecord(long deviceId) {
        return getAllRecords(deviceId);
    }
}
