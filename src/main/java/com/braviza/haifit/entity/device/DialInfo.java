package com.braviza.haifit.entity.device;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * The watch face state of one device, one row per device id.
 */
@Entity
public class DialInfo {

    @Id
    private long deviceId;

    public DialInfo(long deviceId) {
        this.deviceId = deviceId;
    }

    public DialInfo() {
    }

    public long getDeviceId() {
        return this.deviceId;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }
}
