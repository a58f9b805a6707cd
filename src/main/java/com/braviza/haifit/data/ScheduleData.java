/*
 * Stores schedule entries per device and lists them by device, day, date range or month. Inserts
 * skip entries without a name and stamp each kept entry with the device id. The day, range and
 * month queries turn calendar strings into millisecond timestamps and convert those to seconds.
 * They then select entries whose start time falls in a half-open window, sorted by start. Reads,
 * deletes and the move between devices clear the shared DAO session first, so results come from
 * the database rather than cached entities.
 */
package com.braviza.haifit.data;

import com.braviza.haifit.data.greendao.DaoSession;
import com.braviza.haifit.data.greendao.ScheduleInfoDao;
import com.braviza.haifit.entity.device.ScheduleInfo;
import com.braviza.haifit.manager.GreenDaoManager;
import com.braviza.haifit.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.WhereCondition;

public class ScheduleData {

    private DaoSession daoSession;
    private ScheduleInfoDao scheduleInfoDao;

    private static class LazyHolder {
        private static final ScheduleData INSTANCE = new ScheduleData();
    }

    public static ScheduleData getInstance() {
        return ScheduleData.LazyHolder.INSTANCE;
    }

    private ScheduleData() {
        daoSession = GreenDaoManager.getInstance().getDaoSession();
        scheduleInfoDao = daoSession.getScheduleInfoDao();
    }

    /**
     * A null or empty list does nothing. The kept entries are written in one transaction, and
     * nothing is written when every entry lacks a name.
     */
    public void insertScheduleData(long deviceId, List<ScheduleInfo> listSchedule) {
        if (listSchedule == null || listSchedule.size() <= 0) {
            return;
        }
        List<ScheduleInfo> list = new ArrayList<>();
        for (ScheduleInfo scheduleInfo : listSchedule) {
            if (scheduleInfo.getName() == null || scheduleInfo.getName().isEmpty()) {
                continue;
            }
            scheduleInfo.setDeviceId(deviceId);
            list.add(scheduleInfo);
        }
        if (list.size() > 0) {
            scheduleInfoDao.insertOrReplaceInTx(list);
        }
    }

    /**
     * Single-entry form of the batch insert, with the same name rule and device stamping.
     */
    public void insertScheduleInfo(long deviceId, ScheduleInfo scheduleInfo) {
        if (scheduleInfo.getName() == null || scheduleInfo.getName().isEmpty()) {
            return;
        }
        scheduleInfo.setDeviceId(deviceId);
        scheduleInfoDao.insertOrReplace(scheduleInfo);
    }

    public void deleteScheduleDataByDeviceId(long deviceId) {
        daoSession.clear();
        WhereCondition where = ScheduleInfoDao.Properties.DeviceId.eq(deviceId);
        List<ScheduleInfo> list = scheduleInfoDao.queryBuilder()
                .where(where)
                .list();
        scheduleInfoDao.deleteInTx(list);
    }

    /**
     * Deletion matches only the entry's id. An id with no row deletes nothing.
     */
    public void deleteScheduleData(ScheduleInfo scheduleInfo) {
        daoSession.clear();
        WhereCondition where = ScheduleInfoDao.Properties.Id.eq(scheduleInfo.getId());
        List<ScheduleInfo> list = scheduleInfoDao.queryBuilder()
                .where(where)
                .list();
        scheduleInfoDao.deleteInTx(list);
    }

    /**
     * Reassigns every entry of one device to another in one transaction, keeping each entry's id.
     */
    public void updateScheduleData(long fromDeviceId, long toDeviceId) {
        daoSession.clear();
        WhereCondition where = ScheduleInfoDao.Properties.DeviceId.eq(fromDeviceId);
        List<ScheduleInfo> scheduleInfoList = scheduleInfoDao.queryBuilder()
                .where(where)
                .list();
        if (scheduleInfoList == null) {
            return;
        }
        for (ScheduleInfo scheduleInfo : scheduleInfoList) {
            scheduleInfo.setDeviceId(toDeviceId);
        }
        scheduleInfoDao.updateInTx(scheduleInfoList);
    }

    /**
     * Returns the entry with the latest start time, or null when the device has none.
     */
    public ScheduleInfo getLastStartTimeScheduleInfo(long deviceId) {
        daoSession.clear();
        WhereCondition where = ScheduleInfoDao.Properties.DeviceId.eq(deviceId);
        return scheduleInfoDao.queryBuilder()
                .where(where)
                .orderDesc(ScheduleInfoDao.Properties.StartTime)//降序
                .limit(1)
                .unique();
    }

