/*
 * Keeps one blood-sugar reference value per device as a greenDAO entity. Because deviceId is the
 * primary key, a device can have at most one row, and lookups go straight by device.
 */
package com.braviza.haifit.entity.health.sugar;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * The user's own blood-sugar reference kept by the watch; one row per device.
 */
@Entity
public class PrivateBloodSugar {

    /**
     * A primitive key, unlike the Long ids of the reading entities, so it is never null and is 0
     * if never set.
     */
    @Id
    private long deviceId;
    /**
     * Same scale as the readings, so a stored 480 means 4.80 mmol/L.
     */
    private int bloodSugar; // hundredths of a mmol/L

    public PrivateBloodSugar(long deviceId, int bloodSugar) {
        this.deviceId = deviceId;
        this.bloodSugar = bloodSugar;
    }

    public PrivateBloodSugar() {
    }

    public long getDeviceId() {
        return this.deviceId;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public int getBloodSugar() {
        return this.bloodSugar;
    }

    public void setBloodSugar(int bloodSugar) {
        this.bloodSugar = bloodSugar;
    }

    @Override
    public String toString() {
        return "PrivateBloodSugar{" + "deviceId=" + deviceId
                + ", bloodSugar=" + bloodSugar + '}';
    }
}
