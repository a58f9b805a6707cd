/*
 * Gives the app one shared uric-acid store: a lazily built singleton hands the base class the
 * record and reading DAOs plus the record columns for device and time, and its public methods pass
 * straight through to the inherited insert and lookup methods.
 */
package com.braviza.haifit.data;

import com.braviza.haifit.data.greendao.UricAcidRecordDao;
import com.braviza.haifit.entity.health.uricacid.UricAcidInfo;
import com.braviza.haifit.entity.health.uricacid.UricAcidRecord;

import java.util.List;

/**
 * Per-device daily uric-acid records and the readings attached to them, through one shared
 * instance over the app's greenDAO session.
 */
public class UricAcidData extends DailyReadingsData<UricAcidRecord, UricAcidInfo> {

    /**
     * Class initialization runs once, on the first getInstance call, so every caller gets the same
     * instance.
     */
    private static class LazyHolder {
        private static final UricAcidData INSTANCE = new UricAcidData();
    }

    public static UricAcidData getInstance() {
        return UricAcidData.LazyHolder.INSTANCE;
    }

    private UricAcidData() {
        super(session().getUricAcidRecordDao(), session().getUricAcidInfoDao(),
                UricAcidRecordDao.Properties.DeviceId, UricAcidRecordDao.Properties.Time);
    }

    /**
     * Factory the base class calls for blank records; a fresh object per call means no two records
     * share one instance.
     */
    @Override
    protected UricAcidRecord newRecord() {
        return new UricAcidRecord();
    }

    public void insertUricAcidData(long deviceId, List<UricAcidInfo> listUricAcid) {
        insertReadings(deviceId, listUricAcid);
    }

    public UricAcidRecord getUricAcidRecord(long deviceId, String time) {
        return getDayRecord(deviceId, time);
    }

    public List<UricAcidRecord> getUricAcidRecord(long deviceId, String time1, String time2) {
        return getDayRecords(deviceId, time1, time2);
    }

    public List<UricAcidRecord> getUricAcidRecord(long deviceId) {
        return getAllRecords(deviceId);
    }
}
