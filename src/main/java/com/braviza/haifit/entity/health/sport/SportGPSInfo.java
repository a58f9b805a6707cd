package com.braviza.haifit.entity.health.sport;

import java.util.Objects;

/**
 * One GPS point of a workout as the watch sends it. Not stored: points are buffered in memory
 * until the workout arrives and then written to its track file.
 */
public class SportGPSInfo {

    private int time; // seconds since 1970
    private int latitude; // millionths of a degree (WGS84)
    private int longitude; // millionths of a degree (WGS84)

    public SportGPSInfo(int time, int latitude, int longitude) {
        this.time = time;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public int getTime() {
        return time;
    }

    public int getLatitude() {
        return latitude;
    }

    public int getLongitude() {
        return longitude;
    }

    /** The same point sent twice (same time and position) counts once. */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SportGPSInfo)) {
            return false;
        }
        SportGPSInfo that = (SportGPSInfo) o;
        return time == that.time && latitude == that.latitude && longitude == that.longitude;
    }

    @Override
    public int hashCode() {
        return Objects.hash(time, latitude, longitude);
    }

    @Override
    public String toString() {
        return "SportGPSInfo{" + "time=" + time + ", latitude=" + latitude + ", longitude=" + longitude + '}';
    }
}
