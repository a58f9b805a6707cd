package com.braviza.haifit.eventbus;

/**
 * Device settings were stored from the watch.
 */
public class DeviceSettingEvent {

    public DeviceSettingEvent() {
    }
}
