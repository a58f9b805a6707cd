/*
 * Wires the blood-sugar record and reading DAOs into DailyReadingsData. The public methods are
 * named pass-throughs to its insert and query methods.
 */
package com.braviza.haifit.data;

import com.braviza.haifit.data.greendao.BloodSugarRecordDao;
import com.braviza.haifit.entity.health.sugar.BloodSugarInfo;
import com.braviza.haifit.entity.health.sugar.BloodSugarRecord;

import java.util.List;

/**
 * Per-device daily blood-sugar records and the readings attached to them, through one shared
 * instance over the app's greenDAO session.
 */
public class BloodSugarData extends DailyReadingsData<BloodSugarRecord, BloodSugarInfo> {

    /**
     * Class initialisation runs on the first getInstance call and only once, so the DAOs are read
     * from the session at that point.
     */
    private static class LazyHolder {
        private static final BloodSugarData INSTANCE = new BloodSugarData();
    }

    public static BloodSugarData getInstance() {
        return BloodSugarData.LazyHolder.INSTANCE;
    }

    private BloodSugarData() {
        super(session().getBloodSugarRecordDao(), session().getBloodSugarInfoDao(),
                BloodSugarRecordDao.Properties.DeviceId, BloodSugarRecordDao.Properties.Time);
    }

    @Override
    protected BloodSugarRecord newRecord() {
        return new BloodSugarRecord();
    }

    /**
     * Reading times are in seconds. Each one is widened to long and multiplied into milliseconds
     * before being formatted as its yyyy-MM-dd day.
     */
    public void insertBloodSugarData(long deviceId, List<BloodSugarInfo> listBloodSugar) {
        insertReadings(deviceId, listBloodSugar);
    }

    public BloodSugarRecord getBloodSugarRecord(long deviceId, String time) {
        return getDayRecord(deviceId, time);
    }

    public List<BloodSugarRecord> getBloodSugarRecord(long deviceId, String time1, String time2) {
        return getDayRecords(deviceId, time1, time2);
    }

    public List<BloodSugarRecord> getBloodSugarRecord(long deviceId) {
        return getAllRecords(deviceId);
    }
}
