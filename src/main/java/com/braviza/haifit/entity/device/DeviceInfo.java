package com.braviza.haifit.entity.device;

/**
 * Device information reported by the watch (data type 2). customerId is the watch's product id,
 * a 32-bit value that the app echoes as pid in its commands.
 */
public class DeviceInfo {

    private int customerId;
    private String version = ""; // firmware version, e.g. "V1.0.3"

    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
