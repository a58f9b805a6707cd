package com.braviza.haifit.entity.health.sport;

import com.braviza.haifit.data.greendao.DaoSession;
import com.braviza.haifit.data.greendao.SportDetailsDao;
import com.braviza.haifit.data.greendao.SportRecordDao;

import java.util.List;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.OrderBy;
import org.greenrobot.greendao.annotation.ToMany;

/**
 * Step totals of one device and day, with the time slots they come from.
 */
@Entity
public class SportRecord {

    @Id
    private Long id;
    private long deviceId;
    private String time; // day, yyyy-MM-dd
    private int totalSteps;
    private float totalDistance; // km
    private int totalCalories;
    private int totalTime; // active time, seconds

    @ToMany(referencedJoinProperty = "recordId")
    @OrderBy("time ASC")
    private List<SportDetails> listSportDetails;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient SportRecordDao myDao;

    public SportRecord(Long id, long deviceId, String time, int totalSteps, float totalDistance, int totalCalories, int totalTime) {
        this.id = id;
        this.deviceId = deviceId;
        this.time = time;
        this.totalSteps = totalSteps;
        this.totalDistance = totalDistance;
        this.totalCalories = totalCalories;
        this.totalTime = totalTime;
    }

    public SportRecord() {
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

    public int getTotalSteps() {
        return this.totalSteps;
    }

    public void setTotalSteps(int totalSteps) {
        this.totalSteps = totalSteps;
    }

    public float getTotalDistance() {
        return this.totalDistance;
    }

    public void setTotalDistance(float totalDistance) {
        this.totalDistance = totalDistance;
    }

    public int getTotalCalories() {
        return this.totalCalories;
    }

    public void setTotalCalories(int totalCalories) {
        this.totalCalories = totalCalories;
    }

    public int getTotalTime() {
        return this.totalTime;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<SportDetails> getListSportDetails() {
        if (listSportDetails == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            SportDetailsDao targetDao = daoSession.getSportDetailsDao();
            List<SportDetails> listSportDetailsNew = targetDao._querySportRecord_ListSportDetails(id);
            synchronized (this) {
                if (listSportDetails == null) {
                    listSportDetails = listSportDetailsNew;
                }
            }
        }
        return listSportDetails;
    }

    /**
     * Sets the list held in memory; nothing is written. A record built from a watch frame carries
     * its time slots here (an empty list when the frame has none) for SportData to store.
     */
    public void setListSportDetails(List<SportDetails> listSportDetails) {
        this.listSportDetails = listSportDetails;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetListSportDetails() {
        listSportDetails = null;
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
        myDao = daoSession != null ? daoSession.getSportRecordDao() : null;
    }

    @Override
    public String toString() {
        return "SportRecord{" + "id=" + id
                + ", deviceId=" + deviceId
                + ", time='" + time + '\''
                + ", totalSteps=" + totalSteps
                + ", totalDistance=" + totalDistance
                + ", totalCalories=" + totalCalories
                + ", totalTime=" + totalTime + '}';
    }
}
