/*
 * Builds one sleep record per night from a device's stream of sleep-stage entries, and reads those
 * records back. Each entry marks when a stage begins. The time until the next entry is credited to
 * that stage on the night's record. An entry starting at 20:00 or later is filed under the next
 * calendar day, so one night lands in one record. Records and entries are written one by one as
 * the batch is walked. Queries clear the shared DAO session first, so they see the database rather
 * than cached entities.
 */
package com.braviza.haifit.data;

import com.orhanobut.logger.Logger;
import com.braviza.haifit.data.greendao.DaoSession;
import com.braviza.haifit.data.greendao.SleepInfoDao;
import com.braviza.haifit.data.greendao.SleepRecordDao;
import com.braviza.haifit.entity.health.sleep.SleepInfo;
import com.braviza.haifit.entity.health.sleep.SleepRecord;
import com.braviza.haifit.manager.GreenDaoManager;
import com.braviza.haifit.utils.DateUtils;

import java.util.List;

import org.greenrobot.greendao.query.WhereCondition;

public class SleepData {

    private DaoSession daoSession;
    private SleepRecordDao sleepRecordDao;
    private SleepInfoDao sleepInfoDao;

    private static class LazyHolder {
        private static final SleepData INSTANCE = new SleepData();
    }

    public static SleepData getInstance() {
        return SleepData.LazyHolder.INSTANCE;
    }

    private SleepData() {
        daoSession = GreenDaoManager.getInstance().getDaoSession();
        sleepRecordDao = daoSession.getSleepRecordDao();
        sleepInfoDao = daoSession.getSleepInfoDao();
    }

    //注：睡眠算法在此方法
    public void insertSleepData(long deviceId, List<SleepInfo> listSleepInfo) {
        // A null list is ignored, and an empty one writes nothing.
        if (listSleepInfo == null) {
            return;
        }
        SleepRecord sleepRecord = new SleepRecord();
        for (int i = 0; i < listSleepInfo.size(); i++) {
            SleepInfo sleepInfo = listSleepInfo.get(i);
            // An entry already stored with the same device, start time and type ends the whole
            // call. Entries after it in the batch are not processed.
            SleepInfo oldSleepInfo = getSleepInfo(deviceId, sleepInfo.getStartTime(), sleepInfo.getSleepType());
            if (oldSleepInfo != null) {
                return;
            }
            // Start times are in seconds. Widening to long before the multiply keeps the
            // millisecond value from overflowing an int.
            long timeStamp = (long) sleepInfo.getStartTime() * 1000;
            String time = DateUtils.stampToString(timeStamp, "yyyy-MM-dd");
            int hour = Integer.parseInt(DateUtils.stampToString(timeStamp, "HH"));
            // Evening entries belong to the night that ends the next morning. An entry at 22:30 on
            // one day and one at 02:00 on the next both file under the second day.
            if (hour >= 20 && hour < 24) {
                time = DateUtils.getAfterDay(time, "yyyy-MM-dd", 1);
            }
            // The first entry always takes this branch, because a new record has no day yet, so
            // entry i - 1 always exists in the else branch. Opening or reloading a night adds no
            // duration, and the gap from the previous night's last entry is credited nowhere.
            if (!time.equals(sleepRecord.getTime())) {
                sleepRecord = getSleepRecord(deviceId, time);//检查当日是否已有睡眠数据
                if (sleepRecord == null) {//没有睡眠数据
                    sleepRecord = new SleepRecord();
                    sleepRecord.setDeviceId(deviceId);
                    sleepRecord.setTime(time);
                    sleepRecordDao.insertOrReplace(sleepRecord);
                }
                sleepRecord.refresh();//刷新
                Logger.d(sleepRecord);
                sleepInfo.setDeviceId(deviceId);
                sleepInfo.setRecordId(sleepRecord.getId());
                sleepInfoDao.insertOrReplace(sleepInfo);
            } else {
                // The stretch between the previous entry and this one is credited to the previous
                // entry's type. For example, a type 2 entry at 1000 s followed by this one at 1600
                // s adds 600 s to deep sleep and 600 s to total sleep.
                SleepInfo lastSleepInfo = listSleepInfo.get(i - 1);
                int lastSleepType = lastSleepInfo.getSleepType();
                int lastTime = lastSleepInfo.getStartTime();
                int duration = sleepInfo.getStartTime() - lastTime;
                if (lastSleepType == 1
                        || lastSleepType == 3) {
                    sleepRecord.setLightSleepTime(sleepRecord.getLightSleepTime() + duration);
                } else if (lastSleepType == 2) {
                    sleepRecord.setDeepSleepTime(sleepRecord.getDeepSleepTime() + duration);
                } else if (lastSleepType == 4) {
                    // A type 4 entry counts one awakening and adds no time to any stage.
                    sleepRecord.setWakeFrequency(sleepRecord.getWakeFrequency() + 1);
                }
                // Every type except 0 and 4 adds its stretch to total sleep, so types 1 to 3 count
                // both in a stage total and in the overall total.
                if (lastSleepType != 0
                        && lastSleepType != 4) {
                    sleepRecord.setSleepTime(sleepRecord.getSleepTime() + duration);
                }
                // The record is written after each entry, so a call that stops early still keeps
                // the totals of the entries processed so far.
                sleepRecord.update();
                Logger.d(sleepRecord);
                sleepInfo.setDeviceId(deviceId);
                sleepInfo.setRecordId(sleepRecord.getId());
                sleepInfoDao.insertOrReplace(sleepInfo);
            }
        }

    }

