/*
 * Gives the app one shared body-temperature store: a lazily built singleton hands the base class
 * the record and reading DAOs plus the record columns for device and time, and its public methods
 * pass straight through to the inherited insert and lookup methods.
 */
package com.braviza.haifit.data;

import com.braviza.haifit.data.greendao.TempRecordDao;
import com.braviza.haifit.entity.health.temp.TempInfo;
import com.braviza.haifit.entity.health.temp.TempRecord;

import java.util.List;

/**
 * Per-device daily body-temperature records and the readings attached to them, through one shared
 * instance over the app's greenDAO session.
 */
public class TempData extends DailyReadingsData<TempRecord, TempInfo> {

    /**
     * Loaded only on the first getInstance call, so the DAOs are fetched from the session then,
     * and class initialization keeps it to one instance.
     */
    private static class LazyHolder {
        private static final TempData INSTANCE = new TempData();
    }

    public static TempData getInstance() {
        return TempData.LazyHolder.INSTANCE;
    }

    private TempData() {
        super(session().getTempRecordDao(), session().getTempInfoDao(),
                TempRecordDao.Properties.DeviceId, TempRecordDao.Properties.Time);
    }

    @Override
    protected TempRecord newRecord() {
        return new TempRecord();
    }

    public void insertTempData(long deviceId, List<TempInfo> listTemp) {
        insertReadings(deviceId, listTemp);
    }

    public TempRecord getTempRecord(long deviceId, String time) {
        return getDayRecord(deviceId, time);
    }

    public List<TempRecord> getTempRecord(long deviceId, String time1, String time2) {
        return getDayRecords(deviceId, time1, time2);
    }

    public List<TempRecord> getTempRecord(long deviceId) {
        return getAllRecords(deviceId);
    }
}
