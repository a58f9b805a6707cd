/*
 * Groups a device's heart-rate readings into one stored record per calendar day, and reads those
 * records back by day, date range, month or device. The public insert walks the readings in order.
 * It starts a new record whenever the day changes and keeps the minimum, maximum and a running
 * sum. Each finished day goes to the private insert, which either stores a new record or attaches
 * the readings to that day's existing record and recomputes its figures. Every query first clears
 * the shared DAO session, so entities come from the database rather than from cached objects.
 */
package com.braviza.haifit.data;

import com.braviza.haifit.data.greendao.DaoSession;
import com.braviza.haifit.data.greendao.HeartRateInfoDao;
import com.braviza.haifit.data.greendao.HeartRateRecordDao;
import com.braviza.haifit.entity.health.heart.HeartRateInfo;
import com.braviza.haifit.entity.health.heart.HeartRateRecord;
import com.braviza.haifit.manager.GreenDaoManager;
import com.braviza.haifit.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.WhereCondition;

public class HeartRateData {

    private DaoSession daoSession;
    private HeartRateRecordDao heartRateRecordDao;
    private HeartRateInfoDao heartRateInfoDao;

    /**
     * The holder class is loaded on the first getInstance call, so the instance and its DAO
     * lookups are built once, on first use, and class initialisation gives every thread the same
     * instance.
     */
    private static class LazyHolder {
        private static final HeartRateData INSTANCE = new HeartRateData();
    }

    public static HeartRateData getInstance() {
        return HeartRateData.LazyHolder.INSTANCE;
    }

    private HeartRateData() {
        daoSession = GreenDaoManager.getInstance().getDaoSession();
        heartRateRecordDao = daoSession.getHeartRateRecordDao();
        heartRateInfoDao = daoSession.getHeartRateInfoDao();
    }

    //注：心率算法在此方法
    public void insertHeartRateData(long deviceId, List<HeartRateInfo> listHeartRate) {
        // Readings are expected grouped by day. If a day reappears later in the list, it becomes a
        // second record, which the private insert merges into the one already stored for that day.
        HeartRateRecord heartRateRecord = new HeartRateRecord();
        heartRateRecord.setDeviceId(deviceId);
        int total_heart = 0;
        heartRateRecord.setListHeartRate(new ArrayList<HeartRateInfo>());
        for (int i = 0; i < listHeartRate.size(); i++) {
            HeartRateInfo heartRateInfo = listHeartRate.get(i);
            // Reading times are in seconds. The cast to long comes before the multiply, because
            // seconds times 1000 overflows an int for present-day timestamps. The day string is
            // the key that both splits the batch and matches stored records.
            String time = DateUtils.stampToString((long) heartRateInfo.getTime() * 1000, "yyyy-MM-dd");
            if (heartRateRecord.getTime() == null) {
                heartRateRecord.setTime(time);
            } else if (!heartRateRecord.getTime().equals(time)) {
                // The previous day has just ended, so its average is taken before any reading of
                // the new day is counted. Its list is never empty here, because each day's first
                // reading is added before a change can be seen. Integer division truncates:
                // readings 70, 75 and 72 give 217 / 3 = 72.
                long avg_heart = total_heart / heartRateRecord.getListHeartRate().size();
                heartRateRecord.setAvgHeartRate((int)avg_heart);
                insertHeartRateData(deviceId, heartRateRecord);
                heartRateRecord = new HeartRateRecord();
                heartRateRecord.setDeviceId(deviceId);
                heartRateRecord.setListHeartRate(new ArrayList<HeartRateInfo>());
                heartRateRecord.setTime(time);
                total_heart = 0;
            }
            int heart = heartRateInfo.getHeartRate();
            total_heart += heart;
            // A minimum of 0 means none is set yet, so the first reading of a record always
            // becomes its minimum.
            if (heartRateRecord.getMinHeartRate() == 0 || heart < heartRateRecord.getMinHeartRate()) {
                heartRateRecord.setMinHeartRate(heart);
            }
            if (heart > heartRateRecord.getMaxHeartRate()) {
                heartRateRecord.setMaxHeartRate(heart);
            }
            heartRateRecord.getListHeartRate().add(heartRateInfo);
            // The last reading closes the final day, which no day change would otherwise flush.
            if (i == listHeartRate.size() - 1) {
                long avg_heart = total_heart / heartRateRecord.getListHeartRate().size();
                heartRateRecord.setAvgHeartRate((int)avg_heart);
                insertHeartRateData(deviceId, heartRateRecord);
            }
        }
    }

