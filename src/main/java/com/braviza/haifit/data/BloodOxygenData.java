package com.braviza.haifit.data;

import com.braviza.haifit.data.greendao.DaoSession;
import com.braviza.haifit.data.greendao.BloodOxygenInfoDao;
import com.braviza.haifit.data.greendao.BloodOxygenRecordDao;
import com.braviza.haifit.entity.health.oxygen.BloodOxygenInfo;
import com.braviza.haifit.entity.health.oxygen.BloodOxygenRecord;
import com.braviza.haifit.manager.GreenDaoManager;
import com.braviza.haifit.utils.DateUtils;

import java.util.List;

import org.greenrobot.greendao.query.WhereCondition;

/**
 * Per-device daily blood-oxygen records and the readings attached to them, through one shared
 * instance over the app's greenDAO session.
 */
public class BloodOxygenData {

    private DaoSession daoSession;
    private BloodOxygenRecordDao bloodOxygenRecordDao;
    private BloodOxygenInfoDao bloodOxygenInfoDao;

    private static class LazyHolder {
        private static final BloodOxygenData INSTANCE = new BloodOxygenData();
    }

    public static BloodOxygenData getInstance() {
        return BloodOxygenData.LazyHolder.INSTANCE;
    }

    private BloodOxygenData() {
        daoSession = GreenDaoManager.getInstance().getDaoSession();
        bloodOxygenRecordDao = daoSession.getBloodOxygenRecordDao();
        bloodOxygenInfoDao = daoSession.getBloodOxygenInfoDao();
    }

    public void insertBloodOxygenData(long deviceId, List<BloodOxygenInfo> listBloodOxygen) {
        // Each reading goes to the record of its calendar day (time in seconds), made on first
        // use. A reading sent again (same device and time) replaces its row.
        BloodOxygenRecord bloodOxygenRecord = null;
        for (BloodOxygenInfo bloodOxygenInfo : listBloodOxygen) {
            String time = DateUtils.stampToString((long) bloodOxygenInfo.getTime() * 1000, "yyyy-MM-dd");
            if (bloodOxygenRecord == null || !time.equals(bloodOxygenRecord.getTime())) {
                bloodOxygenRecord = getBloodOxygenRecord(deviceId, time);
                if (bloodOxygenRecord == null) {
                    bloodOxygenRecord = new BloodOxygenRecord();
                    bloodOxygenRecord.setDeviceId(deviceId);
                    bloodOxygenRecord.setTime(time);
                    bloodOxygenRecordDao.insert(bloodOxygenRecord);
                }
            }
            bloodOxygenInfo.setDeviceId(deviceId);
            bloodOxygenInfo.setRecordId(bloodOxygenRecord.getId());
            bloodOxygenInfoDao.insertOrReplace(bloodOxygenInfo);
        }
    }

    public BloodOxygenRecord getBloodOxygenRecord(long deviceId, String time) {
        daoSession.clear();
        WhereCondition where1 = BloodOxygenRecordDao.Properties.DeviceId.eq(deviceId);
        WhereCondition where2 = BloodOxygenRecordDao.Properties.Time.eq(time);
        return bloodOxygenRecordDao.queryBuilder()
                .where(where1, where2)
                .unique();
    }

    public List<BloodOxygenRecord> getBloodOxygenRecord(long deviceId, String time1, String time2) {
        daoSession.clear();
        WhereCondition where1 = BloodOxygenRecordDao.Properties.DeviceId.eq(deviceId);
        // Bounds compare as text, which orders zero-padded yyyy-MM-dd days correctly.
        WhereCondition where2 = BloodOxygenRecordDao.Properties.Time.ge(time1);
        WhereCondition where3 = BloodOxygenRecordDao.Properties.Time.le(time2);
        return bloodOxygenRecordDao.queryBuilder()
                .where(where1, where2, where3)
                .list();
    }

    public List<BloodOxygenRecord> getBloodOxygenRecord(long deviceId) {
        daoSession.clear();
        WhereCondition where = BloodOxygenRecordDao.Properties.DeviceId.eq(deviceId);
        return bloodOxygenRecordDao.queryBuilder()
                .where(where)
                .list();
    }
}
