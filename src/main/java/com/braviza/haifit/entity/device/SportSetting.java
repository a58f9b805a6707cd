package com.braviza.haifit.entity.device;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * Sport settings of one device, one row per device id.
 */
@Entity
public class SportSetting {

    @Id
    private long deviceId;

    public SportSetting(long deviceId) {
        this.deviceId = deviceId;
    }

    public SportSetting() {
    }

    public long getDeviceId() {
        return this.deviceId;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }
}
