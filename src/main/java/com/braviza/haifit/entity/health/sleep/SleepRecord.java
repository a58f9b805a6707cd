package com.braviza.haifit.entity.health.sleep;

import com.braviza.haifit.data.greendao.DaoSession;
import com.braviza.haifit.data.greendao.SleepInfoDao;
import com.braviza.haifit.data.greendao.SleepRecordDao;

import java.util.List;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.OrderBy;
import org.greenrobot.greendao.annotation.ToMany;

/**
 * One night of sleep (sleep from 20:00 counts for the next day), with its stage entries.
 */
@Entity
public class SleepRecord {

    @Id
    private Long id;
    private long deviceId;
    private String time; // day, yyyy-MM-dd
    private int lightSleepTime; // seconds
    private int deepSleepTime; // seconds
    private int wakeFrequency;
    private int sleepTime; // total seconds asleep

    @ToMany(referencedJoinProperty = "recordId")
    @OrderBy("startTime ASC")
    private List<SleepInfo> listSleep;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient SleepRecordDao myDao;

    public SleepRecord(Long id, long deviceId, String time, int lightSleepTime, int deepSleepTime, int wakeFrequency, int sleepTime) {
        this.id = id;
        this.deviceId = deviceId;
        this.time = time;
        this.lightSleepTime = lightSleepTime;
        this.deepSleepTime = deepSleepTime;
        this.wakeFrequency = wakeFrequency;
        this.sleepTime = sleepTime;
    }

    public SleepRecord() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getDeviceId() {
        return this.deviceId;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public String getTime() {
        return this.time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getLightSleepTime() {
        return this.lightSleepTime;
    }

    public void setLightSleepTime(int lightSleepTime) {
        this.lightSleepTime = lightSleepTime;
    }

    public int getDeepSleepTime() {
        return this.deepSleepTime;
    }

    public void setDeepSleepTime(int deepSleepTime) {
        this.deepSleepTime = deepSleepTime;
    }

    public int getWakeFrequency() {
        return this.wakeFrequency;
    }

    public void setWakeFrequency(int wakeFrequency) {
        this.wakeFrequency = wakeFrequency;
    }

    public int getSleepTime() {
        return this.sleepTime;
    }

    public void setSleepTime(int sleepTime) {
        this.sleepTime = sleepTime;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<SleepInfo> getListSleep() {
        if (listSleep == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            SleepInfoDao targetDao = daoSession.getSleepInfoDao();
            List<SleepInfo> listSleepNew = targetDao._querySleepRecord_ListSleep(id);
            synchronized (this) {
                if (listSleep == null) {
                    listSleep = listSleepNew;
                }
            }
        }
        return listSleep;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetListSleep() {
        listSleep = null;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getSleepRecordDao() : null;
    }

    @Override
    public String toString() {
        return "SleepRecord{" + "id=" + id
                + ", deviceId=" + deviceId
                + ", time='" + time + '\''
                + ", lightSleepTime=" + lightSleepTime
                + ", deepSleepTime=" + deepSleepTime
                + ", wakeFrequency=" + wakeFrequency
                + ", sleepTime=" + sleepTime + '}';
    }
}
