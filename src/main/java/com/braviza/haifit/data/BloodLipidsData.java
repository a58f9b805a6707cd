/*
 * Binds the shared daily-readings store to the blood-lipids record and reading DAOs. Every public
 * method passes straight through to DailyReadingsData. The first getInstance call builds the one
 * instance, and its DAOs are taken from the session at that point.
 */
package com.braviza.haifit.data;

import com.braviza.haifit.data.greendao.BloodLipidsRecordDao;
import com.braviza.haifit.entity.health.lipids.BloodLipidsInfo;
import com.braviza.haifit.entity.health.lipids.BloodLipidsRecord;

import java.util.List;

/**
 * Per-device daily blood-lipids records and the readings attached to them, through one shared
 * instance over the app's greenDAO session.
 */
public class BloodLipidsData extends DailyReadingsData<BloodLipidsRecord, BloodLipidsInfo> {

    private static class LazyHolder {
        private static final BloodLipidsData INSTANCE = new BloodLipidsData();
    }

    public static BloodLipidsData getInstance() {
        return BloodLipidsData.LazyHolder.INSTANCE;
    }

    private BloodLipidsData() {
        super(session().getBloodLipidsRecordDao(), session().getBloodLipidsInfoDao(),
                BloodLipidsRecordDao.Properties.DeviceId, BloodLipidsRecordDao.Properties.Time);
    }

    @Override
    protected BloodLipidsRecord newRecord() {
        return new BloodLipidsRecord();
    }

    /**
     * Files each reading under the record for its calendar day and makes that record on first use.
     * An empty list writes nothing.
     */
    public void insertBloodLipidsData(long deviceId, List<BloodLipidsInfo> listBloodLipids) {
        insertReadings(deviceId, listBloodLipids);
    }

    public BloodLipidsRecord getBloodLipidsRecord(long deviceId, String time) {
        return getDayRecord(deviceId, time);
    }

    /**
     * Both bounds are inclusive yyyy-MM-dd days.
     */
    public List<BloodLipidsRecord> getBloodLipidsRecord(long deviceId, String time1, String time2) {
        return getDayRecords(deviceId, time1, time2);
    }

    /**
     * Every day record of the device, in no set order.
     */
    public List<BloodLipidsRecord> getBloodLipidsRecord(long deviceId) {
        return getAllRecords(deviceId);
    }
}
