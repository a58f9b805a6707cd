package com.braviza.haifit.entity.health.sugar;

import com.braviza.haifit.data.greendao.DaoSession;
import com.braviza.haifit.data.greendao.BloodSugarInfoDao;
import com.braviza.haifit.data.greendao.BloodSugarRecordDao;
import com.braviza.haifit.entity.health.DayRecord;

import java.util.List;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.OrderBy;
import org.greenrobot.greendao.annotation.ToMany;

/**
 * Blood-sugar readings of one device and day.
 */
@Entity
public class BloodSugarRecord implements DayRecord {

    @Id
    private Long id;
    private long deviceId;
    private String time; // day, yyyy-MM-dd

    @ToMany(referencedJoinProperty = "recordId")
    @OrderBy("time ASC")
    private List<BloodSugarInfo> listBloodSugar;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient BloodSugarRecordDao myDao;

    public BloodSugarRecord(Long id, long deviceId, String time) {
        this.id = id;
        this.deviceId = deviceId;
        this.time = time;
    }

    public BloodSugarRecord() {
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

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<BloodSugarInfo> getListBloodSugar() {
        if (listBloodSugar == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            BloodSugarInfoDao targetDao = daoSession.getBloodSugarInfoDao();
            List<BloodSugarInfo> listBloodSugarNew = targetDao._queryBloodSugarRecord_ListBloodSugar(id);
            synchronized (this) {
                if (listBloodSugar == null) {
                    listBloodSugar = listBloodSugarNew;
                }
            }
        }
        return listBloodSugar;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetListBloodSugar() {
        listBloodSugar = null;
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
        myDao = daoSession != null ? daoSession.getBloodSugarRecordDao() : null;
    }

    @Override
    public String toString() {
        return "BloodSugarRecord{" + "id=" + id
                + ", deviceId=" + deviceId
                + ", time='" + time + '\'' + '}';
    }
}
