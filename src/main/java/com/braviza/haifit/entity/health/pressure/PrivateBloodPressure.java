/*
 * A greenDAO entity keyed by the device id itself rather than a generated id, so saving for a
 * device that already has a row needs an update or replace, not a plain insert.
 */
package com.braviza.haifit.entity.health.pressure;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * The user's own blood-pressure reference kept by the watch; one row per device.
 */
@Entity
public class PrivateBloodPressure {

    /**
     * As a primitive it is never null, so it must be set before saving; an unset value stores the
     * row under device 0.
     */
    @Id
    private long deviceId;
    private int systolic; // mmHg
    private int diastolic; // mmHg

    public PrivateBloodPressure(long deviceId, int systolic, int diastolic) {
        this.deviceId = deviceId;
        this.systolic = systolic;
        this.diastolic = diastolic;
    }

    public PrivateBloodPressure() {
    }

    public long getDeviceId() {
        return this.deviceId;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public int getSystolic() {
        return this.systolic;
    }

    public void setSystolic(int systolic) {
        this.systolic = systolic;
    }

    public int getDiastolic() {
        return this.diastolic;
    }

    public void setDiastolic(int diastolic) {
        this.diastolic = diastolic;
    }

    @Override
    public String toString() {
        return "PrivateBloodPressure{" + "deviceId=" + deviceId
                + ", systolic=" + systolic
                + ", diastolic=" + diastolic + '}';
    }
}
