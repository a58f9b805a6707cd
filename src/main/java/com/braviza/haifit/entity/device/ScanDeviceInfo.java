package com.braviza.haifit.entity.device;

/**
 * A watch found by a scan: its advertised name and whether it is a JieLi (JL) watch.
 */
public class ScanDeviceInfo {

    private String name;
    private boolean jLDevice;

    public ScanDeviceInfo(String name, boolean jLDevice) {
        this.name = name;
        this.jLDevice = jLDevice;
    }

    public String getName() {
        return name;
    }

    public boolean isJLDevice() {
        return jLDevice;
    }
}
