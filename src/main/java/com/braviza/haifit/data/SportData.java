/*
 * Keeps a device's daily step totals, their time slots and its workouts in greenDAO tables.
 * insertSportRecord writes or refreshes one record per day and links that day's slots to it by
 * record id. insertSportMode stamps each workout with the device id and writes them in one batch.
 * The reads clear the session cache first, then return days by exact date, inclusive range or all,
 * and workouts newest first.
 */
package com.braviza.haifit.data;

import com.braviza.haifit.data.greendao.DaoSession;
import com.braviza.haifit.data.greendao.SportDetailsDao;
import com.braviza.haifit.data.greendao.SportModeInfoDao;
import com.braviza.haifit.data.greendao.SportRecordDao;
import com.braviza.haifit.entity.health.sport.SportDetails;
import com.braviza.haifit.entity.health.sport.SportModeInfo;
import com.braviza.haifit.entity.health.sport.SportRecord;
import com.braviza.haifit.manager.GreenDaoManager;
import com.braviza.haifit.utils.DateUtils;

import java.util.List;

import org.greenrobot.greendao.query.WhereCondition;

/**
 * Per-device daily step records with their time slots, and the workouts (sport modes), through
 * one shared instance over the app's greenDAO session.
 */
public class SportData {

    private DaoSession daoSession;
    private SportRecordDao sportRecordDao;
    private SportDetailsDao sportDetailsDao;
    private SportModeInfoDao sportModeInfoDao;

    private static class LazyHolder {
        private static final SportData INSTANCE = new SportData();
    }

    public static SportData getInstance() {
        return SportData.LazyHolder.INSTANCE;
    }

    private SportData() {
        daoSession = GreenDaoManager.getInstance().getDaoSession();
        sportRecordDao = daoSession.getSportRecordDao();
        sportDetailsDao = daoSession.getSportDetailsDao();
        sportModeInfoDao = daoSession.getSportModeInfoDao();
    }

    /**
     * Each incoming record is matched by device and its own time string. If the list holds two
     * entries for the same day, the first is inserted and the second updates it, so the later
     * totals win.
     */
    public void insertSportRecord(long deviceId, List<SportRecord> listSportRecord) {
        for (SportRecord sportRecord : listSportRecord) {
            // The watch sends running totals of a day, so a day already stored takes the newer
            // totals. Its time slots stay; a slot sent again (same device and time) replaces its
            // row.
            SportRecord oldRecord = getSportRecord(deviceId, sportRecord.getTime());
            // Id of the stored day row that the slots point to, whether that row is new or already
            // existed.
            long recordId;
            if (oldRecord == null) {
                sportRecord.setDeviceId(deviceId);
                // insert returns the new row key, which greenDAO also sets on the entity.
                recordId = sportRecordDao.insert(sportRecord);
            } else {
                // Only the four totals are copied. Every other field of the stored record keeps
                // its value.
                oldRecord.setTotalSteps(sportRecord.getTotalSteps());
                oldRecord.setTotalDistance(sportRecord.getTotalDistance());
                oldRecord.setTotalCalories(sportRecord.getTotalCalories());
                oldRecord.setTotalTime(sportRecord.getTotalTime());
                // oldRecord came from a query, so it is attached to the session, which update()
                // needs in order to write it back.
                oldRecord.update();
                recordId = oldRecord.getId();
            }
            // The slots come from the incoming record, not from the stored one.
            List<SportDetails> listSportDetails = sportRecord.getListSportDetails();
            for (SportDetails sportDetails : listSportDetails) {
                sportDetails.setDeviceId(deviceId);
                sportDetails.setRecordId(recordId);
            }
            // All slots of one day go in one transaction, each carrying the day's record id set
            // above.
            sportDetailsDao.insertOrReplaceInTx(listSportDetails);
        }
    }

    public void insertSportMode(long deviceId, List<SportModeInfo> listSportMode) {
        // A workout sent again (same device and start time) replaces its row.
        for (SportModeInfo sportModeInfo : listSportMode) {
            sportModeInfo.setDeviceId(deviceId);
        }
        // The whole list is written in one transaction.
        sportModeInfoDao.insertOrReplaceInTx(listSportMode);
    }

    public SportRecord getTodaySport(long deviceId) {
        // Uses the phone's current date in yyyy-MM-dd form. Returns null if nothing is stored for
        // today.
        return getSportRecord(deviceId, DateUtils.getCurrentDate("yyyy-MM-dd"));
    }

    public SportRecord getSportRecord(long deviceId, String time) {
        // Clearing the identity scope makes the query build fresh entities from the database
        // instead of returning cached ones.
        daoSession.clear();
        WhereCondition where1 = SportRecordDao.Properties.DeviceId.eq(deviceId);
        WhereCondition where2 = SportRecordDao.Properties.Time.eq(time);
        // unique() returns null when nothing matches and throws when the device has more than one
        // row for the day.
        return sportRecordDao.queryBuilder()
                .where(where1, where2)
                .unique();
    }

    public List<SportRecord> getSportRecord(long deviceId, String time1, String time2) {
        daoSession.clear();
        WhereCondition where1 = SportRecordDao.Properties.DeviceId.eq(deviceId);
        // Bounds compare as text, which orders zero-padded yyyy-MM-dd days correctly.
        WhereCondition where2 = SportRecordDao.Properties.Time.ge(time1);
        WhereCondition where3 = SportRecordDao.Properties.Time.le(time2);
        return sportRecordDao.queryBuilder()
                .where(where1, where2, where3)
                .list();
    }

    public List<SportRecord> getSportRecord(long deviceId) {
        daoSession.clear();
        // All days of the device, in no set order.
        WhereCondition where = SportRecordDao.Properties.DeviceId.eq(deviceId);
        return sportRecordDao.queryBuilder()
                .where(where)
                .list();
    }

    public List<SportModeInfo> getSportModeInfo(long deviceId) {
        daoSession.clear();
        WhereCondition where = SportModeInfoDao.Properties.DeviceId.eq(deviceId);
        // Newest workout first.
        return sportModeInfoDao.queryBuilder()
                .where(where)
                .orderDesc(SportModeInfoDao.Properties.StartTime)
                .list();
    }
}