    public List<ScheduleInfo> getSchedule(long deviceId) {
        daoSession.clear();
        WhereCondition where = ScheduleInfoDao.Properties.DeviceId.eq(deviceId);
        return scheduleInfoDao.queryBuilder()
                .where(where)
                .orderAsc(ScheduleInfoDao.Properties.StartTime)//升序
                .list();
    }

    /**
     * Counts in the database without loading the entries.
     */
    public long getScheduleNum(long deviceId) {
        daoSession.clear();
        WhereCondition where = ScheduleInfoDao.Properties.DeviceId.eq(deviceId);
        return scheduleInfoDao.queryBuilder()
                .where(where)
                .count();
    }

    /**
     * 根据指定时间获取这个schedule，时间格式yyyy-MM-dd
     */
    public List<ScheduleInfo> getSchedule(long deviceId, String time) {
        // The window runs from the start of the given day to the start of the next, 86400 s apart
        // for a 24-hour day. The upper bound is exclusive, so an entry starting exactly at the next
        // midnight appears in the next day's result only.
        long time1 = DateUtils.stringTimeToTimeStamp(time, "yyyy-MM-dd");
        long time2 = DateUtils.getAfterDay(time1, 1);
        daoSession.clear();
        WhereCondition where1 = ScheduleInfoDao.Properties.DeviceId.eq(deviceId);
        // Start times are compared as int seconds, so each millisecond bound is divided by 1000
        // before the cast; for example, 86,400,000 ms becomes 86,400.
        WhereCondition where2 = ScheduleInfoDao.Properties.StartTime.ge((int) (time1 / 1000));
        WhereCondition where3 = ScheduleInfoDao.Properties.StartTime.lt((int) (time2 / 1000));
        return scheduleInfoDao.queryBuilder()
                .where(where1)
                .where(where2, where3)
                .orderAsc(ScheduleInfoDao.Properties.StartTime)//升序
                .list();
    }

    //根据指定开始时间和结束时间获取schedule，时间格式yyyy-MM-dd
    public List<ScheduleInfo> getSchedule(long deviceId, String time1, String time2) {
        // The end day is included whole, because the upper bound is the start of the day after
        // time2, which is itself excluded.
        long timeStamp1 = DateUtils.stringTimeToTimeStamp(time1, "yyyy-MM-dd");
        long timeStamp2 = DateUtils.stringTimeToTimeStamp(time2, "yyyy-MM-dd");
        long timeStamp = DateUtils.getAfterDay(timeStamp2, 1);
        daoSession.clear();
        WhereCondition where1 = ScheduleInfoDao.Properties.DeviceId.eq(deviceId);
        // Same seconds conversion as the single-day query, with the lower bound at the start of
        // the first day.
        WhereCondition where2 = ScheduleInfoDao.Properties.StartTime.ge((int) (timeStamp1/1000));
        WhereCondition where3 = ScheduleInfoDao.Properties.StartTime.lt((int) (timeStamp/1000));
        List<ScheduleInfo> list = scheduleInfoDao.queryBuilder()
                .where(where1)
                .where(where2, where3)
                .orderAsc(ScheduleInfoDao.Properties.StartTime)//升序
                .list();
        return list;
    }

    //根据指定月份获取schedule，时间格式yyyy-MM
    public List<ScheduleInfo> getSchedule(long deviceId, int year, int month) {
        // The window runs from the first of the month up to, but not including, the first of the
        // next month.
        long timeStamp1 = DateUtils.stringTimeToTimeStamp(year + "-" + month, "yyyy-MM");
        long timeStamp = DateUtils.getAfterMonth(timeStamp1, 1);
        daoSession.clear();
        WhereCondition where1 = ScheduleInfoDao.Properties.DeviceId.eq(deviceId);
        // Same seconds conversion as the day and range queries.
        WhereCondition where2 = ScheduleInfoDao.Properties.StartTime.ge((int) (timeStamp1/1000));
        WhereCondition where3 = ScheduleInfoDao.Properties.StartTime.lt((int) (timeStamp/1000));
        List<ScheduleInfo> list = scheduleInfoDao.queryBuilder()
                .where(where1)
                .where(where2, where3)
                .orderAsc(ScheduleInfoDao.Properties.StartTime)//升序
                .list();
        return list;
    }

}
