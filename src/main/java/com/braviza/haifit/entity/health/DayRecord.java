package com.braviza.haifit.entity.health;

/**
 * A device's record of one day (time is the day, yyyy-MM-dd) that readings attach to.
 */
public interface DayRecord {

    Long getId();

    String getTime();

    void setDeviceId(long deviceId);

    void setTime(String time);
}