    /**
     * Replaces a night's record as a whole. It keeps a record only if it has sleep time and a
     * non-empty list whose last entry is type 4. It then takes one off the wake count for that
     * closing entry and deletes any stored record of the same day together with its entries.
     * Finally it inserts the record and its entries as new rows.
     */
    private void insertSleepData(long deviceId, SleepRecord sleepRecord) {
        if (sleepRecord.getSleepTime() == 0) {
            return;
        }
        List<SleepInfo> listSleepInfo = sleepRecord.getListSleep();
        if (listSleepInfo.get(listSleepInfo.size() - 1).getSleepType() != 4) {
            return;
        }
        sleepRecord.setWakeFrequency(sleepRecord.getWakeFrequency() - 1);
        SleepRecord oldSleepRecord = getSleepRecord(deviceId, sleepRecord.getTime());//检查当日是否已有睡眠数据
        if (oldSleepRecord != null) {//有睡眠数据
            List<SleepInfo> list = oldSleepRecord.getListSleep();
            sleepInfoDao.deleteInTx(list);
            sleepRecordDao.delete(oldSleepRecord);
        }
        oldSleepRecord = sleepRecord;
        long recordId = sleepRecordDao.insert(oldSleepRecord);
        for (SleepInfo sleepInfo : listSleepInfo) {
            sleepInfo.setDeviceId(deviceId);
            sleepInfo.setRecordId(recordId);
            sleepInfoDao.insert(sleepInfo);
        }
    }

    /**
     * Entries are deleted before records, each table in its own transaction, selecting rows by
     * device on both.
     */
    public void deleteSleepData(long deviceId) {
        WhereCondition where = SleepInfoDao.Properties.DeviceId.eq(deviceId);
        List<SleepInfo> list = sleepInfoDao.queryBuilder()
                .where(where)
                .list();
        sleepInfoDao.deleteInTx(list);

        where = SleepRecordDao.Properties.DeviceId.eq(deviceId);
        List<SleepRecord> list2 = sleepRecordDao.queryBuilder()
                .where(where)
                .list();
        sleepRecordDao.deleteInTx(list2);
    }

