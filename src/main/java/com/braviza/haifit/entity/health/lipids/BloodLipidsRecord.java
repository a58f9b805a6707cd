package com.braviza.haifit.entity.health.lipids;

import com.braviza.haifit.data.greendao.DaoSession;
import com.braviza.haifit.data.greendao.BloodLipidsInfoDao;
import com.braviza.haifit.data.greendao.BloodLipidsRecordDao;
import com.braviza.haifit.entity.health.DayRecord;

import java.util.List;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.OrderBy;
import org.greenrobot.greendao.annotation.ToMany;

/**
 * Blood-lipids readings of one device and day.
 */
@Entity
public class BloodLipidsRecord implements DayRecord {

    @Id
    private Long id;
    private long deviceId;
    private String time; // day, yyyy-MM-dd

    @ToMany(referencedJoinProperty = "recordId")
    @OrderBy("time ASC")
    private List<BloodLipidsInfo> listBloodLipids;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient BloodLipidsRecordDao myDao;

    public BloodLipidsRecord(Long id, long deviceId, String time) {
        this.id = id;
        this.deviceId = deviceId;
        this.time = time;
    }

    public BloodLipidsRecord() {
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
    public List<BloodLipidsInfo> getListBloodLipids() {
        if (listBloodLipids == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            BloodLipidsInfoDao targetDao = daoSession.getBloodLipidsInfoDao();
            List<BloodLipidsInfo> listBloodLipidsNew = targetDao._queryBloodLipidsRecord_ListBloodLipids(id);
            synchronized (this) {
                if (listBloodLipids == null) {
                    listBloodLipids = listBloodLipidsNew;
                }
            }
        }
        return listBloodLipids;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetListBloodLipids() {
        listBloodLipids = null;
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
        myDao = daoSession != null ? daoSession.getBloodLipidsRecordDao() : null;
    }

    @Override
    public String toString() {
        return "BloodLipidsRecord{" + "id=" + id
                + ", deviceId=" + deviceId
                + ", time='" + time + '\'' + '}';
    }
}
