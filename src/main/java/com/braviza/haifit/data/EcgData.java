package com.braviza.haifit.data;

import com.braviza.haifit.data.greendao.DaoSession;
import com.braviza.haifit.data.greendao.EcgInfoDao;
import com.braviza.haifit.data.greendao.EcgRecordDao;
import com.braviza.haifit.entity.health.ecg.EcgInfo;
import com.braviza.haifit.entity.health.ecg.EcgRecord;
import com.braviza.haifit.manager.GreenDaoManager;
import com.braviza.haifit.utils.DateUtils;

import java.util.List;

import org.greenrobot.greendao.query.WhereCondition;

/**
 * Per-device daily ECG records and the readings attached to them, through one shared
 * instance over the app's greenDAO session.
 */
public class EcgData {

    private DaoSession daoSession;
    private EcgRecordDao ecgRecordDao;
    private EcgInfoDao ecgInfoDao;

    private static class LazyHolder {
        private static final EcgData INSTANCE = new EcgData();
    }

    public static EcgData getInstance() {
        return EcgData.LazyHolder.INSTANCE;
    }

    private EcgData() {
        daoSession = GreenDaoManager.getInstance().getDaoSession();
        ecgRecordDao = daoSession.getEcgRecordDao();
        ecgInfoDao = daoSession.getEcgInfoDao();
    }

    public void insertEcgData(long deviceId, List<EcgInfo> listEcg) {
        // Each reading goes to the record of its calendar day (time in seconds), made on first
        // use. A reading sent again (same device and time) replaces its row.
        EcgRecord ecgRecord = null;
        for (EcgInfo ecgInfo : listEcg) {
            String time = DateUtils.stampToString((long) ecgInfo.getTime() * 1000, "yyyy-MM-dd");
            if (ecgRecord == null || !time.equals(ecgRecord.getTime())) {
                ecgRecord = getEcgRecord(deviceId, time);
                if (ecgRecord == null) {
                    ecgRecord = new EcgRecord();
                    ecgRecord.setDeviceId(deviceId);
                    ecgRecord.setTime(time);
                    ecgRecordDao.insert(ecgRecord);
                }
            }
            ecgInfo.setDeviceId(deviceId);
            ecgInfo.setRecordId(ecgRecord.getId());
            ecgInfoDao.insertOrReplace(ecgInfo);
        }
    }

    public EcgRecord getEcgRecord(long deviceId, String time) {
        daoSession.clear();
        WhereCondition where1 = EcgRecordDao.Properties.DeviceId.eq(deviceId);
        WhereCondition where2 = EcgRecordDao.Properties.Time.eq(time);
        return ecgRecordDao.queryBuilder()
                .where(where1, where2)
                .unique();
    }

    public List<EcgRecord> getEcgRecord(long deviceId, String time1, String time2) {
        daoSession.clear();
        WhereCondition where1 = EcgRecordDao.Properties.DeviceId.eq(deviceId);
        // Bounds compare as text, which orders zero-padded yyyy-MM-dd days correctly.
        WhereCondition where2 = EcgRecordDao.Properties.Time.ge(time1);
        WhereCondition where3 = EcgRecordDao.Properties.Time.le(time2);
        return ecgRecordDao.queryBuilder()
                .where(where1, where2, where3)
                .list();
    }

    public List<EcgRecord> getEcgRecord(long deviceId) {
        daoSession.clear();
        WhereCondition where = EcgRecordDao.Properties.DeviceId.eq(deviceId);
        return ecgRecordDao.queryBuilder()
                .where(where)
                .list();
    }
}
