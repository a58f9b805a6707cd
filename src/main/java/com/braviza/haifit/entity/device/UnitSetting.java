/*
 * Stores one device's chosen display units as a greenDAO entity keyed by device id, with one int
 * code per measure: weight, distance, temperature, and the glu, tc and ua codes. The class only
 * carries the codes, and code that formats values reads them through the getters. A code of 0
 * marks the default choice, so an instance built with the no-argument constructor starts with
 * every unit at its default. toString prints every field, which makes it usable for logging.
 */
package com.braviza.haifit.entity.device;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * Display units of one device, one row per device id. Each unit is 0 for the default
 * (metric) choice.
 */
@Entity
public class UnitSetting {

    /**
     * The device id is the primary key, so a device has at most one settings row.
     */
    @Id
    private long deviceId;
    /**
     * The unit codes are plain ints with no range check, so any value a caller sets is stored
     * unchanged.
     */
    private int weightUnit;
    private int distanceUnit;
    private int tempUnit;
    private int gluUnit;
    private int tcUnit;
    private int uaUnit;

    /**
     * All six unit parameters are ints in field order, so swapping two of them compiles without
     * error and silently stores the wrong unit.
     */
    public UnitSetting(long deviceId, int weightUnit, int distanceUnit, int tempUnit, int gluUnit,
            int tcUnit, int uaUnit) {
        this.deviceId = deviceId;
        this.weightUnit = weightUnit;
        this.distanceUnit = distanceUnit;
        this.tempUnit = tempUnit;
        this.gluUnit = gluUnit;
        this.tcUnit = tcUnit;
        this.uaUnit = uaUnit;
    }

    /**
     * Leaves every unit code at 0, the default choice, until setters or the database fill them in.
     */
    public UnitSetting() {
    }

    public long getDeviceId() {
        return this.deviceId;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public int getWeightUnit() {
        return this.weightUnit;
    }

    public void setWeightUnit(int weightUnit) {
        this.weightUnit = weightUnit;
    }

    public int getDistanceUnit() {
        return this.distanceUnit;
    }

    public void setDistanceUnit(int distanceUnit) {
        this.distanceUnit = distanceUnit;
    }

    public int getTempUnit() {
        return this.tempUnit;
    }

    public void setTempUnit(int tempUnit) {
        this.tempUnit = tempUnit;
    }

    public int getGluUnit() {
        return this.gluUnit;
    }

    public void setGluUnit(int gluUnit) {
        this.gluUnit = gluUnit;
    }

    public int getTcUnit() {
        return this.tcUnit;
    }

    public void setTcUnit(int tcUnit) {
        this.tcUnit = tcUnit;
    }

    public int getUaUnit() {
        return this.uaUnit;
    }

    public void setUaUnit(int uaUnit) {
        this.uaUnit = uaUnit;
    }

    @Override
    public String toString() {
        // Lists the device id and all six unit codes in declaration order.
        return "UnitSetting{" + "deviceId=" + deviceId + ", weightUnit=" + weightUnit
                + ", distanceUnit=" + distanceUnit + ", tempUnit=" + tempUnit + ", gluUnit=" + gluUnit
                + ", tcUnit=" + tcUnit + ", uaUnit=" + uaUnit + '}';
    }
}
