/*
 * A greenDAO row for one workout, tied to its device only: unlike the step slots it has no
 * recordId and belongs to no day record. The unique index on deviceId and startTime allows one
 * workout per device per start second, so two workouts starting in the same second cannot both be
 * kept. Its GPS points are not stored in the database; the row only holds the path of the file
 * with them.
 */
package com.braviza.haifit.entity.health.sport;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Index;

/**
 * One workout. A workout sent again (same device and start) replaces the stored row.
 */
@Entity(indexes = {@Index(value = "deviceId, startTime", unique = true)})
public class SportModeInfo {

    @Id
    private Long id;
    private long deviceId;
    private int sportType;
    private int startTime; // seconds since 1970
    // Duration in seconds is endTime minus startTime, e.g. a start of 1000 and an end of 2800 give
    // 1800 s, or 30 minutes.
    private int endTime; // seconds since 1970
    private float distance; // km
    // Example: 250000 here is 250 kcal.
    private int calories; // small calories (shown / 1000 as kcal)
    // Example: 5 km in 1500 s is 300 s per km, a pace of 5:00 min per km.
    private int avgPace; // seconds per km, 0 = unknown
    // Check for null before opening it; the path is only a string, so moving or deleting the file
    // is not reflected here.
    private String track; // path of the GPS track file, or null

    public SportModeInfo(Long id, long deviceId, int sportType, int startTime, int endTime, float distance, int calories, int avgPace, String track) {
        this.id = id;
        this.deviceId = deviceId;
        this.sportType = sportType;
        this.startTime = startTime;
        this.endTime = endTime;
        this.distance = distance;
        this.calories = calories;
        this.avgPace = avgPace;
        this.track = track;
    }

    public SportModeInfo() {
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

    public int getSportType() {
        return this.sportType;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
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

    public float getDistance() {
        return this.distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public int getCalories() {
        return this.calories;
    }

    public void setCalories(int calories) {
        this.calories = calories;
    }

    public int getAvgPace() {
        return this.avgPace;
    }

    public void setAvgPace(int avgPace) {
        this.avgPace = avgPace;
    }

    public String getTrack() {
        return this.track;
    }

    public void setTrack(String track) {
        this.track = track;
    }

    @Override
    public String toString() {
        return "SportModeInfo{" + "id=" + id
                + ", deviceId=" + deviceId
                + ", sportType=" + sportType
                + ", startTime=" + startTime
                + ", endTime=" + endTime
                + ", distance=" + distance
                + ", calories=" + calories
                + ", avgPace=" + avgPace
                + ", track='" + track + '\'' + '}';
    }
}
