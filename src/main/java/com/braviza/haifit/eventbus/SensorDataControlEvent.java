package com.braviza.haifit.eventbus;

/**
 * Sensor data control from the watch (data type 21).
 */
public class SensorDataControlEvent {

    private final int status;
    private final int type;

    public SensorDataControlEvent(int status, int type) {
        this.status = status;
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }
}
