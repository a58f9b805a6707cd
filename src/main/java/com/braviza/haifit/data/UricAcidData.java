package com.braviza.haifit.data;

import com.braviza.haifit.data.greendao.DaoSession;
import com.braviza.haifit.data.greendao.UricAcidInfoDao;
import com.braviza.haifit.data.greendao.UricAcidRecordDao;
import com.braviza.haifit.entity.health.uricacid.UricAcidInfo;
import com.braviza.haifit.entity.health.uricacid.UricAcidRecord;
import com.braviza.haifit.manager.GreenDaoManager;
import com.braviza.haifit.utils.DateUtils;

import java.util.List;

import org.greenrobot.greendao.query.WhereCondition;

/**
 * Per-device daily uric-acid records and the readings attached to them, through one shared
 * instance over the app's greenDAO session.
 */
public class UricAcidData {

    private DaoSession daoSession;
    private UricAcidRecordDao uricAcidRecordDao;
    private UricAcidInfoDao uricAcidInfoDao;

    private static class LazyHolder {
        private static final UricAcidData INSTANCE = new UricAcidData();
    }

    public static UricAcidData getInstance() {
        return UricAcidData.LazyHolder.INSTANCE;
    }

    private UricAcidData() {
        daoSession = GreenDaoManager.getInstance().getDaoSession();
        uricAcidRecordDao = daoSession.getUricAcidRecordDao();
        uricAcidInfoDao = daoSession.getUricAcidInfoDao();
    }

    public void insertUricAcidData(long deviceId, List<UricAcidInfo> listUricAcid) {
        // Each reading goes to the record of its calendar day (time in seconds), made on first
        // use. A reading sent again (same device and time) replaces its row.
        UricAcidRecord uricAcidRecord = null;
        for (UricAcidInfo uricAcidInfo : listUricAcid) {
            String time = DateUtils.stampToString((long) uricAcidInfo.getTime() * 1000, "yyyy-MM-dd");
            if (uricAcidRecord == null || !time.equals(uricAcidRecord.getTime())) {
                uricAcidRecord = getUricAcidRecord(deviceId, time);
                if (uricAcidRecord == null) {
                    uricAcidRecord = new UricAcidRecord();
                    uricAcidRecord.setDeviceId(deviceId);
                    uricAcidRecord.setTime(time);
                    uricAcidRecordDao.insert(uricAcidRecord);
                }
            }
            uricAcidInfo.setDeviceId(deviceId);
            uricAcidInfo.setRecordId(uricAcidRecord.getId());
            uricAcidInfoDao.insertOrReplace(uricAcidInfo);
        }
    }

    public UricAcidRecord getUricAcidRecord(long deviceId, String time) {
        daoSession.clear();
        WhereCondition where1 = UricAcidRecordDao.Properties.DeviceId.eq(deviceId);
        WhereCondition where2 = UricAcidRecordDao.Properties.Time.eq(time);
        return uricAcidRecordDao.queryBuilder()
                .where(where1, where2)
                .unique();
    }

    public List<UricAcidRecord> getUricAcidRecord(long deviceId, String time1, String time2) {
        daoSession.clear();
        WhereCondition where1 = UricAcidRecordDao.Properties.DeviceId.eq(deviceId);
        // Bounds compare as text, which orders zero-padded yyyy-MM-dd days correctly.
        WhereCondition where2 = UricAcidRecordDao.Properties.Time.ge(time1);
        WhereCondition where3 = UricAcidRecordDao.Properties.Time.le(time2);
        return uricAcidRecordDao.queryBuilder()
                .where(where1, where2, where3)
                .list();
    }

    public List<UricAcidRecord> getUricAcidRecord(long deviceId) {
        daoSession.clear();
        WhereCondition where = UricAcidRecordDao.Properties.DeviceId.eq(deviceId);
        return uricAcidRecordDao.queryBuilder()
                .where(where)
                .list();
    }
}
