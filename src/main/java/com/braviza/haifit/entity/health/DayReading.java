package com.braviza.haifit.entity.health;

/**
 * One reading of a device (time in seconds since 1970), attached to the record of its day.
 */
public interface DayReading {

    int getTime();

    void setDeviceId(long deviceId);

    void setRecordId(long recordId);
}
