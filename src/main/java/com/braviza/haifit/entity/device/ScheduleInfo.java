/*
 * greenDAO entity for one schedule entry of a device. It uses a generated Long key, so one device
 * can hold any number of entries, linked through deviceId. Start and end are int Unix seconds, and
 * remind type is one of nine powers of two (1, 2, 4 … 256).
 */
package com.braviza.haifit.entity.device;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A schedule entry of a device. startTime and endTime are Unix seconds; remindType is one of
 * 1..256 (a power of two, see ProtocolAppToDevice.scheduleInfo).
 */
@Entity
public class ScheduleInfo {

    /**
     * A null id on insert lets the database assign the key.
     */
    @Id(autoincrement = true)
    private Long id;
    private long deviceId;
    private String name;
    private String notes;
    /**
     * Stored in seconds, not milliseconds, so a millisecond clock value must be divided by 1000. A
     * one-hour entry has endTime − startTime = 3600.
     */
    private int startTime;
    private int endTime;
    /**
     * A single flag, for example 4 or 256; no value is checked here.
     */
    private int remindType;
    /**
     * The only getter here that uses the is prefix.
     */
    private boolean allDay;

    public ScheduleInfo(Long id, long deviceId, String name, String notes, int startTime,
            int endTime, int remindType, boolean allDay) {
        this.id = id;
        this.deviceId = deviceId;
        this.name = name;
        this.notes = notes;
        this.startTime = startTime;
        this.endTime = endTime;
        this.remindType = remindType;
        this.allDay = allDay;
    }

    public ScheduleInfo() {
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

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNotes() {
        return this.notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public int getStartTime() {
        return this.startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public int getEndTime() {
        return this.endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public int getRemindType() {
        return this.remindType;
    }

    public void setRemindType(int remindType) {
        this.remindType = remindType;
    }

    public boolean isAllDay() {
        return this.allDay;
    }

    public void setAllDay(boolean allDay) {
        this.allDay = allDay;
    }
}