    private void insertHeartRateData(long deviceId, HeartRateRecord heartRateRecord) {
        // An average of 0 means the sum was below the count, for example when every reading is 0.
        // Such a day is dropped without being stored.
        if (heartRateRecord.getAvgHeartRate() == 0) {
            return;
        }
        HeartRateRecord oldRecord = getHeartRateRecord(deviceId, heartRateRecord.getTime());//检查当日是否已有心率数据
        long recordId;
        if (oldRecord == null) {//没有心率数据
            // A new record is inserted with the figures computed by the caller, and insert returns
            // the row id that the readings then point to.
            recordId = heartRateRecordDao.insert(heartRateRecord);
        } else {//已有心率数据
            recordId = oldRecord.getId();
        }
        for (HeartRateInfo heartRateInfo : heartRateRecord.getListHeartRate()) {
            heartRateInfo.setDeviceId(deviceId);
            heartRateInfo.setRecordId(recordId);
            // Each reading is stamped with the device and linked to the day's record through its
            // record id before it is written.
            heartRateInfoDao.insertOrReplace(heartRateInfo);
        }
        if (oldRecord != null) {
            oldRecord = getHeartRateRecord(deviceId, oldRecord.getTime());//刷新
            //重新计算平均值、最值
            int total_heart = 0;
            // The reloaded record lists every reading linked to it, both old and new. Its stored
            // min and max are the starting point, so the min can only fall and the max only rise.
            // The average is rebuilt from the full list.
            for (HeartRateInfo heartRateInfo : oldRecord.getListHeartRate()) {
                int heart = heartRateInfo.getHeartRate();
                total_heart += heart;
                if (oldRecord.getMinHeartRate() == 0 || heart < oldRecord.getMinHeartRate()) {
                    oldRecord.setMinHeartRate(heart);
                }
                if (heart > oldRecord.getMaxHeartRate()) {
                    oldRecord.setMaxHeartRate(heart);
                }
            }
            long avg_heart = total_heart / oldRecord.getListHeartRate().size();
            oldRecord.setAvgHeartRate((int)avg_heart);
            // update writes the recomputed figures back to the existing row.
            oldRecord.update();
        }
    }

    /**
     * Readings are deleted before records, each table in its own transaction, selecting rows by
     * device on both.
     */
    public void deleteHeartRateData(long deviceId) {
        WhereCondition where = HeartRateInfoDao.Properties.DeviceId.eq(deviceId);
        List<HeartRateInfo> list = heartRateInfoDao.queryBuilder()
                .where(where)
                .list();
        heartRateInfoDao.deleteInTx(list);

        where = HeartRateRecordDao.Properties.DeviceId.eq(deviceId);
        List<HeartRateRecord> list2 = heartRateRecordDao.queryBuilder()
                .where(where)
                .list();
        heartRateRecordDao.deleteInTx(list2);
    }

    /**
     * Moves each day of one device to another by replaying its readings through the public insert,
     * so they merge into any day the target already holds. The source record is then deleted.
     */
    public void updateHeartRateData(long fromDeviceId, long toDeviceId) {
        WhereCondition where = HeartRateRecordDao.Properties.DeviceId.eq(fromDeviceId);
        List<HeartRateRecord> list = heartRateRecordDao.queryBuilder()
                .where(where)
                .list();
        for (HeartRateRecord heartRateRecord : list) {
            List<HeartRateInfo> listHeartRate = heartRateRecord.getListHeartRate();
            for (HeartRateInfo heartRateInfo : listHeartRate) {
                heartRateInfo.setDeviceId(toDeviceId);
            }
            insertHeartRateData(toDeviceId, listHeartRate);
            heartRateRecordDao.delete(heartRateRecord);
        }
    }

    /**
     * Returns the newest reading by time, or null when the device has none.
     */
    public HeartRateInfo getLastTimeHeartRate(long deviceId) {
        daoSession.clear();
        WhereCondition where = HeartRateInfoDao.Properties.DeviceId.eq(deviceId);
        return heartRateInfoDao.queryBuilder()
                .where(where)
                .orderDesc(HeartRateInfoDao.Properties.Time)//降序
                .limit(1)
                .unique();
    }

    /**
     * Expects at most one record per device and day; greenDAO's unique throws when more than one
     * row matches.
     */
    public HeartRateRecord getHeartRateRecord(long deviceId, String time) {
        daoSession.clear();
        WhereCondition where1 = HeartRateRecordDao.Properties.DeviceId.eq(deviceId);
        WhereCondition where2 = HeartRateRecordDao.Properties.Time.eq(time);
        return heartRateRecordDao.queryBuilder()
                .where(where1, where2)
                .unique();
    }

    /**
     * Days compare as yyyy-MM-dd strings, whose zero padding makes text order match date order.
     * Both ends are inclusive.
     */
    public List<HeartRateRecord> getHeartRateRecord(long deviceId, String time1, String time2) {
        daoSession.clear();
        WhereCondition where1 = HeartRateRecordDao.Properties.DeviceId.eq(deviceId);
        WhereCondition where2 = HeartRateRecordDao.Properties.Time.ge(time1);
        WhereCondition where3 = HeartRateRecordDao.Properties.Time.le(time2);
        return heartRateRecordDao.queryBuilder()
                .where(where1, where2, where3)
                .list();
    }

    public List<HeartRateRecord> getHeartRateRecord(long deviceId, int year, int month) {
        daoSession.clear();
        WhereCondition where1 = HeartRateRecordDao.Properties.DeviceId.eq(deviceId);
        // Month 3 of year Y gives the pattern %Y-03%, which matches every day string of that
        // month.
        String time = "%" + year + "-" + (month < 10 ? "0" + month : month) + "%";
        WhereCondition where2 = HeartRateRecordDao.Properties.Time.like(time);
        return heartRateRecordDao.queryBuilder()
                .where(where1, where2)
                .list();
    }

    public List<HeartRateRecord> getHeartRateRecord(long deviceId) {
        daoSession.clear();
        WhereCondition where = HeartRateRecordDao.Properties.DeviceId.eq(deviceId);
        return heartRateRecordDao.queryBuilder()
                .where(where)
                .list();
    }
}
