package com.braviza.haifit.entity.device;

/**
 * Firmware offered by the backend's update check.
 */
public class HardwareVersion {

    private String version;

    public String getVersion() {
        return version;
    }
}
