package com.braviza.haifit.eventbus;

/**
 * Serial number of the watch (data type 241).
 */
public class DeviceSnEvent {

    private final String sn;

    public DeviceSnEvent(String sn) {
        this.sn = sn;
    }

    public String getSn() {
        return sn;
    }
}
