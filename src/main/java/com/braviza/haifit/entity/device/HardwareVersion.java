package com.braviza.haifit.entity.device;

/**
 * Firmware offered by the backend's update check.
 */
public class HardwareVersion {

    private String version;
    // where the firmware file is downloaded
    private String url;

    public String getVersion() {
        return version;
    }

    public String getUrl() {
        return url;
    }
}
