package com.braviza.haifit.eventbus;

/**
 * Heart rate measured during ECG (data type 242).
 */
public class EcgHeartRateEvent {

    private final int heartRate;

    public EcgHeartRateEvent(int heartRate) {
        this.heartRate = heartRate;
    }

    public int getHeartRate() {
        return heartRate;
    }
}
