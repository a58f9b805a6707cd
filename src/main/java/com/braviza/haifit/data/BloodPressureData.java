package com.braviza.haifit.data;

import com.braviza.haifit.data.greendao.DaoSession;
import com.braviza.haifit.data.greendao.BloodPressureInfoDao;
import com.braviza.haifit.data.greendao.BloodPressureRecordDao;
import com.braviza.haifit.entity.health.pressure.BloodPressureInfo;
import com.braviza.haifit.entity.health.pressure.BloodPressureRecord;
import com.braviza.haifit.manager.GreenDaoManager;
import com.braviza.haifit.utils.DateUtils;

import java.util.List;

import org.greenrobot.greendao.query.WhereCondition;

/**
 * Per-device daily blood-pressure records and the readings attached to them, through one shared
 * instance over the app's greenDAO session.
 */
public class BloodPressureData {

    private DaoSession daoSession;
    private BloodPressureRecordDao bloodPressureRecordDao;
    private BloodPressureInfoDao bloodPressureInfoDao;

    private static class LazyHolder {
        private static final BloodPressureData INSTANCE = new BloodPressureData();
    }

    public static BloodPressureData getInstance() {
        return BloodPressureData.LazyHolder.INSTANCE;
    }

    private BloodPressureData() {
        daoSession = GreenDaoManager.getInstance().getDaoSession();
        bloodPressureRecordDao = daoSession.getBloodPressureRecordDao();
        bloodPressureInfoDao = daoSession.getBloodPressureInfoDao();
    }

    public void insertBloodPressureData(long deviceId, List<BloodPressureInfo> listBloodPressure) {
        // Each reading goes to the record of its calendar day (time in seconds), made on first
        // use. A reading sent again (same device and time) replaces its row.
        BloodPressureRecord bloodPressureRecord = null;
        for (BloodPressureInfo bloodPressureInfo : listBloodPressure) {
            String time = DateUtils.stampToString((long) bloodPressureInfo.getTime() * 1000, "yyyy-MM-dd");
            if (bloodPressureRecord == null || !time.equals(bloodPressureRecord.getTime())) {
                bloodPressureRecord = getBloodPressureRecord(deviceId, time);
                if (bloodPressureRecord == null) {
                    bloodPressureRecord = new BloodPressureRecord();
                    bloodPressureRecord.setDeviceId(deviceId);
                    bloodPressureRecord.setTime(time);
                    bloodPressureRecordDao.insert(bloodPressureRecord);
                }
            }
            bloodPressureInfo.setDeviceId(deviceId);
            bloodPressureInfo.setRecordId(bloodPressureRecord.getId());
            bloodPressureInfoDao.insertOrReplace(bloodPressureInfo);
        }
    }

    public BloodPressureRecord getBloodPressureRecord(long deviceId, String time) {
        daoSession.clear();
        WhereCondition where1 = BloodPressureRecordDao.Properties.DeviceId.eq(deviceId);
        WhereCondition where2 = BloodPressureRecordDao.Properties.Time.eq(time);
        return bloodPressureRecordDao.queryBuilder()
                .where(where1, where2)
                .unique();
    }

    public List<BloodPressureRecord> getBloodPressureRecord(long deviceId, String time1, String time2) {
        daoSession.clear();
        WhereCondition where1 = BloodPressureRecordDao.Properties.DeviceId.eq(deviceId);
        // Bounds compare as text, which orders zero-padded yyyy-MM-dd days correctly.
        WhereCondition where2 = BloodPressureRecordDao.Properties.Time.ge(time1);
        WhereCondition where3 = BloodPressureRecordDao.Properties.Time.le(time2);
        return bloodPressureRecordDao.queryBuilder()
                .where(where1, where2, where3)
                .list();
    }

    public List<BloodPressureRecord> getBloodPressureRecord(long deviceId) {
        daoSession.clear();
        WhereCondition where = BloodPressureRecordDao.Properties.DeviceId.eq(deviceId);
        return bloodPressureRecordDao.queryBuilder()
                .where(where)
                .list();
    }
}
