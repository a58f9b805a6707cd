package com.braviza.haifit.data;

import com.braviza.haifit.data.greendao.DaoSession;
import com.braviza.haifit.data.greendao.BloodSugarInfoDao;
import com.braviza.haifit.data.greendao.BloodSugarRecordDao;
import com.braviza.haifit.entity.health.sugar.BloodSugarInfo;
import com.braviza.haifit.entity.health.sugar.BloodSugarRecord;
import com.braviza.haifit.manager.GreenDaoManager;
import com.braviza.haifit.utils.DateUtils;

import java.util.List;

import org.greenrobot.greendao.query.WhereCondition;

/**
 * Per-device daily blood-sugar records and the readings attached to them, through one shared
 * instance over the app's greenDAO session.
 */
public class BloodSugarData {

    private DaoSession daoSession;
    private BloodSugarRecordDao bloodSugarRecordDao;
    private BloodSugarInfoDao bloodSugarInfoDao;

    private static class LazyHolder {
        private static final BloodSugarData INSTANCE = new BloodSugarData();
    }

    public static BloodSugarData getInstance() {
        return BloodSugarData.LazyHolder.INSTANCE;
    }

    private BloodSugarData() {
        daoSession = GreenDaoManager.getInstance().getDaoSession();
        bloodSugarRecordDao = daoSession.getBloodSugarRecordDao();
        bloodSugarInfoDao = daoSession.getBloodSugarInfoDao();
    }

    public void insertBloodSugarData(long deviceId, List<BloodSugarInfo> listBloodSugar) {
        // Each reading goes to the record of its calendar day (time in seconds), made on first
        // use. A reading sent again (same device and time) replaces its row.
        BloodSugarRecord bloodSugarRecord = null;
        for (BloodSugarInfo bloodSugarInfo : listBloodSugar) {
            String time = DateUtils.stampToString((long) bloodSugarInfo.getTime() * 1000, "yyyy-MM-dd");
            if (bloodSugarRecord == null || !time.equals(bloodSugarRecord.getTime())) {
                bloodSugarRecord = getBloodSugarRecord(deviceId, time);
                if (bloodSugarRecord == null) {
                    bloodSugarRecord = new BloodSugarRecord();
                    bloodSugarRecord.setDeviceId(deviceId);
                    bloodSugarRecord.setTime(time);
                    bloodSugarRecordDao.insert(bloodSugarRecord);
                }
            }
            bloodSugarInfo.setDeviceId(deviceId);
            bloodSugarInfo.setRecordId(bloodSugarRecord.getId());
            bloodSugarInfoDao.insertOrReplace(bloodSugarInfo);
        }
    }

    public BloodSugarRecord getBloodSugarRecord(long deviceId, String time) {
        daoSession.clear();
        WhereCondition where1 = BloodSugarRecordDao.Properties.DeviceId.eq(deviceId);
        WhereCondition where2 = BloodSugarRecordDao.Properties.Time.eq(time);
        return bloodSugarRecordDao.queryBuilder()
                .where(where1, where2)
                .unique();
    }

    public List<BloodSugarRecord> getBloodSugarRecord(long deviceId, String time1, String time2) {
        daoSession.clear();
        WhereCondition where1 = BloodSugarRecordDao.Properties.DeviceId.eq(deviceId);
        // Bounds compare as text, which orders zero-padded yyyy-MM-dd days correctly.
        WhereCondition where2 = BloodSugarRecordDao.Properties.Time.ge(time1);
        WhereCondition where3 = BloodSugarRecordDao.Properties.Time.le(time2);
        return bloodSugarRecordDao.queryBuilder()
                .where(where1, where2, where3)
                .list();
    }

    public List<BloodSugarRecord> getBloodSugarRecord(long deviceId) {
        daoSession.clear();
        WhereCondition where = BloodSugarRecordDao.Properties.DeviceId.eq(deviceId);
        return bloodSugarRecordDao.queryBuilder()
                .where(where)
                .list();
    }
}
