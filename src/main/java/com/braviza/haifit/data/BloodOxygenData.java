/*
 * Binds the shared daily-readings store to the blood-oxygen record and reading DAOs, so each
 * public method below is a direct hand-off to DailyReadingsData with the same arguments.
 */
package com.braviza.haifit.data;

import com.braviza.haifit.data.greendao.BloodOxygenRecordDao;
import com.braviza.haifit.entity.health.oxygen.BloodOxygenInfo;
import com.braviza.haifit.entity.health.oxygen.BloodOxygenRecord;

import java.util.List;

/**
 * Per-device daily blood-oxygen records and the readings attached to them, through one shared
 * instance over the app's greenDAO session.
 */
public class BloodOxygenData extends DailyReadingsData<BloodOxygenRecord, BloodOxygenInfo> {

    private static class LazyHolder {
        private static final BloodOxygenData INSTANCE = new BloodOxygenData();
    }

    public static BloodOxygenData getInstance() {
        return BloodOxygenData.LazyHolder.INSTANCE;
    }

    /**
     * The record DAO's DeviceId and Time columns are how the shared queries pick out a device's
     * rows and a single day.
     */
    private BloodOxygenData() {
        super(session().getBloodOxygenRecordDao(), session().getBloodOxygenInfoDao(),
                BloodOxygenRecordDao.Properties.DeviceId, BloodOxygenRecordDao.Properties.Time);
    }

    @Override
    protected BloodOxygenRecord newRecord() {
        return new BloodOxygenRecord();
    }

    public void insertBloodOxygenData(long deviceId, List<BloodOxygenInfo> listBloodOxygen) {
        insertReadings(deviceId, listBloodOxygen);
    }

    /**
     * Returns null when the device has no record for that day. The session cache is cleared first,
     * so the row is read fresh from the database.
     */
    public BloodOxygenRecord getBloodOxygenRecord(long deviceId, String time) {
        return getDayRecord(deviceId, time);
    }

    public List<BloodOxygenRecord> getBloodOxygenRecord(long deviceId, String time1, String time2) {
        return getDayRecords(deviceId, time1, time2);
    }

    public List<BloodOxygenRecord> getBloodOxygenRecord(long deviceId) {
        return getAllRecords(deviceId);
    }
}
