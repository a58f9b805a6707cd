package com.braviza.haifit.data;

import com.braviza.haifit.data.greendao.DaoSession;
import com.braviza.haifit.entity.health.DayReading;
import com.braviza.haifit.entity.health.DayRecord;
import com.braviza.haifit.manager.GreenDaoManager;
import com.braviza.haifit.utils.DateUtils;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * Per-device daily records (R) and the readings (I) attached to them, over the app's greenDAO
 * session: the shared body of the blood-pressure, blood-oxygen, ECG, temperature, blood-sugar,
 * uric-acid and blood-lipids stores.
 */
abstract class DailyReadingsData<R extends DayRecord, I extends DayReading> {

    private final DaoSession daoSession;
    private final AbstractDao<R, Long> recordDao;
    private final AbstractDao<I, Long> infoDao;
    private final Property deviceIdProperty; // the record DAO's Properties.DeviceId
    private final Property timeProperty; // the record DAO's Properties.Time

    protected DailyReadingsData(AbstractDao<R, Long> recordDao, AbstractDao<I, Long> infoDao,
                                Property deviceIdProperty, Property timeProperty) {
        this.daoSession = session();
        this.recordDao = recordDao;
        this.infoDao = infoDao;
        this.deviceIdProperty = deviceIdProperty;
        this.timeProperty = timeProperty;
    }

    /** The app's greenDAO session, for the subclasses to take their DAOs from. */
    protected static DaoSession session() {
        return GreenDaoManager.getInstance().getDaoSession();
    }

    /** A new, empty day record. */
    protected abstract R newRecord();

    protected void insertReadings(long deviceId, List<I> readings) {
        // Each reading goes to the record of its calendar day (time in seconds), made on first
        // use. A reading sent again (same device and time) replaces its row.
        R record = null;
        for (I reading : readings) {
            String day = DateUtils.stampToString((long) reading.getTime() * 1000, "yyyy-MM-dd");
            if (record == null || !day.equals(record.getTime())) {
                record = getDayRecord(deviceId, day);
                if (record == null) {
                    record = newRecord();
                    record.setDeviceId(deviceId);
                    record.setTime(day);
                    recordDao.insert(record);
                }
            }
            reading.setDeviceId(deviceId);
            reading.setRecordId(record.getId());
            infoDao.insertOrReplace(reading);
        }
    }

    protected R getDayRecord(long deviceId, String time) {
        daoSession.clear();
        WhereCondition where1 = deviceIdProperty.eq(deviceId);
        WhereCondition where2 = timeProperty.eq(time);
        return recordDao.queryBuilder()
                .where(where1, where2)
                .unique();
    }

    protected List<R> getDayRecords(long deviceId, String time1, String time2) {
        daoSession.clear();
        WhereCondition where1 = deviceIdProperty.eq(deviceId);
        // Bounds compare as text, which orders zero-padded yyyy-MM-dd days correctly.
        WhereCondition where2 = timeProperty.ge(time1);
        WhereCondition where3 = timeProperty.le(time2);
        return recordDao.queryBuilder()
                .where(where1, where2, where3)
                .list();
    }

    protected List<R> getAllRecords(long deviceId) {
        daoSession.clear();
        WhereCondition where = deviceIdProperty.eq(deviceId);
        return recordDao.queryBuilder()
                .where(where)
                .list();
    }
}
