package com.braviza.haifit.eventbus;

import com.braviza.haifit.entity.device.DeviceInfo;

/**
 * Device information received from the watch (data type 2).
 */
public class DeviceInfoEvent {

    private final DeviceInfo deviceInfo;

    public DeviceInfoEvent(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }
}
