package com.braviza.haifit.data;

import com.braviza.haifit.data.greendao.DaoSession;
import com.braviza.haifit.data.greendao.BloodLipidsInfoDao;
import com.braviza.haifit.data.greendao.BloodLipidsRecordDao;
import com.braviza.haifit.entity.health.lipids.BloodLipidsInfo;
import com.braviza.haifit.entity.health.lipids.BloodLipidsRecord;
import com.braviza.haifit.manager.GreenDaoManager;
import com.braviza.haifit.utils.DateUtils;

import java.util.List;

import org.greenrobot.greendao.query.WhereCondition;

/**
 * Per-device daily blood-lipids records and the readings attached to them, through one shared
 * instance over the app's greenDAO session.
 */
public class BloodLipidsData {

    private DaoSession daoSession;
    private BloodLipidsRecordDao bloodLipidsRecordDao;
    private BloodLipidsInfoDao bloodLipidsInfoDao;

    private static class LazyHolder {
        private static final BloodLipidsData INSTANCE = new BloodLipidsData();
    }

    public static BloodLipidsData getInstance() {
        return BloodLipidsData.LazyHolder.INSTANCE;
    }

    private BloodLipidsData() {
        daoSession = GreenDaoManager.getInstance().getDaoSession();
        bloodLipidsRecordDao = daoSession.getBloodLipidsRecordDao();
        bloodLipidsInfoDao = daoSession.getBloodLipidsInfoDao();
    }

    public void insertBloodLipidsData(long deviceId, List<BloodLipidsInfo> listBloodLipids) {
        // Each reading goes to the record of its calendar day (time in seconds), made on first
        // use. A reading sent again (same device and time) replaces its row.
        BloodLipidsRecord bloodLipidsRecord = null;
        for (BloodLipidsInfo bloodLipidsInfo : listBloodLipids) {
            String time = DateUtils.stampToString((long) bloodLipidsInfo.getTime() * 1000, "yyyy-MM-dd");
            if (bloodLipidsRecord == null || !time.equals(bloodLipidsRecord.getTime())) {
                bloodLipidsRecord = getBloodLipidsRecord(deviceId, time);
                if (bloodLipidsRecord == null) {
                    bloodLipidsRecord = new BloodLipidsRecord();
                    bloodLipidsRecord.setDeviceId(deviceId);
                    bloodLipidsRecord.setTime(time);
                    bloodLipidsRecordDao.insert(bloodLipidsRecord);
                }
            }
            bloodLipidsInfo.setDeviceId(deviceId);
            bloodLipidsInfo.setRecordId(bloodLipidsRecord.getId());
            bloodLipidsInfoDao.insertOrReplace(bloodLipidsInfo);
        }
    }

    public BloodLipidsRecord getBloodLipidsRecord(long deviceId, String time) {
        daoSession.clear();
        WhereCondition where1 = BloodLipidsRecordDao.Properties.DeviceId.eq(deviceId);
        WhereCondition where2 = BloodLipidsRecordDao.Properties.Time.eq(time);
        return bloodLipidsRecordDao.queryBuilder()
                .where(where1, where2)
                .unique();
    }

    public List<BloodLipidsRecord> getBloodLipidsRecord(long deviceId, String time1, String time2) {
        daoSession.clear();
        WhereCondition where1 = BloodLipidsRecordDao.Properties.DeviceId.eq(deviceId);
        // Bounds compare as text, which orders zero-padded yyyy-MM-dd days correctly.
        WhereCondition where2 = BloodLipidsRecordDao.Properties.Time.ge(time1);
        WhereCondition where3 = BloodLipidsRecordDao.Properties.Time.le(time2);
        return bloodLipidsRecordDao.queryBuilder()
                .where(where1, where2, where3)
                .list();
    }

    public List<BloodLipidsRecord> getBloodLipidsRecord(long deviceId) {
        daoSession.clear();
        WhereCondition where = BloodLipidsRecordDao.Properties.DeviceId.eq(deviceId);
        return bloodLipidsRecordDao.queryBuilder()
                .where(where)
                .list();
    }
}
