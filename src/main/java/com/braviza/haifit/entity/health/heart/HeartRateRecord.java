package com.braviza.haifit.entity.health.heart;

import com.braviza.haifit.data.greendao.DaoSession;
import com.braviza.haifit.data.greendao.HeartRateInfoDao;
import com.braviza.haifit.data.greendao.HeartRateRecordDao;

import java.util.List;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.OrderBy;
import org.greenrobot.greendao.annotation.ToMany;

/**
 * Heart rate of one device and day, with its readings.
 */
@Entity
public class HeartRateRecord {

    @Id
    private Long id;
    private long deviceId;
    private String time; // day, yyyy-MM-dd
    private int avgHeartRate;
    private int minHeartRate;
    private int maxHeartRate;

    @ToMany(referencedJoinProperty = "recordId")
    @OrderBy("time ASC")
    private List<HeartRateInfo> listHeartRate;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient HeartRateRecordDao myDao;

    public HeartRateRecord(Long id, long deviceId, String time, int avgHeartRate, int minHeartRate, int maxHeartRate) {
        this.id = id;
        this.deviceId = deviceId;
        this.time = time;
        this.avgHeartRate = avgHeartRate;
        this.minHeartRate = minHeartRate;
        this.maxHeartRate = maxHeartRate;
    }

    public HeartRateRecord() {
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

    public int getAvgHeartRate() {
        return this.avgHeartRate;
    }

    public void setAvgHeartRate(int avgHeartRate) {
        this.avgHeartRate = avgHeartRate;
    }

    public int getMinHeartRate() {
        return this.minHeartRate;
    }

    public void setMinHeartRate(int minHeartRate) {
        this.minHeartRate = minHeartRate;
    }

    public int getMaxHeartRate() {
        return this.maxHeartRate;
    }

    public void setMaxHeartRate(int maxHeartRate) {
        this.maxHeartRate = maxHeartRate;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<HeartRateInfo> getListHeartRate() {
        if (listHeartRate == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            HeartRateInfoDao targetDao = daoSession.getHeartRateInfoDao();
            List<HeartRateInfo> listHeartRateNew = targetDao._queryHeartRateRecord_ListHeartRate(id);
            synchronized (this) {
                if (listHeartRate == null) {
                    listHeartRate = listHeartRateNew;
                }
            }
        }
        return listHeartRate;
    }

    /** Sets the list held in memory (e.g. readings not stored yet); nothing is written. */
    public void setListHeartRate(List<HeartRateInfo> listHeartRate) {
        this.listHeartRate = listHeartRate;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetListHeartRate() {
        listHeartRate = null;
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
        myDao = daoSession != null ? daoSession.getHeartRateRecordDao() : null;
    }

    @Override
    public String toString() {
        return "HeartRateRecord{" + "id=" + id
                + ", deviceId=" + deviceId
                + ", time='" + time + '\''
                + ", avgHeartRate=" + avgHeartRate
                + ", minHeartRate=" + minHeartRate
                + ", maxHeartRate=" + maxHeartRate + '}';
    }
}
