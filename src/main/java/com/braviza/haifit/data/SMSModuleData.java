/*
 * Stores and removes message entries per device through a lazily created singleton over one shared
 * DAO session, and can move all entries of one device to another.
 */
package com.braviza.haifit.data;

import com.braviza.haifit.data.greendao.DaoSession;
import com.braviza.haifit.data.greendao.SMSModuleDao;
import com.braviza.haifit.entity.device.SMSModule;
import com.braviza.haifit.manager.GreenDaoManager;

import java.util.List;

import org.greenrobot.greendao.query.WhereCondition;

public class SMSModuleData {

    private DaoSession daoSession;
    private SMSModuleDao smsModuleDao;

    private static class LazyHolder {
        private static final SMSModuleData INSTANCE = new SMSModuleData();
    }

    public static SMSModuleData getInstance() {
        return SMSModuleData.LazyHolder.INSTANCE;
    }

    private SMSModuleData() {
        daoSession = GreenDaoManager.getInstance().getDaoSession();
        smsModuleDao = daoSession.getSMSModuleDao();
    }

    /**
     * Entries with null or empty content are dropped. Any other entry is tied to the device and
     * written with insertOrReplace.
     */
    public void insertSMSModule(long deviceId, SMSModule smsModule) {
        if (smsModule.getContent() == null || smsModule.getContent().isEmpty()) {
            return;
        }
        smsModule.setDeviceId(deviceId);
        smsModuleDao.insertOrReplace(smsModule);
    }

    public void deleteSMSModuleDataByDeviceId(long deviceId) {
        // Clearing the session first makes the query load rows from the database instead of
        // reusing cached entities.
        daoSession.clear();
        WhereCondition where = SMSModuleDao.Properties.DeviceId.eq(deviceId);
        List<SMSModule> list = smsModuleDao.queryBuilder()
                .where(where)
                .list();
        smsModuleDao.deleteInTx(list);
    }

    /**
     * Deletion matches only the entry's id, so the passed object needs just its id set. An id with
     * no row deletes nothing.
     */
    public void deleteSMSModuleData(SMSModule smsModule) {
        daoSession.clear();
        WhereCondition where = SMSModuleDao.Properties.Id.eq(smsModule.getId());
        List<SMSModule> list = smsModuleDao.queryBuilder()
                .where(where)
                .list();
        smsModuleDao.deleteInTx(list);
    }

    /**
     * Reassigns every entry of one device to another in place, in a single transaction, keeping
     * each entry's id.
     */
    public void updateSMSModuleData(long fromDeviceId, long toDeviceId) {
        daoSession.clear();
        WhereCondition where = SMSModuleDao.Properties.DeviceId.eq(fromDeviceId);
        List<SMSModule> smsModuleList = smsModuleDao.queryBuilder()
                .where(where)
                .list();
        if (smsModuleList == null) {
            return;
        }
        for (SMSModule smsModule : smsModuleList) {
            smsModule.setDeviceId(toDeviceId);
        }
        smsModuleDao.updateInTx(smsModuleList);
    }

    public List<SMSModule> getSMSModule(long deviceId) {
        daoSession.clear();
        WhereCondition where = SMSModuleDao.Properties.DeviceId.eq(deviceId);
        return smsModuleDao.queryBuilder()
                .where(where)
                .list();
    }


}
