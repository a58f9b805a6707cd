package com.braviza.haifit.entity.device;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

import java.util.Objects;

/**
 * An alarm of a device. type, weekRepeat (bit per weekday), hour and minute tell which alarm it
 * is (see equals); state 1 means on.
 */
@Entity
public class AlarmInfo {

    @Id(autoincrement = true)
    private Long id;
    private long deviceId;
    private int type;
    private int weekRepeat;
    private int hour;
    private int minute;
    private int state;

    public AlarmInfo(Long id, long deviceId, int type, int weekRepeat, int hour, int minute,
            int state) {
        this.id = id;
        this.deviceId = deviceId;
        this.type = type;
        this.weekRepeat = weekRepeat;
        this.hour = hour;
        this.minute = minute;
        this.state = state;
    }

    public AlarmInfo() {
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

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getWeekRepeat() {
        return this.weekRepeat;
    }

    public void setWeekRepeat(int weekRepeat) {
        this.weekRepeat = weekRepeat;
    }

    public int getHour() {
        return this.hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return this.minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public int getState() {
        return this.state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * The same alarm of the same device: id and state are left out, so an alarm read from the
     * watch matches its stored row whatever its on/off state.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AlarmInfo)) return false;
        AlarmInfo other = (AlarmInfo) o;
        return deviceId == other.deviceId && type == other.type && weekRepeat == other.weekRepeat
                && hour == other.hour && minute == other.minute;
    }

    @Override
    public int hashCode() {
        return Objects.hash(deviceId, type, weekRepeat, hour, minute);
    }
}
