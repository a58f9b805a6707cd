/*
 * Gives ECG readings the shared daily-record storage, one record per device and day, with every
 * call forwarded to DailyReadingsData.
 */
package com.braviza.haifit.data;

import com.braviza.haifit.data.greendao.EcgRecordDao;
import com.braviza.haifit.entity.health.ecg.EcgInfo;
import com.braviza.haifit.entity.health.ecg.EcgRecord;

import java.util.List;

/**
 * Per-device daily ECG records and the readings attached to them, through one shared
 * instance over the app's greenDAO session.
 */
public class EcgData extends DailyReadingsData<EcgRecord, EcgInfo> {

    private static class LazyHolder {
        private static final EcgData INSTANCE = new EcgData();
    }

    public static EcgData getInstance() {
        return EcgData.LazyHolder.INSTANCE;
    }

    private EcgData() {
        super(session().getEcgRecordDao(), session().getEcgInfoDao(),
                EcgRecordDao.Properties.DeviceId, EcgRecordDao.Properties.Time);
    }

    @Override
    protected EcgRecord newRecord() {
        return new EcgRecord();
    }

    /**
     * A list that spans several days gets one record per day. The record is looked up again each
     * time the day changes from one reading to the next.
     */
    public void insertEcgData(long deviceId, List<EcgInfo> listEcg) {
        insertReadings(deviceId, listEcg);
    }

    public EcgRecord getEcgRecord(long deviceId, String time) {
        return getDayRecord(deviceId, time);
    }

    /**
     * Both bounds are inclusive and are compared as text.
     */
    public List<EcgRecord> getEcgRecord(long deviceId, String time1, String time2) {
        return getDayRecords(deviceId, time1, time2);
    }

    public List<EcgRecord> getEcgRecord(long deviceId) {
        return getAllRecords(deviceId);
    }
}
