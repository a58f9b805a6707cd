package com.braviza.haifit.entity.health.temp;

import com.braviza.haifit.data.greendao.DaoSession;
import com.braviza.haifit.data.greendao.TempInfoDao;
import com.braviza.haifit.data.greendao.TempRecordDao;
import com.braviza.haifit.entity.health.DayRecord;

import java.util.List;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.OrderBy;
import org.greenrobot.greendao.annotation.ToMany;

/**
 * Temperature readings of one device and day.
 */
@Entity
public class TempRecord implements DayRecord {

    @Id
    private Long id;
    private long deviceId;
    private String time; // day, yyyy-MM-dd

    @ToMany(referencedJoinProperty = "recordId")
    @OrderBy("time ASC")
    private List<TempInfo> listTemp;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient TempRecordDao myDao;

    public TempRecord(Long id, long deviceId, String time) {
        this.id = id;
        this.deviceId = deviceId;
        this.time = time;
    }

    public TempRecord() {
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
    public List<TempInfo> getListTemp() {
        if (listTemp == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            TempInfoDao targetDao = daoSession.getTempInfoDao();
            List<TempInfo> listTempNew = targetDao._queryTempRecord_ListTemp(id);
            synchronized (this) {
                if (listTemp == null) {
                    listTemp = listTempNew;
                }
            }
        }
        return listTemp;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetListTemp() {
        listTemp = null;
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
        myDao = daoSession != null ? daoSession.getTempRecordDao() : null;
    }

    @Override
    public String toString() {
        return "TempRecord{" + "id=" + id
                + ", deviceId=" + deviceId
                + ", time='" + time + '\'' + '}';
    }
}
