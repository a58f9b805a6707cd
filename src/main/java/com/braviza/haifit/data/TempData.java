package com.braviza.haifit.data;

import com.braviza.haifit.data.greendao.DaoSession;
import com.braviza.haifit.data.greendao.TempInfoDao;
import com.braviza.haifit.data.greendao.TempRecordDao;
import com.braviza.haifit.entity.health.temp.TempInfo;
import com.braviza.haifit.entity.health.temp.TempRecord;
import com.braviza.haifit.manager.GreenDaoManager;
import com.braviza.haifit.utils.DateUtils;

import java.util.List;

import org.greenrobot.greendao.query.WhereCondition;

/**
 * Per-device daily body-temperature records and the readings attached to them, through one shared
 * instance over the app's greenDAO session.
 */
public class TempData {

    private DaoSession daoSession;
    private TempRecordDao tempRecordDao;
    private TempInfoDao tempInfoDao;

    private static class LazyHolder {
        private static final TempData INSTANCE = new TempData();
    }

    public static TempData getInstance() {
        return TempData.LazyHolder.INSTANCE;
    }

    private TempData() {
        daoSession = GreenDaoManager.getInstance().getDaoSession();
        tempRecordDao = daoSession.getTempRecordDao();
        tempInfoDao = daoSession.getTempInfoDao();
    }

    public void insertTempData(long deviceId, List<TempInfo> listTemp) {
        // Each reading goes to the record of its calendar day (time in seconds), made on first
        // use. A reading sent again (same device and time) replaces its row.
        TempRecord tempRecord = null;
        for (TempInfo tempInfo : listTemp) {
            String time = DateUtils.stampToString((long) tempInfo.getTime() * 1000, "yyyy-MM-dd");
            if (tempRecord == null || !time.equals(tempRecord.getTime())) {
                tempRecord = getTempRecord(deviceId, time);
                if (tempRecord == null) {
                    tempRecord = new TempRecord();
                    tempRecord.setDeviceId(deviceId);
                    tempRecord.setTime(time);
                    tempRecordDao.insert(tempRecord);
                }
            }
            tempInfo.setDeviceId(deviceId);
            tempInfo.setRecordId(tempRecord.getId());
            tempInfoDao.insertOrReplace(tempInfo);
        }
    }

    public TempRecord getTempRecord(long deviceId, String time) {
        daoSession.clear();
        WhereCondition where1 = TempRecordDao.Properties.DeviceId.eq(deviceId);
        WhereCondition where2 = TempRecordDao.Properties.Time.eq(time);
        return tempRecordDao.queryBuilder()
                .where(where1, where2)
                .unique();
    }

    public List<TempRecord> getTempRecord(long deviceId, String time1, String time2) {
        daoSession.clear();
        WhereCondition where1 = TempRecordDao.Properties.DeviceId.eq(deviceId);
        // Bounds compare as text, which orders zero-padded yyyy-MM-dd days correctly.
        WhereCondition where2 = TempRecordDao.Properties.Time.ge(time1);
        WhereCondition where3 = TempRecordDao.Properties.Time.le(time2);
        return tempRecordDao.queryBuilder()
                .where(where1, where2, where3)
                .list();
    }

    public List<TempRecord> getTempRecord(long deviceId) {
        daoSession.clear();
        WhereCondition where = TempRecordDao.Properties.DeviceId.eq(deviceId);
        return tempRecordDao.queryBuilder()
                .where(where)
                .list();
    }
}
