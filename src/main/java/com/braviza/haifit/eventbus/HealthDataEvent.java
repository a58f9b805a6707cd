package com.braviza.haifit.eventbus;

/**
 * Health data changed. Either a refresh type (0 sport, 1 sport mode) or the newest received
 * entry (a *Info entity, or the list of sleep entries); type is -1 when data is carried.
 */
public class HealthDataEvent {

    private final int type;
    private final Object data;

    public HealthDataEvent(int type) {
        this.type = type;
        this.data = null;
    }

    public HealthDataEvent(Object data) {
        this.type = -1;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public Object getData() {
        return data;
    }
}
