package com.braviza.haifit.eventbus;

import com.braviza.haifit.entity.health.heart.HeartRateInfo;

/**
 * Live heart rate during a sport (data type 17).
 */
public class SportHeartRateEvent {

    private final HeartRateInfo heartRateInfo;

    public SportHeartRateEvent(HeartRateInfo heartRateInfo) {
        this.heartRateInfo = heartRateInfo;
    }

    public HeartRateInfo getHeartRateInfo() {
        return heartRateInfo;
    }
}