    public void updateSleepData(long fromDeviceId, long toDeviceId) {
        WhereCondition where = SleepRecordDao.Properties.DeviceId.eq(fromDeviceId);
        List<SleepRecord> list = sleepRecordDao.queryBuilder()
                .where(where)
                .list();
        for (SleepRecord sleepRecord : list) {
            // Entries are replayed for the target device so they are regrouped by night and their
            // totals recomputed. The source record is then deleted, with the entries that stayed
            // on it because the target already holds that night.
            List<SleepInfo> listSleepInfo = sleepRecord.getListSleep();
            for (SleepInfo sleepInfo : listSleepInfo) {
                sleepInfo.setDeviceId(toDeviceId);
            }
            insertSleepData(toDeviceId, listSleepInfo);
            // Entries are selected by the source record's id, so entries the replay relinked to a
            // target record are not deleted.
            sleepInfoDao.deleteInTx(sleepInfoDao.queryBuilder()
                    .where(SleepInfoDao.Properties.RecordId.eq(sleepRecord.getId())).list());
            sleepRecordDao.delete(sleepRecord);
        }
    }

    /**
     * Returns the latest night by its day string, whose zero-padded format sorts in date order, or
     * null when the device has none.
     */
    public SleepRecord getLastTimeSleep(long deviceId) {
        daoSession.clear();
        WhereCondition where = SleepRecordDao.Properties.DeviceId.eq(deviceId);
        return sleepRecordDao.queryBuilder()
                .where(where)
                .orderDesc(SleepRecordDao.Properties.Time)//降序
                .limit(1)
                .unique();
    }

    /**
     * Expects at most one record per device and day; greenDAO's unique throws when more than one
     * row matches.
     */
    public SleepRecord getSleepRecord(long deviceId, String time) {
        daoSession.clear();
        WhereCondition where1 = SleepRecordDao.Properties.DeviceId.eq(deviceId);
        WhereCondition where2 = SleepRecordDao.Properties.Time.eq(time);
        return sleepRecordDao.queryBuilder()
                .where(where1, where2)
                .unique();
    }

    /**
     * Both days are inclusive and compared as yyyy-MM-dd text, which sorts in date order.
     */
    public List<SleepRecord> getSleepRecord(long deviceId, String time1, String time2) {
        daoSession.clear();
        WhereCondition where1 = SleepRecordDao.Properties.DeviceId.eq(deviceId);
        WhereCondition where2 = SleepRecordDao.Properties.Time.ge(time1);
        WhereCondition where3 = SleepRecordDao.Properties.Time.le(time2);
        return sleepRecordDao.queryBuilder()
                .where(where1, where2, where3)
                .list();
    }

    public List<SleepRecord> getSleepRecord(long deviceId, int year, int month) {
        daoSession.clear();
        WhereCondition where1 = SleepRecordDao.Properties.DeviceId.eq(deviceId);
        // Month 7 of year Y gives the pattern %Y-07%, which matches every day string of that
        // month.
        String time = "%" + year + "-" + (month < 10 ? "0" + month : month) + "%";
        WhereCondition where2 = SleepRecordDao.Properties.Time.like(time);
        return sleepRecordDao.queryBuilder()
                .where(where1, where2)
                .list();
    }

    public List<SleepRecord> getSleepRecord(long deviceId) {
        daoSession.clear();
        WhereCondition where = SleepRecordDao.Properties.DeviceId.eq(deviceId);
        return sleepRecordDao.queryBuilder()
                .where(where)
                .list();
    }

    /**
     * Serves as the duplicate check for inserts: device, start time and type must all match.
     */
    private SleepInfo getSleepInfo(long deviceId, int time, int sleepType) {
        daoSession.clear();
        WhereCondition where1 = SleepInfoDao.Properties.DeviceId.eq(deviceId);
        WhereCondition where2 = SleepInfoDao.Properties.StartTime.eq(time);
        WhereCondition where3 = SleepInfoDao.Properties.SleepType.eq(sleepType);
        return sleepInfoDao.queryBuilder()
                .where(where1, where2, where3)
                .unique();
    }
}
